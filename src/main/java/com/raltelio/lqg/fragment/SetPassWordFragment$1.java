package com.raltelio.lqg.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SetPassWordFragment$1
  implements Response.ErrorListener
{
  final SetPassWordFragment fragment;

  SetPassWordFragment$1(SetPassWordFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(VolleyError error)
  {
    // Closes the dialog opened on submit, so a network failure does not leave it showing.
    fragment.stopProgressDialog();
  }
}
