package com.raltelio.lqg.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.raltelio.lqg.bean.IndianaInfo;

class WinningRecordResponseListener implements Response.Listener<JSONObject> { 
	final WinningRecordFragment fragment;

	WinningRecordResponseListener(WinningRecordFragment winningrecordfragment) {
        super();
        fragment = winningrecordfragment;
    }
	
    @Override
    public void onResponse(JSONObject response) {
    	fragment.stopProgressDialog();
		fragment.onLoad();
		// Page 1 means a first load or a refresh, so old rows are dropped, once it has succeeded.
		// Later pages append to the list.
		if (fragment.m_currentPage == 1 && response.getIntValue("code") == 200) {
			fragment.winRecordInfolist.clear();
		}
		IndianaInfo myWinInfo = null; 
		JSONObject json = null;
		if(response.getIntValue("code")  == 200){
			// Expected shape: "data" is an object whose "rows" field holds the array of records.
			json = JSONObject.parseObject(response.getString("data"));
			String rows = json.getString("rows");
			fragment.jsonArray = JSONArray.parseArray(rows);  
			if(fragment.jsonArray.size()>0){
				for(int i=0;i<fragment.jsonArray.size();i++){
					JSONObject jsonObject = fragment.jsonArray.getJSONObject(i);
					myWinInfo = new IndianaInfo();
					myWinInfo.setId(jsonObject.getIntValue("id"));
					myWinInfo.setShopid(jsonObject.getIntValue("shopid"));
					myWinInfo.setThumb(jsonObject.getString("thumb"));
					myWinInfo.setTitle(jsonObject.getString("title"));
					myWinInfo.setShopqishu(jsonObject.getIntValue("shopqishu"));
					myWinInfo.setZongrenshu(jsonObject.getIntValue("zongrenshu"));
					myWinInfo.setQid_total_gonumber(jsonObject.getIntValue("qid_total_gonumber"));
					myWinInfo.setUsername(jsonObject.getString("username"));
					myWinInfo.setQ_user_code(jsonObject.getString("q_user_code"));
					myWinInfo.setQ_end_time(jsonObject.getString("q_end_time"));
					myWinInfo.setSd_time(jsonObject.getString("sd_time"));
					// "gonumber" is read as text and parsed. A missing or non-numeric value throws
					// NumberFormatException, which ends this whole response.
					myWinInfo.setGonumber(Integer.parseInt(jsonObject.getString("gonumber")));
					myWinInfo.setHasWinId(jsonObject.getString("has_win_id"));
					fragment.winRecordInfolist.add(myWinInfo);
				}
			}
			
			// When no rows remain after this page, the list view is hidden and the empty-state
			// layout is shown instead.
			if(fragment.winRecordInfolist == null || fragment.winRecordInfolist.size()==0){
				fragment.customListView.setVisibility(View.GONE);
				fragment.rl_norecord.setVisibility(View.VISIBLE); 
			}
			
		} else if (fragment.m_currentPage > 1) {
			// A failed load-more gives its page back, so the next one asks for it again.
			fragment.m_currentPage--;
		}
		
		// Fewer than 10 rows means the last page, and load-more stops. On a non-200 reply
		// jsonArray still holds the page last shown, so the footer stays as that page left it.
		if (fragment.jsonArray == null || fragment.jsonArray.size() < 10) { 
			fragment.isRemoveFooterView(false); 
		} else {
			fragment.isRemoveFooterView(true); 
		}
		
		// Notified once, after all rows are added, so the adapter redraws from the final list.
		fragment.winningRecordAdapter.notifyDataSetChanged();
    }  
 
    
}
