/*
 * Wheel picker that draws adapter rows itself instead of holding them as children. rebuildItems
 * fills an offscreen vertical LinearLayout with the rows around currentItem, layoutItems sizes it
 * to the view width, and onDraw shifts the canvas so currentItem sits in the middle band, moved by
 * scrollingOffset. Drags go from the GestureDetector straight into doScroll; flings and the final
 * snap run through the Scroller, whose positions scrollTask feeds into doScroll each frame.
 * Adapter changes clear the cached row height and relayout.
 */
package com.raltelio.lqg.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择（省、市、区）。条目由WheelViewAdapter提供，正中一行为当前项；
 * 拖动或快速滑动后停在最近的一行，当前项改变时通知OnWheelChangedListener。
 */
public class WheelView extends View {

	private static final int DEF_VISIBLE_ITEMS = 5;
	// 条目量不出高度时的行高(dp)
	private static final int DEF_ITEM_HEIGHT = 40;
	// 回到整行位置的时长
	private static final int JUSTIFY_DURATION = 300;
	/**
	 * Milliseconds between scrollTask frames while the Scroller runs.
	 */
	private static final long FRAME = 10;

	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	/**
	 * Cached row height; 0 means not known yet, and getItemHeight fills it from the first built
	 * row.
	 */
	private int itemHeight = 0;
	// 拖动中当前项偏离正中的距离，向下为正
	private int scrollingOffset = 0;

	private WheelViewAdapter viewAdapter;
	// 画在画布上的条目：从firstItem起的几行
	private LinearLayout itemsLayout;
	/**
	 * Adapter index of itemsLayout's first child, needed to find where currentItem sits inside the
	 * layout.
	 */
	private int firstItem;
	private Drawable centerDrawable;

