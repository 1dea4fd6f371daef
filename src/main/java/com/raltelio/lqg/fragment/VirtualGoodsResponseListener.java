package com.raltelio.lqg.fragment;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.raltelio.lqg.bean.PocketInfo;

class VirtualGoodsResponseListener implements Response.Listener<JSONObject> { 
	final VirtualGoodsFragment fragment;

	VirtualGoodsResponseListener(VirtualGoodsFragment virtualgoodsfragment) {
        super();
        fragment = virtualgoodsfragment;
    }
	
    @Override
    public void onResponse(JSONObject response) {
    	fragment.stopProgressDialog();
		fragment.onLoad();
		// Page 1 means a first load or a refresh, so old rows are dropped, once it has succeeded.
		// Later pages append to the list.
		if (fragment.m_currentPage == 1 && response.getIntValue("code") == 200) {
			fragment.articlelist.clear();
		}
		PocketInfo info = null;
		if (response.getIntValue("code")  == 200) {
			String data = response.getString("data");
			// Kept on the fragment so the footer check below can read it. On a non-200 reply it
			// still holds the page last shown, so the footer stays as that page left it.
			fragment.jsonArray = JSONArray.parseArray(data);
			for(int i=0;i<fragment.jsonArray.size();i++){
				JSONObject jsonObject = fragment.jsonArray.getJSONObject(i);
				info = new PocketInfo();
				info.setId(jsonObject.getIntValue("id"));
				info.setArticleImage(jsonObject.getString("thumb"));
				info.setTitle(jsonObject.getString("title"));
				info.setProgress(jsonObject.getDouble("progress"));
				info.setDateNum(jsonObject.getString("qishu"));
				fragment.articlelist.add(info);
			}
		}else{
			Toast.makeText(fragment.mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
			// A failed load-more gives its page back, so the next one asks for it again.
			if (fragment.m_currentPage > 1) {
				fragment.m_currentPage--;
			}
		}
		// Fewer than 10 rows, the requested page size, means no further page. For example, 25
		// items arrive as 10, 10 and 5, and load-more stops after the 5.
		if (fragment.jsonArray == null || fragment.jsonArray.size() < 10) {
			fragment.isRemoveFooterView(false);
		} else {
			fragment.isRemoveFooterView(true);
		}
		fragment.appleAdapter.notifyDataSetChanged();
    }  

    
}
