/*
 * Lists address records page by page, 10 per request, and opens another screen to add one.
 * initData sends m_currentPage with both tokens. The success callback clears the list when the
 * page is 1 and appends the parsed rows. Pull-to-refresh resets the page to 1, and load-more moves
 * it forward. A broadcast with action "update_changeaddrelist" reaches handler message 31, which
 * reloads from page 1. The receiver is registered in initVariables and unregistered in onDestroy.
 * The list, adapter and page counter are shared by the handler, the network callbacks and the list
 * listeners.
 */
package com.raltelio.lqg.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.adapter.ChangeAddreAdapter;
import com.raltelio.lqg.bean.AddressInfo;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;
import com.raltelio.lqg.widget.CustomListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ChangeAddressFragment extends BaseFragment implements OnClickListener,OnLoadMoreListener,OnRefreshListener{
	private TextView iv_back;
	private RelativeLayout ll_bootom ;
	CustomListView customListView;
	private String access_token, login_token;
	ChangeAddreAdapter changeAddreAdapter;
	/**
	 * One-based page counter. For example, after two load-mores it is 3, and if page 3 then fails
	 * it steps back to 2.
	 */
	int m_currentPage = 1;
	List<AddressInfo> addressInfolist=new ArrayList<AddressInfo>();
	Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch(msg.what){
			// Message 23 closes the host activity; the adapter holds this handler, so it can post
			// either message.
			case 23:
				getActivity().finish();
				break;
			// Message 31 empties the list, rebinds a fresh adapter and requests page 1 again.
			case 31:
				m_currentPage = 1;
				addressInfolist.clear();
				// The new adapter wraps the same, now empty, list.
				changeAddreAdapter=new ChangeAddreAdapter(mContext, addressInfolist, handler, 0);
				customListView.setAdapter(changeAddreAdapter);
				initData();
				break;
			};
		};
		
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Tokens are read first because initData sends them in the request.
		getaccesstoken();
		// Each call inflates a new view and requests the current page.
		mParent=inflater.inflate(R.layout.fragment_changeaddressbooklist, null);
		initView();
		initOnclick();
		initData();
		return mParent;
	}
	
	private void getaccesstoken() {
		access_token = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("access_token", "");
		// The login token comes from its own "login_token" preferences file, with an empty string
		// when it is missing.
		login_token = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE).getString("login_token", "");
	}

	private void initOnclick(){
		iv_back.setOnClickListener(this);
		ll_bootom.setOnClickListener(this);
	}
	
	private void initView() {
		ll_bootom=(RelativeLayout) mParent.findViewById(R.id.ll_bootom);
		TextView title= (TextView) mParent.findViewById(R.id.tv_title);
		title.setText(mContext.getResources().getString(R.string.changeaddrebook));
		iv_back=(TextView) Utils.f(R.id.tv_comback,mParent);
		customListView=(CustomListView) mParent.findViewById(R.id.customListView);
		customListView.setOnRefreshListener(this);
		customListView.setOnLoadListener(this);
		customListView.removeFooterView();
		changeAddreAdapter=new ChangeAddreAdapter(mContext, addressInfolist, handler, 0);
		customListView.setAdapter(changeAddreAdapter);
	}

	final void initData(){
		startProgressDialog();
		// Sends the page, both tokens, uid, an empty string and a page size of 10.
		byklNetWorkHelper.getTrueAddress(m_currentPage, access_token, login_token, uid, "", 10, getSuccess(), getFailed());
	}
	
	private Response.ErrorListener getFailed() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
				// Both indicators are closed because either refresh or load-more may have started
				// this request.
				customListView.onRefreshComplete();
				customListView.onLoadMoreComplete();
				// A failed load-more gives its page back, so the next one asks for it again.
				if (m_currentPage > 1) {
					m_currentPage--;
				}
			}
		};
	}

	private Response.Listener<JSONObject> getSuccess() {
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				customListView.onRefreshComplete();
				customListView.onLoadMoreComplete();
				// Page 1 clears the old rows before the code is checked, so a refresh that returns
				// a code other than 200 leaves the list empty.
				if(m_currentPage == 1){
					addressInfolist.clear();
					changeAddreAdapter.notifyDataSetChanged();
				}
				int code = response.getIntValue("code");
				if (code == 200) {
					JSONObject object = JSONObject.parseObject(response.getString("data"));
					// The rows sit as a JSON string under data.rows and are parsed a second time
					// here.
					String rows = object.getString("rows");
					JSONArray jsonArray = JSONArray.parseArray(rows);
					// A page with no rows adds nothing.
					if(jsonArray.size()>0){
					   for (int i = 0; i < jsonArray.size(); i++) {
						   JSONObject childObject = jsonArray.getJSONObject(i);
						   AddressInfo addressInfo = new AddressInfo();
						   addressInfo.setId(childObject.getIntValue("id"));
						   addressInfo.setUid(childObject.getString("uid"));
						   addressInfo.setProvince(childObject.getString("sheng"));
						   addressInfo.setCity(childObject.getString("shi"));
						   addressInfo.setCounty(childObject.getString("xian"));
						   addressInfo.setStreet(childObject.getString("jiedao"));
						   addressInfo.setZipCode(childObject.getString("youbian"));
						   addressInfo.setReceUsername(childObject.getString("shouhuoren"));
						   addressInfo.setMobile(childObject.getString("mobile"));
						   addressInfo.setTel(childObject.getString("tell"));
						   addressInfo.setFlag(childObject.getString("default"));
						   addressInfo.setTime(childObject.getString("time"));
						   addressInfolist.add(addressInfo);
					    }
					   changeAddreAdapter.notifyDataSetChanged();
					}
				}
			}
		};
	}

	@Override
	protected void initVariables() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("update_changeaddrelist");
		// This registration is paired with the unregister call in onDestroy.
		mContext.registerReceiver(receiver, filter);
	}

	@Override
	protected void initActions() {
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_comback:
			getActivity().finish();
			break;
		case R.id.ll_bootom:
			Intent intent=new Intent(mContext,DetailActivity.class);
			// Puts params "0", backflag 0 and clickFlag 5 into this fragment's own arguments
			// bundle, so the new activity receives the original arguments plus these three.
			Bundle bundle=getArguments();
			bundle.putString("params", "0");
			bundle.putInt("backflag", 0);
			bundle.putInt("clickFlag",5);
			intent.putExtras(bundle);
			((Activity)mContext).startActivity(intent);
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(receiver!=null){
			mContext.unregisterReceiver(receiver);
		}
	}

	BroadcastReceiver receiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
			if(action.equals("update_changeaddrelist")){
				// Goes through the handler so the reload runs as a handler message, like the other
				// list changes.
				handler.sendEmptyMessage(31);
			}
		}
	};

	@Override
	public void onLoadMore() {
		// Moves to the next page; getSuccess appends to the list instead of clearing it because
		// the page is above 1.
		m_currentPage++;
		initData();
	}

	@Override
	public void onRefresh() {
		// Refresh asks for page 1 again, and getSuccess replaces the list on that page.
		m_currentPage = 1;
		initData();
	}
}
