/*
 * Shows a web page whose address is fetched from the server. The view is built once: initView,
 * initOnclick and initData run only while mParent is null, and later calls detach the kept view
 * from its old parent and return it unchanged. initData sets up the WebView through Utils, then
 * requests the address for id 1001 with OS and resource values and the access token. On code 200
 * the returned data.url is loaded; otherwise the server's msg is toasted.
 */
package com.raltelio.lqg.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.raltelio.lqg.R;
import com.raltelio.lqg.util.Utils;

public class CommProFragment extends BaseFragment implements OnClickListener {
	private TextView iv_back;
	WebView webView;
	private String access_token;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getaccesstoken();
		// A view can have only one parent, so the kept view is removed from the old one before
		// being returned for reuse.
		if (mParent != null) {
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (parent != null) {
				parent.removeView(mParent);
			}
		} else {
			mParent = inflater.inflate(R.layout.commprofragment, null);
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

	private void initData() {
		Utils.initWebView(webView, customProgress, getActivity());
		byklNetWorkHelper.getUrl(1001, Utils.getOsResource(mContext),
				Utils.getResource(mContext), access_token, getSuccess(),
				getFailed());
	}

	private ErrorListener getFailed() {
		// No error listener is passed, so a failed request shows nothing here.
		return null;
	}

	private Listener<JSONObject> getSuccess() {
		return new Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jsonobject) {
				if (jsonobject.getIntValue("code") == 200) {
					String url = JSONObject.parseObject(
							jsonobject.getString("data")).getString("url");
					webView.loadUrl(url);
				} else {
					Toast.makeText(mContext, jsonobject.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	private void initOnclick() {
		iv_back.setOnClickListener(this);
	}

	private void initView() {
		iv_back = (TextView) mParent.findViewById(R.id.tv_back);
		webView = (WebView) mParent.findViewById(R.id.webView);
		TextView tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText(mContext.getResources().getString(R.string.com_prob));
	}

	@Override
	protected void initVariables() {
	}

	@Override
	protected void initActions() {
	}

	@Override
	public void onClick(View v) {
		// Only the back view uses this listener, so any click closes the activity.
		getActivity().finish();
	}

	/**
	 * 获得新的CommProFragment，每个界面各用一个
	 */
	public static CommProFragment getInstance() {
		return new CommProFragment();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		webView.getSettings().setSupportZoom(true);
	}
}
