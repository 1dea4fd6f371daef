/*
 * Lets the user pick one usable coupon and passes it back by broadcast. itemStr comes from the
 * "params" argument in initVariables and is sent, with uid and the access token, in the request
 * that onCreateView starts after building the views. The success listener writes an expiry notice
 * from will_expire_num. It then turns each returned row into a RedPay in the list shared with the
 * adapter, or shows the no-record layout when there are none. The adapter holds the handler, and
 * message 0x28 carrying the chosen RedPay is broadcast as "choose_reditem" before the activity
 * closes.
 */
package com.raltelio.lqg.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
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
import com.raltelio.lqg.adapter.RedPayChooseAdapter;
import com.raltelio.lqg.bean.RedPay;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class ChooseRedFragment extends BaseFragment implements OnClickListener {
	private TextView iv_back, tv_rule;
	private TextView tv_title;

	CustomListView customListView;
	/**
	 * Only appended to, never cleared, so the single load in onCreateView is what fills it.
	 */
	List<RedPay> redPayList = new ArrayList<RedPay>();
	RedPayChooseAdapter redPayAdapter;

	private String access_token;
	TextView tv_notice;
	LinearLayout ll_norecord;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mParent = inflater.inflate(R.layout.mymoney_layout, null);
		getaccesstoken();
		initView();
		initOnclick();
		initDatas();
		return mParent;
	}

	private void initDatas() {
		startProgressDialog();
		byklNetWorkHelper.getMyCouponUseable(uid,itemStr,access_token,
				getRedUseSuccess(), getRedUseFailed());
	}

	private ErrorListener getRedUseFailed() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// A failed request only hides the dialog; nothing else on screen changes.
				stopProgressDialog();
			}
		};
	}

	private Listener<JSONObject> getRedUseSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jsonobject) {
				stopProgressDialog();
				if (jsonobject.getIntValue("code") == 200) {
					JSONObject job = JSONObject.parseObject(jsonobject
							.getString("data"));
					// getIntValue yields 0 when the field is absent, so the notice then shows a
					// count of 0.
					int num = job.getIntValue("will_expire_num");
					String str = String.format(
							mContext.getResources().getString(
									R.string.myredpay_notice), num);
					// The count's text and the opaque ARGB colour 0xffff827a are handed to
					// Utils.setStrTextColor to style that number within the notice.
					SpannableStringBuilder stringBuild = Utils.setStrTextColor(
							str, num + "", 0xffff827a);
					tv_notice.setText(stringBuild);
					JSONArray ja = JSONArray.parseArray(job.getString("rows"));
					// parseArray returns null when "rows" is missing, which is why null is checked
					// as well as size.
					if (ja != null && ja.size() > 0) {
						customListView.setVisibility(View.VISIBLE);
						for (int i = 0; i < ja.size(); i++) {
							RedPay redPay = new RedPay();
							JSONObject json = ja.getJSONObject(i);
							redPay.setId(json.getIntValue("id"));
							redPay.setName(json.getString("name"));
							redPay.setAmount(json.getString("amount"));
							redPay.setCouponNo(json.getString("coupon_no"));
							redPay.setStartTime(json.getString("start_time"));
							redPay.setEndTime(json.getString("end_time"));
							redPay.setSid(json.getIntValue("sid"));
							redPay.setCateid(json.getIntValue("cateid"));
							redPay.setTag(json.getString("tag"));
							redPay.setUid(json.getString("uid"));
							redPay.setIsUse(json.getIntValue("is_use"));
							redPay.setIsGet(json.getIntValue("is_get"));
							redPay.setType(json.getIntValue("type"));
							redPay.setLimitAmount(json.getString("limit_amount"));
							redPay.setOrderCode(json.getString("ordercode"));
							redPay.setCfgId(json.getString("cfg_id"));
							redPay.setCreateAt(json.getString("create_at"));
							redPay.setUpdateAt(json.getString("update_at"));
							redPay.setRegKy(json.getString("reg_key"));
							redPay.setRegValue(json.getString("reg_value"));
							redPayList.add(redPay);
							// The adapter is notified after every row, not once after the loop.
							redPayAdapter.notifyDataSetChanged();
						}
					} else {
						// With no rows the list is hidden and the no-record layout shown, though
						// the notice set above stays.
						customListView.setVisibility(View.GONE);
						ll_norecord.setVisibility(View.VISIBLE);
					}
				} else {
					// Any code other than 200 shows the server's msg text and leaves the list
					// untouched.
					Toast.makeText(mContext, jsonobject.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	private void getaccesstoken() {
		SharedPreferences sp = mContext.getSharedPreferences("accessToken",
				Context.MODE_PRIVATE);
		access_token = sp.getString("access_token", "");
	}

	private void initOnclick() {
		iv_back.setOnClickListener(this);
		tv_rule.setOnClickListener(this);
	}

	private void initView() {
		ll_norecord = (LinearLayout) mParent.findViewById(R.id.ll_norecord);
		iv_back = (TextView) mParent.findViewById(R.id.tv_back);
		tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText(mContext.getResources().getString(
				R.string.choose_coupon));
		customListView = (CustomListView) mParent.findViewById(R.id.clv_listview);
		customListView.removeFooterView();
		View headView = LayoutInflater.from(mContext).inflate(
				R.layout.mcustomlistview_head, null);
		customListView.addHeaderView(headView);
		// tv_notice and tv_rule are looked up in mParent, not in the header inflated just above.
		tv_notice = (TextView) mParent.findViewById(R.id.tv_notice);
		tv_rule = (TextView) mParent.findViewById(R.id.tv_rule);
		redPayAdapter = new RedPayChooseAdapter(mContext, redPayList, handler);
		customListView.setAdapter(redPayAdapter);
	}

	/**
	 * Empty until initVariables reads the "params" argument; it is the item string sent with the
	 * coupon request.
	 */
	private String itemStr="";
	@Override
	protected void initVariables() {
		// Requires arguments to be set; a missing "params" key leaves itemStr null.
		itemStr=getArguments().getString("params");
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
		case R.id.tv_rule: {
			// Opens the screen Utils maps to code 44, with an empty extra.
			Utils.TurnToActivity(mContext, 44, "");
		}
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x28:
				// msg.obj must be a RedPay. It is sent under "redPay" on the "choose_reditem"
				// action so a listening screen receives the choice, and then this activity closes.
				Intent intent = new Intent("choose_reditem");
				intent.putExtra("redPay", (RedPay) msg.obj);
				mContext.sendBroadcast(intent);
				getActivity().finish();
				break;
			default:
				break;
			}
		}
	};
}
