package com.raltelio.lqg.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SetPassWordFragment$3
  implements Response.ErrorListener
{
  final SetPassWordFragment fragment;

  SetPassWordFragment$3(SetPassWordFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(VolleyError error)
  {
    // Ends the progress dialog when the user-info request fails.
    fragment.stopProgressDialog();
  }
}
