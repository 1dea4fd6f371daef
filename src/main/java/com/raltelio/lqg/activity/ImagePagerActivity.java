/*
 * Turns one list of URLs into both the pages and the "current/total" label. onCreate hands the
 * list to a FragmentStatePagerAdapter and reads the total from the same list. It then writes the
 * label twice: once from the page-change listener and once straight after the initial jump.
 * Because the pages and the label share one list, they always agree on the page count.
 */
package com.raltelio.lqg.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.fragment.ImageDetailFragment;

import java.util.ArrayList;

/**
 * Full-screen pager of a share order's images. "image_urls" holds the urls and "image_index" the
 * page to open at; each page is an ImageDetailFragment, and a tap on the photo closes the screen.
 */
public class ImagePagerActivity extends BaseActivity {
	private ViewPager mPager;
	private TextView indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);

		// With no "image_index" extra the pager opens on the first page.
		int pagerPosition = getIntent().getIntExtra("image_index", 0);
		ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");

		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), urls));
		indicator = (TextView) findViewById(R.id.indicator);
		// The listener captures this total once. Nothing here changes the list afterwards, so the
		// total stays correct.
		final int count = urls.size();
		// 页码，如 2/5
		mPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// Page indexes start at 0, so page 0 of a 5-URL list shows "1/5".
				indicator.setText((arg0 + 1) + "/" + count);
			}
		});
		// The label below is written from getCurrentItem, so it is right whether or not this jump
		// fires onPageSelected. For example, index 1 with 5 URLs shows "2/5".
		mPager.setCurrentItem(pagerPosition);
		indicator.setText((mPager.getCurrentItem() + 1) + "/" + count);
	}

	/**
	 * FragmentStatePagerAdapter discards fragments for pages far from the current one and keeps
	 * only their saved state. A page swiped back into view is rebuilt through getItem from its
	 * URL.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {
		private ArrayList<String> fileList;

		public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
			super(fm);
			this.fileList = fileList;
		}

		@Override
		public int getCount() {
			return fileList.size();
		}

		@Override
		public Fragment getItem(int position) {
			return ImageDetailFragment.newInstance(fileList.get(position));
		}
	}
}
