/*
 * Shows the detail of one share order as rows of a CustomListView. sdId, taken from the arguments
 * in initVariables, is the key sent by the detail request. The first creation of the view reads
 * the access token, links the list to its adapter and sends that request. A 200 reply is copied
 * into a ShareOrderDetailInfo, which is added to the list behind the adapter, and the adapter is
 * then notified. The back button finishes the hosting activity.
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.ShareOrderDetailAdapter;
import com.raltelio.lqg.bean.ShareOrderDetailInfo;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;
import com.raltelio.lqg.widget.CustomListView.OnRefreshListener;

import java.util.ArrayList;

public class ShareOrderDetailFragment extends BaseFragment implements
		OnClickListener, OnLoadMoreListener, OnRefreshListener {
	private CustomListView customListView;

	private String sdId;

	private TextView iv_back;

	/**
	 * The adapter holds this same list object, so entries added here appear after
	 * notifyDataSetChanged.
	 */
	ArrayList<ShareOrderDetailInfo> shareOrderDetailInfolist = new ArrayList<ShareOrderDetailInfo>();
	ShareOrderDetailAdapter shareOrderDetailAdapter;

	/**
	 * Built anew on each successful response and handed to the detail object.
	 */
	ArrayList<String> imageUrls;

	private String access_token;

	/**
	 * Returns a new instance on each call, so each opening loads the share order of its own
	 * arguments.
	 */
	public static ShareOrderDetailFragment getInstance() {
		return new ShareOrderDetailFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A reused view of this instance is only detached from its old parent. No request is sent
		// again, so the detail from the first load stays on screen.
		if (mParent != null) {
			ViewGroup vg = (ViewGroup) mParent.getParent();
			if (vg != null) {
				vg.removeView(mParent);
			}
		} else {
			mParent = inflater.inflate(R.layout.fragment_share_detail, null);
			getaccesstoken();
			initView();
			initOnClick();
			initData();
		}
		return mParent;
	}

	private void initOnClick() {
		iv_back.setOnClickListener(this);
	}

	private void getaccesstoken() {
		SharedPreferences sp = mContext.getSharedPreferences("accessToken",
				Context.MODE_PRIVATE);
		access_token = sp.getString("access_token", "");
	}

	private void initView() {
		customListView = (CustomListView) mParent
				.findViewById(R.id.fragment_sharelist_lv);
		// Header and footer views are removed and their dividers turned off, so the list shows
		// only the adapter's rows.
		customListView.removeFooterView();
		customListView.removeHeaderView();
		customListView.setHeaderDividersEnabled(false);
		customListView.setFooterDividersEnabled(false);
		shareOrderDetailAdapter = new ShareOrderDetailAdapter(mContext,
				shareOrderDetailInfolist);
		customListView.setAdapter(shareOrderDetailAdapter);
		iv_back = (TextView) mParent
				.findViewById(R.id.top_view_back);
		TextView tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText(mContext.getResources()
				.getString(R.string.shareorder));
	}

	private void initData() {
		startProgressDialog();
		// sdId is null if the arguments lack that key. The dialog is closed by either listener.
		byklNetWorkHelper.getShareOrderDetail(sdId, access_token,
				getDetailSuccess(), getDetailFailed());
	}

	private ErrorListener getDetailFailed() {
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}

	private Listener<JSONObject> getDetailSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				switch (response.getIntValue("code")) {
				case 200:
					JSONObject jsonData = JSONObject.parseObject(response.getString("data"));
					// The user's entry total is read from the nested q_user object, which needs
					// its own parse.
					JSONObject jsonQUser = JSONObject.parseObject(jsonData.getString("q_user"));
					JSONArray jsonArrayImageView = JSONArray.parseArray(jsonData.getString("sd_photolist"));
					imageUrls = new ArrayList<String>();
					// A missing or empty photo list leaves imageUrls empty rather than null. For
					// example, a list of three strings adds three URLs in order.
					if ((jsonArrayImageView != null) && (jsonArrayImageView.size() > 0)) {
						for (int i = 0; i < jsonArrayImageView.size(); i++) {
							String url = jsonArrayImageView.getString(i);
							imageUrls.add(url);
						}
					}
					ShareOrderDetailInfo shareOrderDetailInfo = new ShareOrderDetailInfo();
					shareOrderDetailInfo.setHeadUrl(jsonData.getString("uphoto"));
					shareOrderDetailInfo.setUsername(jsonData.getString("username"));
					shareOrderDetailInfo.setAddress(jsonData.getString("sd_ip"));
					shareOrderDetailInfo.setSdTime(jsonData.getString("sd_time"));
					shareOrderDetailInfo.setTitle(jsonData.getString("title"));
					shareOrderDetailInfo.setDateNum(jsonData.getString("shopqishu"));
					shareOrderDetailInfo.setEnterNum(jsonQUser.getString("qid_total_gonumber"));
					shareOrderDetailInfo.setLuckNum(jsonData.getString("q_user_code"));
					shareOrderDetailInfo.setEndTime(jsonData.getString("q_end_time"));
					shareOrderDetailInfo.setContent(jsonData.getString("sd_content"));
					shareOrderDetailInfo.setImageUrl(imageUrls);
					// Each 200 response appends one entry. initData runs only when the view is
					// first built, so one instance sends one request.
					shareOrderDetailInfolist.add(shareOrderDetailInfo);
					shareOrderDetailAdapter.notifyDataSetChanged();

					break;
				// Codes other than 200 close the dialog and show nothing.
				default:
				}
			}
		};
	}

	@Override
	protected void initVariables() {
		sdId = getArguments().getString("sdId");
	}

	@Override
	protected void initActions() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_view_back:
			// Back finishes the whole activity rather than going back within it.
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}
}
