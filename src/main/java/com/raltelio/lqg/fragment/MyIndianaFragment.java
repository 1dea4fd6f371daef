/*
 * Lists the user's participation records in three tabs (all, in progress, announced), sent as
 * status 1, 2 and 3. The access token is read from private shared preferences before the first
 * request. Every request goes through getMyIndianaAllContent with a page size of 10. Its success
 * listener clears the list when page 1 returns, appends the parsed rows, switches between the list
 * and the empty panel, and enables load-more only after a full page. m_currentPage and isClick are
 * the state shared by the tab clicks, pull-to-refresh and load-more.
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.MyIndianaAdapter;
import com.raltelio.lqg.bean.IndianaInfo;
import com.raltelio.lqg.util.JsonUtil;
import com.raltelio.lqg.util.MainTabUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;
import com.raltelio.lqg.widget.CustomListView.OnLoadMoreListener;
import com.raltelio.lqg.widget.CustomListView.OnRefreshListener;
import com.raltelio.lqg.widget.UserCouponDialog;

import java.util.ArrayList;
import java.util.List;

public class MyIndianaFragment extends BaseFragment implements
		OnClickListener, OnLoadMoreListener, OnRefreshListener {
	private TextView iv_back,tv_go;
	private LinearLayout ll_all;
	private LinearLayout ll_inprogress;
	private LinearLayout ll_announced;
	private TextView tv_all;
	private TextView tv_inprogress;
	private TextView tv_announced;
	private View view_all_line;
	private View view_inprogress_line;
	private View view_announced_line;
	/**
	 * Selected tab, 1 to 3. It is also sent as the status filter and handed to each new adapter.
	 */
	private int isClick = 1;
	/**
	 * Page last requested. It is reset to 1 on a tab change or refresh, raised by load-more, and
	 * lowered again when that request fails.
	 */
	int m_currentPage = 1;
	CustomListView customListView;
	/**
	 * Backing list of the adapter. Here it is cleared and refilled in place, never reassigned, so
	 * the adapter keeps seeing it.
	 */
	List<IndianaInfo> myIndianalist = new ArrayList<IndianaInfo>();
	MyIndianaAdapter myIndianaAdapter;
	RelativeLayout relativeLayout1;
	String access_token;
	/**
	 * Rows of the latest success response, used to decide whether a full page arrived.
	 */
	JSONArray jsonArray;
	/**
	 * A new fragment on each call, so each opening builds its own view for its own activity.
	 */
	public static MyIndianaFragment getInstance() {
		return new MyIndianaFragment();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A view can have only one parent, so the reused view is detached from its old one before
		// it is returned.
		if (mParent != null) {
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (null != parent) {
				parent.removeView(mParent);
			}
		} else {
			mParent = inflater
					.inflate(R.layout.fragment_myindiana, null, false);
			// Must run first so the token is set before initData sends the first request.
			getaccesstoken();
			initView();
			initOnclick();
			initData();
		}
		return mParent;
	}

	private void getaccesstoken() {
		SharedPreferences sp = mContext.getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		// Empty string when no token has been stored. It is passed on to the requests as is.
		access_token = sp.getString("access_token", "");
	}

	private void initData() {
		Utils.mtaTrack(mContext,"个人中心-参与记录-全部点击数","mecenter_cyrecord_all_click");
		// First load is the all tab: page 1, 10 rows, status 1.
		getMyIndianaAllContent(m_currentPage, uid, 10, 1);
	}

	/**
	 * The chosen tab gets red text and a visible underline, while the other two get the default
	 * colour and no underline. Values other than 1 to 3 change nothing.
	 */
	private void setTextColor(int which) {
		switch (which) {
		case 1: {
			view_all_line.setVisibility(View.VISIBLE);
			tv_all.setTextColor(mContext.getResources().getColor(R.color.text_red));
			view_inprogress_line.setVisibility(View.GONE);
			tv_inprogress.setTextColor(mContext.getResources().getColor(R.color.title_nor));
			view_announced_line.setVisibility(View.GONE);
			tv_announced.setTextColor(mContext.getResources().getColor(R.color.title_nor));
		}
			break;
		case 2: {
			view_all_line.setVisibility(View.GONE);
			tv_all.setTextColor(mContext.getResources().getColor(R.color.title_nor));
			view_inprogress_line.setVisibility(View.VISIBLE);
			tv_inprogress.setTextColor(mContext.getResources().getColor(R.color.text_red));
			view_announced_line.setVisibility(View.GONE);
			tv_announced.setTextColor(mContext.getResources().getColor(R.color.title_nor));
		}
			break;
		case 3: {
			view_all_line.setVisibility(View.GONE);
			tv_all.setTextColor(mContext.getResources().getColor(R.color.title_nor));
			view_inprogress_line.setVisibility(View.GONE);
			tv_inprogress.setTextColor(mContext.getResources().getColor(R.color.title_nor));
			view_announced_line.setVisibility(View.VISIBLE);
			tv_announced.setTextColor(mContext.getResources().getColor(R.color.text_red));
		}
			break;
		}
	}

	private void getMyIndianaAllContent(int requestPage,String uid,int number,int status) {
		// The dialog started here is stopped in both the success and the error listener.
		startProgressDialog();
		byklNetWorkHelper.getIndianaAllList(requestPage, uid, number,status,access_token, getIndianaAllSuccess(),
				getIndianaAllFailed());
	}
	private Response.Listener<JSONObject> getIndianaAllSuccess() {
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				onLoad();
				// Clearing happens before the code is checked, so a refresh or tab change whose
				// reply is not 200 leaves the list empty.
				if(m_currentPage == 1){
					myIndianalist.clear();
					myIndianaAdapter.notifyDataSetChanged();
				}
				// Any code other than 200 leaves the footer and the visibility of the list and
				// empty panel as they were.
				int code = response.getIntValue("code");
				if(code == 200){
					String data = response.getString("data");
					JSONObject jsonObject1 = JSONObject.parseObject(data);
					String datas = jsonObject1.getString("rows");
					jsonArray = JSONArray.parseArray(datas);
					// Rows are appended. For example, a page 2 of 4 rows after a page 1 of 10
					// gives 14 items.
					if(jsonArray.size()>0){
						customListView.setVisibility(View.VISIBLE);
						relativeLayout1.setVisibility(View.GONE);
						myIndianalist.addAll(JsonUtil.getIndianaInfoToJson(jsonArray));
					}
					// When nothing has been collected at all, the empty panel takes the place of
					// the list.
					if(myIndianalist.size()==0 || myIndianalist == null){
						customListView.setVisibility(View.GONE);
						relativeLayout1.setVisibility(View.VISIBLE);
					}
					// A full page of 10 means more may follow, so load-more stays on, while 7 rows
					// ends it and drops the footer. When exactly 10 rows remain, one further
					// request returns an empty page.
					if (null != jsonArray && jsonArray.size() >= 10) {
						isRemoveFooterView(true);
					} else {
						isRemoveFooterView(false);
					}
					myIndianaAdapter.notifyDataSetChanged();
				}
			}
		};
	}
	private Response.ErrorListener getIndianaAllFailed(){
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Ends the indicators. A failed load-more page is asked again next time.
				stopProgressDialog();
				onLoad();
				if (m_currentPage > 1)
					m_currentPage--;
			}
		};
	}
	/**
	 * true enables load-more and shows the footer. false disables it and removes the footer.
	 */
	final void isRemoveFooterView(boolean isHave) {
		if (isHave) {
			customListView.setCanLoadMore(true);
			customListView.setAddFooterView(true);
		} else {
			customListView.setCanLoadMore(false);
			customListView.removeFooterView();
		}
	}

	/**
	 * Ends both animations, since either a refresh or a load-more may have sent the request.
	 * Skipped while the list view has not yet been found.
	 */
	final void onLoad() {
		if (null != customListView) {
			customListView.onRefreshComplete();
			customListView.onLoadMoreComplete();
		}
	}

	private void initOnclick() {
		ll_all.setOnClickListener(this);
		ll_inprogress.setOnClickListener(this);
		ll_announced.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		tv_go.setOnClickListener(this);
	}

	private void initView() {
		iv_back = (TextView) mParent.findViewById(R.id.iv_back);
		ll_all = (LinearLayout) mParent.findViewById(R.id.ll_all);
		tv_all = (TextView) mParent.findViewById(R.id.tv_all);
		view_all_line = mParent.findViewById(R.id.view_all_line);
		ll_inprogress = (LinearLayout) mParent.findViewById(R.id.ll_inprogress);
		tv_inprogress = (TextView) mParent.findViewById(R.id.tv_inprogress);
		view_inprogress_line = mParent
				.findViewById(R.id.view_inprogress_line);
		ll_announced = (LinearLayout) mParent.findViewById(R.id.ll_announced);
		tv_announced = (TextView) mParent.findViewById(R.id.tv_announced);
		view_announced_line = mParent
				.findViewById(R.id.view_announced_line);
		customListView = (CustomListView) mParent.findViewById(R.id.myindiana_listview);
		customListView.setOnRefreshListener(this);
		customListView.setOnLoadListener(this);
		// The footer starts hidden until a full first page arrives.
		customListView.removeFooterView();
		// isClick is passed at construction, so a tab switch builds a new adapter instead of
		// changing this one.
		myIndianaAdapter = new MyIndianaAdapter(mContext,myIndianalist,handler,isClick);
		customListView.setAdapter(myIndianaAdapter);
		relativeLayout1 = (RelativeLayout) mParent.findViewById(R.id.no_data_pannel);
		tv_go = (TextView) mParent.findViewById(R.id.goto_button);
		TextView tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText(mContext.getResources().getString(R.string.my_indiana));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_all:
			Utils.mtaTrack(mContext,"个人中心-参与记录-全部点击数","mecenter_cyrecord_all_click");
			customListView.setVisibility(View.VISIBLE);
			// Each tab switch clears the list, drops the footer, starts again at page 1, rebuilds
			// the adapter for the new tab and requests page 1 of that status.
			myIndianalist.clear();
			customListView.removeFooterView();
			isClick = 1;
			setTextColor(1);
			m_currentPage = 1;
			myIndianaAdapter = new MyIndianaAdapter(mContext,myIndianalist,handler,isClick);
			customListView.setAdapter(myIndianaAdapter);
			getMyIndianaAllContent(1, uid, 10,1);
			break;
		case R.id.ll_inprogress:
			Utils.mtaTrack(mContext,"个人中心-参与记录-进行中点击数","mecenter_cyrecord_process_click");
			customListView.setVisibility(View.VISIBLE);
			myIndianalist.clear();
			customListView.removeFooterView();
			isClick = 2;
			setTextColor(2);
			m_currentPage = 1;
			myIndianaAdapter = new MyIndianaAdapter(mContext,myIndianalist,handler,isClick);
			customListView.setAdapter(myIndianaAdapter);
			getMyIndianaAllContent(1, uid, 10,2);
			break;
		case R.id.ll_announced:
			Utils.mtaTrack(mContext,"个人中心-参与记录-已揭晓点击数","mecenter_cyrecord_hadann_click");
			customListView.setVisibility(View.VISIBLE);
			myIndianalist.clear();
			customListView.removeFooterView();
			isClick = 3;
			setTextColor(3);
			m_currentPage = 1;
			myIndianaAdapter = new MyIndianaAdapter(mContext,myIndianalist,handler,isClick);
			customListView.setAdapter(myIndianaAdapter);
			getMyIndianaAllContent(1, uid, 10,3);
			break;
		case R.id.iv_back:
			getActivity().finish();
			break;
		case R.id.goto_button:
			// Closes this screen and selects main tab index 0.
			Utils.mtaTrack(mContext,"个人中心-参与记录-全部-立即参与点击数","mecenter_cyrecord_all_gocy_click");
			getActivity().finish();
			MainTabUtil.getInstance().setSelectView(0);
			break;
		}
	}

	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
		}
		
	};
	
	@Override
	protected void initVariables() {

	}

	@Override
	protected void initActions() {

	}
	/**
	 * Asks for the user's coupon records with the stored token. success() turns any returned rows
	 * into a coupon dialog.
	 */
	Runnable runnable = new Runnable() {
		public void run() {
			byklNetWorkHelper.getMyCouponRecord(uid, access_token, 0, 1, 100, success(), error());
		}
	};
	protected Response.ErrorListener error() {
		return new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {

		}
		};

	}

	protected Response.Listener<JSONObject> success() {
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				int code = response.getIntValue("code");
				if (code == 200) {
					String data = response.getString("data");
					JSONObject jsonObject = JSONObject.parseObject(data);

					String datas = jsonObject.getString("rows");
					JSONArray jsonArray = JSONArray.parseArray(datas);
					if(jsonArray.size()>0){
						// Reached only with at least one row, so the string is never empty before
						// the substring. Example: ids 3, 8 and 15 build "3,8,15,", and dropping
						// the last character gives "3,8,15".
						String couponIds = "";
						for (int i = 0; i < jsonArray.size(); i++) {
							JSONObject object = jsonArray.getJSONObject(i);
							int couponId = object.getIntValue("id");
							couponIds += couponId+",";
						}
						String newCouponIds = couponIds.substring(0, couponIds.length() - 1);
						new UserCouponDialog(mContext, 1,access_token,mContext.getResources().getString(R.string.back_gogo), null,newCouponIds).showDialog();
					}
				}
			}

		};
	}

	@Override
	public void onRefresh() {
		// Reloads page 1 of the current tab. The success listener clears the list when page 1
		// returns.
		m_currentPage = 1;
		getMyIndianaAllContent(m_currentPage, uid, 10,isClick);
	}

	@Override
	public void onLoadMore() {
		// Raised before the request, so the success listener appends rather than clears. The error
		// listener lowers it again on failure.
		m_currentPage++;
		getMyIndianaAllContent(m_currentPage, uid, 10,isClick);
	}
}
