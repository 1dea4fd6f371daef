/*
 * Lets the user bind a phone number, or change a bound one in two steps: first verify the old
 * number with an SMS code, then submit the new number with its code. initData picks the layout
 * from phone. An empty value or the no-bind placeholder shows the code row and the bind button;
 * any other value is filled into the field with a change link. After a successful bind, the user
 * info is fetched again, the session is saved, phone is updated and initData reruns. A 403 on bind
 * clears the preferences and calls TurnToActivity with 18.
 */
package com.raltelio.lqg.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.util.ByklSession;
import com.raltelio.lqg.util.DaojishiUtil;
import com.raltelio.lqg.util.JsonUtil;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;

public class MyPhoneNumberFragment extends BaseFragment implements OnClickListener {
	private TextView iv_back,tv_submit,tv_service_agree;
	private TextView tv_changephone;
	EditText et_phone,et_code;
	private RelativeLayout rl_vcode;
	private LinearLayout ll_check;
	Button tv_getcode;
	TextView tv_changesubmit,tv_changesubmit0;
	DaojishiUtil daojishiUtil;
	/**
	 * Read once, when the view is first built, and reused by every request this page makes.
	 */
	String login_token,access_token;
	/**
	 * A new fragment on each call, so each opening builds its own view for its own activity.
	 */
	public static MyPhoneNumberFragment getInstance() {
		return new MyPhoneNumberFragment();
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// A view kept from an earlier creation is detached from its old parent so it can be
		// returned again. Setup is skipped, so entered text and which buttons show carry over.
		if(mParent != null) {
			ViewGroup parent = (ViewGroup)mParent.getParent();
			if(parent != null) {
				parent.removeView(mParent);
			}
		}else {
			// First creation only. Tokens are read before the views are wired, and initData runs
			// last because it needs every view already found.
			mParent = inflater.inflate(R.layout.activity_myphone, null);
			getaccesstoken();
			initView();
			initOnclick();
			initData();
		}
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
	final void initData() {
		// A phone equal to the no-bind string counts as unbound, the same as an empty one.
		if(StringUtil.isEmpty(phone) || phone.equals(mContext.getResources().getString(R.string.no_bindphone))){
			rl_vcode.setVisibility(View.VISIBLE);
			ll_check.setVisibility(View.VISIBLE);
			tv_submit.setVisibility(View.VISIBLE);
			et_phone.setHint(mContext.getResources().getString(R.string.hint_phonenumber));
		}else {
			et_phone.setText(phone);
			et_phone.setHint(mContext.getResources().getString(R.string.input_yourphonenumber));
			tv_changephone.setVisibility(View.VISIBLE);
		}
		
	}

	private void initOnclick() {
		tv_service_agree.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
		tv_getcode.setOnClickListener(this);
		tv_changesubmit.setOnClickListener(this);
		tv_changesubmit0.setOnClickListener(this);
		tv_changephone.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	private void initView() {
		tv_service_agree = (TextView) mParent.findViewById(R.id.online_service_agree);
		tv_submit = (TextView) mParent.findViewById(R.id.activity_myphone_submit);
		et_phone = (EditText) mParent.findViewById(R.id.activity_myphone_telnumber);
		tv_getcode = (Button) mParent.findViewById(R.id.activity_register_getcode);
		et_code = (EditText) mParent.findViewById(R.id.activity_myphone_code);
		rl_vcode = (RelativeLayout) mParent.findViewById(R.id.rl_vcode);
		ll_check = (LinearLayout) mParent.findViewById(R.id.ll_check);
		tv_changesubmit = (TextView) mParent.findViewById(R.id.activity_myphone_submit_change);
		tv_changephone = (TextView) mParent.findViewById(R.id.activity_myphone_change);
		iv_back = (TextView) mParent.findViewById(R.id.tv_back);
		TextView tv_title = (TextView) mParent.findViewById(R.id.activity_head_title);
		tv_title.setText(mContext.getResources().getString(R.string.my_changephone));
		tv_changesubmit0 = (TextView) mParent.findViewById(R.id.activity_myphone_submit_change0);
	}
	@Override
	protected void initVariables() {
		
	}
	@Override
	protected void initActions() {
		
	}
	@Override
	public void onClick(View v) {
		int i = v.getId();
		// Both fields are read for every click, including back, so each branch below uses these
		// snapshots.
		String telnumber = et_phone.getText().toString();
		String verify_code = et_code.getText().toString();
		switch (i) {
		case R.id.tv_back:
			getActivity().finish();
			break;
		case R.id.online_service_agree:
			Utils.TurnToActivity(mContext,14,"");
			break;
		case R.id.activity_myphone_submit:
			startProgressDialog();
			// Sends the typed number and code straight to the bind request, using the same
			// listeners as the change submit.
			byklNetWorkHelper.bindMobile(uid, access_token, login_token, verify_code, telnumber, bindSuccess(), bindFailed());
			break;
		case R.id.activity_register_getcode:
			// Needs a non-empty number that StringUtil.isPhone accepts. A DaojishiUtil is started
			// on the button with 60000 and 1000 before the SMS request is sent, so it runs even if
			// that request later fails.
			if(!StringUtil.isEmpty(et_phone.getText().toString()) && StringUtil.isPhone(et_phone.getText().toString())) {
				daojishiUtil = new DaojishiUtil(mContext, 60000, 1000, tv_getcode);
				daojishiUtil.start();
				byklNetWorkHelper.getSmsCode(telnumber, access_token, getSmsSuccess(), getSmsFailed());
			}else {
				Toast.makeText(mContext, mContext.getResources().getString(R.string.wrong_telnum), Toast.LENGTH_SHORT).show();
			}
			break;
		// 验证手机号
		case R.id.activity_myphone_submit_change0:
			Utils.mtaTrack(mContext,"个人中心-手机号-验证旧手机号点击数", "mecenter_mymobile_veroldmobile_click");
			// Both the number and the code must be filled before the old-number check is sent.
			if(StringUtil.isEmpty(telnumber) || StringUtil.isEmpty(verify_code)) {
				Toast.makeText(mContext, mContext.getResources().getString(R.string.tv_vephone_nonull), Toast.LENGTH_SHORT).show();
			}else {
				startProgressDialog();
				byklNetWorkHelper.verOldMobile(uid, access_token,login_token,verify_code,telnumber, verOldSuccess(), verOldFailed());
			}
			break;
		// 提交修改的手机号
		case R.id.activity_myphone_submit_change:
			Utils.mtaTrack(mContext,"个人中心-手机号-提交更改点击数", "mecenter_mymobile_submit_click");
			// Same check as the verify step: both fields must be filled before the new number is
			// submitted.
			if(StringUtil.isEmpty(telnumber) || StringUtil.isEmpty(verify_code)) {
				Toast.makeText(mContext, mContext.getResources().getString(R.string.tv_vephone_nonull), Toast.LENGTH_SHORT).show();
			}else {
				startProgressDialog();
				byklNetWorkHelper.bindMobile(uid, access_token, login_token, verify_code, telnumber, bindSuccess(), bindFailed());
			}
			break;
		// Starts step one of a change: the code row and verify-old button appear in place of the
		// change link.
		case R.id.activity_myphone_change:
			Utils.mtaTrack(mContext,"个人中心-手机号-更改手机号点击数", "mecenter_mymobile_chagemobile_click");
			rl_vcode.setVisibility(View.VISIBLE);
			tv_changephone.setVisibility(View.GONE);
			tv_changesubmit0.setVisibility(View.VISIBLE);
			et_phone.setHint(mContext.getResources().getString(R.string.input_yourphonenumber));
			break;
		default:
			break;
		}
	}
	private ErrorListener verOldFailed() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}
	private Listener<JSONObject> verOldSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				int code = response.getIntValue("code");
				// On success the page moves to step two. The submit-change button replaces
				// verify-old, and both fields are emptied for the new number.
				if(code == 200) {
					// A new DaojishiUtil built with zeros replaces the one started for the SMS
					// code. It is cancelled and finished further down in this same branch.
					daojishiUtil = new DaojishiUtil(mContext, 0, 0, tv_getcode);
					daojishiUtil.start();
					Toast.makeText(mContext, mContext.getResources().getString(R.string.get_verCodesuccess), Toast.LENGTH_SHORT).show();
					tv_changesubmit.setVisibility(View.VISIBLE);
					tv_changesubmit0.setVisibility(View.GONE);
					et_phone.setText("");
					MyPhoneNumberFragment.this.et_phone.setHint(mContext.getResources().getString(R.string.hint_phonenumber));
					MyPhoneNumberFragment.this.et_code.setText("");
					daojishiUtil.cancel();
					daojishiUtil.onFinish();
				}else {
					Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
			
		};
	}
	private ErrorListener bindFailed() {
		return new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}
	private Listener<JSONObject> bindSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				int code = response.getIntValue("code");
				// A 200 chains a user-info fetch, so the page can refresh from the newly stored
				// number.
				if(code == 200) {
					byklNetWorkHelper.getUserInfo(uid, access_token, login_token, getSuccess(), getFailed());
				}else if(code == 403) {
					byklPreferenceHelper.clear();
					Utils.TurnToActivity(mContext, 18, "");
				}else {
					Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		};
	}
	
	protected ErrorListener getFailed() {
		return null;
		
	};
	protected Listener<JSONObject> getSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				int code = response.getIntValue("code");
				if(code == 200) {
					// data arrives as a JSON string inside the response and is parsed again before
					// JsonUtil.parseLogin turns it into a session.
					JSONObject obj = JSONObject.parseObject(response.getString("data"));
					ByklSession mSession = JsonUtil.parseLogin(obj);
					byklPreferenceHelper.saveSession(mSession);
					// initData reruns with the new number, filling the field and showing the
					// change link.
					phone = mSession.mobile;
					initData();
				}else {
					Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
				
			}
		};
	}
	private ErrorListener getSmsFailed() {
		return null;
	}

	/**
	 * Shows the success toast when the code was sent, else the server's message.
	 */
	private Listener<JSONObject> getSmsSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// Only code 200 counts as sent; any other code shows the server's msg text
				// instead.
				if (response.getIntValue("code") == 200)
					Toast.makeText(mContext, mContext.getResources().getString(R.string.get_telcodesuccess), Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
			}
		};
	}
	
}
