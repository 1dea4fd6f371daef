package com.raltelio.lqg.fragment;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;

class ServiceAgreeFragment$1
  implements Response.Listener<JSONObject>
{
  final ServiceAgreeFragment fragment;

  ServiceAgreeFragment$1(ServiceAgreeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(JSONObject response)
  {
    // getIntValue yields 0 for a missing code, and 0 falls to the toast branch.
    switch (response.getIntValue("code")) {
    case 200:
      JSONObject jsonData = JSONObject.parseObject(response.getString("data"));
      String url = jsonData.getString("url");
      // Only code 200 loads a page. Any other code shows the server's msg instead.
      fragment.webView.loadUrl(url);
      break;
    default:
      Toast.makeText(fragment.mContext, response.getString("msg"), 0).show();
    }
  }
}
