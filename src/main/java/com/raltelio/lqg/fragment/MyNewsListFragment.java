/*
 * Shows the user's own news in a pull-to-refresh, load-more list, fetched ten rows per page.
 * onCreateView reads the two tokens from shared preferences before building the view, because
 * initView already sends the first page request that carries them. Refresh and the handler's
 * message 45 reset the page counter to 1, and load-more raises it. The success listener clears the
 * shared list only when the counter is 1, so later pages are appended. The adapter holds the same
 * list and handler and posts removals back by position.
 */
package com.raltelio.lqg.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.NewsListAdapter;
import com.raltelio.lqg.bean.NewsListInfo;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;
import com.raltelio.lqg.widget.CustomListView.OnRefreshListener;

import java.util.ArrayList;

public class MyNewsListFragment extends BaseFragment implements OnClickListener,OnLoadMoreListener,
	OnRefreshListener{
	private TextView iv_back,tv_title;
	CustomListView customListView;
	TextView tv_nonews;
	NewsListAdapter newsListAdapter;
	ArrayList<NewsListInfo> list = new ArrayList<NewsListInfo>();
	/**
	 * 1-based page counter. Both the request and the list-clearing rule in the success listener
	 * read it, so it must be set before initDatas is called.
	 */
	int m_currentPage = 1;
	private String access_token;
	private String login_token;
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that creates the
	 * fragment, so messages from the adapter are handled on that thread. Message 44 carries the
	 * row position in arg1.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// reload the first page
			case 45:
				m_currentPage = 1;
				initDatas(1,10);
				break;
			// an item was deleted in the adapter
			case 44:
				// arg1 must be a valid index into list. remove(int) removes by position and throws
				// if the index is out of range.
				list.remove(msg.arg1);
				newsListAdapter.notifyDataSetChanged();
				break;
			}
		}
		
	};
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		getaccesstoken();
		mParent = inflater.inflate(R.layout.activity_mynewslist, null);
		initView();
		initOnclick();
		return mParent;
	};
	private void getaccesstoken() {
		// 获取access_token
		 SharedPreferences mySharePreferences   =
		 mContext.getSharedPreferences("accessToken", mContext.MODE_PRIVATE);
		access_token = mySharePreferences.getString("access_token", "");
	
		 //获取login_token
		 SharedPreferences mySharePreferences3 =
		 mContext.getSharedPreferences("login_token",mContext.MODE_PRIVATE);
		 login_token = mySharePreferences3.getString("login_token", "");
	}
	private void initOnclick() {
		iv_back.setOnClickListener(this);
	}

	private void initView() {
		iv_back = (TextView) mParent.findViewById(R.id.tv_back);
		tv_title = (TextView) mParent.findViewById(R.id.activity_head_title);
		tv_title.setText(mContext.getResources().getString(R.string.my_news));
		customListView = (CustomListView) mParent.findViewById(R.id.lv_infodata);
		tv_nonews = (TextView) mParent.findViewById(R.id.tv_nonews);
		customListView.setOnRefreshListener(this);
		customListView.setOnLoadListener(this);
		// The footer starts removed. The success listener adds it back only when a full page of
		// ten or more rows arrives.
		customListView.removeFooterView();
		// The first request goes out before the adapter is created. The adapter is built right
		// after on the same thread, so it exists before the response is handled and
		// notifyDataSetChanged is called.
		initDatas(1, 10);
		newsListAdapter = new NewsListAdapter(mContext, list,handler);
		customListView.setAdapter(newsListAdapter);
	}
	
	final void initDatas(int page, int page_size) {
		startProgressDialog();
		// Each call builds fresh success and error listeners for this one request.
		byklNetWorkHelper.getMyNewsList(uid, login_token, page, page_size, access_token, getMyNewsSuccess(), getMyNewsFailed());
	}
	/**
	 * Closes the progress dialog and ends the indicators. The list is left as it was, and a failed
	 * load-more page is asked again next time.
	 */
	private ErrorListener getMyNewsFailed() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
				onLoad();
				if (m_currentPage > 1)
					m_currentPage--;
			}
		};
	}

	private Listener<JSONObject> getMyNewsSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				onLoad();
				// Clearing waits for the response, so on refresh the old rows stay on screen until
				// new data arrives.
				if(m_currentPage == 1) {
					list.clear();
				}
				int code = response.getIntValue("code");
				if(code == 200) {
					String data = response.getString("data");
					// The raw data text is checked for rows before parsing. Data without it leaves
					// the list and footer as they were, apart from the clear above.
					if(data.contains("rows")) {
						JSONObject obj = JSONObject.parseObject(data);
						String rows = obj.getString("rows");
						JSONArray jsonRows = JSONArray.parseArray(rows);
						if(jsonRows.size()>0 && jsonRows != null) {
							for(int i =0;i<jsonRows.size();i++) {
								NewsListInfo info = new NewsListInfo();
								JSONObject json = jsonRows.getJSONObject(i);
								info.setId(json.getIntValue("id"));
								info.setUid(json.getString("uid"));
								info.setTitle(json.getString("title"));
								info.setContent(json.getString("content"));
								info.setType(json.getIntValue("type"));
								info.setExtraInfo(json.getString("extra_info"));
								info.setLink(json.getString("link"));
								info.setStatus(json.getIntValue("status"));
								info.setCreateAt(json.getString("create_at"));
								info.setUpdate_At(json.getString("update_at"));
								info.setTime(json.getString("time"));
								list.add(info);
							}
						}
						// Swaps to the no-news text when nothing is held after this response, for
						// example a first page that returns zero rows.
						if(list==null || list.size()==0) {
							tv_nonews.setVisibility(View.VISIBLE);
							customListView.setVisibility(View.GONE);
						}
						
						// A full page means more may follow. With 10 rows, load-more stays on and
						// the footer is added. With 7 rows, the footer is removed and loading more
						// stops.
						if(jsonRows.size()>=10) {
							isRemoveFooterView(true);
						}else{
							isRemoveFooterView(false);
						}
					}
					
				}else {
					Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
				newsListAdapter.notifyDataSetChanged();
			}
		};
		
	}
	final void isRemoveFooterView(boolean have) {
		if(have) {
			customListView.setCanLoadMore(true);
			customListView.setAddFooterView(true);
		}else {
			customListView.setCanLoadMore(false);
			customListView.removeFooterView();
		}
		
	}

	/**
	 * Ends both the refresh and the load-more indicators, whichever one started the request.
	 */
	final void onLoad() {
		if (customListView != null) {
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
		}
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
		case R.id.tv_back:
			getActivity().finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onLoadMore() {
		// The counter is advanced before the request. The error listener steps it back, so the
		// same page is asked for again.
		m_currentPage ++;
		initDatas(m_currentPage, 10);
	}

	@Override
	public void onRefresh() {
		m_currentPage = 1;
		initDatas(m_currentPage, 10);
	}

}
