/*
 * Caches the views of one mode-0 row of HomePageAdapter. It looks them up once by id when the row
 * is inflated and is kept in the row's tag, so recycled rows are rebound without searching again.
 */
package com.raltelio.lqg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltelio.lqg.R;

class ViewHolderIndiana{
	final HomePageAdapter adapter;
	ImageView iv_image;//商品图片
	TextView tv_name;//商品名称
	TextView tv_datenum;//期号
	TextView tv_allneed;//总参与
	TextView tv_over;//剩余
	TextView tv_enter;//参与
	TextView tv_get;//跟买
	ProgressBar pb_bar;//进度条
	
	public ViewHolderIndiana(HomePageAdapter adapter, View view){
		this.adapter = adapter;
		iv_image = (ImageView) view.findViewById(R.id.iv_image);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_datenum = (TextView) view.findViewById(R.id.tv_datenum);
		tv_allneed = (TextView) view.findViewById(R.id.tv_allneed);
		tv_over = (TextView) view.findViewById(R.id.tv_over);
		tv_enter = (TextView) view.findViewById(R.id.tv_enter);
		tv_get = (TextView) view.findViewById(R.id.tv_get);
		// The bar's layout id is pb_1. getView sets it to the rounded percentage of places taken.
		pb_bar = (ProgressBar) view.findViewById(R.id.pb_1);
	}
}
