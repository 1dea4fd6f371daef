/*
 * Holds the views of one mode-1 win row. They are looked up once by id after inflation and stored
 * as the row's tag, so getView can refill recycled rows.
 */
package com.raltelio.lqg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltelio.lqg.R;

class ViewHolderWin{
	final HomePageAdapter adapter;
	ImageView iv_image;//商品图片
	TextView tv_name;//商品名称
	TextView tv_datenum;//期号
	TextView tv_allneed;//总参与
	TextView tv_enter;//参与
	TextView tv_lucknum;//幸运号码
	TextView tv_time; //公布时间
	LinearLayout ll_item;//点击商品信息区域
	
	public ViewHolderWin(HomePageAdapter adapter, View view){
		this.adapter = adapter;
		iv_image = (ImageView) view.findViewById(R.id.iv_image);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_datenum = (TextView) view.findViewById(R.id.tv_datenum);
		tv_allneed = (TextView) view.findViewById(R.id.tv_allneed);
		tv_enter = (TextView) view.findViewById(R.id.tv_enter);
		tv_lucknum = (TextView) view.findViewById(R.id.tv_lucknum);
		tv_time = (TextView) view.findViewById(R.id.tv_time);
		// getView puts a click listener on this product area that opens DetailActivity with the
		// item's shop id.
		ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
	}
}
