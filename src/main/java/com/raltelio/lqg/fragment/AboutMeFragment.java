/*
 * Shows an "about me" screen whose text rows either open other screens or close the host activity.
 * onCreateView inflates the layout once, keeps it in mParent and reuses it afterwards. initView
 * and initOnclick then bind the rows to this fragment as click listener. onClick handles each
 * press: it opens a screen by passing a numeric code to Utils.TurnToActivity, sometimes records a
 * tracking event through Utils.mtaTrack, or finishes the activity.
 */
package com.raltelio.lqg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.util.Utils;

public class AboutMeFragment extends BaseFragment implements OnClickListener {
	private TextView tv_opinion, tv_appraise, tv_help, tv_website, tv_service,
			iv_back;

	@Override
	protected void initVariables() {
	}

	/**
	 * Returns a new fragment on each call, so no screen keeps another's view or activity.
	 */
	public static AboutMeFragment getInstance() {
		return new AboutMeFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A reused view must first leave its old parent, because Android throws if a view that
		// still has a parent is added to another container.
		if (mParent != null) {
			ViewGroup parent = (ViewGroup) mParent.getParent();
			if (parent != null) {
				parent.removeView(mParent);
			}
		} else {
			// On the first call the layout is inflated without a root. initView must run before
			// initOnclick, because the listeners are set on fields that initView fills.
			mParent = inflater.inflate(R.layout.fragment_aboutme, null);
			initView();
			initOnclick();
		}
		return mParent;

	}

	private void initOnclick() {
		tv_opinion.setOnClickListener(this);
		tv_appraise.setOnClickListener(this);
		tv_help.setOnClickListener(this);
		tv_website.setOnClickListener(this);
		tv_service.setOnClickListener(this);
		iv_back.setOnClickListener(this);

	}

	private void initView() {
		TextView tv_title = (TextView) mParent.findViewById(R.id.tv_title);
		tv_title.setText(mContext.getResources().getString(
				R.string.account_aboutmy));
		tv_opinion = (TextView) Utils.f(R.id.tv_opinion, mParent);
		tv_appraise = (TextView) Utils.f(R.id.tv_appraise, mParent);
		tv_help = (TextView) Utils.f(R.id.tv_help, mParent);
		tv_website = (TextView) Utils.f(R.id.tv_website, mParent);
		tv_service = (TextView) Utils.f(R.id.tv_service, mParent);
		iv_back = (TextView) Utils.f(R.id.iv_back, mParent);

	}

	@Override
	protected void initActions() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_opinion:
			/********************************************
			 * 跳转到意见反馈界面 ，关于我们-意见反馈点击数
			 *******************************************/
			Utils.TurnToActivity(mContext, 40, "");
			Utils.mtaTrack(mContext, "个人中心-关于我们-意见反馈点击数",
					"mecenter_aboutme_fellback_click");
			break;
		case R.id.tv_help:
			/********************************************
			 * 跳转到帮助中心界面 ，个人中心-关于我们-常见问题和帮助点击数
			 *******************************************/
			Utils.TurnToActivity(mContext, 11, "");
			Utils.mtaTrack(mContext, "个人中心-关于我们-常见问题和帮助点击数",
					"mecenter_aboutme_problems_click");
			break;
		case R.id.iv_back:
			// Back finishes the whole host activity, which also removes this fragment.
			getActivity().finish();
			break;

		case R.id.tv_service:
			// Unlike the two cases above, this one records no tracking event.
			Utils.TurnToActivity(mContext, 14, "");
			break;
		default:
			break;
		}

	}
}
