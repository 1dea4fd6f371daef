/*
 * Shows the user's saved addresses in two tabs, physical (isClick 0) and virtual (any other
 * isClick), fetching the selected kind through byklNetWorkHelper and turning each JSON row into an
 * AddressInfo. The two lists are owned here and shared with whichever AddressAdapter is current; a
 * tab switch, a broadcast or handler message 7 clears them, installs a fresh adapter and requests
 * page 1 again. The handler is passed into every adapter, and its messages 11 and 12 drop one
 * entry from the physical or virtual list. The receiver registered in initVariables maps three
 * broadcast actions onto that same message 7 reload.
 */
package com.raltelio.lqg.fragment;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.AddressAdapter;
import com.raltelio.lqg.bean.AddressInfo;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class AddressListFragment extends BaseFragment implements OnClickListener {
	private TextView iv_back, tv_add, tv_address, tv_addrevirtual;
	String access_token;
	CustomListView customListView;
	AddressAdapter addressAdapter;
	/**
	 * Both lists are handed by reference to every AddressAdapter built here, so appending or
	 * removing and then calling notifyDataSetChanged refreshes the screen without building a new
	 * adapter.
	 */
	List<AddressInfo> addressInfolist = new ArrayList<AddressInfo>();
	List<AddressInfo> addressVirInfolist = new ArrayList<AddressInfo>();
	/**
	 * Nothing in this class ever increments this value; getData only resets it to 1, so every
	 * request asks for the first page of up to 10 rows.
	 */
	int m_currentPage = 1;
	private RelativeLayout ll_bootom;
	private LinearLayout ll_address;
	private View view_address_line, view_addrevirtual_line;
	private LinearLayout ll_addrevirtual;
	/**
	 * Selected tab, starting at 0 so the physical addresses load first. getAddressList and
	 * setTextColor both branch on it, and onClick sends it as the "params" string to
	 * AddAddressFragment.
	 */
	int isClick;
	private String login_token;

	/**
	 * Returns a new fragment on each call, so no screen keeps another's view or activity.
	 */
	public static AddressListFragment getInstance() {
		return new AddressListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On a later onCreateView the cached view is detached from its old container, because
		// Android refuses to add a view that already has a parent; inflating, reading tokens and
		// the first load run only once.
		if (mParent != null) {
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (parent != null) {
				parent.removeView(mParent);
			}
		} else {
			mParent = inflater.inflate(R.layout.address_list, null);
			// The tokens must be read before initView, because initView sends the first request
			// with them.
			getaccesstoken();
			initView();
			initOnclick();
		}
		return mParent;
	}

	private void getaccesstoken() {
		SharedPreferences preferences = mContext.getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		access_token = preferences.getString("access_token", "");

		SharedPreferences sharedPreferences = mContext.getSharedPreferences(
				"login_token", Context.MODE_PRIVATE);
		login_token = sharedPreferences.getString("login_token", "");

	}

	private void initOnclick() {
		ll_bootom.setOnClickListener(this);
		ll_address.setOnClickListener(this);
		ll_addrevirtual.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	private void initView() {
		((TextView) mParent.findViewById(R.id.title_text)).setText(mContext
				.getResources().getString(R.string.detail_address));

		customListView = (CustomListView) mParent.findViewById(R.id.list_view);
		// This screen does no paging or pull-to-refresh, so both the footer and header are
		// removed.
		customListView.removeFooterView();
		customListView.removeHeaderView();
		// 取真实定点地址
		getAddressList(m_currentPage, access_token, uid, "", 10, isClick);
		// The request above is asynchronous and Volley delivers its response on a later
		// main-thread turn, so addressAdapter exists by the time a listener calls
		// notifyDataSetChanged.
		addressAdapter = new AddressAdapter(mContext, addressInfolist,
				addressVirInfolist, handler, isClick);
		customListView.setAdapter(addressAdapter);

		// These views are looked up here because initOnclick, which runs next, and setTextColor
		// both use them.
		ll_bootom = (RelativeLayout) mParent
				.findViewById(R.id.rl_address_bottom);
		ll_address = (LinearLayout) mParent.findViewById(R.id.ll_true_address);
		tv_address = (TextView) mParent.findViewById(R.id.tv_true_address);
		view_address_line = mParent.findViewById(R.id.view_true_address_line);

		ll_addrevirtual = (LinearLayout) mParent
				.findViewById(R.id.ll_vir_address);
		tv_addrevirtual = (TextView) mParent.findViewById(R.id.tv_vir_address);
		view_addrevirtual_line = mParent.findViewById(R.id.view_vir_address_line);

		iv_back = (TextView) mParent.findViewById(R.id.title_btn_left);
		tv_add = (TextView) mParent.findViewById(R.id.add_address);

		Utils.mtaTrack(mContext, "个人中心-收货地址-实物地址点击数",
				"mecenter_address_real_click");
	}

	/**
	 * A flag of 0 requests physical addresses answered by getSuccess/getFailed; any other flag
	 * requests virtual ones answered by getVirSuccess/getVirFailed. The progress dialog opened
	 * here is closed by whichever of those four listeners runs.
	 */
	final void getAddressList(int pageNum, String access_token, String userID,
			String extra, int MaxAddress, int flag) {
		startProgressDialog();
		if (flag == 0) {
			byklNetWorkHelper.getTrueAddress(pageNum, access_token,
					login_token, userID, extra, MaxAddress, getSuccess(),
					getFailed());

		} else {
			byklNetWorkHelper.getVirAddress2(pageNum, access_token,
					login_token, userID, extra, MaxAddress, getVirSuccess(),
					getVirFailed());
		}

	}

	/**
	 * A network error only closes the dialog; both lists and the adapter keep what they held.
	 */
	private Response.ErrorListener getVirFailed() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				stopProgressDialog();
			}
		};
	}

	private Listener<JSONObject> getVirSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				// Replies with a code other than 200 are ignored apart from closing the dialog.
				int code = response.getIntValue("code");
				if (code == 200) {

					// "data" holds a JSON object whose "rows" member is the array of entries. Rows
					// are appended, never replacing existing ones, so callers clear the lists
					// before requesting.
					String data = response.getString("data");
					JSONObject obj = JSONObject.parseObject(data);
					String data1 = obj.getString("rows");
					JSONArray jsArray = JSONArray.parseArray(data1);
					// An empty rows array leaves the list as it was and skips the adapter
					// notification.
					if (jsArray.size() > 0) {
						for (int i = 0; i < jsArray.size(); i++) {
							JSONObject cash = JSONArray.parseObject(jsArray
									.getString(i));
							AddressInfo addressInfo = new AddressInfo();

							int id = cash.getIntValue("id");
							addressInfo.setId(id);

							String uid = cash.getString("uid");
							addressInfo.setUid(uid);

							String type = cash.getString("type");
							addressInfo.setType(type);

							String key = cash.getString("key");
							addressInfo.setKey(key);

							String value = cash.getString("value");
							addressInfo.setValue(value);

							String value2 = cash.getString("value2");
							addressInfo.setValue2(value2);

							String dfault = cash.getString("default");
							// The row's "default" value is kept through setFlag.
							addressInfo.setFlag(dfault);

							String time = cash.getString("time");
							addressInfo.setTime(time);

							String name = cash.getString("name");
							addressInfo.setName(name);

							addressVirInfolist.add(addressInfo);

						}
						addressAdapter.notifyDataSetChanged();
					}

				}
			}
		};
	}

	private Response.ErrorListener getFailed() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				stopProgressDialog();
			}
		};
	}

	private Listener<JSONObject> getSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				int code = response.getIntValue("code");
				if (code == 200) {
					String data = response.getString("data");
					JSONObject obj = JSONObject.parseObject(data);
					String data1 = obj.getString("rows");
					JSONArray jsArray = JSONArray.parseArray(data1);
					// Each row's fields are copied one by one into a new AddressInfo and appended
					// to addressInfolist, which callers clear first.
					if (jsArray.size() > 0) {
						for (int i = 0; i < jsArray.size(); i++) {
							JSONObject cash = jsArray.getJSONObject(i);

							AddressInfo addressInfo = new AddressInfo();

							int id = cash.getIntValue("id");
							addressInfo.setId(id);

							String uid = cash.getString("uid");
							addressInfo.setUid(uid);

							String sheng = cash.getString("sheng");
							addressInfo.setProvince(sheng);

							String shi = cash.getString("shi");
							addressInfo.setCity(shi);

							String xian = cash.getString("xian");
							addressInfo.setCounty(xian);

							String jiedao = cash.getString("jiedao");
							addressInfo.setStreet(jiedao);

							String youbian = cash.getString("youbian");
							addressInfo.setZipCode(youbian);

							String shouhuoren = cash.getString("shouhuoren");
							addressInfo.setReceUsername(shouhuoren);

							String mobile = cash.getString("mobile");
							addressInfo.setMobile(mobile);

							String tell = cash.getString("tell");
							addressInfo.setTel(tell);

							String dfault = cash.getString("default");
							addressInfo.setFlag(dfault);

							String time = cash.getString("time");
							addressInfo.setTime(time);
							addressInfolist.add(addressInfo);
						}
						addressAdapter.notifyDataSetChanged();
					}

				} else if (code == 403) {
					byklPreferenceHelper.clear();
					Utils.TurnToActivity(mContext, 18, "");
				}
			}
		};
	}

	@Override
	protected void initVariables() {
		// All three actions lead to the same full reload through handler message 7.
		IntentFilter filter = new IntentFilter();
		filter.addAction("address_list");
		filter.addAction("update_address");
		filter.addAction("update_viraddress");
		mContext.registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			// Unregistering matches the registration made in initVariables, so the receiver stops
			// sending messages to this fragment's handler.
			mContext.unregisterReceiver(receiver);
		}
	}

	@Override
	protected void initActions() {
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			getActivity().finish();
			break;
		case R.id.rl_address_bottom:
			// The fragment's own argument bundle is reused: "params" is set to "0" or "1" from
			// isClick, and the bundle is passed to AddAddressFragment.
			Bundle addressdata = this.getArguments();
			addressdata.putString("params", isClick + "");
			Utils.trunToDeFragment(new AddAddressFragment(), getActivity(),
					addressdata);
			if (isClick == 0) {
				Utils.mtaTrack(mContext, "个人中心-收货地址-实物地址-新增点击数",
						"mecenter_address_realadd_click");
			} else {
				Utils.mtaTrack(mContext, "个人中心-收货地址-虚拟账号-新增点击数",
						"mecenter_address_ciradd_click");

			}
			break;
		case R.id.ll_true_address:
			// Selecting a tab stores it before getData, so later reloads from the handler or
			// onResume use the same tab.
			isClick = 0;

			getData(isClick);

			Utils.mtaTrack(mContext, "个人中心-收货地址-实物地址点击数",
					"mecenter_address_real_click");

			break;

		case R.id.ll_vir_address:
			isClick = 1;

			getData(isClick);

			Utils.mtaTrack(mContext, "个人中心-收货地址-虚拟账号点击数",
					"mecenter_address_vir_click");
			break;

		}
	}

	/**
	 * Message 7 rebuilds the adapter and reloads the current tab; 11 and 12 remove the AddressInfo
	 * carried in msg.obj from the physical or virtual list. Any other code is ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 7:
				// Both lists are cleared before the request because the success listeners only
				// append; without this, every reload would duplicate the rows.
				addressInfolist.clear();
				addressVirInfolist.clear();
				addressAdapter = new AddressAdapter(mContext, addressInfolist,
						addressVirInfolist, handler, isClick);
				customListView.setAdapter(addressAdapter);

				getAddressList(m_currentPage, access_token, uid, "", 10,
						isClick);
				break;

			case 11:
				AddressInfo obj = (AddressInfo) msg.obj;
				// List.remove(Object) matches by AddressInfo.equals. If nothing matches, the list
				// is unchanged and only the redraw happens.
				addressInfolist.remove(obj);
				addressAdapter.notifyDataSetChanged();
				break;

			case 12:
				AddressInfo obj2 = (AddressInfo) msg.obj;
				addressVirInfolist.remove(obj2);
				addressAdapter.notifyDataSetChanged();
				break;

			}
		}
	};

	/**
	 * The isClick parameter shadows the field. The same steps as a message-7 reload run here, plus
	 * the tab highlight and a page reset, in the order: clear, new adapter, then request.
	 */
	private void getData(int isClick) {
		setTextColor(isClick);
		addressInfolist.clear();
		addressVirInfolist.clear();

		customListView.removeFooterView();
		customListView.removeHeaderView();
		addressAdapter = new AddressAdapter(mContext, addressInfolist,
				addressVirInfolist, handler, isClick);
		customListView.setAdapter(addressAdapter);
		m_currentPage = 1;
		getAddressList(m_currentPage, access_token, uid, "", 10, isClick);
	}

	/**
	 * Flag 0 highlights the physical tab and 1 the virtual tab, setting underline visibility, text
	 * colours and the add-button label. Any other value leaves the views untouched.
	 */
	private void setTextColor(int flag) {
		switch (flag) {
		case 0:
			view_address_line.setVisibility(View.VISIBLE);
			tv_address.setTextColor(mContext.getResources().getColor(R.color.title_red));
			view_addrevirtual_line.setVisibility(View.GONE);
			tv_addrevirtual.setTextColor(mContext.getResources().getColor(R.color.time_color));
			tv_add.setText(mContext.getResources().getString(
					R.string.add_address));
			break;
		case 1:
			view_address_line.setVisibility(View.GONE);
			tv_address.setTextColor(mContext.getResources().getColor(R.color.time_color));
			view_addrevirtual_line.setVisibility(View.VISIBLE);
			tv_addrevirtual.setTextColor(mContext.getResources().getColor(R.color.title_red));

			tv_add.setText(mContext.getResources().getString(
					R.string.add_viraddress));
			break;

		}
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Each of the three actions sends the same empty message 7, so the handler reloads
			// whichever tab isClick currently names.
			if (intent.getAction().equals("address_list")) {
				handler.sendEmptyMessage(7);

            }else if (intent.getAction().equals("update_address")){
				handler.sendEmptyMessage(7);

			}else if (intent.getAction().equals("update_viraddress")){
				handler.sendEmptyMessage(7);

			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// A fresh adapter over the same lists redisplays the rows already loaded without sending a
		// new request.
		addressAdapter = new AddressAdapter(mContext, addressInfolist,
				addressVirInfolist, handler, isClick);
		customListView.setAdapter(addressAdapter);
	}
}
