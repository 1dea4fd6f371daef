package com.raltelio.lqg.fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.raltelio.lqg.bean.ShareOrderDetailInfo;

import java.util.ArrayList;

class ShareOrderDetailFragment$2
  implements Response.Listener<JSONObject>
{
  final ShareOrderDetailFragment fragment;

  ShareOrderDetailFragment$2(ShareOrderDetailFragment fragment)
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
      JSONObject jsonData = JSONObject.parseObject(response.getString("data"));
      // A 200 reply must carry q_user, because jsonQUser is read below without a null check.
      JSONObject jsonQUser = JSONObject.parseObject(jsonData.getString("q_user"));
      JSONArray jsonArrayImageView = JSONArray.parseArray(jsonData.getString("sd_photolist"));
      // A fresh list is built for each reply. A null or empty sd_photolist yields an empty list,
      // never null.
      fragment.imageUrls = new ArrayList<String>();
      if ((jsonArrayImageView != null) && (jsonArrayImageView.size() > 0)) {
        for (int i = 0; i < jsonArrayImageView.size(); i++) {
          String url = jsonArrayImageView.getString(i);
          fragment.imageUrls.add(url);
        }
      }
      ShareOrderDetailInfo shareOrderDetailInfo = new ShareOrderDetailInfo();
      shareOrderDetailInfo.setHeadUrl(jsonData.getString("uphoto"));
      shareOrderDetailInfo.setUsername(jsonData.getString("username"));
      shareOrderDetailInfo.setAddress(jsonData.getString("sd_ip"));
      shareOrderDetailInfo.setSdTime(jsonData.getString("sd_time"));
      shareOrderDetailInfo.setTitle(jsonData.getString("title"));
      shareOrderDetailInfo.setDateNum(jsonData.getString("shopqishu"));
      // The enter count comes from the nested q_user object. Every other field is read from data.
      shareOrderDetailInfo.setEnterNum(jsonQUser.getString("qid_total_gonumber"));
      shareOrderDetailInfo.setLuckNum(jsonData.getString("q_user_code"));
      shareOrderDetailInfo.setEndTime(jsonData.getString("q_end_time"));
      shareOrderDetailInfo.setContent(jsonData.getString("sd_content"));
      shareOrderDetailInfo.setImageUrl(fragment.imageUrls);
      // Appends rather than replaces, so each successful reply adds one more row.
      fragment.shareOrderDetailInfolist.add(shareOrderDetailInfo);
      fragment.shareOrderDetailAdapter.notifyDataSetChanged();

      break;
    default:
    }
  }
}
