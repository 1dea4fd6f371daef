/*
 * Banner that pages through ad images on a ViewPager, advancing every CYCLE_DELAY ms, with a dot
 * row marking the current page. setImageResources copies the list, rebuilds the dots and adapter,
 * and starts the timer. The timer Runnable reposts itself on mHandler until it is stopped.
 * Touching the pager stops the timer and lifting the finger restarts it. Image loading and clicks
 * are delegated to ImageCycleViewListener, so that listener must be set before pages are created.
 */
package com.raltelio.lqg.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.ADInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

/**
 * 广告图片自动轮播，下方圆点指示当前页（布局view_banner_content）。
 * 图片由ImageCycleViewListener显示，点击也交给它处理。
 */
public class ImageCycleView extends LinearLayout {

	/** 轮播间隔 */
	private static final long CYCLE_DELAY = 3000;

	private Context mContext;
	private ViewPager mBannerPager;
	private ViewGroup mGroup;
	/**
	 * The dots, one per ad. The field is null until setImageResources runs, so setDots and page
	 * selection depend on that call coming first.
	 */
	private ImageView[] mImageViews;
	private ArrayList<ADInfo> mInfoList = new ArrayList<ADInfo>();
	private ImageCycleViewListener mImageCycleViewListener;
	private DisplayImageOptions mOptions;
	/**
	 * Created with the view, so the timer runs on the thread that built it.
	 */
	private Handler mHandler = new Handler();

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.view_banner_content, this);
		mBannerPager = (ViewPager) findViewById(R.id.pager_banner);
		mGroup = (ViewGroup) findViewById(R.id.viewGroup);
		mBannerPager.setOnPageChangeListener(new GuidePageChangeListener());
		// 手指按住时停止轮播，松开后继续
		mBannerPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					stopImageTimerTask();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					startImageTimerTask();
					break;
				}
				return false;
			}
		});
		// Passed to the listener on every displayImage call. RGB_565 halves the bytes per pixel
		// compared with ARGB_8888.
		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * 设置要轮播的图片，从第一张开始轮播
	 */
	public void setImageResources(ArrayList<ADInfo> infoList,
			ImageCycleViewListener imageCycleViewListener) {
		mImageCycleViewListener = imageCycleViewListener;
		// A copy, so changes to the caller's list later cannot get out of step with the adapter's
		// count.
		mInfoList = new ArrayList<ADInfo>(infoList);
		mGroup.removeAllViews();
		int size = mInfoList.size();
		mImageViews = new ImageView[size];
		float density = getResources().getDisplayMetrics().density;
		// For example, at density 2 each dot is 16px square with 8px on each side.
		int dot = (int) (8 * density);
		int margin = (int) (4 * density);
		for (int i = 0; i < size; i++) {
			ImageView imageView = new ImageView(mContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dot, dot);
			params.leftMargin = margin;
			params.rightMargin = margin;
			imageView.setLayoutParams(params);
			mImageViews[i] = imageView;
			mGroup.addView(imageView);
		}
		// 只有一张图时不显示圆点
		mGroup.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
		// A new adapter drops pages from any previous list.
		mBannerPager.setAdapter(new ImageCycleAdapter());
		mBannerPager.setCurrentItem(0);
		setDots(0);
		startImageTimerTask();
	}

	/** 开始轮播 */
	public void startImageCycle() {
		startImageTimerTask();
	}

	/** 暂停轮播 */
	public void pushImageCycle() {
		stopImageTimerTask();
	}

	private void startImageTimerTask() {
		// Removing first means repeated starts never queue two Runnables, which would double the
		// paging speed.
		stopImageTimerTask();
		mHandler.postDelayed(mImageTimerTask, CYCLE_DELAY);
	}

	private void stopImageTimerTask() {
		mHandler.removeCallbacks(mImageTimerTask);
	}

	private Runnable mImageTimerTask = new Runnable() {
		@Override
		public void run() {
			// With 0 or 1 image nothing is reposted, so the cycle simply ends.
			if (mImageViews != null && mImageViews.length > 1) {
				// Wraps to the start. For example, with 3 images, from page 2 the next is 0.
				int next = (mBannerPager.getCurrentItem() + 1) % mImageViews.length;
				mBannerPager.setCurrentItem(next);
				// Reposting itself is what keeps the cycle going.
				mHandler.postDelayed(this, CYCLE_DELAY);
			}
		}
	};

	private void setDots(int index) {
		for (int i = 0; i < mImageViews.length; i++) {
			mImageViews[i].setBackgroundResource(i == index ? R.drawable.icon_point_pre
					: R.drawable.icon_point);
		}
	}

	private final class GuidePageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int index) {
			// Manual swipes and timer moves both come through here, so the dots follow either.
			setDots(index);
		}
	}

	private class ImageCycleAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mInfoList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// position is final so the click listener reports the page it was built for.
			final ADInfo info = mInfoList.get(position);
			ImageView imageView = new ImageView(mContext);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener must be non-null by the time a page is tapped.
					mImageCycleViewListener.onImageClick(info, position, v);
				}
			});
			container.addView(imageView);
			// The view is added to the container before loading, so the listener may fill it
			// asynchronously.
			mImageCycleViewListener.displayImage(info.getAdsimgUrl(), imageView, mOptions);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * 轮播图的显示与点击
	 */
	public static interface ImageCycleViewListener {

		/** 显示一张图片 */
		public void displayImage(String imageURL, ImageView imageView,
				DisplayImageOptions options);

		/** 点击一张图片 */
		public void onImageClick(ADInfo info, int position, View imageView);
	}
}
