/*
 * Shows a paged list of goods for one category, with pull-to-refresh and load-more. Each request
 * goes through getVirtualGoodsContent with m_currentPage, 10 rows and the stored token.
 * VirtualGoodsResponseListener and VirtualGoodsErrorListener then update articlelist, jsonArray
 * and m_currentPage, and call onLoad and isRemoveFooterView. onLoadMore and onRefresh set the page
 * before sending, so the listeners read the page that was asked for.
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.AppleAdapter;
import com.raltelio.lqg.bean.PocketInfo;
import com.raltelio.lqg.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class VirtualGoodsFragment extends BaseFragment implements View.OnClickListener,CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener {

	private CustomListView customListView;
    private TextView iv_back;
	List<PocketInfo> articlelist = new ArrayList<PocketInfo>();
	/**
	 * Page of the last request, starting at 1. The listeners clear the rows on a successful page
	 * 1, and step a failed later page back by one.
	 */
	int m_currentPage = 1;
	private String access_token;
	/**
	 * Rows of the last successful reply. It is null until one arrives, and the footer check treats
	 * null as the last page.
	 */
	JSONArray jsonArray ;
	
	/**
	 * Returns a new instance on each call, so each opening lists the category of its own
	 * arguments.
	 */
	public static VirtualGoodsFragment getInstance() { 
		return new VirtualGoodsFragment();
	}
	private int cate_id;
	AppleAdapter appleAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated only once per instance. On later calls the cached view is detached
		// from its old parent first, because a view can have only one parent.
		if (mParent == null) { 
			mParent = inflater.inflate(R.layout.fragment_virtual_goods, null);
			// The token is read first because initView sends the first request with it.
			// initOnclick must follow initView, which finds iv_back.
			getaccesstoken();
			initView();
			initOnclick();
		} else {
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (parent != null) {
				parent.removeView(mParent);
			}
		}
		return mParent;
	} 
	/**
	 * A field initializer creates it, so it exists before initView hands it to the adapter.
	 */
	Handler handler = new VirtualGoodsHandler(this);
	
	private void getaccesstoken(){
		SharedPreferences sp = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		access_token = sp.getString("access_token", "");  
	}
	
	private void initOnclick() { 
		iv_back.setOnClickListener(this);
	}
	
	@Override
	protected void initVariables() { 
		Bundle args = getArguments();
		cate_id = args.getInt("cate_id"); 
	}


	private void initView() {
		TextView otherpeople = (TextView) mParent.findViewById(R.id.tvCentertitle);
		otherpeople.setText(mContext.getResources().getString(R.string.virtualgoods));
		iv_back = (TextView) mParent.findViewById(R.id.iv_center_back);
		customListView =(CustomListView) mParent.findViewById(R.id.lv_virtualgoods_list);
		customListView.setOnRefreshListener(this);
		customListView.setOnLoadListener(this);
		/*********移除底部加载更多*********/
		customListView.removeFooterView();
		appleAdapter = new AppleAdapter(mContext, articlelist,handler);
		customListView.setAdapter(appleAdapter);
		getVirtualGoodsContent(m_currentPage, cate_id, 1, "desc", 10);
	} 

	private void getVirtualGoodsContent(int page, int cate_id, int shopstate,String times, int rows) {
		startProgressDialog();
		// The page sent is m_currentPage, not the page argument, so callers update the field
		// first.
		byklNetWorkHelper.getHeadLinesList(m_currentPage, cate_id, shopstate, times, rows, access_token, getVirtualGoodsSuccess(), getVirtualGoodsFailed()); 
	} 
	
	private Response.ErrorListener getVirtualGoodsFailed() {
		return new VirtualGoodsErrorListener(this);
	}
	
	private Response.Listener<JSONObject> getVirtualGoodsSuccess() {
		return new VirtualGoodsResponseListener(this);
	}
	
	  
	/**
	 * The response listener passes true only when the last page held 10 rows, the size asked for.
	 * For example, 10 rows gives true and 7 rows gives false.
	 */
	protected void isRemoveFooterView(boolean isLoadMore) {  
        if (isLoadMore) {  
        	customListView.setCanLoadMore(true);  
        	customListView.setAddFooterView(true);  
        } else {  
        	customListView.setCanLoadMore(false);  
        	customListView.removeFooterView();  
        }  
    }  
	  
    /**
     * Ends both the refresh and the load-more state. It is called on every response, failed
     * ones included.
     */
    protected void onLoad() {
		if (customListView != null) {
			customListView.onRefreshComplete(); // 下拉刷新完毕
			customListView.onLoadMoreComplete(); // 上拉加载更多完毕
		}
    }
	
	@Override
	protected void initActions() {
		
	}
	  
	
	@Override
    public void onLoadMore() {
		// Moved forward before the request, for example from 1 to 2. A failed page 2 steps back to
		// 1, so the next load-more asks for 2 again.
		m_currentPage ++ ;
		getVirtualGoodsContent(m_currentPage, cate_id, 1, "desc", 10);
    }  


    @Override
    public void onRefresh() {
    	// Back to 1, so a 200 reply replaces the rows instead of appending to them.
    	m_currentPage = 1;
    	getVirtualGoodsContent(m_currentPage, cate_id, 1, "desc", 10);
    }
    
    public void setSeletion(){ 
    	if(articlelist != null && articlelist.size()>0){
    		customListView.setSelection(0); 
    	}
    }
    
	@Override
	public void onClick(View v) {
		// Only iv_back gets this listener, so any click here closes the host activity.
		getActivity().finish();
	} 
}
