/*
 * Shows the list of goods categories. Each onCreateView inflates a fresh layout, reads the saved
 * token, and runs initView. initView binds the views, sets the title, starts the category request,
 * and then attaches an adapter to the shared popItemInfos list. The success listener refills that
 * same list and notifies the adapter. The back button finishes the host activity.
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.AllGoodsAdapter;
import com.raltelio.lqg.bean.PopItemInfo;

import java.util.ArrayList;

public class AllGoodsFragment extends BaseFragment implements OnClickListener {

	private TextView iv_back;
	private String access_token;
	private void getaccesstoken() {
		SharedPreferences sPreferences = mContext.getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		access_token = sPreferences.getString("access_token", "");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getaccesstoken();
		mParent = inflater.inflate(R.layout.fragment_allgoodslayout, null);
		initView();
		initOnclick();
		return mParent;
	}

	/**
	 * 获取商品类目
	 */
	private void initData() {
		startProgressDialog();
		// The request completes later through one of the two listeners. Both listeners dismiss the
		// progress dialog started just above.
		byklNetWorkHelper.getPopItemList(access_token,getPopItemSuccess(), getPopItemFailed());
	}

	private Response.ErrorListener getPopItemFailed() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}

	private Response.Listener<JSONObject> getPopItemSuccess() {
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				int code = response.getIntValue("code");
				// The list is cleared before the code is checked, so every response replaces the
				// rows instead of appending to them.
				popItemInfos.clear();
				if(code == 200){
					// "data" is parsed as a JSON array, and each element becomes one PopItemInfo.
					// A missing cate_id becomes 0, and a missing name or icon becomes null.
					JSONArray array = JSONArray.parseArray(response.getString("data"));
					for(int i=0;i<array.size();i++){
						JSONObject info = array.getJSONObject(i);
						PopItemInfo item = new PopItemInfo();
						item.setCateId(info.getIntValue("cate_id"));
						item.setCateName(info.getString("cate_name"));
						item.setCateIcon(info.getString("cate_icon"));
						popItemInfos.add(item);
					}
					allGoodsAdapter.notifyDataSetChanged();
				} else{
					// Any code other than 200 shows the server's "msg" text and adds no rows.
					Toast.makeText(mContext, response.getString("msg"),Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	private void initOnclick() {
		iv_back.setOnClickListener(this);
	}

	private ListView listview;
	ArrayList<PopItemInfo> popItemInfos = new ArrayList<PopItemInfo>();
	/**
	 * The adapter receives this handler, but it only passes messages to the base handler.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
		};
	};
	AllGoodsAdapter allGoodsAdapter ;
	private void initView() {
		iv_back = (TextView) mParent.findViewById(R.id.iv_back);
		TextView tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText(mContext.getResources().getString(
				R.string.toast_main_more_allpro_str));
		listview = (ListView) mParent.findViewById(R.id.listview);
		initData();
		// The adapter holds this exact list instance. Changes made with clear and add show up
		// after notifyDataSetChanged, but assigning a new list to popItemInfos would disconnect
		// it.
		allGoodsAdapter = new AllGoodsAdapter(mContext, popItemInfos, handler);
		listview.setAdapter(allGoodsAdapter);
	}

	@Override
	protected void initVariables() {

	}

	@Override
	protected void initActions() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			getActivity().finish();
			break;
		}
	}
}
