/*
 * Handles the last step of registration, where the user sets a password. The user types the
 * password twice, and on submit a matching, non-empty pair is sent to register with the phone
 * number and code taken from the arguments. A 201 reply stores the login token and starts a
 * user-info request. A 200 reply to that request saves the session, broadcasts two actions and
 * moves to another screen. A progress dialog covers each request, and both the success and error
 * listeners close it.
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.util.ByklSession;
import com.raltelio.lqg.util.JsonUtil;
import com.raltelio.lqg.util.Utils;

public class SetPassWordFragment extends BaseFragment implements
		OnClickListener {
	private EditText et_passagain, et_pass;

	private TextView tv_submit;

	private TextView iv_back;

	private String phonenumber, code;

	private String access_token;

	/**
	 * Each call gives a new fragment, with its own view and arguments.
	 */
	public static SetPassWordFragment getInstance() {
		return new SetPassWordFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (mParent != null) {
			ViewGroup vg = (ViewGroup) mParent.getParent();
			if (vg != null) {
				vg.removeView(mParent);
			}
		} else {
			mParent = inflater.inflate(R.layout.fragment_set_password, null);
			// The token is read only when the view is first built. A reused view keeps the token
			// it already had.
			getaccesstoken();
			initView();
			initOnclick();
			initData();
		}

		return mParent;
	}

	private void getaccesstoken() {
		SharedPreferences sp = mContext.getSharedPreferences("accessToken",
				Context.MODE_PRIVATE);
		access_token = sp.getString("access_token", "");
	}

	private void initView() {
		et_passagain = (EditText) mParent
				.findViewById(R.id.setpassword_et_passwordagain);
		et_pass = (EditText) mParent.findViewById(R.id.setpassword_et_password);
		tv_submit = (TextView) mParent
				.findViewById(R.id.setpassword_tv_submit);
		iv_back = (TextView) mParent.findViewById(R.id.top_view_back);

		TextView tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText("设置密码");

	}

	private void initOnclick() {
		tv_submit.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	private void initData() {
	}

	@Override
	protected void initVariables() {
		// getArguments() is null unless the caller has set a Bundle, and getInstance sets none.
		// Each key that is absent gives null.
		phonenumber = getArguments().getString("phonenumber");
		code = getArguments().getString("code");
	}

	@Override
	protected void initActions() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setpassword_tv_submit: {
			String pass = et_pass.getText().toString();
			String passagain = et_passagain.getText().toString();
			// If a field is empty or the two entries differ, the click simply ends. No message is
			// shown and no request is sent.
			if (pass.equals("") || passagain.equals("")) {
				return;
			}
			if (!pass.equals(passagain)) {

				return;
			}
			// Both register listeners close this dialog, so it closes whether the request succeeds
			// or fails.
			startProgressDialog();

			byklNetWorkHelper.register(phonenumber, pass, code,
					Utils.getResource(mContext), access_token,
					getRegisterSuccess(), getRegisterFailed());

			break;
		}

		case R.id.top_view_back:

			getActivity().finish();
			break;
		default:
			break;
		}

	}

	private ErrorListener getRegisterFailed() {
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}

	private Listener<JSONObject> getRegisterSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();

				switch (response.getIntValue("code")) {
				// Registration reports success with code 201. The uid and login_token from data
				// feed the follow-up user-info request.
				case 201:
					JSONObject jsonData = JSONObject.parseObject(response.getString("data"));
					String uid = jsonData.getString("uid");
					String loginToken = jsonData.getString("login_token");
					// commit() writes the login token to preferences synchronously before the
					// follow-up request starts.
					mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE).edit().putString("login_token", loginToken).commit();
					// A second dialog covers the user-info request. The listeners of that request
					// stop it.
					startProgressDialog();
					// The access token is read again from the same preferences file and key, not
					// taken from the field.
					byklNetWorkHelper.getUserInfo(uid, mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("access_token", ""),
							loginToken, getUserInfoSuccess(), getUserInfoFailed());

					break;
				default:
					// Any other code shows the server's msg as a short toast.
					Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	private ErrorListener getUserInfoFailed() {
		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}

	protected Listener<JSONObject> getUserInfoSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();

				switch (response.getIntValue("code")) {
				case 200:
					// The data string is parsed into a JSON object and turned into a session,
					// which the preference helper then stores.
					ByklSession session = JsonUtil.parseLogin(JSONObject.parseObject(response.getString("data")));
					byklPreferenceHelper.saveSession(session);
					// The two broadcasts use plain action strings, so any receiver registered for
					// those actions reacts to them.
					Intent intent = new Intent("close_activity");
					mContext.sendBroadcast(intent);
					Intent updateIntent = new Intent("update_userinfo");
					mContext.sendBroadcast(updateIntent);
					// The new user goes on to the avatar and nickname.
					Utils.TurnToActivity(mContext, 21, "");
				// After the 200 case, control runs into the empty default. Any other code does
				// nothing here, with no toast, unlike the registration listener.
				default:
				}
			}
		};
	}

}
