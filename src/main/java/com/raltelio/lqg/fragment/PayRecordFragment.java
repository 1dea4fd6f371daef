/*
 * Shows the user's recharge records in a paged list that loads 10 records per request. The first
 * page is requested while the view is built, pull-to-refresh reloads page 1, and load-more asks
 * for the next page. Both listeners close the progress dialog and end the list's loading
 * indicators. On success, page 1 replaces payRecordList and later pages append to it.
 * payRecordList is shared with the adapter, and m_currentPage is shared by the listeners and the
 * handlers. An update_record broadcast becomes handler message 13, which reloads page 1.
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
import com.raltelio.lqg.adapter.PayRecordAdapter;
import com.raltelio.lqg.bean.PayRecord;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;
import com.raltelio.lqg.widget.CustomListView.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PayRecordFragment extends BaseFragment implements OnClickListener, OnLoadMoreListener, OnRefreshListener{
	/**充值记录列表*/
	CustomListView customListView;
	/**充值记录适配器*/
	PayRecordAdapter payRecordAdapter;
	/**无充值记录*/
	LinearLayout ll_norecord;
	/**充值记录集合*/
	List<PayRecord> payRecordList = new ArrayList<PayRecord>();
	/**
	 * Starts at 1. onLoadMore raises it, onRefresh and message 13 reset it to 1, and the error
	 * listener lowers it after a failed page above 1. The success listener reads it to decide
	 * between replacing and appending.
	 */
	int m_currentPage = 1;
	/**
	 * Both are read from shared preferences by getaccesstoken and are empty strings when nothing
	 * is stored.
	 */
	private String access_token,login_token;
	private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM:dd hh:mm:ss");
	@Override
	protected void initVariables() {
		// Registers receiver with mContext so another screen can trigger a reload. onDestroy
		// unregisters it on the same context.
		IntentFilter filter = new IntentFilter();
		filter.addAction("update_record");
		mContext.registerReceiver(receiver, filter);
		/**接收充值记录更新广播**/
	}

	@Override
	protected void initActions() {

	}

	private TextView iv_back,tv_getgold;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the first call inflates the view, reads the tokens, binds the views and sends the
		// first request. Later calls reuse mParent and detach it from its old parent, because a
		// view that still has a parent can't be added to a new one.
		if(mParent==null){
			mParent = inflater.inflate(R.layout.fra_record_pay, null);
			// Must run before initView, because initView sends the first request with these
			// tokens.
			getaccesstoken();
			initView();
			initOnClick();
		}else {
			final ViewGroup parent = (ViewGroup) mParent.getParent();
			if (parent != null) {
				parent.removeView(mParent);
			}
		}
		return mParent;
	}

	private void initOnClick() {
		tv_getgold.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	private void getaccesstoken() {
		access_token = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("access_token", "");
		login_token = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE).getString("login_token", "");
	}

	/**
	 * Opens the progress dialog and sends one page request. The success listener or the error
	 * listener closes the dialog when the answer arrives.
	 */
	final void getPayRecordContent(int currentPage, int pageSize){
		startProgressDialog();
		byklNetWorkHelper.getPayRecordList(currentPage, uid,pageSize, access_token,login_token, getPayRecordSuccess(), getPayRecordFailed());
	}
	
	private ErrorListener getPayRecordFailed() {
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
	
	private Listener<JSONObject> getPayRecordSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject result) {
				stopProgressDialog();
				// Ends both the refresh and the load-more indicators, whichever of them started
				// this request.
				onLoad();
				// The list is cleared only when the answer arrives, so the old rows stay on screen
				// while a refresh is loading.
				if (m_currentPage == 1) {
					payRecordList.clear();
				}
				int code = result.getIntValue("code");
				// Code 200 appends the rows from data.rows. Code 403 clears the stored preferences
				// and opens screen 18 through Utils. Any other code shows the server's msg.
				if (code == 200) {
					JSONObject jsonData = JSONObject.parseObject(result.getString("data"));
					JSONArray array = JSONArray.parseArray(jsonData.getString("rows"));
					if(array.size()>0){
						customListView.setVisibility(View.VISIBLE);
						ll_norecord.setVisibility(View.GONE);
						for(int i = 0; i < array.size(); i++){
							JSONObject json = array.getJSONObject(i);
							PayRecord payRecord = new PayRecord();
							payRecord.setPayid(json.getIntValue("id"));
							payRecord.setPayChannel(json.getString("pay_type"));
							payRecord.setPayTime(json.getString("time"));
							payRecord.setPayMoney(json.getDouble("money"));
							payRecordList.add(payRecord);
						}
					}

					// This checks the whole list, not just this page, so an empty later page keeps
					// the earlier rows on screen.
					if(payRecordList == null || payRecordList.size() == 0){
						customListView.setVisibility(View.GONE);
						ll_norecord.setVisibility(View.VISIBLE);
					}

					// A full page may mean there are more records. For example, 10 rows keep
					// load-more on and show the footer, while 7 rows remove the footer and stop
					// further loads.
					if (array.size() >= 10) {
						isRemoveFooterView(true);
					} else {
						isRemoveFooterView(false);
					}
				}else if (code == 403){
					byklPreferenceHelper.clear();
					Utils.TurnToActivity(mContext, 18, "");
				}
				else {
					Toast.makeText(mContext, result.getString("msg"), Toast.LENGTH_SHORT).show();
				}
				// Runs for every code, so a list cleared for page 1 is redrawn even when the code
				// is an error.
				payRecordAdapter.notifyDataSetChanged();
			}
		};
	}

	final void onLoad(){
		if (customListView != null) {
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
		}
	}

	/**
	 * True turns load-more on and adds the footer; false turns it off and removes the footer.
	 */
	final void isRemoveFooterView(boolean is){
		if (is) {
			customListView.setCanLoadMore(true);
			customListView.setAddFooterView(true);
		}else {
			customListView.setCanLoadMore(false);
			customListView.removeFooterView();
		}
	}
	
	private void initView() {
		ll_norecord = (LinearLayout) mParent.findViewById(R.id.ll_norecord);
		customListView = (CustomListView) mParent.findViewById(R.id.custom_listview);
		customListView.setOnRefreshListener(this);
		customListView.setOnLoadListener(this);
		// The footer stays hidden until a response brings a full page.
		customListView.removeFooterView();

		// The adapter is created only after this request is sent. The success listener uses that
		// adapter, so the response must arrive after initView has finished.
		getPayRecordContent(m_currentPage, 10);

		// The adapter shares payRecordList, so rows added by the listener appear after
		// notifyDataSetChanged. Messages sent to the handler it receives go to the switch below.
		payRecordAdapter = new PayRecordAdapter(mContext, payRecordList,handler);
		customListView.setAdapter(payRecordAdapter);

		tv_getgold = (TextView) mParent.findViewById(R.id.tv_getgold);
		iv_back = (TextView) mParent.findViewById(R.id.iv_back);
		TextView tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText(mContext.getResources().getString(R.string.pay_record));
	}

	/**
	 * Message 13 reloads from page 1 with size 10, which replaces the list.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 13:
				m_currentPage = 1;
				getPayRecordContent(m_currentPage, 10);
				break;
			default:
				break;
			}
		}
	};
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only update_record triggers a reload, and the reload goes through message 13 like a
			// reload started from the adapter side.
			if(intent.getAction().equals("update_record")){
				handler.sendEmptyMessage(13);
				/**发送消息到Handler更新充值记录*/
			}
		}
	};
		@Override
		public void onClick(View v) {
			// Back closes the hosting activity. tv_getgold opens PayFragment through Utils with
			// flag set to 1 in the bundle.
			switch (v.getId()) {
				case R.id.iv_back:
					getActivity().finish();
					break;
			case R.id.tv_getgold:
				Bundle bundle = new Bundle();
				bundle.putInt("flag", 1);
				Utils.trunToDeFragment(new PayFragment(), getActivity(), bundle);
					break;
			default:
				break;
			}
		}

	/**
	 * Each call gives a new fragment, with its own view and page number.
	 */
	public static PayRecordFragment getInstance(){
		return new PayRecordFragment();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that initVariables registered.
		if (receiver != null) {
			mContext.unregisterReceiver(receiver);
		}
	}

	@Override
	public void onLoadMore() {
		// Raised before the request. If page 3 fails, the error listener sets it back to 2, so the
		// next load-more asks for page 3 again.
		m_currentPage++;
		getPayRecordContent(m_currentPage, 10);
	}

	@Override
	public void onRefresh() {
		// Page 1 makes the success listener replace the list instead of appending to it.
		m_currentPage = 1;
		getPayRecordContent(m_currentPage, 10);
	}
	
}