	private GestureDetector gestureDetector;
	private Scroller scroller;
	private int lastScrollY;
	/**
	 * Marks that the Scroller is running a snap rather than a fling, so scrollTask knows what to
	 * do when it finishes.
	 */
	private boolean justifying;

	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Both notifications clear the cached height, because new rows may be a different
			// size.
			invalidateWheel();
		}

		@Override
		public void onInvalidated() {
			invalidateWheel();
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setBackgroundResource(R.drawable.wheel_bg);
		centerDrawable = getResources().getDrawable(R.drawable.wheel_val);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
					float distanceY) {
				// distanceY is the previous position minus the current one, so the sign is flipped
				// to make a downward drag positive.
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
					float velocityY) {
				// Both fling and startScroll begin at y 0, so lastScrollY is reset for scrollTask
				// to compute deltas from.
				lastScrollY = 0;
				justifying = false;
				// The bounds are nearly the full int range, so the Scroller never clamps the
				// fling; doScroll does the clamping at the ends.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
				post(scrollTask);
				return true;
			}
		});
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		invalidateWheel();
	}

	/** 设置可见的行数 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 设置当前项，改变时通知监听 */
	public void setCurrentItem(int index) {
		// Out-of-range indexes and a missing adapter are ignored and leave the wheel unchanged.
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
			return;
		}
		// A running fling or snap is stopped so it cannot move the wheel away from the new item.
		stopScrolling();
		scrollingOffset = 0;
		changeCurrentItem(index);
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void changeCurrentItem(int index) {
		// Listeners are told only of real changes, with the old and new index.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
	}

	private void invalidateWheel() {
		// Forcing a re-read of the row height from the next built rows.
		itemHeight = 0;
		requestLayout();
		invalidate();
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	// 取当前项上下各visibleItems/2+1行的条目
	private void rebuildItems() {
		itemsLayout.removeAllViews();
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// Clamped only for building, so a currentItem left beyond a shrunk adapter still builds
		// valid rows.
		int current = Math.min(currentItem, count - 1);
		// One extra row on each side covers the part of a row that shows while dragging. With 5
		// visible rows, current 10 of 20 builds rows 7 to 13; current 1 builds rows 0 to 4.
		int half = visibleItems / 2 + 1;
		firstItem = Math.max(0, current - half);
		int last = Math.min(count - 1, current + half);
		for (int i = firstItem; i <= last; i++) {
			// New views are requested on each rebuild without a view to reuse.
			View view = viewAdapter.getItem(i, null, itemsLayout);
			if (view != null) {
				itemsLayout.addView(view);
			}
		}
	}

	private void layoutItems(int width) {
		// Width is fixed and height unbounded, so the layout takes the full height of its rows.
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
	}

	private int getItemHeight() {
		// When no row has a height yet, 40 dp is returned but not cached, so the next call tries
		// the real rows again.
		if (itemHeight == 0) {
			if (itemsLayout.getChildCount() > 0
					&& itemsLayout.getChildAt(0).getMeasuredHeight() > 0) {
				itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
			} else {
				// At 40 dp and 5 visible rows, the wheel asks for 200 dp of height.
				return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						DEF_ITEM_HEIGHT, getResources().getDisplayMetrics());
			}
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Rows are built before measuring so the row height and natural width come from the real
		// adapter views.
		rebuildItems();
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int width;
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			// Without an exact width, the rows are measured unbounded and the widest row decides
			// the width.
			itemsLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			width = Math.max(itemsLayout.getMeasuredWidth(), getSuggestedMinimumWidth());
			if (widthMode == MeasureSpec.AT_MOST) {
				width = Math.min(width, widthSize);
			}
		}
		layoutItems(width);
		// Height is the row height times the visible row count, but never below the background's
		// minimum.
		int height = Math.max(getItemHeight() * visibleItems, getSuggestedMinimumHeight());
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getItemsCount() == 0) {
			return;
		}
		// Rows are rebuilt each frame because currentItem changes while scrolling, which moves the
		// window of built rows.
		rebuildItems();
		layoutItems(getWidth());
		int h = getItemHeight();
		int center = (getHeight() - h) / 2;
		// 把当前项画在正中
		canvas.save();
		canvas.clipRect(0, 0, getWidth(), getHeight());
		// Example: view height 500 and row height 100 give center 200. With currentItem 10 and
		// firstItem 7 the row sits at 300 in the layout, so translating by 200 - 300 = -100 (plus
		// the drag offset) puts it at 200.
		canvas.translate(0, center - (currentItem - firstItem) * h + scrollingOffset);
		itemsLayout.draw(canvas);
		canvas.restore();
		// The selection band is drawn over the rows, covering exactly the middle row.
		centerDrawable.setBounds(0, center, getWidth(), center + h);
		centerDrawable.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A new touch stops any fling or snap, so the finger takes over from where the wheel
			// is.
			stopScrolling();
			if (getParent() != null) {
				// Keeps a scrolling parent from taking over vertical drags meant for the wheel.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		// A lift the detector does not consume (no fling) snaps to the nearest row here. A fling
		// snaps later, when scrollTask sees the Scroller finish.
		if (!gestureDetector.onTouchEvent(event)
				&& (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL)) {
			justify();
		}
		return true;
	}

	// 移动delta(向下为正)，越过半行就换当前项；首尾最多拖出半行
	private void doScroll(int delta) {
		scrollingOffset += delta;
		int h = getItemHeight();
		int count = getItemsCount();
		int index = currentItem;
		// With rows of 100 px (h/2 = 50) and offset 0, a delta of +170 gives 170 → 70 with index -
		// 1, then 70 → -30 with index - 2. Both loops stop at the first or last index.
		while (scrollingOffset > h / 2 && index > 0) {
			scrollingOffset -= h;
			index--;
		}
		while (scrollingOffset < -h / 2 && index < count - 1) {
			scrollingOffset += h;
			index++;
		}
		// Only at an end can the offset still pass half a row. It is clamped there and the fling
		// is cut off so it does not keep pushing.
		if (scrollingOffset > h / 2) {
			scrollingOffset = h / 2;
			scroller.forceFinished(true);
		} else if (scrollingOffset < -h / 2) {
			scrollingOffset = -h / 2;
			scroller.forceFinished(true);
		}
		// Listeners are told once per call, with the final index even if several rows were passed.
		changeCurrentItem(index);
		invalidate();
	}

	// 回到整行位置
	private void justify() {
		if (scrollingOffset != 0) {
			// The snap scrolls from 0 by -scrollingOffset, e.g. an offset of 30 becomes deltas
			// summing to -30 over 300 ms, each sent through doScroll.
			lastScrollY = 0;
			justifying = true;
			scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
			post(scrollTask);
		}
	}

	private void stopScrolling() {
		removeCallbacks(scrollTask);
		scroller.forceFinished(true);
		justifying = false;
	}

	private Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				int y = scroller.getCurrY();
				// The Scroller gives absolute positions, so the change since the last frame is
				// what doScroll needs.
				int delta = y - lastScrollY;
				lastScrollY = y;
				if (delta != 0) {
					doScroll(delta);
				}
			}
			// While the Scroller runs, the task reposts itself every FRAME ms.
			if (!scroller.isFinished()) {
				postDelayed(this, FRAME);
			} else if (justifying) {
				justifying = false;
				// At the end of a snap the offset is forced to 0 in case integer steps left it a
				// pixel off.
				scrollingOffset = 0;
				invalidate();
			} else {
				// A finished fling is followed by a snap to the nearest row; if the offset is
				// already 0, justify does nothing.
				justify();
			}
		}
	};
}
