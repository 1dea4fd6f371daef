/*
 * A countdown timer that drives a verification-code button: each tick disables it and shows the
 * seconds left, and onFinish resets its text and enables it again.
 */
package com.raltelio.lqg.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：倒计时中不可点，结束后可重新获取
 */
public class DaojishiUtil extends CountDownTimer {

	private TextView textView;

	public DaojishiUtil(Context context, long millisInFuture,
			long countDownInterval, TextView textView) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		textView.setClickable(false);
		textView.setEnabled(false);
		// Rounds up: 59001 ms left shows 60 and 59000 shows 59, so the label never shows 0 before
		// onFinish.
		textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		textView.setText("重新获取");
		textView.setClickable(true);
		textView.setEnabled(true);
	}
}
