/*
 * Shows the past share posts of one good as a paged list with refresh and load-more, ten posts per
 * page. onCreateView builds the view only once: it reads the stored access token, sets up the list
 * in initView and asks for page 1 for the sourceId taken from the arguments. The success listener
 * reads the rows array inside the response's data object and turns each row, including its photo
 * list, into a ShareOrderInfo in the list shared with the adapter. Refresh and load-more move
 * m_currentPage and request again, and a failure steps the page back and shows a network-error
 * toast. The get-gold button finishes the screen and sends the goodspast_share broadcast.
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.ShareOrderAdapter;
import com.raltelio.lqg.bean.ShareOrderInfo;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;
import com.raltelio.lqg.widget.CustomListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期晒单
 */
public class PastShareOrderFragment extends BaseFragment implements
		OnClickListener, OnLoadMoreListener, OnRefreshListener {

	private String access_token;// 用户access_token
	CustomListView customListView;
	LinearLayout ll_norecord;
	ShareOrderAdapter shareOrderAdapter;
	JSONArray jsonArray;
	private int sourceId;// 商品id
	/**
	 * Reassigned to a fresh list for each row, so each ShareOrderInfo keeps its own image list
	 * rather than sharing one.
	 */
	ArrayList<String> imageUrls;
	private TextView iv_back;// 返回
	private TextView tv_getgold;

	/**
	 * Backing list handed to the adapter and changed in place; page 1 clears it and later pages
	 * append to it.
	 */
	List<ShareOrderInfo> articlelist = new ArrayList<ShareOrderInfo>();

	/**
	 * One-based page number of the latest request, raised by onLoadMore, set to 1 by onRefresh and
	 * lowered again after a failed request for a page above 1.
	 */
	int m_currentPage = 1;

	/**
	 * Each call gives a new fragment, for a new screen with its own arguments.
	 */
	public static PastShareOrderFragment getInstance() {
		return new PastShareOrderFragment();
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A kept view is detached from its previous parent and reused, since a view can have only
		// one parent; no request is sent on this path.
		if (mParent != null) {
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (parent != null) {
				parent.removeView(mParent);
			}
		} else {
			mParent = inflater.inflate(R.layout.fragment_past_order_show, null);
			// The token is read first because initView sends the first request with access_token.
			getaccesstoken();
			initView();
			initOnClick();
		}
		return mParent;
	}

	// 获取用户access_token
	private void getaccesstoken() {
		SharedPreferences pre = mContext.getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		access_token = pre.getString("access_token", "");
	}

	private void initOnClick() {
		tv_getgold.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	// 初始化界面
	private void initView() {
		ll_norecord = (LinearLayout) mParent.findViewById(R.id.ll_norecord);
		tv_getgold = (TextView) mParent.findViewById(R.id.tv_getgold);
		customListView = (CustomListView) mParent
				.findViewById(R.id.article_list);
		customListView.setOnRefreshListener(this);
		customListView.setOnLoadListener(this);
		// The list starts without a footer; only a full page brings it back, through
		// isRemoveFooterView(true).
		customListView.removeFooterView();
		shareOrderAdapter = new ShareOrderAdapter(mContext, articlelist,
				handler, null, null);
		customListView.setAdapter(shareOrderAdapter);
		// The arguments go in the order page, size, good id, which matches this class's
		// getShareOrderContent rather than the network helper's call order.
		getShareOrderContent(m_currentPage, 10, sourceId);
		iv_back = (TextView) mParent.findViewById(R.id.tv_back);
		TextView tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText(mContext.getResources().getString(
				R.string.title_pastshow));

	}

	/**
	 * 晒单列表
	 */

	private void getShareOrderContent(int page_index, int page_size,
			int sourceId) {
		startProgressDialog();
		byklNetWorkHelper.getPastShareOrder(page_index, page_size, sourceId,
				access_token, getShareOrderSuccess(), getShareOrderFailed());
	}

	/**
	 * 晒单列表，请求失败
	 */
	private ErrorListener getShareOrderFailed() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
				// A failed load-more asks for the same page next time.
				onLoad();
				// Example: a load-more for page 4 fails, the page falls back to 3, and the next
				// load-more asks for page 4 again; page 1 is never lowered.
				if (m_currentPage > 1)
					m_currentPage--;
				// Unlike a server error code, a transport failure shows the fixed network-error
				// string from the resources.
				Toast.makeText(mContext, mContext.getResources().getString(R.string.lq_network_error),
						Toast.LENGTH_SHORT).show();
			}
		};
	}

	/**
	 * 晒单列表，请求成功
	 */
	private Listener<JSONObject> getShareOrderSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				onLoad();
				// A first load or refresh drops the old posts before adding the new ones.
				if (m_currentPage == 1) {
					articlelist.clear();
					shareOrderAdapter.notifyDataSetChanged();
				}
				if (response.getIntValue("code") == 200) {
					// Here data is an object, and the post array is in its rows field, which is
					// parsed again as an array.
					String rows = JSONObject.parseObject(response
							.getString("data")).getString("rows");
					jsonArray = JSONArray.parseArray(rows);
					if (jsonArray.size() > 0) {

						for (int i = 0; i < jsonArray.size(); i++) {
							JSONObject item = jsonArray.getJSONObject(i);
							imageUrls = new ArrayList<String>();
							ShareOrderInfo sharorderinfo = new ShareOrderInfo();
							sharorderinfo.setSd_id(Integer.parseInt(item
									.getString("sd_id")));
							String id = item.getString("id");
							// id and shopid are set only when present; an empty value leaves that
							// field of the bean at its default.
							if (!StringUtil.isEmpty(id))
								sharorderinfo.setId(Integer.parseInt(id));
							String shopid = item.getString("shopid");
							if (!StringUtil.isEmpty(shopid))
								sharorderinfo.setShopId(Integer
										.parseInt(shopid));
							sharorderinfo.setUserId(item.getString("uid"));
							sharorderinfo.setUsername(item
									.getString("username"));
							sharorderinfo.setHeadUrl(item.getString("uphoto"));
							sharorderinfo.setAddress(item.getString("sd_ip"));
							sharorderinfo.setShareContent(item
									.getString("sd_content"));
							sharorderinfo.setShareTime(item
									.getString("sd_time"));
							// Each entry of this row's sd_photolist is copied as a string into the
							// row's own imageUrls.
							JSONArray sd_photolist = JSONArray.parseArray(item
									.getString("sd_photolist"));
							if (sd_photolist.size() > 0) {
								for (int m = 0; m < sd_photolist.size(); m++) {
									String url = sd_photolist.getString(m);
									imageUrls.add(url);
								}
							}
							sharorderinfo.setShareImgUrls(imageUrls);
							articlelist.add(sharorderinfo);

						}
						// Ten or more rows keeps load-more on; fewer rows, say 4, turns it off and
						// removes the footer.
						if (jsonArray != null && jsonArray.size() >= 10) {
							isRemoveFooterView(true);
						} else {
							isRemoveFooterView(false);
						}
						// The adapter is notified once after the whole page has been appended, not
						// once per row.
						shareOrderAdapter.notifyDataSetChanged();
					} else if (m_currentPage == 1) {
						// An empty first page hides the list and shows the no-record view.
						customListView.setVisibility(View.GONE);
						ll_norecord.setVisibility(View.VISIBLE);
					}
				} else {
					Toast.makeText(mContext,
							response.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	// 有更多数据时显示FooterView，否则移除
	final void isRemoveFooterView(boolean b) {
		if (b) {
			customListView.setCanLoadMore(true);
			customListView.setAddFooterView(true);
		} else {
			customListView.setCanLoadMore(false);
			customListView.removeFooterView();
		}
	}

	final void onLoad() {
		// Ends both list indicators whichever one started the request; the null check covers a
		// call before the list exists.
		if (customListView != null) {
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
		}
	}

	@Override
	protected void initVariables() {

		// A missing "sourceId" argument gives 0 from Bundle.getInt.
		sourceId = getArguments().getInt("sourceId");
	}

	@Override
	protected void initActions() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			getActivity().finish();
			break;
		case R.id.tv_getgold: // 去获取一元夺宝币
			getActivity().finish();
			// The broadcast with action goodspast_share is sent from the fragment's context after
			// the activity has been asked to finish.
			Intent i = new Intent("goodspast_share");
			mContext.sendBroadcast(i);
			break;
		default:
			break;
		}
	}

	@Override
	public void onLoadMore() {
		// Raised before the request so that the next page is asked for; the failure listener
		// undoes the raise.
		m_currentPage = m_currentPage + 1;
		getShareOrderContent(m_currentPage, 10, sourceId);
	}

	@Override
	public void onRefresh() {
		// Setting the page to 1 makes the success listener clear the list before refilling it.
		m_currentPage = 1;
		getShareOrderContent(m_currentPage, 10, sourceId);
	}
}
