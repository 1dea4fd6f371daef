/*
 * ImageView that draws its image clipped to a circle or a rounded rectangle, chosen by the type
 * attribute. onMeasure makes the circle form square, and onDraw paints the normal image into an
 * offscreen layer, then erases everything outside the shape with an inverse-filled path drawn
 * through a DST_OUT paint. The shared mPaint, mRect and mPath are reused on every draw to avoid
 * allocations.
 */
package com.raltelio.lqg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.raltelio.lqg.R;

/**
 * 圆形或圆角图片（属性见RoundImageViewByXfermode：type为circle或round，borderRadius为圆角半径），
 * 用Xfermode把图片裁成圆形/圆角矩形里。
 */
public class RoundImageView extends ImageView {

	private static final int TYPE_CIRCLE = 0;
	private static final int TYPE_ROUND = 1;
	// 圆角半径默认值(dp)
	private static final int BORDER_RADIUS_DEFAULT = 10;

	private int mType;
	private int mBorderRadius;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF mRect = new RectF();
	private Path mPath = new Path();

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageViewByXfermode);
		mBorderRadius = a.getDimensionPixelSize(R.styleable.RoundImageViewByXfermode_borderRadius,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						BORDER_RADIUS_DEFAULT, getResources().getDisplayMetrics()));
		mType = a.getInt(R.styleable.RoundImageViewByXfermode_type, TYPE_CIRCLE);
		a.recycle();
		// With DST_OUT, drawing erases the layer's pixels wherever the path paints; the path's own
		// color does not show.
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 圆形时取宽高中较小的一边，成为正方形
		if (mType == TYPE_CIRCLE) {
			// For example, a measured 200×120 becomes 120×120.
			int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
			setMeasuredDimension(size, size);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int width = getWidth();
		int height = getHeight();
		// Without an image or size there is nothing to clip, so the plain ImageView drawing is
		// used.
		if (drawable == null || width == 0 || height == 0) {
			super.onDraw(canvas);
			return;
		}
		// 在离屏图层画出图片，再以DST_OUT擦掉圆形/圆角矩形以外的部分
		int layer = canvas.saveLayer(0, 0, width, height, null);
		super.onDraw(canvas);
		mRect.set(0, 0, width, height);
		mPath.reset();
		if (mType == TYPE_ROUND) {
			mPath.addRoundRect(mRect, mBorderRadius, mBorderRadius, Path.Direction.CW);
		} else {
			// Any type other than TYPE_ROUND draws a circle of radius min(width, height)/2
			// centered in the view.
			mPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f,
					Path.Direction.CW);
		}
		// Inverse fill makes the path cover everything outside the shape, which is exactly the
		// part DST_OUT removes.
		mPath.setFillType(Path.FillType.INVERSE_WINDING);
		canvas.drawPath(mPath, mPaint);
		// Restoring composites the clipped layer back onto the canvas.
		canvas.restoreToCount(layer);
	}
}
