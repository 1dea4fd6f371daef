/*
 * Adds zoom and pan to an ImageView through two matrices. mBaseMatrix fits the whole drawable
 * centered in the view, and mSuppMatrix holds the user's scale and offset on top of it. Pinch,
 * double tap and drag each edit mSuppMatrix, then call checkAndDisplayMatrix, which clamps the
 * image to the view edges and applies base times supp. Scale limits are measured on mSuppMatrix
 * alone, so 1 means "fit to view". A layout change or update() rebuilds the base matrix and resets
 * any zoom.
 */
package com.raltelio.lqg.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Matrix.ScaleToFit;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.SimpleOnScaleGestureListener;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * 让一个ImageView的图片可以缩放查看：双指缩放、双击放大/还原、放大后拖动；
 * 单击图片回调OnPhotoTapListener，长按回调OnLongClickListener。
 * 图片换了之后调用update()重新适配。
 */
public class PhotoViewAttacher implements View.OnTouchListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Relative to the fitted size. For example, 3.0 is three times the fit scale.
	 */
	private static final float MIN_SCALE = 1.0f;
	private static final float MID_SCALE = 2.0f;
	private static final float MAX_SCALE = 3.0f;

	/**
	 * The attacher takes over this view's touch listener and switches its scale type to MATRIX.
	 */
	private ImageView mImageView;
	// 图片适配到view中央的矩阵
	private final Matrix mBaseMatrix = new Matrix();
	// 用户缩放、拖动的矩阵
	private final Matrix mSuppMatrix = new Matrix();
	/**
	 * Scratch matrix equal to base followed by supp, rebuilt on every read.
	 */
	private final Matrix mDrawMatrix = new Matrix();
	/**
	 * A single shared instance returned by getDisplayRect, so each caller must use it before the
	 * next call.
	 */
	private final RectF mDisplayRect = new RectF();
	/**
	 * Reused buffer for reading matrix values without allocating.
	 */
	private final float[] mMatrixValues = new float[9];

	private GestureDetector mGestureDetector;
	private ScaleGestureDetector mScaleDetector;
	private OnPhotoTapListener mPhotoTapListener;
	private View.OnLongClickListener mLongClickListener;

	/**
	 * Last laid-out bounds, used to detect when a refit is needed.
	 */
	private int mIvTop, mIvRight, mIvBottom, mIvLeft;

	public PhotoViewAttacher(ImageView imageView) {
		mImageView = imageView;
		Context context = imageView.getContext();
		imageView.setOnTouchListener(this);
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		imageView.setScaleType(ScaleType.MATRIX);

		mScaleDetector = new ScaleGestureDetector(context, new SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the result rather than the factor. For example, at 2.5 with a pinch
				// factor of 1.5, the target is min(3, 3.75) = 3, so the factor applied is 1.2.
				float scale = getScale();
				float target = Math.max(MIN_SCALE,
						Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
				float factor = target / scale;
				// Scaling about the pinch focus keeps the point between the fingers still.
				mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				checkAndDisplayMatrix();
				return true;
			}
		});
		mGestureDetector = new GestureDetector(context, new SimpleOnGestureListener() {
			@Override
			public void onLongPress(MotionEvent e) {
				if (mLongClickListener != null) {
					mLongClickListener.onLongClick(mImageView);
				}
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// Taps outside the drawn image, for example in letterbox bars, are not reported.
				RectF rect = getDisplayRect();
				if (mPhotoTapListener != null && rect != null
						&& rect.contains(e.getX(), e.getY())) {
					// 点在图片上的相对位置，0到1
					float x = (e.getX() - rect.left) / rect.width();
					float y = (e.getY() - rect.top) / rect.height();
					mPhotoTapListener.onPhotoTap(mImageView, x, y);
					return true;
				}
				return false;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Toggles: below 2 it zooms to 2, and at 2 or above it returns to 1.
				float scale = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
				// setScale replaces any earlier pan. checkMatrixBounds then re-centers or clamps
				// the result.
				mSuppMatrix.setScale(scale, scale, e.getX(), e.getY());
				checkAndDisplayMatrix();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
					float distanceY) {
				// Dragging during a pinch is ignored so the two gestures do not both move the
				// image.
				if (!mScaleDetector.isInProgress()) {
					mSuppMatrix.postTranslate(-distanceX, -distanceY);
					checkAndDisplayMatrix();
					// 没放大或已拖到左右边缘时，让外层(如ViewPager)接着处理
					RectF rect = getDisplayRect();
					ViewParent parent = mImageView.getParent();
					// At fit scale, or once an edge is reached, the parent may take the gesture
					// again, for example to page a ViewPager.
					if (parent != null && rect != null && (getScale() <= MIN_SCALE
							|| rect.left >= 0 || rect.right <= mImageView.getWidth())) {
						parent.requestDisallowInterceptTouchEvent(false);
					}
				}
				return true;
			}
		});
		// Runs before layout, when width is 0. The base matrix then stays identity until
		// onGlobalLayout refits it.
		update();
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		mPhotoTapListener = listener;
	}

	public void setOnLongClickListener(View.OnLongClickListener listener) {
		mLongClickListener = listener;
	}

	/** 图片改变后重新适配，缩放还原 */
	public void update() {
		// Both matrices are reset, so any zoom or pan is lost.
		updateBaseMatrix(mImageView.getDrawable());
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// With no drawable, touches pass on to the view's normal handling.
		if (mImageView.getDrawable() == null) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
			// Blocks the parent from intercepting from the start of a gesture. onScroll gives
			// control back only at the edges.
			v.getParent().requestDisallowInterceptTouchEvent(true);
		}
		mScaleDetector.onTouchEvent(ev);
		mGestureDetector.onTouchEvent(ev);
		// Every event is consumed, so the view's own click handling never runs. Taps come through
		// the listeners here instead.
		return true;
	}

	@Override
	public void onGlobalLayout() {
		// view的位置大小变了就重新适配
		int top = mImageView.getTop();
		int right = mImageView.getRight();
		int bottom = mImageView.getBottom();
		int left = mImageView.getLeft();
		// Refits only when bounds really change. Global layout fires often, and refitting each
		// time would reset the zoom.
		if (top != mIvTop || bottom != mIvBottom || left != mIvLeft || right != mIvRight) {
			updateBaseMatrix(mImageView.getDrawable());
			mIvTop = top;
			mIvRight = right;
			mIvBottom = bottom;
			mIvLeft = left;
		}
	}

	private float getScale() {
		mSuppMatrix.getValues(mMatrixValues);
		// Reads only the x scale of the supp matrix, so base fitting is excluded and the view
		// never rotates or skews.
		return mMatrixValues[Matrix.MSCALE_X];
	}

	private Matrix getDrawMatrix() {
		mDrawMatrix.set(mBaseMatrix);
		// Base is applied first, then the user transform, in screen space.
		mDrawMatrix.postConcat(mSuppMatrix);
		return mDrawMatrix;
	}

	// 图片当前显示的区域，没有图片时为null
	private RectF getDisplayRect() {
		Drawable d = mImageView.getDrawable();
		if (d == null) {
			return null;
		}
		// The drawable's full intrinsic rectangle, mapped to the screen coordinates where it is
		// drawn.
		mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getDrawMatrix().mapRect(mDisplayRect);
		return mDisplayRect;
	}

	private void checkAndDisplayMatrix() {
		checkMatrixBounds();
		mImageView.setImageMatrix(getDrawMatrix());
	}

	// 图片比view小时居中，比view大时不留空边
	private void checkMatrixBounds() {
		RectF rect = getDisplayRect();
		if (rect == null) {
			return;
		}
		float height = rect.height(), width = rect.width();
		float deltaX = 0, deltaY = 0;
		int viewHeight = mImageView.getHeight();
		int viewWidth = mImageView.getWidth();
		// For example, in a 1000px-high view, an image 600px tall at top 100 gets deltaY = 200 −
		// 100 = 100, which moves it to the centered top of 200.
		if (height <= viewHeight) {
			deltaY = (viewHeight - height) / 2 - rect.top;
		} else if (rect.top > 0) {
			deltaY = -rect.top;
		} else if (rect.bottom < viewHeight) {
			deltaY = viewHeight - rect.bottom;
		}
		if (width <= viewWidth) {
			deltaX = (viewWidth - width) / 2 - rect.left;
		} else if (rect.left > 0) {
			deltaX = -rect.left;
		} else if (rect.right < viewWidth) {
			deltaX = viewWidth - rect.right;
		}
		// The correction goes into mSuppMatrix, so it persists into the next gesture.
		mSuppMatrix.postTranslate(deltaX, deltaY);
	}

	private void updateBaseMatrix(Drawable d) {
		mBaseMatrix.reset();
		mSuppMatrix.reset();
		int viewWidth = mImageView.getWidth();
		int viewHeight = mImageView.getHeight();
		// Without a drawable or before layout, the base matrix stays identity.
		if (d != null && viewWidth > 0 && viewHeight > 0) {
			// 整张图适配到view中央
			RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			RectF dst = new RectF(0, 0, viewWidth, viewHeight);
			// CENTER keeps the aspect ratio and fits the whole image. The leftover space is split
			// evenly on both sides.
			mBaseMatrix.setRectToRect(src, dst, ScaleToFit.CENTER);
		}
		mImageView.setImageMatrix(getDrawMatrix());
	}

	/**
	 * 单击图片
	 */
	public interface OnPhotoTapListener {
		/**
		 * @param view 图片所在的ImageView
		 * @param x 点击处在图片上的横向位置，0到1
		 * @param y 点击处在图片上的纵向位置，0到1
		 */
		void onPhotoTap(View view, float x, float y);
	}
}
