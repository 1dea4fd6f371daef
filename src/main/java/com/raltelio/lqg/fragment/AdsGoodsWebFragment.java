/*
 * Shows a web page inside a fragment and lets that page trigger native navigation through a
 * JavaScript bridge. onCreateView builds the view only once and reuses it on later calls. On first
 * build it reads the saved token, binds the views, then calls initData. initData sets up the
 * WebView, registers the bridge under the name "myObj", and loads the "urls" argument with a uid
 * query parameter. Links with other schemes are passed to the system, and bridge calls are moved
 * onto the UI thread before they act.
 */
package com.raltelio.lqg.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raltelio.lqg.R;
import com.raltelio.lqg.util.MainTabUtil;
import com.raltelio.lqg.util.Utils;

public class AdsGoodsWebFragment extends BaseFragment implements OnClickListener {

	private TextView iv_back;
	WebView webView;
	private String urls;
	private String access_token;
	private void getaccesstoken() {
		SharedPreferences sPreferences = mContext.getSharedPreferences(
				"accessToken", Context.MODE_PRIVATE);
		access_token = sPreferences.getString("access_token", "");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mParent outlives view recreation, so a cached view is first detached from its old
		// parent. A view can have only one parent, and the fragment container would throw when
		// adding it again.
		if (mParent != null) {
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (parent != null) {
				parent.removeView(mParent);
			}
		} else {
			mParent = inflater.inflate(R.layout.fragment_adsgoodsweblayout,
					null);
			// The order matters: initView must bind webView before initData configures it and
			// loads the page.
			getaccesstoken();
			initView();
			initOnclick();
			initData();
		}
		return mParent;
	}

	private void initData() {
		Utils.initWebView(webView, customProgress,getActivity());
		// Only methods annotated with @JavascriptInterface on this object are callable from the
		// page, so the bridge exposes fun1FromAndroid and nothing else.
		class WebInterface {
			WebInterface() {

			}

			@JavascriptInterface
			public void fun1FromAndroid(final String param) {
				// WebView invokes bridge methods on a background thread. Finishing the activity
				// and starting another one must happen on the UI thread.
				AdsGoodsWebFragment.this.getActivity().runOnUiThread(
						new Runnable() {
							@Override
							public void run() {
								JSONObject jsonObject = JSONObject
										.parseObject(param);
								// The page must send a JSON object string. getIntValue gives 0
								// when "type" is absent, which falls to the default branch and
								// does nothing.
								int type = jsonObject.getIntValue("type");
								switch (type) {
								case 1:
									// For type 1, the activity is opened with clickFlag 0 and the
									// "id" taken from the page's JSON, which is 0 if missing.
									Utils.TurnToActivity2(mContext,
											"clickFlag", 0, "id",
											jsonObject.getIntValue("id"));
									break;
								case 2:
									// Types 2 and 3 close the host activity and then select main
									// tab 0 or tab 3 through MainTabUtil.
									getActivity().finish();
									MainTabUtil.getInstance().setSelectView(0);
									break;
								case 3:
									getActivity().finish();
									MainTabUtil.getInstance().setSelectView(3);
									break;
								case 4:
									Utils.TurnToActivity(mContext,
											8, "");
									break;
								default:
									break;
								}
							}
						});
			}
		}
		webView.addJavascriptInterface(new WebInterface(), "myObj");
		// The query is added with "?uid=", so urls is expected to carry no query string of its
		// own. If the argument is absent, string concatenation turns null into the literal text
		// "null".
		webView.loadUrl(urls+"?uid="+uid);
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
				if (code == 200) {
					JSONArray array = JSONArray.parseArray(response
							.getString("data"));
					String s = array.getString(0);
					webView.loadDataWithBaseURL(null, s, "text/html", "utf-8",
							null);
				} else {
					Toast.makeText(mContext, response.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	private void initOnclick() {
		iv_back.setOnClickListener(this);
	}

	private void initView() {
		iv_back = (TextView) mParent.findViewById(R.id.iv_back);
		webView=(WebView) mParent.findViewById(R.id.h5_webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) { // http/https 由 webview 加载，其他协议交给系统打开
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                // Any non-http(s) URL is handed to whichever app handles ACTION_VIEW for its
                // scheme.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // 没有能打开该协议的应用，留在本页
                }
                // Returning true stops the WebView from trying to load the scheme itself, even
                // when no app could open it.
                return true;
            }
		});
		
	}

	@Override
	protected void initVariables() {
		// getArguments() must be non-null here, or this line throws.
		urls = getArguments().getString("urls");
	}

	@Override
	protected void initActions() {

	}

	@Override
	public void onClick(View v) {
		// Only iv_back has this listener, so any click finishes the activity.
		switch (v.getId()) {
		default:
			getActivity().finish();
			break;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		webView.getSettings().setSupportZoom(true);
	}
}
