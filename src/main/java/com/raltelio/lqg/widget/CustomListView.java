/*
 * Adds pull-to-refresh and load-more to a ListView through two state machines. onTouchEvent turns
 * drags at the top of the list into header states DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and
 * REFRESHING, moving the header by its top padding. On release it fires OnRefreshListener, and the
 * caller must then call onRefreshComplete. onScroll tracks the visible range; reaching the last
 * row while idle, or tapping the footer, fires OnLoadMoreListener through onLoadMore, which stays
 * locked until onLoadMoreComplete. The two operations exclude each other: drags are ignored while
 * more rows load, and loading waits while a refresh runs.
 */
package com.raltelio.lqg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltelio.lqg.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、上拉(点击)加载更多的ListView。
 * 头部为list_lq_head，底部为listfooter_lq_more；两者都由本类添加和移除，
 * 调用者另加的header/footer不受removeHeaderView()/removeFooterView()影响。
 */
public class CustomListView extends ListView implements OnScrollListener {

	// 下拉刷新的状态
	private final static int RELEASE_TO_REFRESH = 0;
	private final static int PULL_TO_REFRESH = 1;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	// 加载更多的状态
	private final static int ENDINT_IDLE = 0;
	private final static int ENDINT_LOADING = 1;
	// 实际下拉距离与头部padding的比例
	private final static int RATIO = 3;

	private LinearLayout mHeadView;
	private ImageView mArrowImageView;
	private ProgressBar mHeadProgressBar;
	private TextView mTipsTextView;
	private TextView mLastUpdatedTextView;
	/**
	 * Measured once in init. The hidden padding, the release threshold and the drag offset all use
	 * it.
	 */
	private int mHeadViewHeight;
	private RotateAnimation mArrowAnim;
	private RotateAnimation mArrowReverseAnim;

	private View mEndRootView;
	private ProgressBar mEndLoadProgressBar;
	private TextView mEndLoadTipsTextView;

	private boolean mHeadAdded;
	private boolean mEndAdded;
	/**
	 * Off by default, so nothing loads more until setCanLoadMore(true) is called.
	 */
	private boolean mCanLoadMore = false;

