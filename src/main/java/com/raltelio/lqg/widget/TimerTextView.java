/*
 * Countdown shown as minutes, seconds and hundredths. setTimes converts the parts into an end time
 * on the uptime clock and starts mTicker, which reposts itself every 10 ms through the view's own
 * message queue. mTicker stops and sends message 2 to the given Handler once, when the end is
 * reached.
 */
package com.raltelio.lqg.widget;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 揭晓倒计时，显示为 分:秒:百分秒（mm:ss:ms）。
 * 走完后向传入的handler发消息2，由页面重新取数据。
 */
public class TimerTextView extends TextView {

	/** 倒计时结束时发给handler的消息 */
	private static final int MSG_TIME_END = 2;
	// 刷新间隔（毫秒）
	private static final long INTERVAL = 10;

	private long mEndTime;
	private Handler mHandler;
	private boolean mRunning;

	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置倒计时并开始
	 * @param times {分, 秒, 百分秒}
	 * @param handler 倒计时结束时收到消息2
	 */
	public void setTimes(int[] times, Handler handler) {
		mHandler = handler;
		// For {1, 30, 50}: 60000 + 30000 + 500 = 90500 ms. The array needs at least three
		// elements.
		long left = times[0] * 60000L + times[1] * 1000L + times[2] * 10L;
		mEndTime = SystemClock.uptimeMillis() + left;
		// Any running tick chain is dropped first, so restarting does not leave two tickers.
		removeCallbacks(mTicker);
		mRunning = true;
		mTicker.run();
	}

	private Runnable mTicker = new Runnable() {
		@Override
		public void run() {
			if (!mRunning) {
				return;
			}
			// The remainder is recomputed from the clock on each tick, so late ticks do not make
			// the display drift.
			long left = mEndTime - SystemClock.uptimeMillis();
			if (left <= 0) {
				mRunning = false;
				showTime(0);
				if (mHandler != null) {
					mHandler.sendEmptyMessage(MSG_TIME_END);
				}
				return;
			}
			showTime(left);
			postDelayed(this, INTERVAL);
		}
	};

	private void showTime(long left) {
		long minute = left / 60000;
		long second = left % 60000 / 1000;
		// For 90500 ms: minute 1, second 30500/1000 = 30, hundredths 500/10 = 50, shown as
		// "01:30:50". Minutes above 99 print with more digits.
		long ms = left % 1000 / 10;
		setText(String.format(Locale.US, "%02d:%02d:%02d", minute, second, ms));
	}
}
