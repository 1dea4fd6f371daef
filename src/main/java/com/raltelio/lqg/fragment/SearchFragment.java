/*
 * Search screen: hot terms fetched from the server fill a RandomGridView and a
 * MyHorizontalScrollView, and past searches from SearchService fill a history list. A tapped term,
 * handler message 10 or the typed text each hide those views, show customListView and run a paged
 * keyword search, whose results are parsed into articlelist and shown through searchAdapter.
 * m_currentPage is shared state: getSearchList sets it, onLoadMore raises it, a failed request
 * lowers it, and the success listener clears articlelist when it is 1. initData relies on
 * searchService, which initVariables creates.
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.HistoryAdapter;
import com.raltelio.lqg.adapter.HorizontalScrollViewAdapter;
import com.raltelio.lqg.adapter.SearchAdapter;
import com.raltelio.lqg.bean.PocketInfo;
import com.raltelio.lqg.bean.TypeTag;
import com.raltelio.lqg.util.SearchService;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;
import com.raltelio.lqg.widget.CustomListView.OnRefreshListener;
import com.raltelio.lqg.widget.MyEditText;
import com.raltelio.lqg.widget.MyHorizontalScrollView;
import com.raltelio.lqg.widget.MyHorizontalScrollView.OnItemClickListener;
import com.raltelio.lqg.widget.RandomGridView;
import com.raltelio.lqg.widget.RandomGridView.OnRandomItemClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFragment extends BaseFragment implements OnClickListener,
		OnLoadMoreListener, OnRefreshListener, OnRandomItemClickListener {
	MyEditText et_search;
	List<TypeTag> searchItemInfoList = new ArrayList<TypeTag>();

	HorizontalScrollViewAdapter mAdapter;
	RandomGridView randomGridView;

	TypeTag typeTags;
	private ListView lv_searchlist;
	LinearLayout ll_searchlist;
	Map<Integer, TypeTag> selectDatasMap = new HashMap<Integer, TypeTag>();
	String searchText;
	ScrollView sv_random;
	RelativeLayout relativeLayout1;
	CustomListView customListView;
	SearchAdapter searchAdapter;
	List<PocketInfo> articlelist = new ArrayList<PocketInfo>();
	SearchService searchService;
	int m_currentPage = 1;
	private TextView tv_delete;
	MyHorizontalScrollView mHorizontalScrollView;
	private String access_token;
	private TextView tv_go;
	TextView tv_title;
	private ImageView iv_delete;
	private TextView tv_search;
	/**
	 * This handler is handed to SearchAdapter and HistoryAdapter, so messages may come from
	 * either.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// What 4 only sends a broadcast with the shopcart_main_num_add action.
			case 4:
				Intent shopcart_main_num_add = new Intent(
						"shopcart_main_num_add");
				mContext.sendBroadcast(shopcart_main_num_add);
				break;
			// Reruns the current searchText from page 1, which clears and replaces the shown
			// results.
			case 15:
				getSearchList(searchText, 1, 10);
				break;
			// msg.obj must be the raw search text as a String; the view switch matches a term tap.
			case 10:
				tv_title.setVisibility(View.GONE);
				mHorizontalScrollView.setVisibility(View.GONE);
				sv_random.setVisibility(View.GONE);
				ll_searchlist.setVisibility(View.GONE);
				customListView.setVisibility(View.VISIBLE);
				try {
					// The text is percent-encoded as UTF-8; et_search shows it as it was typed.
					searchText = URLEncoder.encode((String) msg.obj, "UTF-8");
					et_search.setText((String) msg.obj);
					getSearchList(searchText, 1, 10);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	/*** 每次一个新的实例 ***/
	public static SearchFragment getInstance() {
		return new SearchFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mParent != null) {
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (parent != null) {
				parent.removeView(mParent);
			}
		} else {
			mParent = inflater.inflate(R.layout.fragment_search, null);
			getaccesstoken();
			initView();
			initOnclick();
			initData();

		}
		return mParent;
	}

	private void getaccesstoken() {
		access_token = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE)
				.getString("access_token", "");
	}

	private void initView() {
		et_search = (MyEditText) mParent.findViewById(R.id.et_search);
		tv_search = (TextView) mParent.findViewById(R.id.tv_search);
		mHorizontalScrollView = (MyHorizontalScrollView) mParent
				.findViewById(R.id.mHorizontalScrollView);
		randomGridView = (RandomGridView) mParent
				.findViewById(R.id.randomGridView);
		tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		randomGridView.setOnItemClickListener(this);
		customListView = (CustomListView) mParent
				.findViewById(R.id.customListView);
		customListView.setOnRefreshListener(this);
		customListView.setOnLoadListener(this);
		// The footer starts removed, so load-more is not offered until a full result page turns it
		// back on.
		customListView.removeFooterView();
		sv_random = (ScrollView) mParent.findViewById(R.id.sv_random);
		ll_searchlist = (LinearLayout) mParent.findViewById(R.id.ll_searchlist);
		// The adapter wraps articlelist itself; the success listener fills and clears that list in
		// place and then notifies.
		searchAdapter = new SearchAdapter(mContext, articlelist, handler);
		customListView.setAdapter(searchAdapter);
		lv_searchlist = (ListView) mParent.findViewById(R.id.lv_searchlist);
		iv_delete = (ImageView) mParent.findViewById(R.id.iv_delete);
		relativeLayout1 = (RelativeLayout) mParent
				.findViewById(R.id.relativeLayout1);
		tv_go = (TextView) mParent.findViewById(R.id.tv_go);
	}

	private void initOnclick() {
		tv_search.setOnClickListener(this);
		iv_delete.setOnClickListener(this);
		tv_go.setOnClickListener(this);
	}

	/** 加载热门搜索和搜索历史 **/
	private void initData() {
		getHotSearchContent();
		// An empty history hides the whole history section; a non-empty one gets an adapter that
		// shares this handler.
		List<String> items = searchService.findPriSearchList();
		if (items.size() > 0) {
			lv_searchlist.setAdapter(new HistoryAdapter(mContext, items,handler));
		} else {
			ll_searchlist.setVisibility(View.GONE);
		}
	}

	private void getHotSearchContent() {
		startProgressDialog();
		// Both listeners stop the progress dialog, so it closes whether the request fails or
		// succeeds.
		byklNetWorkHelper.getHotSearchList(access_token, getHotSearchSuccess(),
				getHotSearchFailed());
	}

	private ErrorListener getHotSearchFailed() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}

	private Listener<JSONObject> getHotSearchSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				int code = response.getIntValue("code");
				// Each term's item id is its index in data, e.g. ["a","b"] gives ids 0 and 1, so
				// selectDatasMap keys and scroll-view positions both match indexes in
				// searchItemInfoList. Terms are appended, which works because this runs once per
				// inflated view.
				if (code == 200) {
					JSONArray jsonArray = JSONArray.parseArray(response
							.getString("data"));
					for (int i = 0; i < jsonArray.size(); i++) {
						TypeTag typeTag = new TypeTag();
						int itemId = i;
						typeTag.setItemId(itemId);
						typeTag.setItemName(jsonArray.getString(i));
						searchItemInfoList.add(typeTag);
					}
				}
				// Runs even when code is not 200, so the grid and the scroll view are still set up
				// from whatever the list holds.
				for (TypeTag typeTag : searchItemInfoList) {
					selectDatasMap.put(typeTag.getItemId(), typeTag);
				}
				randomGridView.setTextViews(searchItemInfoList, selectDatasMap);

				mAdapter = new HorizontalScrollViewAdapter(mContext,
						searchItemInfoList);
				mHorizontalScrollView.initDatas(mAdapter);
				mHorizontalScrollView
						.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onClick(View view, int position) {
								// position indexes searchItemInfoList directly, relying on the
								// adapter having been built from the same list.
								typeTags = searchItemInfoList.get(position);
								tv_title.setVisibility(View.GONE);
								mHorizontalScrollView
										.setVisibility(View.GONE);
								sv_random.setVisibility(View.GONE);
								ll_searchlist.setVisibility(View.GONE);
								customListView.setVisibility(View.VISIBLE);
								searchService.addSearchItem(typeTags
										.getItemName());
								try {
									searchText = URLEncoder.encode(typeTags
											.getItemName().toString().trim(),
											"UTF-8");
									getSearchList(searchText, 1, 10);
									Utils.mtaTrack(mContext,
											"首页-搜索页-搜索次数",
											"homepage_search_nums");
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
							}
						});
			}
		};
	}

	/**
	 * page is 1-based. Every caller here asks for 10 results per page. page becomes the current
	 * page, so a search from page 1 replaces the results shown.
	 */
	final void getSearchList(String searchText, int page, int maxResult) {
		m_currentPage = page;
		startProgressDialog();
		byklNetWorkHelper.searchKeyWord(searchText, page, maxResult,
				access_token, getSuccess(), getFailed());
	}

	@Override
	protected void initVariables() {
		// initData, the click handlers and onDestroy all use this service, so it must exist before
		// onCreateView runs initData.
		searchService = new SearchService(mContext);
	}

	@Override
	protected void initActions() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			Utils.mtaTrack(mContext, "首页-搜索页-搜索次数", "homepage_search_nums");
			String keyword = et_search.getText().toString().trim();
			// An empty box falls back to the hint text. The history keeps the text as typed; the
			// request sends it percent-encoded.
			if (!StringUtil.isEmpty(keyword)) {
				searchText = keyword;
			} else {
				searchText = et_search.getHint().toString().trim();
			}
			searchService.addSearchItem(searchText);
			// Uri.encode writes a space as %20, while taps and message 10 use URLEncoder, which
			// writes it as +, so one term can reach searchKeyWord in either form.
			searchText = Uri.encode(searchText);
			tv_title.setVisibility(View.GONE);
			mHorizontalScrollView.setVisibility(View.GONE);
			sv_random.setVisibility(View.GONE);
			ll_searchlist.setVisibility(View.GONE);
			customListView.setVisibility(View.VISIBLE);
			m_currentPage = 1;
			getSearchList(searchText, 1, 10);
			// A fresh adapter over the same articlelist replaces the old one; the listener reads
			// the searchAdapter field when the reply arrives, so it notifies this one.
			searchAdapter = new SearchAdapter(mContext, articlelist,handler);
			customListView.setAdapter(searchAdapter);
			break;
		case R.id.tv_go:
			getActivity().finish();
			break;
		case R.id.iv_delete:
			searchService.deleteHistory();
			ll_searchlist.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Same steps as a scroll-view tap, except that the term is also written into et_search before
	 * the encoded search is sent.
	 */
	@Override
	public void onRandomItemClick(View view, int position) {
		typeTags = searchItemInfoList.get(position);
		tv_title.setVisibility(View.GONE);
		mHorizontalScrollView.setVisibility(View.GONE);
		sv_random.setVisibility(View.GONE);
		ll_searchlist.setVisibility(View.GONE);
		customListView.setVisibility(View.VISIBLE);
		searchService.addSearchItem(typeTags.getItemName());
		try {
			et_search.setText(typeTags.getItemName().toString().trim());
			searchText = URLEncoder.encode(typeTags.getItemName().toString()
					.trim(), "UTF-8");
			getSearchList(searchText, 1, 10);
			Utils.mtaTrack(mContext, "首页-搜索页-搜索次数", "homepage_search_nums");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private ErrorListener getFailed() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
				// A failed load-more asks for the same page next time.
				onLoad();
				if (m_currentPage > 1)
					m_currentPage--;
			}
		};
	}

	private Listener<JSONObject> getSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				onLoad();
				// Page 1 means a new search or a refresh, so old results are cleared before new
				// ones are added; later pages append.
				if (m_currentPage == 1) {
					articlelist.clear();
					searchAdapter.notifyDataSetChanged();
				}
				int code = response.getIntValue("code");
				if (code == 200) {
					JSONArray jsonArray = JSONArray.parseArray(response
							.getString("data"));

					for (int j = 0; j < jsonArray.size(); j++) {
						JSONObject item = jsonArray.getJSONObject(j);
						PocketInfo info = new PocketInfo();
						info.setId(item.getIntValue("id"));
						info.setArticleImage(item.getString("thumb"));
						info.setContent(item.getString("title"));
						info.setProgress(item.getDouble("progress"));
						info.setProduceAll(item.getIntValue("total_units"));
						info.setProduceLave(item
								.getIntValue("remaining_units"));
						info.setDateNum(item.getString("qishu"));
						articlelist.add(info);
					}
					// If the list is still empty after parsing, the empty-state layout shows and
					// the result list is hidden.
					if (articlelist == null || articlelist.size() == 0) {
						relativeLayout1.setVisibility(View.VISIBLE);
						customListView.setVisibility(View.GONE);
					} else {
						relativeLayout1.setVisibility(View.GONE);
					}
					// A full page of 10, the size every caller asks for, keeps load-more on; a
					// shorter page, e.g. 7 items, is taken as the last one and removes the footer.
					if (jsonArray.size() >= 10) {
						isRemoveFooterView(true);
					} else {
						isRemoveFooterView(false);
					}
					searchAdapter.notifyDataSetChanged();
				}

			}
		};
	}

	/**
	 * Ends both the refresh and the load-more indicators, since the callbacks do not track which
	 * one started the request.
	 */
	final void onLoad() {
		if (customListView != null) {
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
		}
	}

	/** 列表是否刷新完成,移除脚视,加载更多 **/
	final void isRemoveFooterView(boolean b) {
		if (b) {
			this.customListView.setCanLoadMore(true);
			this.customListView.setAddFooterView(true);
		} else {
			this.customListView.setCanLoadMore(false);
			this.customListView.removeFooterView();
		}
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request, and a failed request steps it back.
		m_currentPage++;
		getSearchList(searchText, m_currentPage, 10);
	}

	@Override
	public void onRefresh() {
		// Refresh restarts at page 1 with the current searchText, so a successful reply clears the
		// list.
		m_currentPage = 1;
		getSearchList(searchText, m_currentPage, 10);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes searchService's database after the fragment is destroyed; nothing in this class
		// uses the service afterwards.
		searchService.closeDb();
	}
}