	private int mHeadState = DONE;
	private int mEndState = ENDINT_IDLE;
	/**
	 * True once a drag has a start point. It is set only while the first visible item is 0, so a
	 * drag that begins lower in the list starts counting when the top is reached.
	 */
	private boolean mIsRecored;
	/**
	 * Set on entering RELEASE_TO_REFRESH; the next PULL_TO_REFRESH display consumes it to play the
	 * reverse arrow turn.
	 */
	private boolean mIsBack;
	private int mStartY;
	/**
	 * Filled by onScroll, which counts the header and footer as rows.
	 */
	private int mFirstItemIndex;
	private int mLastItemIndex;
	private int mTotalCount;

	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// 下拉刷新头部，初始时向上藏起
		mHeadView = (LinearLayout) inflater.inflate(R.layout.list_lq_head, this, false);
		mArrowImageView = (ImageView) mHeadView.findViewById(R.id.head_arrowImageView);
		mHeadProgressBar = (ProgressBar) mHeadView.findViewById(R.id.head_progressBar);
		mTipsTextView = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
		mLastUpdatedTextView = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTextView);
		measureView(mHeadView);
		mHeadViewHeight = mHeadView.getMeasuredHeight();
		// A negative top padding equal to the header's height hides it above the first row; the
		// DONE state restores this.
		mHeadView.setPadding(0, -mHeadViewHeight, 0, 0);
		// Added as not selectable, so tapping the header does nothing.
		addHeaderView(mHeadView, null, false);
		mHeadAdded = true;

		mArrowAnim = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mArrowAnim.setInterpolator(new LinearInterpolator());
		mArrowAnim.setDuration(200);
		mArrowAnim.setFillAfter(true);
		mArrowReverseAnim = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mArrowReverseAnim.setInterpolator(new LinearInterpolator());
		mArrowReverseAnim.setDuration(200);
		mArrowReverseAnim.setFillAfter(true);

		// 加载更多底部，点击也可加载
		mEndRootView = inflater.inflate(R.layout.listfooter_lq_more, this, false);
		mEndLoadProgressBar = (ProgressBar) mEndRootView.findViewById(R.id.pull_to_refresh_progress);
		mEndLoadTipsTextView = (TextView) mEndRootView.findViewById(R.id.load_more);
		mEndRootView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoadMore();
			}
		});
		addFooterView(mEndRootView, null, false);
		mEndAdded = true;
		setEndState(ENDINT_IDLE);

		setOnScrollListener(this);
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// This measures before any layout, with a zero parent size. A wrap_content height uses
		// UNSPECIFIED so the header reports its natural height; an exact height is kept only when
		// the layout params give one.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int childHeightSpec;
		if (p.height > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		mFirstItemIndex = firstVisibleItem;
		// With 10 rows shown from position 5, the last index is 14. totalItemCount includes the
		// header and the footer.
		mLastItemIndex = firstVisibleItem + visibleItemCount - 1;
		mTotalCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑到底部停下时自动加载更多
		if (scrollState == SCROLL_STATE_IDLE && mTotalCount > 0
				&& mLastItemIndex == mTotalCount - 1) {
			onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Drag handling is off once the header is removed, when no refresh listener is set, or
		// while more rows are loading. The base ListView still scrolls in all cases.
		if (mHeadAdded && mRefreshListener != null && mEndState != ENDINT_LOADING) {
			int y = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (mFirstItemIndex == 0 && !mIsRecored) {
					mIsRecored = true;
					mStartY = y;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Covers drags that start below the top: the start point is taken at the first
				// move seen while row 0 is visible.
				if (!mIsRecored && mFirstItemIndex == 0) {
					mIsRecored = true;
					mStartY = y;
				}
				if (mHeadState != REFRESHING && mIsRecored) {
					// Finger travel is divided by RATIO: a 300 px drag gives pull 100. With a 60
					// px header that is past the threshold, so the state becomes
					// RELEASE_TO_REFRESH and the top padding is 100 - 60 = 40.
					int pull = (y - mStartY) / RATIO;
					if (mHeadState == RELEASE_TO_REFRESH) {
						// Keeps the list pinned to the top while the header is dragged.
						setSelection(0);
						if (pull < mHeadViewHeight && pull > 0) {
							mHeadState = PULL_TO_REFRESH;
							changeHeaderViewByState();
						} else if (pull <= 0) {
							mHeadState = DONE;
							changeHeaderViewByState();
						}
					} else if (mHeadState == PULL_TO_REFRESH) {
						setSelection(0);
						if (pull >= mHeadViewHeight) {
							mHeadState = RELEASE_TO_REFRESH;
							mIsBack = true;
							changeHeaderViewByState();
						} else if (pull <= 0) {
							mHeadState = DONE;
							changeHeaderViewByState();
						}
					} else if (mHeadState == DONE && pull > 0) {
						mHeadState = PULL_TO_REFRESH;
						changeHeaderViewByState();
					}
					// Padding follows the finger only in the two dragging states;
					// changeHeaderViewByState sets it for DONE and REFRESHING.
					if (mHeadState == PULL_TO_REFRESH || mHeadState == RELEASE_TO_REFRESH) {
						mHeadView.setPadding(0, pull - mHeadViewHeight, 0, 0);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Letting go before the threshold hides the header without refreshing.
				if (mHeadState == PULL_TO_REFRESH) {
					mHeadState = DONE;
					changeHeaderViewByState();
				} else if (mHeadState == RELEASE_TO_REFRESH) {
					mHeadState = REFRESHING;
					changeHeaderViewByState();
					// The state is REFRESHING before the callback runs, so an onRefreshComplete
					// called inside it still returns to DONE.
					mRefreshListener.onRefresh();
				}
				// Cleared on every lift or cancel so the next drag records a fresh start point.
				mIsRecored = false;
				mIsBack = false;
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	// 按状态改变头部的显示
	private void changeHeaderViewByState() {
		switch (mHeadState) {
		case RELEASE_TO_REFRESH:
			mArrowImageView.setVisibility(View.VISIBLE);
			mHeadProgressBar.setVisibility(View.GONE);
			mArrowImageView.clearAnimation();
			mArrowImageView.startAnimation(mArrowAnim);
			mTipsTextView.setText(R.string.p2refresh_release_refresh_loopin);
			break;
		case PULL_TO_REFRESH:
			mArrowImageView.setVisibility(View.VISIBLE);
			mHeadProgressBar.setVisibility(View.GONE);
			mArrowImageView.clearAnimation();
			// 由松开刷新退回下拉刷新时箭头转回
			if (mIsBack) {
				mIsBack = false;
				mArrowImageView.startAnimation(mArrowReverseAnim);
			}
			mTipsTextView.setText(R.string.p2refresh_pull_to_refresh_loopin);
			break;
		case REFRESHING:
			// Zero padding shows the whole header while the refresh runs.
			mHeadView.setPadding(0, 0, 0, 0);
			mArrowImageView.clearAnimation();
			mArrowImageView.setVisibility(View.GONE);
			mHeadProgressBar.setVisibility(View.VISIBLE);
			mTipsTextView.setText(R.string.p2refresh_doing_head_refresh_loopin);
			break;
		case DONE:
			mHeadView.setPadding(0, -mHeadViewHeight, 0, 0);
			mArrowImageView.clearAnimation();
			mArrowImageView.setVisibility(View.VISIBLE);
			mHeadProgressBar.setVisibility(View.GONE);
			mTipsTextView.setText(R.string.p2refresh_pull_to_refresh_loopin);
			break;
		}
	}

	private void setEndState(int state) {
		mEndState = state;
		if (state == ENDINT_LOADING) {
			mEndLoadProgressBar.setVisibility(View.VISIBLE);
			mEndLoadTipsTextView.setText(R.string.p2refresh_doing_end_refresh_loopin);
		} else {
			mEndLoadProgressBar.setVisibility(View.GONE);
			mEndLoadTipsTextView.setText(R.string.p2refresh_end_click_load_more_loopin);
		}
	}

	private void onLoadMore() {
		// Each guard blocks a duplicate or conflicting load: the footer must be present, a
		// listener set and loading enabled, with no load already running and no refresh in
		// progress.
		if (mCanLoadMore && mEndAdded && mLoadMoreListener != null
				&& mEndState != ENDINT_LOADING && mHeadState != REFRESHING) {
			// Set to loading before the callback, so further scrolls or taps are ignored until
			// onLoadMoreComplete.
			setEndState(ENDINT_LOADING);
			mLoadMoreListener.onLoadMore();
		}
	}

	/** 下拉刷新完成 */
	public void onRefreshComplete() {
		// The last-updated text changes only when a refresh actually ran. Calling this in any
		// state still hides the header.
		if (mHeadState == REFRESHING) {
			mLastUpdatedTextView.setText(getResources().getString(
					R.string.p2refresh_refresh_lasttime_loopin)
					+ new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
		}
		mHeadState = DONE;
		changeHeaderViewByState();
	}

	/** 加载更多完成 */
	public void onLoadMoreComplete() {
		setEndState(ENDINT_IDLE);
	}

	public void setCanLoadMore(boolean canLoadMore) {
		mCanLoadMore = canLoadMore;
	}

	/** 加回加载更多的底部 */
	public void setAddFooterView(boolean add) {
		if (add) {
			// This check keeps the same view from being added twice.
			if (!mEndAdded) {
				addFooterView(mEndRootView, null, false);
				mEndAdded = true;
			}
			setEndState(ENDINT_IDLE);
		} else {
			removeFooterView();
		}
	}

	/** 移除加载更多的底部 */
	public void removeFooterView() {
		if (mEndAdded) {
			removeFooterView(mEndRootView);
			mEndAdded = false;
		}
		// Resetting to idle also clears a load in progress, so a later onLoadMoreComplete does no
		// harm.
		setEndState(ENDINT_IDLE);
	}

	/** 移除下拉刷新的头部，不再能下拉刷新 */
	public void removeHeaderView() {
		if (mHeadAdded) {
			removeHeaderView(mHeadView);
			mHeadAdded = false;
		}
		// With mHeadAdded false, onTouchEvent skips all drag logic from now on.
		mHeadState = DONE;
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		mRefreshListener = refreshListener;
	}

	public void setOnLoadListener(OnLoadMoreListener loadMoreListener) {
		mLoadMoreListener = loadMoreListener;
	}

	/** 下拉刷新 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	/** 加载更多 */
	public interface OnLoadMoreListener {
		void onLoadMore();
	}
}
