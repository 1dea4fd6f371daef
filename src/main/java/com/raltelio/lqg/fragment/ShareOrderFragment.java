/*
 * Shows a paged list of shared-order posts fetched from the server, ten per request, with
 * pull-to-refresh and load-more. onCreateView reads the stored access token, builds the list and
 * its adapter, and asks for page 1. onRefresh goes back to page 1, and onLoadMore advances
 * m_currentPage before it sends a request. Each successful response is parsed into ShareOrderInfo
 * items that are added to articlelist, the list the adapter draws from. A full page of ten shows
 * the load-more footer and a shorter one hides it. When a load-more fails, the callbacks step
 * m_currentPage back so that the same page is asked for next time.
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
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.ShareOrderAdapter;
import com.raltelio.lqg.bean.ShareOrderInfo;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;
import com.raltelio.lqg.widget.CustomListView.OnRefreshListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class ShareOrderFragment extends BaseFragment implements View.OnClickListener,
		OnLoadMoreListener, OnRefreshListener {
	private CustomListView customListView;
	ShareOrderAdapter shareOrderAdapter;
	/**
	 * The adapter is given this same list object, so clearing or adding here and then calling
	 * notifyDataSetChanged changes the rows shown.
	 */
	List<ShareOrderInfo> articlelist = new ArrayList<ShareOrderInfo>();
	JSONArray jsonArray;
	/**
	 * The 1-based number of the page last requested, which the response callbacks read to tell a
	 * refresh from a load-more.
	 */
	int m_currentPage = 1;
	ArrayList<String> imageUrls;
	private Tencent mTencent;
	private static ShareOrderFragment shareOrderFragment;
	/**
	 * After the first call, every call returns the same instance, so the list and page number
	 * carry over between openings.
	 */
	public static ShareOrderFragment getInstance() {
		if (shareOrderFragment == null) {
			shareOrderFragment = new ShareOrderFragment();
		}
		return shareOrderFragment;
	}
	private String access_token;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated anew on each call, and initData then fetches page 1 again.
		mParent = inflater.inflate(R.layout.activity_sharelist_frag, null);
		// The token has to be read before initData, because initData sends the first request with
		// it.
		getaccesstoken();
		initData();
		return mParent;
	}

	private void getaccesstoken() {
		SharedPreferences preferences = mContext.getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		// Holds an empty string when no token has been stored.
		access_token = preferences.getString("access_token", "");
		
	}

	private void initData() {
		((TextView) mParent.findViewById(R.id.tv_title)).setText(mContext
				.getResources().getString(R.string.activity_sharelist));
		customListView = (CustomListView) mParent.findViewById(R.id.listView);
		customListView.setOnRefreshListener(this);
		customListView.setOnLoadListener(this);
		// The footer stays hidden until a response brings a full page.
		customListView.removeFooterView();
		shareOrderAdapter = new ShareOrderAdapter(mContext,
				articlelist,handler,loginListener,mTencent);
		customListView.setAdapter(shareOrderAdapter);
		m_currentPage = 1;
		getShareOrderContent(m_currentPage,10);
	}

	/**
	 * With no network, both refresh and load-more are ended here so the list does not stay in its
	 * loading state, and a load-more gives its page back so the next one asks for it again.
	 */
	private void getShareOrderContent(int pageIndex,int pageCount) {
		if (Utils.hasNetWorkConection(mContext)) {
			this.startProgressDialog();
			// The request runs asynchronously, and its result arrives in one of the two listeners
			// built below.
			byklNetWorkHelper.getShareOrderList(pageIndex, pageCount, Utils.getResource(mContext), Utils.getOsResource(mContext), access_token, 
					getShareOrderSuccess(),getShareOrderFailed());
		}else{
			Toast.makeText(mContext,
					mContext.getResources().getString(R.string.network_exception),
					Toast.LENGTH_SHORT).show();
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
			if (m_currentPage > 1) {
				m_currentPage--;
			}
		}
		
	}

	private Response.ErrorListener getShareOrderFailed() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				ShareOrderFragment.this.stopProgressDialog();
				// Ended as with no network: the list leaves its loading state, and a failed
				// load-more gives its page back.
				onLoad();
				if (m_currentPage > 1) {
					m_currentPage--;
				}
			}
		};
	}

	private Response.Listener<JSONObject> getShareOrderSuccess() {
		return new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jsonObject) {
				ShareOrderFragment.this.stopProgressDialog();
				// Ends whichever of refresh or load-more was running before the response is
				// parsed.
				onLoad();
				int code = jsonObject.getIntValue("code");
				// Only a successful page-1 response empties the list, so a failed refresh keeps the
				// rows shown.
				if (m_currentPage == 1 && code == 200) {
					articlelist.clear();
				}
				if(code==200){
					// The "data" field holds a JSON object as text, and its "rows" field is in
					// turn a JSON array as text, so each level is parsed separately.
					String data = jsonObject.getString("data");
					JSONObject  jdata = JSONObject.parseObject(data);
					String rows = jdata.getString("rows");
				    jsonArray = JSONArray.parseArray(rows);
				    for (int i = 0; i < jsonArray.size(); i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						// Each item gets its own list, so no two ShareOrderInfo objects share
						// image URLs.
						imageUrls = new ArrayList<String>();
						ShareOrderInfo shareOrderInfo = new ShareOrderInfo();
						shareOrderInfo.setSd_id(item.getIntValue("sd_id"));
						shareOrderInfo.setId(item.getIntValue("id"));
						shareOrderInfo.setShopId(item.getIntValue("shopid"));
						shareOrderInfo.setUserId(item.getString("uid"));
						shareOrderInfo.setUsername(item.getString("username"));
						shareOrderInfo.setHeadUrl(item.getString("uphoto"));
						shareOrderInfo.setAddress(item.getString("sd_ip"));
						shareOrderInfo.setShareContent(item.getString("sd_content"));
						shareOrderInfo.setShareTime(item.getString("sd_time"));
						shareOrderInfo.setShareLink(item.getString("share_link"));
						shareOrderInfo.setLogoLink(item.getString("logo_link"));
						// A JSON array of image URL strings, copied in order into the item's list.
						String sd_photoList = item.getString("sd_photolist");
						JSONArray imgs = JSONArray.parseArray(sd_photoList);
						if(imgs.size() > 0){
							for (int j = 0; j < imgs.size(); j++) {
								String imgUrl = imgs.getString(j);
								imageUrls.add(imgUrl);
							}
						}
						shareOrderInfo.setShareImgUrls(imageUrls);
						articlelist.add(shareOrderInfo);
					}
				    // A full page may mean more pages exist: 10 rows show the footer and enable
				    // load-more, while 7 rows remove it, so the list stops asking for more.
				    if(jsonArray!=null && jsonArray.size() >= 10){
						isRemoveFooterView(true);
					}else{
						isRemoveFooterView(false);
					}
					shareOrderAdapter.notifyDataSetChanged();
				} else if (m_currentPage > 1) {
					// A failed load-more gives its page back, so the next one asks for it again.
					m_currentPage--;
				}
			}
		};
	}
	
	/**
	 * True enables load-more and adds the footer; false disables load-more and removes the footer.
	 */
	final void isRemoveFooterView(boolean isCanLoadMore) {
		if (isCanLoadMore) {
			customListView.setCanLoadMore(true);
			customListView.setAddFooterView(true);
		} else {
			customListView.setCanLoadMore(false);
			customListView.removeFooterView();
		}
	}

	final void onLoad() {
		// customListView is set only in initData, so a callback that comes before it exists does
		// nothing here.
		if (customListView != null) {
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
		}
	}
	@Override
	protected void initVariables() {
		// Creates the Tencent client that is handed to the adapter along with loginListener.
		mTencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", mContext);
	}

	@Override
	protected void initActions() {
		
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onLoadMore() {
		// Records a load-more event with the analytics helper before the next page is requested.
		Utils.mtaTrack(mContext, "晒单-页面加载数及其次数", "share_loadmore_click");
		// The page number advances before the request is sent, and goes back if it fails.
		m_currentPage++;
		getShareOrderContent(m_currentPage,10);
	}

	@Override
	public void onRefresh() {
		// Both the field and the argument go back to 1, so the success callback treats the
		// response as a refresh and clears the list.
		m_currentPage = 1;
		getShareOrderContent(1,10);
	}
	
	
	/**
	 * Handed to the adapter and adds no handling of its own beyond the default.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		};
	};
	
	/**
	 * Given to the adapter and to Tencent.handleResultData, and reacts to none of its three
	 * callbacks.
	 */
	IUiListener loginListener = new IUiListener() {

		@Override
		public void onError(UiError error) {
			
		}

		@Override
		public void onComplete(Object response) {
		}

		@Override
		public void onCancel() {
		
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// QQ login result
		if (requestCode == 10100) {
			// The intent goes to Tencent only when the result code also matches, and the
			// superclass sees only results with request code 10100.
			if (resultCode == 10101) {
				Tencent.handleResultData(intent, loginListener);
			}
			super.onActivityResult(requestCode, resultCode, intent);
		}
	
	
	}

}
