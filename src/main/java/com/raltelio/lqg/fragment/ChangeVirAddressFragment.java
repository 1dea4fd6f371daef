/*
 * Lists the user's saved address entries and reloads them on demand. onCreateView reads two
 * tokens, inflates the layout, wires views and clicks, then initData sends one request for page 1
 * with ten rows. The success listener turns each returned row into an AddressInfo in the list the
 * adapter displays. A "viraddress_list" broadcast, registered in initVariables and unregistered in
 * onDestroy, posts message 0x1f, and the handler then rebuilds the adapter and requests again. The
 * same handler is passed to the adapter and closes the host activity on message 0x18, while the
 * bottom bar opens DetailActivity with the fragment's arguments plus extra flags.
 */
package com.raltelio.lqg.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.adapter.ChangeVirAddreAdapter;
import com.raltelio.lqg.bean.AddressInfo;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;
import com.raltelio.lqg.widget.CustomListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ChangeVirAddressFragment extends BaseFragment implements
		OnClickListener, OnLoadMoreListener, OnRefreshListener {
	private RelativeLayout ll_bottom;
	private TextView iv_back;
	private String access_token;
	CustomListView customListView;
	ChangeVirAddreAdapter changeVirAddreAdapter;
	/**
	 * Page sent with each request; the success listener discards old entries only when it is 1.
	 */
	int m_currentPage = 1;
	private String login_token;
	/**
	 * Backing list shared with the adapter: the success listener appends to it and the 0x1f reload
	 * clears it.
	 */
	List<AddressInfo> addressVirInfolist = new ArrayList<AddressInfo>();

	@Override
	protected void initVariables() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("viraddress_list");
		mContext.registerReceiver(receiver, filter);
	}

	@Override
	protected void initActions() {
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Tokens are read first because initData, called below, sends them with the request.
		getaccesstoken();
		mParent = inflater.inflate(R.layout.add_address_list, null);
		initView();
		initOnclick();
		initData();
		return mParent;
	}

	private void getaccesstoken() {
		// Each token lives in its own preference file; a missing key yields an empty string, which
		// is still sent as is.
		SharedPreferences sp = mContext.getSharedPreferences("accessToken",
				Context.MODE_PRIVATE);
		access_token = sp.getString("access_token", "");
		SharedPreferences spl = mContext.getSharedPreferences("login_token",
				Context.MODE_PRIVATE);
		login_token = spl.getString("login_token", "");
	}

	private void initOnclick() {
		iv_back.setOnClickListener(this);
		ll_bottom.setOnClickListener(this);
	}

	private void initView() {
		ll_bottom = (RelativeLayout) mParent.findViewById(R.id.ll_bottom);
		TextView tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText(mContext.getResources().getString(R.string.address_choose));
		iv_back = (TextView) Utils.f(R.id.tv_back, mParent);
		customListView = (CustomListView) mParent.findViewById(R.id.customListView);
		customListView.setOnRefreshListener(this);
		customListView.setOnLoadListener(this);
		// onLoadMore does nothing, onRefresh only puts the pulled header back, and m_currentPage is
		// never changed, so only page 1 is ever requested.
		customListView.removeFooterView();
		// Built with 1 (virtual accounts) as its last argument, as is the refresh in the handler.
		changeVirAddreAdapter = new ChangeVirAddreAdapter(mContext,
				addressVirInfolist, handler, 1);
		customListView.setAdapter(changeVirAddreAdapter);
	}

	@Override
	public void onRefresh() {
		customListView.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			getActivity().finish();
			break;
		case R.id.ll_bottom: {
			Intent intent = new Intent(mContext, DetailActivity.class);
			// Uses the fragment's own arguments bundle, so the added keys stay in it, and the
			// fragment must have been given arguments.
			Bundle bundle = getArguments();
			bundle.putString("params", "1");
			bundle.putInt("backflag", 1);
			bundle.putInt("clickFlag", 5);
			intent.putExtras(bundle);
			((Activity) mContext).startActivity(intent);
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * 开始加载数据
	 */
	final void initData() {
		startProgressDialog();
		// Sends the page, both tokens, the uid from the base fragment, an empty string and a page
		// size of 10.
		byklNetWorkHelper.getVirAddress2(m_currentPage, access_token,
				login_token, uid,"", 10,getVirSuccess(), getVirFailed());
	}

	private ErrorListener getVirFailed() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure only the dialog is hidden; the list keeps whatever it held.
				stopProgressDialog();
			}
		};
	}

	private Listener<JSONObject> getVirSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				// The list is cleared before the code is checked, so on page 1 any response
				// replaces the old entries rather than adding to them.
				if (m_currentPage == 1) {
					addressVirInfolist.clear();
				}
				if (response.getIntValue("code") == 200) {
					JSONObject job = JSONObject.parseObject(response.getString(
							"data"));
					JSONArray ja = JSONArray.parseArray(job.getString("rows"));
					// The adapter is told only when at least one row arrived.
					if (ja.size() > 0) {
						for (int i = 0; i < ja.size(); i++) {
							// Each element is read back as a string and parsed again into its own
							// JSONObject.
							JSONObject json = JSONArray.parseObject(ja
									.getString(i));
							AddressInfo addressInfo = new AddressInfo();
							addressInfo.setId(json.getIntValue("id"));
							addressInfo.setUid(json.getString("uid"));
							addressInfo.setType(json.getString("type"));
							addressInfo.setKey(json.getString("key"));
							addressInfo.setValue(json.getString("value"));
							addressInfo.setValue2(json.getString("value2"));
							// The server's "default" field is stored as the entry's flag.
							addressInfo.setFlag(json.getString("default"));
							addressInfo.setTime(json.getString("time"));
							addressInfo.setName(json.getString("name"));
							addressVirInfolist.add(addressInfo);
						}
						changeVirAddreAdapter.notifyDataSetChanged();
					}
				}
			}
		};
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			mContext.unregisterReceiver(receiver);
		}
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Forwards to the handler's 0x1f case, which does the reload.
			handler.sendEmptyMessage(0x1f);
		}
	};

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x18: // 关闭界面
				getActivity().finish();
				break;
			case 0x1f:// 刷新地址列表
				// A fresh adapter over the same emptied list is set before initData, and with the
				// page still 1 the response clears the list again before filling it.
				addressVirInfolist.clear();
				changeVirAddreAdapter = new ChangeVirAddreAdapter(mContext,
						addressVirInfolist, handler, 1);
				customListView.setAdapter(changeVirAddreAdapter);
				initData();
				break;
			}
		}
	};

}
