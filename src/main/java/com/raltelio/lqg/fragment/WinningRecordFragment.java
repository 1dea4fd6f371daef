/*
 * Shows the user's winning records as a paged list, with pull-to-refresh and load-more. An
 * empty-state panel appears when a successful reply leaves no rows. Requests go through
 * getWinnRecordContent with the page, uid, 10 rows and the stored token.
 * WinningRecordResponseListener and WinningRecordErrorListener then update winRecordInfolist,
 * jsonArray and m_currentPage, and call onLoad and isRemoveFooterView. The view and the first
 * request are made once per instance.
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.WinningRecordAdapter;
import com.raltelio.lqg.bean.IndianaInfo;
import com.raltelio.lqg.util.MainTabUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 中奖记录
 * */
public class WinningRecordFragment extends BaseFragment implements View.OnClickListener,CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener{
	
	private TextView	iv_back;
	CustomListView customListView;
	private String access_token;
	List<IndianaInfo> winRecordInfolist = new ArrayList<IndianaInfo>();
	/**
	 * Empty-state panel. The response listener shows it and hides the list when a 200 reply leaves
	 * winRecordInfolist empty.
	 */
	RelativeLayout rl_norecord;
	private TextView tv_go;
	/**
	 * Page of the last request, starting at 1. The listeners clear the rows on a successful page
	 * 1, and step a failed later page back by one.
	 */
	int m_currentPage = 1;
	
	/**
	 * Rows of the last successful reply. It is null until then, and the footer check treats null
	 * as the last page.
	 */
	JSONArray jsonArray ; 
	
	Handler handler = new WinningRecordHandler(this);
	
	WinningRecordAdapter winningRecordAdapter;
	
	/**
	 * Returns a new instance on each call, so each opening reads the token and its rows anew.
	 */
	public static WinningRecordFragment getInstance() { 
		return new WinningRecordFragment();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated only once per instance. Later calls detach the cached view from its old parent,
		// because a view can have only one parent.
		if (mParent == null) { 
			mParent = inflater.inflate(R.layout.fragment_winning_record, null);
			// The token comes first because initData sends it. initView must run before
			// initOnclick, which sets listeners on the views it finds, and before initData, whose
			// listeners use the list, the adapter and the panel.
			getaccesstoken();
			initView();
			initOnclick();
			initData();
		} else { 
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (parent != null) {
				parent.removeView(mParent);
			}
		}
		return mParent;
	} 
	
	private void getaccesstoken(){
		SharedPreferences sp = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE);
		access_token = sp.getString("access_token", "");  
	}
	
	private void initData() {
		getWinnRecordContent(m_currentPage, uid, 10);  
	}
	
	private void getWinnRecordContent(int page, String userId,int rows) {
		startProgressDialog();
		// Here the page argument itself is sent, and callers pass m_currentPage after updating it.
		byklNetWorkHelper.getWinnRecordList(page, userId, rows, access_token, getWinnRecordSuccess(), getWinnRecordFailed()); 
	} 
	
	private Response.ErrorListener getWinnRecordFailed() {
		return new WinningRecordErrorListener(this);
	}
	 
	private Response.Listener<JSONObject> getWinnRecordSuccess() {
		return new WinningRecordResponseListener(this);
	}
	
	/**
	 * The listener passes true only when the last page held 10 rows, the size asked for. For
	 * example, 10 rows gives true and 4 rows gives false.
	 */
	final void isRemoveFooterView(boolean isLoadMore) {  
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
    final void onLoad() {
		if (customListView != null) {
			customListView.onRefreshComplete(); // 下拉刷新完毕
			customListView.onLoadMoreComplete(); // 上拉加载更多完毕
		}
    }
    
	private void initOnclick(){
		tv_go.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	private void initView(){ 
		//下拉刷新
		customListView = (CustomListView)mParent.findViewById(R.id.lv_result_list);
		customListView.setOnRefreshListener(this);
		customListView.setOnLoadListener(this); 
		// The footer starts hidden, and the first reply decides whether it shows.
		customListView.removeFooterView();
		winningRecordAdapter = new WinningRecordAdapter(mContext, winRecordInfolist,handler);
		customListView.setAdapter(winningRecordAdapter);
		rl_norecord = (RelativeLayout) mParent.findViewById(R.id.rl_winning_record_null);
		tv_go = (TextView) mParent.findViewById(R.id.tv_show_right_now_go);
		iv_back = (TextView) mParent.findViewById(R.id.iv_center_back);
		TextView winrecord = (TextView) mParent.findViewById(R.id.tvCentertitle);
		winrecord.setText(mContext.getResources().getString(R.string.winnrecord_text));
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
			case R.id.tv_show_right_now_go : 
				// Records a tracking event, then closes the host activity and asks MainTabUtil to
				// select tab 0.
				Utils.mtaTrack(mContext, "个人中心-幸运记录-立即参与点击数", "mecenter_luckrecord_gocy_click");
				getActivity().finish();
				MainTabUtil.getInstance().setSelectView(0);
				break;
			case R.id.iv_center_back : 
				getActivity().finish();
				break;
		}
	}
	@Override
    public void onLoadMore() {
		// Moved forward before sending, for example from 1 to 2. A failed page 2 steps back to 1,
		// so the next load-more asks for 2 again.
		m_currentPage ++ ;
		getWinnRecordContent(m_currentPage, uid, 10);
    }  


    @Override
    public void onRefresh() {
    	// Back to 1, so a 200 reply replaces the rows instead of appending to them.
    	m_currentPage = 1;
    	getWinnRecordContent(m_currentPage, uid, 10);
    }

}
