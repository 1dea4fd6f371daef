/*
 * Shows the user's share-order screen as two tabs. Status 1 lists won items not yet shared
 * (indianaInfolist in a MyShareOrderAdapter) and status 2 lists shared posts (shareOrderlist in a
 * ShareOrderAdapter). Tab clicks, pull-to-refresh and load-more all go through
 * getSharedOrderContent, which records m_currentPage and picks the matching Volley success and
 * error listeners. Those listeners fill the list, switch between the list and the empty panel, and
 * keep or drop the load-more footer. A broadcast receiver passes newly published posts and
 * requests to switch tabs to the handler, and isClick holds the active tab for refresh and
 * load-more.
 */
package com.raltelio.lqg.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.MainActivity;
import com.raltelio.lqg.adapter.MyShareOrderAdapter;
import com.raltelio.lqg.adapter.ShareOrderAdapter;
import com.raltelio.lqg.bean.IndianaInfo;
import com.raltelio.lqg.bean.ShareOrderInfo;
import com.raltelio.lqg.util.JsonUtil;
import com.raltelio.lqg.util.MainTabUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class MyShareOrderFragment extends BaseFragment implements
		View.OnClickListener, CustomListView.OnLoadMoreListener,
		CustomListView.OnRefreshListener {

	CustomListView customListView;
	private LinearLayout ll_noshared, ll_hadshared;
	LinearLayout ll_norecord;
	private TextView tv_noshared, tv_hadshared, tv_getgold;
	private View view_noshared_line, view_hadshared_line;
	private TextView iv_back;
	TextView tv_notice;
	private String access_token;
	/**
	 * Active tab: 1 for items not yet shared, 2 for shared posts; onRefresh and onLoadMore reuse
	 * it, so they reload whichever tab is visible.
	 */
	int isClick = 1;
	/**
	 * Page being or last requested: reset to 1 on refresh and tab change, raised by load-more, and
	 * stepped back when a later page fails.
	 */
	int m_currentPage = 1;
	List<ShareOrderInfo> shareOrderlist = new ArrayList<ShareOrderInfo>();
	List<IndianaInfo> indianaInfolist = new ArrayList<IndianaInfo>();
	ShareOrderAdapter shareOrderAdapter;
	MyShareOrderAdapter myShareOrderAdapter;
	/**
	 * Rebuilt for each parsed row so every ShareOrderInfo gets its own list of photo URLs.
	 */
	ArrayList<String> imageUrls;
	/**
	 * Last page of rows parsed for each tab; its size decides whether load-more stays enabled.
	 */
	JSONArray jsonArray, jsonArray2;

	/**
	 * Returns a new fragment on each call, so each screen that shows it has its own fields and
	 * lists.
	 */
	public static MyShareOrderFragment getInstance() {
		return new MyShareOrderFragment();
	};

	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			// A post published elsewhere (type 2 broadcast) goes to the top of the shared list; if
			// the list was empty, the list view replaces the empty panel.
			case 19:// 刷新列表
				if (msg.obj != null) {

					if (shareOrderlist.size() == 0) {
						customListView.setVisibility(View.VISIBLE);
						ll_norecord.setVisibility(View.GONE);
					}

					if (shareOrderlist != null) {
						shareOrderlist.add(0, (ShareOrderInfo) msg.obj);
						// The shared tab's adapter may not exist yet.
						if (shareOrderAdapter != null)
							shareOrderAdapter.notifyDataSetChanged();
					}
				}

				break;
			case 38:

				// Switches to the shared tab as a click would, but without clearing
				// shareOrderlist; the page-1 response clears it before adding rows.
				isClick = 2;
				setTextColor(isClick);
				shareOrderAdapter = new ShareOrderAdapter(mContext,
						shareOrderlist, handler, null, null);
				customListView.setAdapter(shareOrderAdapter);
				getSharedOrderContent(1, uid, 10, isClick);
				break;

			default:
				break;
			}
		};
	};

	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("publish_content")) {
				// The type extra defaults to 1; only type 2 is forwarded, with the posted
				// ShareOrderInfo as the message object.
				int type = intent.getIntExtra("type", 1);
				if (type == 2) {
					Message msg = new Message();
					msg.obj = intent.getSerializableExtra("shareOrderInfo");
					msg.what = 19;
					handler.sendMessage(msg);
				}

			} else if (intent.getAction().equals("turnto_hadshare")) {

				handler.sendEmptyMessage(38);

			}

		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and wired only once per fragment; later calls reuse it.
		if (mParent == null) {
			mParent = inflater.inflate(R.layout.myshare_fragment, null);
			// The token must be read before initView, which sends the first request with it.
			getaccesstoken();
			initView();
			initOnclick();

		} else {

			// A cached view still attached to its old container is detached first, because Android
			// refuses to add a view that already has a parent.
			ViewGroup group = (ViewGroup) mParent.getParent();
			if (group != null) {
				group.removeView(mParent);
			}
		}
		return mParent;
	}

	private void getaccesstoken() {
		access_token = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE)
				.getString("access_token", "");
	}

	final void getSharedOrderContent(int page_index, String uid,
			int page_size, int status) {
		// Stored before the request so the listeners can tell page 1 (replace the list) from a
		// later page (append).
		m_currentPage = page_index;
		startProgressDialog();

		// Status 1 asks for unshared items, any other status for shared posts; both use the same
		// call with different listeners.
		if (status == 1) {

			byklNetWorkHelper.getMyShareOrderList(page_index, uid,
					page_size, status, access_token,
					getNoShareOrderSuccess(), getNoShareOrderFailed());

		} else {

			byklNetWorkHelper.getMyShareOrderList(page_index, uid,
					page_size, status, access_token,
					getMyShareOrderSuccess(), getMyShareOrderFailed());
		}

	}

	private Response.ErrorListener getMyShareOrderFailed() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
				// Ends the indicators. A failed load-more page is asked again next time.
				onLoad();
				// Example: load-more sets page 3, the call fails, the page drops to 2, so the next
				// load-more asks for 3 again.
				if (m_currentPage > 1)
					m_currentPage--;
			}
		};
	}

	private Response.Listener<JSONObject> getMyShareOrderSuccess() {
		return new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				onLoad();
				// Page 1 means a refresh or tab change, so older rows are dropped before new ones
				// are added; this happens before the response code is checked.
				if (m_currentPage == 1) {
					shareOrderlist.clear();
					shareOrderAdapter.notifyDataSetChanged();
				}
				if (response.getIntValue("code") == 200) {
					customListView.setVisibility(View.VISIBLE);
					ll_norecord.setVisibility(View.GONE);
					// Rows come from data.rows, where data is itself a JSON string that needs a
					// second parse.
					String rows = JSONObject.parseObject(
							response.getString("data")).getString("rows");
					jsonArray2 = JSONArray.parseArray(rows);
					for (int i = 0; i < jsonArray2.size(); i++) {
						JSONObject item = jsonArray2.getJSONObject(i);

						imageUrls = new ArrayList<String>();
						ShareOrderInfo shareOrderInfo = new ShareOrderInfo();
						shareOrderInfo.setShopId(item.getIntValue("shopid"));
						shareOrderInfo.setUserId(item.getString("uid"));
						shareOrderInfo.setUsername(item.getString("username"));
						shareOrderInfo.setHeadUrl(item.getString("uphoto"));
						shareOrderInfo.setAddress(item.getString("sd_ip"));
						shareOrderInfo.setShareContent(item
								.getString("sd_content"));
						shareOrderInfo.setShareTime(item.getString("sd_time"));
						String img = item.getString("sd_photolist");

						shareOrderInfo.setSd_id(item.getIntValue("sd_id"));
						shareOrderInfo.setUserId(item.getString("sd_userid"));
						// sd_photolist is a JSON array string of image URLs, copied in order into
						// this row's list.
						JSONArray photoArray = JSONArray.parseArray(img);
						if (photoArray.size() > 0) {
							for (int j = 0; j < photoArray.size(); j++) {
								imageUrls.add(photoArray.getString(j));
							}
						}

						shareOrderInfo.setShareImgUrls(imageUrls);

						shareOrderlist.add(shareOrderInfo);

					}

					// Checked after appending, so the empty notice shows only when no rows exist
					// across all loaded pages.
					if (shareOrderlist == null || shareOrderlist.size() == 0) {
						customListView.setVisibility(View.GONE);
						ll_norecord.setVisibility(View.VISIBLE);
						tv_notice.setText("您还没有晒过单哦~");
					}

					// Requests ask for 10 rows, so a full page suggests more remain: 10 rows keep
					// load-more on, while 7 rows remove the footer and stop it.
					if (jsonArray2 != null && jsonArray2.size() >= 10) {
						isRemoveFooterView(true);
					} else {
						isRemoveFooterView(false);
					}
					shareOrderAdapter.notifyDataSetChanged();
				}

			}
		};
	}

	private Response.ErrorListener getNoShareOrderFailed() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
				// Ends the indicators. A failed load-more page is asked again next time.
				onLoad();
				if (m_currentPage > 1)
					m_currentPage--;
			}
		};
	}

	private Response.Listener<JSONObject> getNoShareOrderSuccess() {
		return new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				onLoad();
				// The same page-1 replacement as the shared tab, applied to indianaInfolist.
				if (m_currentPage == 1) {
					indianaInfolist.clear();
					myShareOrderAdapter.notifyDataSetChanged();
				}
				if (response.getIntValue("code") == 200) {
					customListView.setVisibility(View.VISIBLE);
					ll_norecord.setVisibility(View.GONE);
					String rows = JSONObject.parseObject(
							response.getString("data")).getString("rows");
					jsonArray = JSONArray.parseArray(rows);
					if (jsonArray.size() > 0) {
						// JsonUtil turns the row array into IndianaInfo items, appended after
						// earlier pages.
						indianaInfolist.addAll(JsonUtil
								.getIndianaInfoToJson(jsonArray));
					}
					if (indianaInfolist == null || indianaInfolist.size() == 0) {
						customListView.setVisibility(View.GONE);
						ll_norecord.setVisibility(View.VISIBLE);
						tv_notice.setText("您还没有可晒的商品哦~");
					}
					if (jsonArray != null && jsonArray.size() >= 10) {
						isRemoveFooterView(true);
					} else {
						isRemoveFooterView(false);
					}
					myShareOrderAdapter.notifyDataSetChanged();

				}
			}
		};
	}

	final void onLoad() {
		// Ends the pull-to-refresh and load-more indicators, whichever one started the request; it
		// does nothing while the list view has not been found.
		if (customListView != null) {
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
		}
	}

	/**
	 * true keeps the footer and load-more; false removes the footer and blocks further load-more
	 * calls.
	 */
	final void isRemoveFooterView(boolean flag) {
		if (flag) {
			customListView.setCanLoadMore(true);
			customListView.setAddFooterView(true);
		} else {
			customListView.setCanLoadMore(false);
			customListView.removeFooterView();
		}
	}

	final void setTextColor(int status) {
		// Status 1 underlines and reddens the not-shared tab, 2 the shared tab; other values
		// change nothing.
		switch (status) {
		case 1:
			view_noshared_line.setVisibility(View.VISIBLE);
			tv_noshared.setTextColor(mContext.getResources().getColor(
					R.color.top_red));
			view_hadshared_line.setVisibility(View.GONE);
			tv_hadshared.setTextColor(mContext.getResources().getColor(
					R.color.g79_gray));
			break;
		case 2:
			view_noshared_line.setVisibility(View.GONE);
			tv_noshared.setTextColor(mContext.getResources().getColor(
					R.color.g79_gray));
			view_hadshared_line.setVisibility(View.VISIBLE);
			tv_hadshared.setTextColor(mContext.getResources().getColor(
					R.color.top_red));
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {

			// Unregisters the receiver that initVariables registered on the same context.
			mContext.unregisterReceiver(receiver);
		}

	}

	private void initOnclick() {
		ll_noshared.setOnClickListener(MyShareOrderFragment.this);
		ll_hadshared.setOnClickListener(this);
		tv_getgold.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	private void initView() {
		ll_noshared = (LinearLayout) mParent
				.findViewById(R.id.ll_my_shareorder_noshared);
		ll_hadshared = (LinearLayout) mParent
				.findViewById(R.id.ll_my_shareorder_hadshared);
		ll_norecord = (LinearLayout) mParent
				.findViewById(R.id.my_shareorder_ll_norecord);
		tv_noshared = (TextView) mParent
				.findViewById(R.id.tv_my_shareorder_noshared);
		tv_hadshared = (TextView) mParent
				.findViewById(R.id.tv_my_shareorder_hadshared);
		tv_getgold = (TextView) mParent.findViewById(R.id.tv_my_shareoder_get);
		view_noshared_line = mParent
				.findViewById(R.id.view_my_shareorder_noshared_line);
		view_hadshared_line = mParent
				.findViewById(R.id.view_my_shareorder_hadshared_line);
		customListView = (CustomListView) mParent
				.findViewById(R.id.myshareorder_listview);
		customListView.setOnRefreshListener(this);
		customListView.setOnLoadListener(this);
		customListView.removeFooterView();
		// The first request starts before the adapter, iv_back and tv_notice are assigned; Volley
		// posts responses to the main thread afterwards, so they are set by the time a listener
		// uses them.
		getSharedOrderContent(m_currentPage, uid, 10, 1);
		myShareOrderAdapter = new MyShareOrderAdapter(mContext, indianaInfolist,
				handler);
		customListView.setAdapter(myShareOrderAdapter);
		iv_back = (TextView) mParent.findViewById(R.id.tv_back);
		tv_notice = (TextView) mParent.findViewById(R.id.tv_shareorder_notice);
		TextView tvTitle = (TextView) mParent.findViewById(R.id.tv_title);
		tvTitle.setText(mContext.getResources().getString(R.string.lq_myshare));

		// Counts the default not-shared tab as opened, using the same event as a click on it.
		Utils.mtaTrack(mContext, "个人中心-我的晒单-未晒单点击数",
				"mecenter_myshare_noshare_click");
	}

	@Override
	protected void initVariables() {

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("publish_content");
		intentFilter.addAction("turnto_hadshare");
		mContext.registerReceiver(receiver, intentFilter);

	}

	@Override
	protected void initActions() {

	}

	@Override
	public void onLoadMore() {
		// Moves to the next page of the active tab; a failed request steps it back.
		m_currentPage++;
		getSharedOrderContent(m_currentPage, uid, 10, isClick);
	}

	@Override
	public void onRefresh() {
		m_currentPage = 1;
		getSharedOrderContent(m_currentPage, uid, 10, isClick);
	}

	public void setSeletion() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_my_shareorder_noshared:
			Utils.mtaTrack(mContext, "个人中心-我的晒单-未晒单点击数",
					"mecenter_myshare_noshare_click");
			// Each tab click clears its list, hides the footer until a full page arrives, and
			// installs a fresh adapter before requesting page 1.
			indianaInfolist.clear();
			customListView.removeFooterView();
			isClick = 1;
			setTextColor(isClick);
			myShareOrderAdapter = new MyShareOrderAdapter(mContext,
					indianaInfolist, handler);
			customListView.setAdapter(myShareOrderAdapter);
			getSharedOrderContent(1, uid, 10, isClick);
			break;
		case R.id.ll_my_shareorder_hadshared:
			Utils.mtaTrack(mContext, "个人中心-我的晒单-已晒单点击数",
					"mecenter_myshare_hadshare_click");
			shareOrderlist.clear();
			customListView.removeFooterView();
			isClick = 2;
			setTextColor(isClick);
			shareOrderAdapter = new ShareOrderAdapter(mContext, shareOrderlist,
					handler, null, null);
			customListView.setAdapter(shareOrderAdapter);
			getSharedOrderContent(1, uid, 10, isClick);
			break;
		case R.id.tv_my_shareoder_get:
			Utils.mtaTrack(mContext, "个人中心-我的晒单-未晒单-立即参与点击数",
					"mecenter_myshare_noshare_gocy_click");
			// Closes this screen, selects tab 0 in the main tab bar, then calls MainActivity's
			// exit.
			getActivity().finish();
			MainTabUtil.getInstance().setSelectView(0);
			MainActivity.getInstance().exit();
			break;
		case R.id.tv_back:
			getActivity().finish();
			break;
		default:
			break;
		}
	}

}
