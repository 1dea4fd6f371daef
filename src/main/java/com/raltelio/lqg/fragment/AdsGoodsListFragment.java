/*
 * Shows a paged list of goods matching a search keyword, fetched 10 at a time through
 * byklNetWorkHelper.searchKeyWord and parsed into PocketInfo items in articlelist. A single
 * AllGoodsListAdapter displays that list. Pull-to-refresh sets m_currentPage back to 1 and
 * load-more raises it. The success listener clears the list only for page 1 and leaves load-more
 * enabled only after a full page. keywords comes from the "keywords" argument, URL-encoded as
 * UTF-8 in initVariables.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.AllGoodsListAdapter;
import com.raltelio.lqg.bean.PocketInfo;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;
import com.raltelio.lqg.widget.CustomListView.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AdsGoodsListFragment extends BaseFragment implements
		OnClickListener, OnLoadMoreListener, OnRefreshListener {

	private TextView iv_back, tv_title;

	private String access_token;
	private String keywords;
	private CustomListView customListView;
	AllGoodsListAdapter allGoodsListAdapter;
	List<PocketInfo> articlelist = new ArrayList<PocketInfo>();
	/**
	 * The page number is one-based. onRefresh and onLoadMore change it before each request, and
	 * the error listener lowers it again when a later page fails.
	 */
	int m_currentPage = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mParent = inflater.inflate(R.layout.fg_ads_goods_list, null);
		getaccesstoken();
		initView();
		initOnclick();
		initData();
		return mParent;
	}

	private void initData() {
		startProgressDialog();
		byklNetWorkHelper.searchKeyWord(keywords, m_currentPage, 10,
				access_token, getSuccess(), getFailed());

	}

	private Response.ErrorListener getFailed() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				stopProgressDialog();
				// onLoad ends both the refresh and the load-more indicators, since either gesture
				// may have started this request.
				onLoad();
				// A failed load-more gives its page back, so the next one asks for it again.
				if (m_currentPage > 1) {
					m_currentPage--;
				}
			}
		};
	}

	private Listener<JSONObject> getSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				onLoad();
				// Page 1 replaces the list and later pages append to it. The clear happens before
				// the code check, so a non-200 reply to page 1 leaves the list empty.
				if (m_currentPage == 1) {
					articlelist.clear();
					allGoodsListAdapter.notifyDataSetChanged();
				}
				int code = response.getIntValue("code");
				if (code == 200) {
					JSONArray array = JSONArray.parseArray(response.getString("data"));
					for (int i = 0; i < array.size(); i++) {
						JSONObject obj = array.getJSONObject(i);
						PocketInfo pocketInfo = new PocketInfo();
						int id = obj.getIntValue("id");
						pocketInfo.setId(id);

						String thumb = obj.getString("thumb");
						pocketInfo.setArticleImage(thumb);

						String title = obj.getString("title");
						pocketInfo.setContent(title);

						double progress = obj.getDouble("progress");
						pocketInfo.setProgress(progress);

						int total_units = obj.getIntValue("total_units");
						pocketInfo.setProduceAll(total_units);

						int remaining_units = obj
								.getIntValue("remaining_units");
						pocketInfo.setProduceLave(remaining_units);

						String qishu = obj.getString("qishu");
						pocketInfo.setDateNum(qishu);

						articlelist.add(pocketInfo);
					}
					// A full page of 10 keeps load-more on; for example, 7 rows turn it off and
					// remove the footer. If the last page holds exactly 10 rows, the next request
					// returns 0 rows, which turns load-more off.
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
	 * true enables load-more and adds the footer; false disables load-more and removes the footer.
	 */
	protected void isRemoveFooterView(boolean flag) {

		if (flag) {
			customListView.setCanLoadMore(true);
			customListView.setAddFooterView(true);
		} else {
			customListView.setCanLoadMore(false);
			customListView.removeFooterView();
		}
	}

	protected void onLoad() {
		if (customListView != null) {
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
		}
	}

	private void initOnclick() {
		iv_back.setOnClickListener(this);
	}

	private void initView() {
		iv_back = (TextView) mParent.findViewById(R.id.title_btn_left);
		tv_title = (TextView) mParent.findViewById(R.id.title_text);
		tv_title.setText(mContext.getResources().getString(R.string.allgoodslist));
		customListView = (CustomListView) mParent.findViewById(R.id.lv_ads_goods);
		customListView.setOnRefreshListener(this);
		customListView.setOnLoadListener(this);
		// The footer stays hidden until a response shows whether a full page arrived.
		customListView.removeFooterView();
		initData();
		// The request sent above answers on a later main-thread turn, so the adapter exists before
		// the listener notifies it.
		allGoodsListAdapter = new AllGoodsListAdapter(mContext, articlelist,
				handler);
		customListView.setAdapter(allGoodsListAdapter);

	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {

			// Message 30 is rebroadcast as "shopcart_main_num_add" for other receivers; every
			// other code is ignored.
			case 30:
				Intent intent = new Intent("shopcart_main_num_add");
				mContext.sendBroadcast(intent);
				break;

			default:
				break;
			}
		};
	};

	private void getaccesstoken() {
		SharedPreferences preferences = mContext.getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		access_token = preferences.getString("access_token", "");
	}

	@Override
	protected void initVariables() {
		try {
			// UTF-8 is a charset every Java platform must support, so this catch only logs the
			// error.
			keywords = URLEncoder.encode(this.getArguments().getString(
					"keywords"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void initActions() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_btn_left:
			getActivity().finish();
			break;
		}

	}

	@Override
	public void onLoadMore() {
		// The page is raised before the request. For example, if page 3 fails, the page falls back
		// to 2, and the next load-more asks for 3 again.
		m_currentPage++;
		initData();
	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the success listener clear the old rows before adding the new
		// ones.
		m_currentPage = 1;
		initData();
	}
}
