/*
 * Vertical single-choice picker drawn entirely in onDraw. onMeasure splits the height into five
 * rows and derives two text sizes, onDraw places every row relative to mCurrentSelected shifted by
 * mMoveLen, and onTouchEvent turns finger movement into changes of both. Dragging past half a row
 * moves the selection and folds the offset back, so mMoveLen stays within half a row. On release,
 * mBackTask walks mMoveLen back to zero on the UI thread and then reports the centered item to the
 * listener.
 */
package com.raltelio.lqg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raltelio.lqg.bean.Pickers;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下滑动选择一项（性别选择）。选中项在正中，字最大最深，越往上下越小越淡；
 * 松手后滚回到最近的一项并回调onSelect。
 */
public class PickerScrollView extends View {

	// 同时显示的行数
	private static final int SHOW_ROWS = 5;
	// 松手后每一帧回滚的距离(px)
	private static final float SPEED = 4;
	/**
	 * Delay in milliseconds between rollback steps. With SPEED 4, an offset of 30 px goes 26, 22 …
	 * 2 and then snaps to 0, which takes about 70 ms.
	 */
	private static final long FRAME = 10;

	private List<Pickers> mDataList = new ArrayList<Pickers>();
	/**
	 * Index into mDataList of the row drawn at the center; every other row is placed by its
	 * distance in rows from this index.
	 */
	private int mCurrentSelected;
	private Paint mPaint;
	private float mItemHeight;
	private float mMaxTextSize;
	private float mMinTextSize;
	private int mViewWidth;
	private int mViewHeight;
	private float mLastDownY;
	// 手指拖动后正中一项偏离中心的距离
	private float mMoveLen = 0;
	private onSelectListener mSelectListener;

	public PickerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setTextAlign(Align.CENTER);
		mPaint.setColor(0xFF333333);
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}

	public void setData(List<Pickers> datas) {
		mDataList = datas;
		mCurrentSelected = 0;
		mMoveLen = 0;
		invalidate();
	}

	/** 选中第index项，不回调onSelect */
	public void setSelected(int index) {
		mCurrentSelected = index;
		mMoveLen = 0;
		invalidate();
	}

	/** 当前选中的一项，没有数据时为null */
	public Pickers getCurrentSelected() {
		if (mDataList == null || mDataList.isEmpty()) {
			return null;
		}
		return mDataList.get(mCurrentSelected);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mViewWidth = getMeasuredWidth();
		mViewHeight = getMeasuredHeight();
		// Row height is a fifth of the view height. For example, 500 px gives 100 px rows, a 50 px
		// largest text size and a 25 px smallest.
		mItemHeight = mViewHeight / (float) SHOW_ROWS;
		mMaxTextSize = mItemHeight / 2;
		mMinTextSize = mMaxTextSize / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mDataList == null || mItemHeight == 0) {
			return;
		}
		for (int i = 0; i < mDataList.size(); i++) {
			// Distance of row i's center from the view's center. With 100 px rows, selection 2 and
			// mMoveLen 30, row 3 sits at +130.
			float offset = (i - mCurrentSelected) * mItemHeight + mMoveLen;
			// Rows more than one row beyond either edge cannot be seen, so they are skipped; rows
			// partly out of view are still drawn and clipped by the canvas.
			if (Math.abs(offset) > mViewHeight / 2f + mItemHeight) {
				continue;
			}
			drawText(canvas, mDataList.get(i).getShowConetnt(), offset);
		}
	}

	// 按离中心的距离定字的大小和深浅
	private void drawText(Canvas canvas, String text, float offset) {
		float half = mViewHeight / 2f;
		// The scale falls with the square of the distance from the center. At offset 0 it is 1
		// (size 50, alpha 255); at a quarter of the height, e.g. 125 of 500 px, it is 0.75 (size
		// 43.75, alpha 211); at the edge and beyond it is 0 (size 25, alpha 80).
		float scale = Math.max(0, 1 - (offset / half) * (offset / half));
		mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
		mPaint.setAlpha((int) (80 + (255 - 80) * scale));
		FontMetricsInt fmi = mPaint.getFontMetricsInt();
		// Top and bottom of the font metrics are around the baseline, so subtracting their mean
		// puts the glyph box's middle on half + offset instead of the baseline.
		float baseline = half + offset - (fmi.bottom + fmi.top) / 2f;
		canvas.drawText(text, mViewWidth / 2f, baseline, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mDataList == null || mDataList.isEmpty()) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch cancels a pending rollback, so an interrupted snap never reaches
			// onSelect.
			removeCallbacks(mBackTask);
			mLastDownY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// mLastDownY is moved on every event, so each move adds only the distance since the
			// previous event.
			mMoveLen += event.getY() - mLastDownY;
			mLastDownY = event.getY();
			// 拖过半行就换到相邻的一项
			while (mMoveLen > mItemHeight / 2 && mCurrentSelected > 0) {
				mCurrentSelected--;
				// Example with 100 px rows: dragging 130 px down from index 2 gives index 1 and
				// mMoveLen 30. At index 0 the loop stops and the clamp below limits the offset to
				// 50.
				mMoveLen -= mItemHeight;
			}
			while (mMoveLen < -mItemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
				mCurrentSelected++;
				mMoveLen += mItemHeight;
			}
			// 首尾不能再拖出半行
			mMoveLen = Math.max(-mItemHeight / 2, Math.min(mItemHeight / 2, mMoveLen));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Rollback starts on both lift and cancel, so the view always ends aligned and reports
			// a row.
			post(mBackTask);
			break;
		}
		return true;
	}

	// 松手后回到正中，停下后回调选中项
	private Runnable mBackTask = new Runnable() {
		@Override
		public void run() {
			// Once the offset is under one step, it is set exactly to 0 rather than stepped past
			// zero.
			if (Math.abs(mMoveLen) < SPEED) {
				mMoveLen = 0;
				invalidate();
				if (mSelectListener != null) {
					// Fires after every release, even when the drag ended on the row that was
					// already selected.
					mSelectListener.onSelect(mDataList.get(mCurrentSelected));
				}
				return;
			}
			// Moves SPEED pixels toward zero from either side and reposts itself every FRAME ms
			// until the branch above ends the run.
			mMoveLen -= mMoveLen > 0 ? SPEED : -SPEED;
			invalidate();
			postDelayed(this, FRAME);
		}
	};

	/**
	 * 选中一项
	 */
	public interface onSelectListener {
		void onSelect(Pickers pickers);
	}
}
