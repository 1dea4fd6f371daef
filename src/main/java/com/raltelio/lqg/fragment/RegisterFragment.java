/*
 * Phone verification screen: a code button asks for an SMS code for the entered number, and a next
 * button passes the number and the typed code on to DetailActivity. The layout is inflated once
 * into mParent. The access token is read from preferences and the view fields are bound before
 * click listeners are attached, since the listeners use those fields. The phonenumber field is
 * refreshed on each click and read later by the SMS success listener.
 */
package com.raltelio.lqg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.util.DaojishiUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.MyEditText;

public class RegisterFragment extends BaseFragment implements OnClickListener,
		OnItemClickListener {
	private TextView iv_back;
	private TextView tv_submit;
	private Spinner sp_listitem;
	private Button tv_code;
	private MyEditText et_phonenumber;
	TextView tv_sendnotice;
	private MyEditText et_code;
	private String access_token;
	String phonenumber;

	/**
	 * Each call gives a new fragment, with its own fields and view.
	 */
	public static RegisterFragment getInstance() {
		return new RegisterFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A cached view is detached from its old parent before it is returned, since a View may
		// have only one parent; set-up runs only on first inflation, so the token and listeners
		// are not set twice.
		if (mParent != null) {
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (parent != null) {
				parent.removeView(mParent);
			}
		} else {
			mParent = inflater.inflate(R.layout.fragment_register, null);
			getaccesstoken();
			initView();
			initOnclick();
			initData();
		}
		return mParent;
	}

	private void getaccesstoken() {
		// A missing token yields an empty string, which is still sent with the SMS request.
		access_token = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE)
				.getString("access_token", "");
	}

	private void initData() {
	}

	private void initOnclick() {
		tv_submit.setOnClickListener(this);
		tv_code.setOnClickListener(this);
		iv_back.setOnClickListener(this);

	}

	private void initView() {
		tv_submit = (TextView) mParent.findViewById(R.id.tv_next);
		tv_code = (Button) mParent.findViewById(R.id.tv_code);
		sp_listitem = (Spinner) mParent.findViewById(R.id.sp_listitem);
		et_phonenumber = (MyEditText) mParent.findViewById(R.id.et_phone);
		tv_sendnotice = (TextView) mParent.findViewById(R.id.tv_sendnotice);
		et_code = (MyEditText) mParent.findViewById(R.id.et_code);
		iv_back = (TextView) mParent.findViewById(R.id.iv_back);
		tv_code.setText("获取验证码");
		tv_code.setTextSize(12);
		tv_code.setTextColor(mContext.getResources().getColor(
				R.color.color_high_red));
		TextView tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText("验证手机");
	}

	@Override
	protected void initVariables() {
	}

	@Override
	protected void initActions() {
	}

	@Override
	public void onClick(View v) {
		// Read on every click, back included; the SMS success listener reads this field when the
		// reply arrives, so it shows the number from the latest click.
		phonenumber = et_phonenumber.getText().toString().trim();
		switch (v.getId()) {
		case R.id.iv_back:
			getActivity().finish();
			break;
		case R.id.tv_next:
			String code = et_code.getText().toString();
			// Only emptiness is checked here; on this path the number is not run through
			// Utils.isMobileNumber.
			if (phonenumber.equals("")||code.equals("")) {
				Toast.makeText(mContext, "请完善您的信息!", Toast.LENGTH_SHORT).show();
			}else {
				Intent intent = new Intent(mContext, DetailActivity.class);
				Bundle bundle1 = new Bundle();
				bundle1.putString("phonenumber",phonenumber);
				bundle1.putString("code",code);
				bundle1.putInt("clickFlag",20);
				intent.putExtras(bundle1);
				((Activity) mContext).startActivity(intent);
			}
			break;
		case R.id.tv_code:
			// A number rejected by Utils.isMobileNumber only shows a toast; the button is left as
			// is and no request is made.
			if (Utils.isMobileNumber(phonenumber)) {
				// The button itself is handed over with 60000 and 1000 and started before the
				// request is sent, so it runs whatever the request's outcome.
				DaojishiUtil daojishiUtil = new DaojishiUtil(mContext, 60000,
						1000, tv_code);
				daojishiUtil.start();
				byklNetWorkHelper.getSmsCode(phonenumber, access_token,
						getSmsCodeSuccess(), getSmsCodeFailed());
			} else {
				Toast.makeText(mContext, "手机号码为11位数字", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	private ErrorListener getSmsCodeFailed() {
		return null;
	}

	private Listener<JSONObject> getSmsCodeSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				tv_sendnotice.setVisibility(View.VISIBLE);
				tv_sendnotice.setText("已经向" + phonenumber + "发送短信,请查收");
			}
		};
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
