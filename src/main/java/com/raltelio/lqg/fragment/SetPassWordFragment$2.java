package com.raltelio.lqg.fragment;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;

class SetPassWordFragment$2
  implements Response.Listener<JSONObject>
{
  final SetPassWordFragment fragment;

  SetPassWordFragment$2(SetPassWordFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(JSONObject response)
  {
    // The dialog is stopped before the code is read, so it closes on every parsed reply.
    fragment.stopProgressDialog();

    switch (response.getIntValue("code")) {
    // Success here is 201, while the user-info reply uses 200.
    case 201:
      JSONObject jsonData = JSONObject.parseObject(response.getString("data"));
      String uid = jsonData.getString("uid");
      String loginToken = jsonData.getString("login_token");
      fragment.mContext.getSharedPreferences("login_token", 0).edit().putString("login_token", loginToken).commit();
      fragment.startProgressDialog();
      fragment.byklNetWorkHelper.getUserInfo(uid, fragment.mContext.getSharedPreferences("accessToken", 0).getString("access_token", ""),
          loginToken, new SetPassWordFragment$4(fragment), new SetPassWordFragment$3(fragment));

      break;
    default:
      // Any other code shows the server's msg as a short toast (duration 0).
      Toast.makeText(fragment.mContext, response.getString("msg"), 0).show();
    }
  }
}
