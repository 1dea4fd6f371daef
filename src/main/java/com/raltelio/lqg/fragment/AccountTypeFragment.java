/*
 * Fetches the account types from the network and lets the user pick one, then closes the screen.
 * The first onCreateView reads the two tokens from SharedPreferences, then initView starts the
 * request and binds an AccountTypeAdapter to the shared accountTypeList. The success listener
 * fills that list and refreshes the adapter. The adapter also receives the handler and flag;
 * message 20 on the handler finishes the activity, and message 21 first broadcasts the chosen
 * AccountType with action "update_account_type".
 */
package com.raltelio.lqg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.AccountTypeAdapter;
import com.raltelio.lqg.bean.AccountType;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.CustomListView;

import java.util.ArrayList;

public class AccountTypeFragment extends BaseFragment implements
		OnClickListener {

	/**
	 * A Handler built with no arguments posts to the looper of the thread that creates this
	 * fragment.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 20:
				getActivity().finish();
				break;
			case 21:

				// msg.obj must hold an AccountType, or this cast throws. putExtra accepts it, so
				// the type is Serializable or Parcelable.
				AccountType accountType = (AccountType) msg.obj;
				Intent intent = new Intent("update_account_type");
				intent.putExtra("accountType", accountType);
				mContext.sendBroadcast(intent);
				getActivity().finish();
				break;

			}
		}

	};
	/**
	 * The adapter and the success listener share this one list instance. Appending to it and then
	 * calling notifyDataSetChanged is what refreshes the screen.
	 */
	ArrayList<AccountType> accountTypeList = new ArrayList<AccountType>();
	AccountTypeAdapter accountTypeAdapter;
	private CustomListView customListView;
	private int flag;
	private String access_token, login_token;
	private TextView iv_back;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mParent != null) {
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (parent != null) {
				parent.removeView(mParent);
			}
		} else {
			// The tokens must be read before initView, because the request it starts sends
			// access_token and login_token.
			mParent = inflater.inflate(R.layout.fragment_accounttype, null);
			getaccesstoken();
			initView();
			initOnclick();
		}
		return mParent;

	}

	private void initOnclick() {
		iv_back.setOnClickListener(this);
	}

	private void initView() {
		TextView tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText(mContext.getResources().getString(R.string.account_type));
		iv_back = (TextView) mParent.findViewById(R.id.iv_back);
		customListView = (CustomListView) mParent.findViewById(R.id.listView);
		customListView.removeFooterView();
		// The request is sent before the adapter exists. Volley delivers the response later on the
		// main thread, by which time the adapter has been assigned.
		getAccountType();
		accountTypeAdapter = new AccountTypeAdapter(mContext, accountTypeList,
				handler, flag);
		customListView.setAdapter(accountTypeAdapter);

	}

	// 获取账单类型
	private void getAccountType() {
		// With no connection only a toast is shown, and the list stays empty.
		if (Utils.hasNetWorkConection(mContext)) {
			startProgressDialog();
			byklNetWorkHelper.getAccountType(access_token, login_token,
					getSuccess(), getFailed());
		} else {
			Toast.makeText(mContext,
					mContext.getResources().getString(R.string.bad_network),
					Toast.LENGTH_SHORT).show();
		}
	}

	private ErrorListener getFailed() {

		return new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgressDialog();
			}
		};
	}

	private Listener<JSONObject> getSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				stopProgressDialog();

				// Only code 200 fills the list; any other code, or an empty data array, leaves it
				// empty.
				int code = response.getIntValue("code");
				if (code == 200) {
					JSONArray jArray = JSONArray.parseArray(response
							.getString("data"));
					if (jArray.size() > 0) {
						for (int i = 0; i < jArray.size(); i++) {
							AccountType accountType = new AccountType();
							JSONObject jObject = jArray.getJSONObject(i);
							accountType.setKey(jObject.getString("key"));
							accountType.setName(jObject.getString("name"));
							accountType.setIsRegular(jObject
									.getIntValue("is_regular"));
							accountType.setSort(jObject.getIntValue("sort"));
							accountType.setCreateAt(jObject
									.getString("create_at"));
							// is_regular 0 gets the "not regular" label; any other value, for
							// example 1 or 2, gets the "regular" label.
							if (jObject.getIntValue("is_regular") == 0) {
								accountType
										.setIsRegularName(mContext
												.getResources()
												.getString(
														R.string.not_regular_likelyhood));
							} else {
								accountType.setIsRegularName(mContext.getResources()
										.getString(R.string.regularly_likely));
							}
							// Entries are appended, never replaced. The list is loaded only once
							// because later onCreateView calls reuse mParent.
							accountTypeList.add(accountType);
						}
						accountTypeAdapter.notifyDataSetChanged();
					}
				}

			}
		};
	}

	// 获取access_token
	private void getaccesstoken() {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences(
				"accessToken", Activity.MODE_PRIVATE);
		// Missing keys yield empty strings, which are then sent as the tokens.
		access_token = sharedPreferences.getString("access_token", "");
		SharedPreferences loginPreferences = mContext.getSharedPreferences(
				"login_token", Activity.MODE_PRIVATE);
		login_token = loginPreferences.getString("login_token", "");
	}

	@Override
	protected void initVariables() {
		Bundle bundle = getArguments();// 从activity传过来的Bundle
		// The fragment needs arguments: a null bundle throws here, and a missing "flag" key gives
		// 0.
		flag = bundle.getInt("flag");

	}

	@Override
	protected void initActions() {

	}

	@Override
	public void onClick(View v) {
		// Only iv_back is given this listener, so every click that reaches here closes the screen.
		getActivity().finish();

	}

}
