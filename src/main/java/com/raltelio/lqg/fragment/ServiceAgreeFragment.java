/*
 * Shows the service agreement in a WebView. The first creation of the view reads the stored access
 * token, inflates the layout and wires the back button. It then asks the network helper for a URL
 * and loads it into the WebView, or shows the server's message as a toast. A reused view is only
 * detached from its old parent, and no second request is sent.
 */
package com.raltelio.lqg.fragment;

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

public class ServiceAgreeFragment extends BaseFragment implements
		OnClickListener {
	WebView webView;

	private TextView iv_back;

	private String access_token;

	/**
	 * Each call gives a new service agreement fragment.
	 */
	public static ServiceAgreeFragment getInstance() {
		return new ServiceAgreeFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The token is read again on every view creation, but only the first creation sends a
		// request with it. If no token was saved, the stored default is an empty string.
		getaccesstoken();
		if (mParent != null) {
			ViewGroup vg = (ViewGroup) mParent.getParent();
			if (vg != null) {
				vg.removeView(mParent);
			}
		} else {
			mParent = inflater.inflate(R.layout.fragment_shihao_chongzhi, null);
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
		// The WebView is set up before the request, so it is ready when the success listener calls
		// loadUrl.
		Utils.initWebView(webView, customProgress, getActivity());
		byklNetWorkHelper.getUrl(1002,
				Utils.getOsResource(mContext), Utils.getResource(mContext),
				access_token, getSuccess(), getFailed());
	}

	private ErrorListener getFailed() {
		return null;
	}

	private Listener<JSONObject> getSuccess() {
		return new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				switch (response.getIntValue("code")) {
				case 200:
					// The data field comes back as a JSON string inside the response, so it has to
					// be parsed a second time before url can be read.
					JSONObject jsonData = JSONObject.parseObject(response.getString("data"));
					String url = jsonData.getString("url");
					webView.loadUrl(url);
					break;
				default:
					Toast.makeText(mContext, response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	private void initOnclick() {
		iv_back.setOnClickListener(this);
	}

	private void initView() {
		iv_back = (TextView) mParent.findViewById(R.id.top_view_back);
		webView = (WebView) mParent.findViewById(R.id.commpro_webview);

		TextView tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText(mContext.getResources().getString(
				R.string.serviceargeement));
	}

	@Override
	protected void initVariables() {
	}

	@Override
	protected void initActions() {
	}

	@Override
	public void onClick(View v) {
		// Back finishes the hosting activity rather than popping this fragment.
		getActivity().finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		webView.getSettings().setSupportZoom(true);
	}

}
