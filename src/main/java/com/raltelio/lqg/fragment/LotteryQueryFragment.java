/*
 * Shows a titled screen whose WebView loads the link passed in the arguments under "sscLink". On
 * first creation it inflates the layout, wires the back text to finish the activity, and lets
 * Utils.initWebView set up the WebView with the inherited progress view before loading. Later
 * calls reuse the same view.
 */
package com.raltelio.lqg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.util.Utils;

public class LotteryQueryFragment extends BaseFragment implements
		View.OnClickListener {
	private WebView webView;
	private TextView iv_back;
	private String sscLink;

	/**
	 * A new fragment on each call, so each opening loads its own link in its own activity.
	 */
	public static LotteryQueryFragment getInstance() {
		return new LotteryQueryFragment();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A view can have only one parent, so the reused view is detached from its old one before
		// it is returned. The page it already loaded is kept.
		if (mParent != null) {
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (null != parent) {
				parent.removeView(mParent);
			}
		} else {
			mParent = inflater
					.inflate(R.layout.fragment_prizequery, null, false);
			initView();
			initOnclick();
			initData();
		}
		return mParent;
	}

	private void initData() {
		Utils.initWebView(webView, customProgress, getActivity());
		webView.loadUrl(sscLink);
	}

	private void initOnclick() {
		iv_back.setOnClickListener(this);
	}

	private void initView() {
		iv_back = (TextView) mParent.findViewById(R.id.iv_back);
		webView = (WebView) mParent.findViewById(R.id.web);
		TextView tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText(mContext.getResources().getString(R.string.lottery_query));
	}

	@Override
	protected void initVariables() {
		// Requires an arguments bundle holding "sscLink". initData loads whatever this yields.
		sscLink = getArguments().getString("sscLink");
	}

	@Override
	protected void initActions() {

	}

	@Override
	public void onClick(View v) {
		getActivity().finish();
	}
}
