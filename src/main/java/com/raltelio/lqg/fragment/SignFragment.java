/*
 * Lets the user edit a signature text, with the field filled in from the stored session. A counter
 * shows the typed length against 200. Submit sends the trimmed text through uploadHead together
 * with the stored tokens. On code 200 the uid in the response is used to fetch the user info
 * again, which is parsed into a session, saved, announced with a "sign_update" broadcast, and then
 * the screen closes. On code 403 the stored preferences are cleared and Utils.TurnToActivity is
 * called with 18. The back button closes the hosting activity.
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.util.ByklSession;
import com.raltelio.lqg.util.JsonUtil;
import com.raltelio.lqg.util.Utils;

public class SignFragment extends BaseFragment implements View.OnClickListener {
	EditText et_content;
	private TextView iv_back;
	private TextView tv_submit;
	TextView tv_count;

	/**
	 * Returns a new instance on each call, so each opening reads the tokens and session anew.
	 */
	public static SignFragment getInstance() {
		return new SignFragment();
	}

	/**
	 * Read from preferences in getaccesstoken, as empty strings when nothing is stored, and sent
	 * with both requests.
	 */
	String access_token;
	String login_token;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A reused view must be detached from its old parent first, because a View with a parent
		// cannot be added again. Setup runs only on the first inflate of this instance.
		if (mParent != null) {
			ViewGroup p = (ViewGroup) mParent.getParent();
			if (p != null) {
				p.removeView(mParent);
			}
		} else {
			mParent = inflater.inflate(R.layout.activity_signature, null);
			// The tokens have to be read before any request can be sent with them.
			getaccesstoken();
			initView();
			initOnclick();
			initData();
		}
		return mParent;
	}

	private void getaccesstoken() {
		SharedPreferences preferences = mContext.getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		access_token = preferences.getString("access_token", "");
		SharedPreferences preferencesLogin = mContext.getSharedPreferences(
				"login_token", Context.MODE_PRIVATE);
		login_token = preferencesLogin.getString("login_token", "");
	}

	private void initData() {
		// Fills the field with the signature held in the saved session, so the user edits the
		// current value.
		et_content.setText(byklPreferenceHelper.getSession().sign);
	}

	private void initOnclick() {
		tv_submit.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	private void initView() {
		et_content = (EditText) mParent.findViewById(R.id.et_content);
		tv_submit = (TextView) mParent.findViewById(R.id.tv_submit);
		tv_count = (TextView) mParent.findViewById(R.id.tv_count);
		iv_back = (TextView) mParent.findViewById(R.id.iv_back);
		inputListener();
	}

	private void inputListener() {
		et_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Reads the field rather than s, so the count is the full text length: "hello"
				// shows "5/200".
				String text = et_content.getText().toString();
				int inputCount = text.length();
				// Only displays the count; no length limit is enforced here.
				tv_count.setText(inputCount + "/" + "200");

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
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
		case R.id.iv_back:
			getActivity().finish();
			break;
		case R.id.tv_submit:
			// The text is trimmed first, so input made only of spaces counts as empty and shows
			// the prompt instead of being sent.
			String strsign = et_content.getText().toString().trim();
			if (strsign.isEmpty()) {
				Toast.makeText(mContext,
						mContext.getResources().getString(R.string.input_sign),
						Toast.LENGTH_SHORT).show();
			} else {
				startProgressDialog();
				// Of the text arguments, only the signature carries content; the others are empty
				// strings.
				byklNetWorkHelper.uploadHead(uid, access_token, login_token, "",
						1, "", "", "", strsign, "", getSuccess(), getFailed());
			}
			break;
		default:
			break;
		}
	}

	private Response.ErrorListener getFailed() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// A failed upload only dismisses the dialog, so the screen stays open and the user
				// can submit again.
				SignFragment.this.stopProgressDialog();
			}
		};
	}

	private Response.Listener<JSONObject> getSuccess() {
		return new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// The dialog is dismissed before the code is checked, so it closes whatever the
				// response says.
				SignFragment.this.stopProgressDialog();
				int code = response.getIntValue("code");
				if (code == 200) {
					String data = response.getString("data");
					JSONObject jObject = JSONObject.parseObject(data);
					// The uid returned by the upload is the one used to reload the user info.
					String uid = jObject.getString("uid");
					byklNetWorkHelper.getUserInfo(uid, access_token,
							login_token, getUserInfoSuccess(),
							getUserInfoFailed());
				} else if (code == 403) {
					// On code 403 the stored preferences are cleared before Utils.TurnToActivity
					// is called.
					byklPreferenceHelper.clear();
					Utils.TurnToActivity(mContext, 18, "");
				}
			}
		};
	}

	protected Response.Listener<JSONObject> getUserInfoSuccess() {
		return new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject result) {
				int code = result.getIntValue("code");
				// The stored session is replaced only on code 200; any other code shows the
				// server's "msg" text and leaves the screen open.
				if (code == 200) {
					String data = result.getString("data");
					JSONObject json = JSONObject.parseObject(data);
					ByklSession session = JsonUtil.parseLogin(json);
					byklPreferenceHelper.saveSession(session);
					Intent signUpdateIntent = new Intent("sign_update");
					// Receivers registered for the "sign_update" action get this broadcast after
					// the new session has been saved.
					mContext.sendBroadcast(signUpdateIntent);
					// The user may have left the screen while the reload was in flight.
					if (getActivity() != null) {
						getActivity().finish();
					}
				} else {
					Toast.makeText(mContext, result.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	protected Response.ErrorListener getUserInfoFailed() {
		return null;
	}
}
