/*
 * Shows how one item's lucky number was worked out. The item id comes from the "shopId" argument
 * and the token from saved preferences, and together they go to the network helper's
 * calculation-detail request. The success callback fills the header views with num_A, num_B, the
 * issue number and the lucky number, and keeps the raw participation records in jsonArray without
 * showing them. Tapping tv_listrecord turns those records into rows of calculatelist. Tapping
 * tv_listrecord2 empties the list again. onCreateView builds the view only once and returns the
 * same mParent on later calls.
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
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
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.CalculateAdapter;
import com.raltelio.lqg.bean.CalculateInfo;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class CalculateDetailFragment extends BaseFragment implements OnClickListener{
	/**
	 * Item id read from the "shopId" argument in initVariables and sent with the detail request.
	 */
	private int shopId;
	private String access_token;
	private CustomListView customListView;
	private TextView iv_back;
	private TextView tv_query, tv_listrecord,tv_listrecord2;
	private CalculateAdapter calculateAdapter;
	private List<CalculateInfo> calculatelist =new ArrayList<CalculateInfo>();
	TextView tv_lastnum,tv_numa,tv_numb, tv_result;
	/**
	 * Link taken from the last response with code 200 and passed on when tv_query is tapped; it
	 * stays null until such a response arrives.
	 */
	String sscLink;
	/**
	 * Records from the last response with code 200, kept unparsed until the user asks to list
	 * them.
	 */
	JSONArray jsonArray;
	/**
	 * Returns a new fragment on each call, so each screen shows its own item from its own
	 * arguments.
	 */
	public static CalculateDetailFragment getInstance() {
		return new CalculateDetailFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reuse path: the earlier view is detached from its old parent so it can be attached
		// again, and no new request is sent.
		if (mParent != null) {
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (null != parent) {
				parent.removeView(mParent);
			}
		} else {
			mParent = inflater.inflate(R.layout.fragment_calculatedetail, null);
			getaccesstoken();
			initView();
			initOnclick();
		}
		return mParent;
	}
	
	private void getaccesstoken() {
		// Falls back to an empty string when no token has been saved.
		access_token = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("access_token", "");
	}

	Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	
	private void getCalContent(int shopId,String access_token){
		startProgressDialog();
		byklNetWorkHelper.getGoodsCalculateDetail(shopId, access_token, getSuccess(), getFailed());
	}
	
	private Response.ErrorListener getFailed() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}

	private Response.Listener<JSONObject> getSuccess() {
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				int code = response.getIntValue("code");
				// Only code 200 updates the views; any other code, like a network failure, just
				// closes the progress dialog.
				if (code == 200) {
					JSONObject object = JSONObject.parseObject(response.getString("data"));
					String num_A = object.getString("num_A");
					String num_B = object.getString("num_B");
					String ssc_issue_num = object.getString("ssc_issue_num");
					String lucky_num = object.getString("lucky_num");
					sscLink = object.getString("ssc_link");
					int relative_record_count = object.getIntValue("relative_record_count");
					tv_numa.setText("="+num_A);
					// For example, relative_record_count 100 shows "...最后100条全站参与记录".
					tv_lastnum.setText("=截止该商品揭晓时间点前最后"+relative_record_count+"条全站参与记录");
					// An empty lucky number means the draw is still pending, so both the result
					// and num_B lines show waiting text; otherwise the lucky number is shown.
					if(StringUtil.isEmpty(lucky_num+"")){
						tv_result.setText("幸运号码：等待揭晓...");
						tv_numb.setText("=正在等待揭晓... "+num_B+"(第"+ssc_issue_num+"期)");
					}
					else{
						tv_result.setText("幸运号码："+lucky_num);
						tv_numb.setText("="+num_B+"(第"+ssc_issue_num+"期)");
					}
					String relative_records = object.getString("relative_records");
					jsonArray = JSONArray.parseArray(relative_records);
				}
			}
		};
	}
	
	private void initOnclick() {
		tv_listrecord.setOnClickListener(this);
		tv_listrecord2.setOnClickListener(this);
		tv_query.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}
	
	private void initView() {
		TextView title = (TextView) mParent.findViewById(R.id.tv_title);
		title.setText(mContext.getResources().getString(R.string.calculate_detail));
		customListView=(CustomListView) mParent.findViewById(R.id.customListView);
		// Drops the list's own header and footer before adding the calculation layouts, which hold
		// the text views looked up below.
		customListView.removeFooterView();
		customListView.removeHeaderView();
		
		View headerview = LayoutInflater.from(mContext).inflate(R.layout.layout_calculateheadview, null);
		View footview  = LayoutInflater.from(mContext).inflate(R.layout.layout_calculatefootview, null);
		customListView.addHeaderView(headerview);
		customListView.addFooterView(footview);
		getCalContent(shopId, access_token);
	    
		// The adapter is given calculatelist itself, so the adds and clears in onClick only show
		// after notifyDataSetChanged.
		calculateAdapter=new CalculateAdapter(mContext, calculatelist,handler);
		customListView.setAdapter(calculateAdapter);
		
		tv_lastnum = (TextView) mParent.findViewById(R.id.tv_lastnum);
		tv_numa = (TextView) mParent.findViewById(R.id.tv_numa);
		tv_listrecord = (TextView) mParent.findViewById(R.id.tv_listrecord);
		tv_listrecord2 = (TextView) mParent.findViewById(R.id.tv_listrecord2);
		tv_numb = (TextView) mParent.findViewById(R.id.tv_numb);
		tv_query = (TextView) mParent.findViewById(R.id.tv_query);
		tv_result = (TextView) mParent.findViewById(R.id.tv_result);
		iv_back = (TextView) mParent.findViewById(R.id.tv_comback);
	}


	@Override
	protected void initVariables() {
		shopId=getArguments().getInt("shopId");
	}

	@Override
	protected void initActions() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_comback:
			// Back closes the whole host activity, not just this fragment.
			getActivity().finish();
			break;
		case R.id.tv_query:
			Utils.TurnToActivity3(mContext, "clickFlag", 26, "sscLink", sscLink);
			break;
		case R.id.tv_listrecord:
			// Hiding tv_listrecord means it can't be tapped again until tv_listrecord2 clears the
			// list, so the same records are not appended twice.
			tv_listrecord.setVisibility(View.GONE);
			tv_listrecord2.setVisibility(View.VISIBLE);
			// With no stored records the buttons still swap and the list stays empty.
			if(jsonArray != null && jsonArray.size()>0){
				for (int i = 0; i < jsonArray.size(); i++) {
					JSONObject childObject = jsonArray.getJSONObject(i);
					CalculateInfo calculateInfo = new CalculateInfo();
					calculateInfo.setUid(childObject.getIntValue("uid"));
					calculateInfo.setUsername(childObject.getString("username"));
					calculateInfo.setNumA(childObject.getString("number"));
					calculateInfo.setTime(childObject.getString("date_time"));
					calculatelist.add(calculateInfo);
				}
			}
			calculateAdapter.notifyDataSetChanged();
			break;
		case R.id.tv_listrecord2:
			// Collapse empties the rows but keeps jsonArray, so the next expand rebuilds them
			// without a new request.
			calculatelist.clear();
			tv_listrecord.setVisibility(View.VISIBLE);
			tv_listrecord2.setVisibility(View.GONE);
			calculateAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
 
	
		
	}
}
