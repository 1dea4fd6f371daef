/*
 * Shows a fixed screen titled with the feedback_success string, whose back control finishes the
 * host activity; initView must run before initOnclick because the listener is attached to the view
 * it finds.
 */
package com.raltelio.lqg.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltelio.lqg.R;

public class FeedbackSuccessFragment extends Fragment implements OnClickListener{
	private TextView iv_back;
	private View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_feedback_success, null);
		initView();
		initOnclick();
		return view;
	}
	/**
	 * Only the back control gets this fragment as its listener, so any other id falls to the
	 * default branch and does nothing.
	 */
	private void initOnclick() {
		iv_back.setOnClickListener(this);
	}
	private void initView() {
		iv_back = (TextView) view.findViewById(R.id.feedback_back);
		TextView tv_title = (TextView) view.findViewById(R.id.topTitle);
		tv_title.setText(getResources().getString(R.string.feedback_success));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_back:
			this.getActivity().finish();
			break;

		default:
			break;
		}
	}

}
