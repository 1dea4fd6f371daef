/*
 * Lets the user edit their nickname. The field starts with the inherited nickname, and submit
 * checks the text locally before sending it through uploadHead. A 200 reply triggers a second
 * request for the user's info; its result replaces the saved session, sends the nickname_update
 * broadcast and closes the screen. A 403 reply clears the stored preferences and calls
 * Utils.TurnToActivity with 18.
 */
package com.raltelio.lqg.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.util.ByklSession;
import com.raltelio.lqg.util.JsonUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.MyEditText;

public class NicknameFragment extends BaseFragment implements View.OnClickListener {
	private TextView iv_back,  tv_submit;
	private MyEditText et_nickname;
	String access_token, login_token;

	/**
	 * A new fragment on each call, so each opening reads the current tokens and nickname.
	 */
	public static NicknameFragment getInstance() {
		return new NicknameFragment();
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Built once; a reused view is detached from its old container before it is returned.
		if (mParent == null) {
			mParent = inflater.inflate(R.layout.nickname_fragment, null);
			// Tokens are read first because both requests made on submit send them.
			getaccesstoken();
			initView();
			initOnclick();
			initData();

		} else {
			ViewGroup group = (ViewGroup) mParent.getParent();
			if (group != null) {
				group.removeView(mParent);
			}
		}
		return mParent;
	}
	
	private void getaccesstoken(){
		access_token = mContext.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getString("access_token", "");
		login_token = mContext.getSharedPreferences("login_token", Context.MODE_PRIVATE).getString("login_token", "");
	}

	private void initData() {
		et_nickname.setText(nickname);
	}

	private void initOnclick() {
		tv_submit.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	private void initView() {
		et_nickname = (MyEditText) mParent.findViewById(R.id.et_nickname);
		tv_submit = (TextView) mParent.findViewById(R.id.tv_submit);
		iv_back = (TextView) mParent.findViewById(R.id.tv_back);

	}

	@Override
	protected void initVariables() {

	}

	@Override
	protected void initActions() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		
		case R.id.tv_submit:
			// Surrounding spaces are trimmed before the checks, so a blank entry counts as empty.
			String newNickname = et_nickname.getText().toString().trim();
			if (newNickname.isEmpty()) {
				Toast.makeText(mContext,
						mContext.getResources().getString(R.string.lq_nickname_input),
						Toast.LENGTH_SHORT).show();
			} else {
				// Accepts 2 to 10 characters: "A" gets the length toast, while "Alice" (5) is
				// sent.
				if (newNickname.length() > 1
						&& newNickname.length() <= 10) {
					startProgressDialog();
					// Only the nickname argument carries text here; the other text fields are sent
					// empty.
					byklNetWorkHelper.uploadHead(uid, access_token,login_token, "", 1, newNickname, "", "", "", "", getSuccess(), getFailed());
				} else {
					Toast.makeText(mContext,
							mContext.getResources().getString(R.string.lq_nickname_claim),
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv_back:
			getActivity().finish();
			break;
		default:
			break;
		}

	}

	private Response.ErrorListener getFailed() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}
	
	/** 更新昵称请求 **/
	private Response.Listener<JSONObject> getSuccess() {
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();
				int code = response.getIntValue("code");

				if (code == 200) {
					JSONObject jsonObject = JSONObject.parseObject(response
							.getString("data"));
					// The uid from the reply, not the inherited uid, is used to reload the user's
					// info.
					final String userId = jsonObject.getString("uid");
					byklNetWorkHelper.getUserInfo(userId, access_token, login_token,getUserInfoSuccess(), getUserInfoFailed());
					
				} else if (code == 403) {
					// On 403 the stored preferences are cleared before the redirect.
					byklPreferenceHelper.clear();
					Utils.TurnToActivity(mContext, 18, "");
				}
			}
		};
	}
	protected Response.ErrorListener getUserInfoFailed() {
		return null;
	}
	/**获取个人信息请求成功**/
	protected Response.Listener<JSONObject> getUserInfoSuccess() {
		return new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				if (response.getIntValue("code") == 200) {
					JSONObject data = JSONObject.parseObject(response.getString("data"));
					ByklSession session = JsonUtil.parseLogin(data);
					// Saves the parsed session, then tells other screens through the
					// nickname_update broadcast and closes this one.
					byklPreferenceHelper.saveSession(session);
					Intent intent = new Intent("nickname_update");
					mContext.sendBroadcast(intent);
					getActivity().finish();
				}else{
					
					// Otherwise the server's msg is shown and the screen stays open.
					Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		};
	}
	
	
	
}
