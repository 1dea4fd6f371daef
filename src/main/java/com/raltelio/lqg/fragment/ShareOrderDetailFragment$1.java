package com.raltelio.lqg.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShareOrderDetailFragment$1
  implements Response.ErrorListener
{
  final ShareOrderDetailFragment fragment;

  ShareOrderDetailFragment$1(ShareOrderDetailFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(VolleyError error)
  {
    // A failed request only closes the dialog. The list stays empty and no message is shown.
    fragment.stopProgressDialog();
  }
}
