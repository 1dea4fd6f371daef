/*
 * Text field that shows a clear control at its right edge only while focused and non-empty.
 * Tapping that control empties the text. Visibility is recomputed on every text change and focus
 * change, and each text change is also forwarded to EditChangeListener. If the layout gives no
 * right drawable, a gray "清除" text drawable is used instead.
 */
package com.raltelio.lqg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有焦点且有文字时右侧显示“清除”，点一下清空；
 * 文字每次改变都告诉EditChangeListener。
 */
public class MyEditText extends EditText implements View.OnFocusChangeListener {

	private Drawable mClearDrawable;
	private boolean mHasFocus;
	private EditChangeListener mEditChangeListener;

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// 布局里给了drawableRight就用它，否则用文字“清除”
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = new ClearDrawable(TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
		}
		// setCompoundDrawables uses these bounds as they are, so the drawable needs a size before
		// it is shown. The hit test also reads this width.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
				mClearDrawable.getIntrinsicHeight());
		// Hidden at start, because the field has neither focus nor text yet.
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// mHasFocus is set by onFocusChange. Typing without focus, for example through
				// setText, keeps the control hidden.
				setClearIconVisible(mHasFocus && s.length() > 0);
				if (mEditChangeListener != null) {
					// Fires on every change, including the clear tap, which sends "".
					mEditChangeListener.changeListener(s.toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	public void setEditChangeListener(EditChangeListener listener) {
		mEditChangeListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 抬起的位置落在清除按钮上就清空
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// For example, with a width of 300, right padding of 10 and a control 40 wide, a lift
			// at x between 250 and 290 clears the text.
			int right = getWidth() - getPaddingRight();
			if (event.getX() > right - mClearDrawable.getBounds().width()
					&& event.getX() < right) {
				setText("");
				// The event is consumed so the tap does not also move the cursor.
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		mHasFocus = hasFocus;
		setClearIconVisible(hasFocus && getText().length() > 0);
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		// Left, top and bottom drawables are kept. Only the right slot changes.
		setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null,
				drawables[3]);
	}

	/**
	 * 输入的文字改变
	 */
	public interface EditChangeListener {
		void changeListener(String string);
	}

	// 灰色的“清除”二字
	private static class ClearDrawable extends Drawable {

		/**
		 * Drawn text, measured for the intrinsic size.
		 */
		private static final String TEXT = "清除";
		private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		ClearDrawable(float textSize) {
			mPaint.setTextSize(textSize);
			mPaint.setColor(0xFF999999);
		}

		@Override
		public int getIntrinsicWidth() {
			// Rounded up so the last glyph is not clipped.
			return (int) Math.ceil(mPaint.measureText(TEXT));
		}

		@Override
		public int getIntrinsicHeight() {
			Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
			// Covers the full font extent from top to bottom.
			return fm.bottom - fm.top;
		}

		@Override
		public void draw(Canvas canvas) {
			Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
			// fm.top is negative. Subtracting it puts the baseline so that the glyph tops sit at
			// the bounds top.
			canvas.drawText(TEXT, getBounds().left, getBounds().top - fm.top, mPaint);
		}

		@Override
		public void setAlpha(int alpha) {
			mPaint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			mPaint.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
