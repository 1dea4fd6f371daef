package com.raltelio.lqg.fragment;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.raltelio.lqg.util.ByklSession;
import com.raltelio.lqg.util.JsonUtil;
import com.raltelio.lqg.util.Utils;

class SetPassWordFragment$4
  implements Response.Listener<JSONObject>
{
  final SetPassWordFragment fragment;

  SetPassWordFragment$4(SetPassWordFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(JSONObject response)
  {
    fragment.stopProgressDialog();

    switch (response.getIntValue("code"))
    {
    case 200:
      // The "data" field is a nested JSON string and is parsed a second time before building the
      // session.
      ByklSession session = JsonUtil.parseLogin(JSONObject.parseObject(response.getString("data")));
      fragment.byklPreferenceHelper.saveSession(session);
      // Both broadcasts go out only after the session is saved, so "update_userinfo" receivers can
      // read the new session.
      Intent intent = new Intent("close_activity");
      fragment.mContext.sendBroadcast(intent);
      Intent updateIntent = new Intent("update_userinfo");
      fragment.mContext.sendBroadcast(updateIntent);
      // The new user goes on to the avatar and nickname.
      Utils.TurnToActivity(fragment.mContext, 21, "");
    // Codes other than 200 do nothing beyond closing the dialog.
    default:
    }
  }
}
