/*
 * Full-screen pager that shows the images in the shared static list Bimp.tempSelectBitmap,
 * starting at the page given by the "ID" extra, and lets the user delete pictures from that
 * selection. The adapter holds the same list object, so a removal in the delete handler shows up
 * in the pager once notifyDataSetChanged runs. The page change listener keeps "location" on the
 * visible page, and the delete handler removes that index. The send button shows the count as
 * "finish(n/Constant.num)", and every way out (back label, send button, back key) sets result code
 * 1 before finishing.
 */
package com.raltelio.lqg.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.ImageItem;
import com.raltelio.lqg.util.AnimateFirstDisplayListener;
import com.raltelio.lqg.util.Bimp;
import com.raltelio.lqg.util.Constant;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.ViewPagerFixed;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class GalleryActivity extends Activity {

	ImageLoader imageLoader;
	DisplayImageOptions options;
	MyPageAdapter adapter;
	ViewPagerFixed pager;
	Intent intent;
	// 发送按钮
	Button send_bt;
	/**
	 * Index of the page on screen, updated by pageChangeListener; it starts at 0, which matches
	 * the first page when "ID" is missing.
	 */
	int location = 0;
	private MainActivity mainActivity;
	private SharedPreferences preferences;
	private ImageView del_bt;
	private TextView back_bt;
	RelativeLayout photo_relativeLayout;

	/**
	 * 显示的图片
	 * 
	 * @param savedInstanceState
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		MainActivity.getInstance().addActivity(this);
		setContentView(R.layout.plugin_camera_gallery);

		mainActivity = MainActivity.getInstance();
		mainActivity.addActivity(this);

		imageLoader = ImageLoader.getInstance();
		options = SettingDisplayImageOptions.setImageShowOptions(false, true);
		back_bt = (TextView) findViewById(R.id.gallery_back);
		send_bt = (Button) findViewById(R.id.send_button);
		del_bt = (ImageView) findViewById(R.id.gallery_del);

		// Reads "flag" from the launching intent, defaulting to 1; both 1 and 2 set result 1 and
		// finish, while any other value leaves the screen open.
		back_bt.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				int flag = intent.getIntExtra("flag", 1);
				if (flag == 1) {
					GalleryActivity.this.setResult(1);
					finish();
				} else if (flag == 2) {
					GalleryActivity.this.setResult(1);
					finish();
				}
			}
		});

		send_bt.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				GalleryActivity.this.setResult(1);
				GalleryActivity.this.finish();
			}

		});

		// Deleting the last remaining picture empties the selection and closes the screen;
		// otherwise only the current page's item is removed and the pager is rebuilt.
		del_bt.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (Bimp.tempSelectBitmap.size() == 1) {
					Bimp.tempSelectBitmap.clear();
					adapter.notifyDataSetChanged();
					send_bt.setText(getResources().getString(
							R.string.finish)
							+ "("
							+ Bimp.tempSelectBitmap.size()
							+ "/"
							+ Constant.num + ")");
					GalleryActivity.this.setResult(1);
					finish();
				} else {
					// Removes by the index the listener last reported, so it depends on
					// onPageSelected having fired for the page on screen.
					Bimp.tempSelectBitmap.remove(location);
					// Old page views are dropped here, and because getItemPosition returns
					// POSITION_NONE the notifyDataSetChanged call below recreates every page from
					// the shortened list.
					pager.removeAllViews();
					send_bt.setText(getResources().getString(
							R.string.finish)
							+ "("
							+ Bimp.tempSelectBitmap.size()
							+ "/"
							+ Constant.num + ")");
					adapter.notifyDataSetChanged();
				}

			}

		});

		// The click handlers above read this field only when clicked, so assigning it after they
		// are set is fine; isShowOkBt below needs send_bt, which is already bound.
		intent = getIntent();
		isShowOkBt();
		pager = (ViewPagerFixed) findViewById(R.id.gallery01);
		// Passes the static list itself rather than a copy, which is what makes deletions visible
		// to the pager.
		adapter = new MyPageAdapter(this, Bimp.tempSelectBitmap);
		pager.setAdapter(adapter);
		int id = intent.getIntExtra("ID", 0);
		// The listener is attached before setCurrentItem, so jumping to a non-zero "ID" fires
		// onPageSelected and sets location to that page.
		pager.setOnPageChangeListener(pageChangeListener);
		pager.setCurrentItem(id);
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		public void onPageSelected(int position) {
			location = position;

		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		public void onPageScrollStateChanged(int state) {

		}
	};

	// 当选中图片没有时，底部按钮颜色处理
	public void isShowOkBt() {
		// With at least one picture the button shows "finish(n/Constant.num)" and accepts clicks;
		// with none it is shown pressed, made unclickable and drawn in a fixed colour.
		if (Bimp.tempSelectBitmap.size() > 0) {
			send_bt.setText(getResources().getString(
					R.string.finish)
					+ "("
					+ Bimp.tempSelectBitmap.size()
					+ "/" + Constant.num + ")");
			send_bt.setPressed(false);
			send_bt.setClickable(true);
			send_bt.setTextColor(Color.WHITE);
		} else {
			send_bt.setPressed(true);
			send_bt.setClickable(false);
			send_bt.setTextColor(Color.parseColor("#E1E0DE"));
		}
	}
	
	/**
	 * Builds one page per ImageItem in the shared list, loading each image through the activity's
	 * ImageLoader and display options.
	 */
	static class MyPageAdapter extends PagerAdapter {
		private final GalleryActivity activity;
		private ArrayList<ImageItem> imgUrls;
		private LayoutInflater inflater;
		private ImageLoadingListener animateFirstListener;

		public MyPageAdapter(GalleryActivity activity, ArrayList imgUrls) {
			this.activity = activity;
			this.imgUrls = imgUrls;
			inflater = activity.getLayoutInflater();
			animateFirstListener = new AnimateFirstDisplayListener();
		}

		@Override
		public int getCount() {
			return imgUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPagerFixed) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			View imageLayout = inflater.inflate(R.layout.empty_photo, view,
					false);
			ImageView imageView = (ImageView) imageLayout
					.findViewById(R.id.image);
			String imgUrl = imgUrls.get(position).getImagePath();
			// An empty path still returns the inflated layout but never adds it to the container,
			// so that page stays blank.
			if(!StringUtil.isEmpty(imgUrl)){
				if(StringUtil.isHttpPath(imgUrl)){
					activity.imageLoader.displayImage(imgUrl, imageView,
							activity.options, animateFirstListener);
				}else{
					activity.imageLoader.displayImage("file://"+imgUrl, imageView,
							activity.options, animateFirstListener);
				}
			
				view.addView(imageLayout, 0);
			}
			return imageLayout;
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getItemPosition(Object object) {
			// Marks every page as changed, forcing a full rebuild on notifyDataSetChanged instead
			// of reusing views whose index may have shifted after a delete.
			return POSITION_NONE;
		}
	}

	/**
	 * Back follows the same "flag" rule as the back label.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			int flag = intent.getIntExtra("flag", 1);
			if (flag == 1) {
				GalleryActivity.this.setResult(1);
				finish();
			} else if (flag == 2) {
				GalleryActivity.this.setResult(1);
				finish();
			}
		}

		// Returns true for every key, so no key event, back included, reaches the default Activity
		// handling.
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
