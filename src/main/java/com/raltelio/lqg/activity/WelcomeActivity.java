/*
 * Shows a swipeable introduction made of full-screen images followed by a final inflated page.
 * onCreate builds the page list first, then hands it to a ViewPagerAdapter on the pager. The final
 * page's button opens MainActivity and closes this screen. The page-change and click listener
 * methods are empty, so paging is left entirely to the ViewPager.
 */
package com.raltelio.lqg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltelio.lqg.R;
import com.raltelio.lqg.adapter.ViewPagerAdapter;

import java.util.ArrayList;

public class WelcomeActivity extends Activity implements OnPageChangeListener,
		OnClickListener {
	private ViewPager viewPager;
	private ViewPagerAdapter viewPagerAdapter;
	private ArrayList<View> views;

	// the last page is an inflated layout, so its slot holds no image
	private final int[] pics = { R.drawable.icon_welcome_splash1,
			R.drawable.icon_welcome_splash2, 0 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		// The list must be filled before the adapter is created, because the adapter is built from
		// this views list.
		addArrayList();
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPagerAdapter = new ViewPagerAdapter(views);
		viewPager.setAdapter(viewPagerAdapter);
		viewPager.setOnPageChangeListener(this);

	}

	private void addArrayList() {
		views = new ArrayList<View>();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// Every index but the last becomes an ImageView, and the last becomes the inflated end
		// page; so three entries in pics give two images plus the end page.
		for (int i = 0; i < pics.length; i++) {
			if (i != pics.length - 1) {
				ImageView imageView = new ImageView(this);
				imageView.setLayoutParams(params);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageResource(pics[i]);
				views.add(imageView);
			} else {
				addLastView();
			}
		}

	}

	private void addLastView() {

		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_welcome_end, null);
		ImageView btn_experience = (ImageView) view
				.findViewById(R.id.btn_experience);
		btn_experience.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(WelcomeActivity.this,
						MainActivity.class);

				startActivity(intent);
				// Finishing here removes the welcome screen, so pressing back in MainActivity does
				// not return to it.
				WelcomeActivity.this.finish();
			}

		});
		views.add(view);

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onClick(View v) {

	}
}
