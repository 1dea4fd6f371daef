/*
 * Shows a paged list of goods for one category, which arrives as the serialized "popItemInfo"
 * argument. Pull-to-refresh resets m_currentPage to 1, and load-more increments it. Each change
 * calls initData, which requests that page with the category id and the token. On success, page 1
 * first clears articlelist, then the new rows are appended. A full batch keeps load-more
 * available, and a short batch removes the footer. On failure, the page number rolls back. When
 * the adapter posts message 30, the handler broadcasts "shopcart_main_num_add".
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.AllGoodsListAdapter;
import com.raltelio.lqg.bean.PocketInfo;
import com.raltelio.lqg.bean.PopItemInfo;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;
import com.raltelio.lqg.widget.CustomListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AllGoodsListFragment extends BaseFragment implements
		OnClickListener,OnLoadMoreListener,OnRefreshListener {

	private TextView iv_back,tv_title;
	private String access_token;
	private PopItemInfo popItemInfo;
	private CustomListView customListView;
	private void getaccesstoken() {
		SharedPreferences sPreferences = mContext.getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		access_token = sPreferences.getString("access_token", "");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mParent = inflater.inflate(R.layout.fragment_allgoodslistlayout, null);
		getaccesstoken();
		initView();
		initOnclick();
		initData();
		return mParent;
	}

	List<PocketInfo> articlelist = new ArrayList<PocketInfo>();
	/**
	 * The page number is 1-based. It changes only in onLoadMore, onRefresh and the failure
	 * rollback.
	 */
	int m_currentPage = 1;
	private void initData() {
		startProgressDialog();
		// The 10 passed here is the same count the success listener compares against when it
		// decides whether more pages exist. popItemInfo must already be set, or getCateId throws.
		byklNetWorkHelper.getHeadLinesList(m_currentPage, popItemInfo.getCateId(), 1, "desc", 10, access_token, getSuccess(), getFailed());
	}

	private Response.ErrorListener getFailed() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
				// Both the refresh and the load-more indicators are ended, because this listener
				// cannot tell which gesture started the request.
				onLoad();
				// 加载更多失败时退回该页，下次再取同一页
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
				onLoad();
				// On page 1 the old rows are dropped before the code is checked, so a refresh
				// clears the list even when the code is not 200.
				if(m_currentPage==1){
					articlelist.clear();
					allGoodsListAdapter.notifyDataSetChanged();
				}
				int code = response.getIntValue("code");
				if (code == 200) {
					// Each element becomes one PocketInfo, with thumb as the image, title as the
					// content and qishu as the date number. Missing integer fields become 0.
					JSONArray array = JSONArray.parseArray(response.getString("data"));
					for(int i=0;i<array.size();i++){
						JSONObject j = array.getJSONObject(i);
						PocketInfo pocketInfo = new PocketInfo();
						pocketInfo.setId(j.getIntValue("id"));
						pocketInfo.setArticleImage(j.getString("thumb"));
						pocketInfo.setContent(j.getString("title"));
						pocketInfo.setProgress(j.getDouble("progress"));
						pocketInfo.setProduceAll(j.getIntValue("total_units"));
						pocketInfo.setProduceLave(j.getIntValue("remaining_units"));
						pocketInfo.setDateNum(j.getString("qishu"));
						articlelist.add(pocketInfo);
					}
					// For example, a batch of 10 rows keeps load-more on. A batch of 7 turns it
					// off and removes the footer. If the last page holds exactly 10, one more
					// request returns 0 rows and then turns it off.
					if (array.size() >= 10) {
						isRemoveFooterView(true);
					} else {
						isRemoveFooterView(false);
					}
					allGoodsListAdapter.notifyDataSetChanged();
				} 
			}
		};
	}
	/**
	 * When b is true, load-more is enabled and the footer is added. When b is false, load-more is
	 * disabled and the footer removed.
	 */
	protected void isRemoveFooterView(boolean b) {
		if (b) {
			customListView.setCanLoadMore(true);
			customListView.setAddFooterView(true);
		} else {
			customListView.setCanLoadMore(false);
			customListView.removeFooterView();
		}
		
	}

	/**
	 * 刷新或加载 结束后（成功或失败）隐藏掉刷新的文字提示
	 */
	protected void onLoad() {
		// Both indicators are reset together, and the call does nothing if the list view has not
		// been bound yet.
		if (customListView != null) {
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
		}
	}
	private void initOnclick() {
		iv_back.setOnClickListener(this);
	}
	
	AllGoodsListAdapter allGoodsListAdapter ;
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Only what == 30 has an effect: it sends the broadcast. All other messages are
			// ignored.
			switch (msg.what) {
			case 30:
				Intent intent1 = new Intent("shopcart_main_num_add");
				mContext.sendBroadcast(intent1);
				break;
			default:
				break;
			}
		};
	};
	private void initView() {
		iv_back = (TextView) mParent.findViewById(R.id.iv_back);
		tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		// This relies on initVariables having already read popItemInfo from the arguments.
		tv_title.setText(popItemInfo.getCateName());
		customListView = (CustomListView) mParent.findViewById(R.id.listview);
		customListView.setOnRefreshListener(this);
		customListView.setOnLoadListener(this);
		// The footer starts out removed, so load-more is offered only after a first batch comes
		// back full.
		customListView.removeFooterView();
		initData();
		allGoodsListAdapter = new AllGoodsListAdapter(mContext, articlelist, handler);
		customListView.setAdapter(allGoodsListAdapter);
	}
	@Override
	protected void initVariables() {
		popItemInfo = (PopItemInfo) getArguments().getSerializable("popItemInfo");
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
	@Override
	public void onLoadMore() {
		// For example, page 2 becomes 3. If that request fails, the error listener sets it back to
		// 2, so the next load-more asks for page 3 again.
		m_currentPage++;
		initData();
	}
	@Override
	public void onRefresh() {
		// Resetting to 1 makes the success listener clear articlelist before it adds the new rows.
		m_currentPage=1;
		initData();
	}

}
