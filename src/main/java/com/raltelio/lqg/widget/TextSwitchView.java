/*
 * TextSwitcher that rotates through winner announcements. setResources shows the first entry at
 * once, and setTextStillTime starts a Handler loop that advances the index and animates the next
 * entry up from below. Each entry is built as styled text with the winner's name colored. The loop
 * stops on its own when there are fewer than two entries and restarts only through
 * setTextStillTime.
 */
package com.raltelio.lqg.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher.ViewFactory;

import com.raltelio.lqg.bean.AnnounceInfo;

import java.util.ArrayList;

/**
 * 首页滚动播报最新获奖者，每条停留一段时间后向上切换到下一条。
 */
public class TextSwitchView extends TextSwitcher implements ViewFactory {

	private Context mContext;
	private ArrayList<AnnounceInfo> resources = new ArrayList<AnnounceInfo>();
	private int index = 0;
	/**
	 * Dwell time in milliseconds, used until setTextStillTime replaces it.
	 */
	private long stillTime = 5000;
	/**
	 * Created during construction, so it posts to the Looper of the thread that built the view,
	 * normally the main thread.
	 */
	private Handler mHandler = new Handler();

	public TextSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		setFactory(this);
		// 新的一条从下方进入，旧的一条向上离开
		Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0);
		// Offsets are fractions of the child's own height: the new line moves from one height
		// below to its place, and the old one moves one height up, both over 500 ms.
		in.setDuration(500);
		Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1);
		out.setDuration(500);
		setInAnimation(in);
		setOutAnimation(out);
	}

	@Override
	public View makeView() {
		TextView tv = new TextView(mContext);
		tv.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		tv.setTextColor(Color.parseColor("#333333"));
		tv.setSingleLine(true);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		return tv;
	}

	/** 设置播报的获奖记录，从第一条开始显示 */
	public void setResources(ArrayList<AnnounceInfo> res) {
		resources = res;
		index = 0;
		if (resources != null && resources.size() > 0) {
			// setCurrentText replaces the shown text without animation and does not start the
			// rotation.
			setCurrentText(getShowText(resources.get(0)));
		}
	}

	/** 每条停留的毫秒数，开始轮换 */
	public void setTextStillTime(long time) {
		stillTime = time;
		// Removing before posting keeps a single rotation chain when this is called more than
		// once.
		mHandler.removeCallbacks(mSwitchTask);
		mHandler.postDelayed(mSwitchTask, stillTime);
	}

	private Runnable mSwitchTask = new Runnable() {
		@Override
		public void run() {
			// With zero or one entry the task neither changes the text nor reposts, so the
			// rotation ends until setTextStillTime is called again.
			if (resources != null && resources.size() > 1) {
				// Wraps around, e.g. with three entries the index goes 0, 1, 2, 0.
				index = (index + 1) % resources.size();
				setText(getShowText(resources.get(index)));
				mHandler.postDelayed(this, stillTime);
			}
		}
	};

	// 恭喜 获奖者 时间 获得了 商品名，获奖者标蓝
	private CharSequence getShowText(AnnounceInfo info) {
		SpannableStringBuilder text = new SpannableStringBuilder("恭喜");
		int start = text.length();
		// String.valueOf makes a null field appear as the text "null" instead of throwing.
		text.append(String.valueOf(info.getWinnerName()));
		// The span covers only the winner's name, from the end of the greeting to the current
		// length.
		text.setSpan(new ForegroundColorSpan(0xFF1194F7), start, text.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.append(" ").append(String.valueOf(info.getTimePublish()))
				.append(" 获得了 ").append(String.valueOf(info.getProduceName()));
		return text;
	}
}
