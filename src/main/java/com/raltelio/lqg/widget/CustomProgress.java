/*
 * Modal spinner dialog. The constructor inflates lq_progress and turns off cancel on outside
 * touch. show starts the rotation after the window appears and dismiss stops it before closing, so
 * the animation runs only while the dialog is visible.
 */
package com.raltelio.lqg.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.raltelio.lqg.R;

/**
 * 请求网络时的加载框：转动的图标加“加载中”文字（布局lq_progress）。
 */
public class CustomProgress extends Dialog {

	private ImageView spinnerImageView;

	public CustomProgress(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.lq_progress);
		spinnerImageView = (ImageView) findViewById(R.id.spinnerImageView);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void show() {
		super.show();
		// 图标不停旋转
		spinnerImageView.startAnimation(AnimationUtils.loadAnimation(getContext(),
				R.anim.lq_spinner));
	}

	@Override
	public void dismiss() {
		spinnerImageView.clearAnimation();
		super.dismiss();
	}
}
