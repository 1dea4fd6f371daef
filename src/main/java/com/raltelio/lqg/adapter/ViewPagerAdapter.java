/*
 * Serves pre-built views to a ViewPager, adding each one to the container when its page is created
 * and removing it when the page is destroyed. The view itself is the page key, which is why
 * isViewFromObject compares by identity.
 */
package com.raltelio.lqg.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 欢迎页的 ViewPager 适配器，每页一个现成的 View
 */
public class ViewPagerAdapter extends PagerAdapter {

	private ArrayList<View> views;

	public ViewPagerAdapter(ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view by position from the same list, so the list must not change while the
		// pager is showing it.
		container.removeView(views.get(position));
	}
}
