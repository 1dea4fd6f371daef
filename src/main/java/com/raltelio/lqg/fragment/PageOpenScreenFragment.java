/*
 * When this fragment's view is destroyed, it opens MainActivity and finishes its host activity;
 * both init hooks are empty.
 */
package com.raltelio.lqg.fragment;

import android.content.Intent;

import com.raltelio.lqg.activity.MainActivity;

public class PageOpenScreenFragment extends BaseFragment {

	@Override
	protected void initVariables() {
	}

	@Override
	protected void initActions() {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		startActivity(new Intent(mContext, MainActivity.class));
		getActivity().finish();
	}

}
