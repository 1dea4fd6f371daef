/*
 * Keeps the four views of one payment-finished row, found once at inflation so PayFinishAdapter
 * can reuse them from the row's tag. The holder also keeps a reference to that adapter.
 */
package com.raltelio.lqg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltelio.lqg.R;

class PayFinishViewHolder {

	ImageView iv_image;
	TextView tv_title;
	TextView tv_enternum;
	RelativeLayout rl_item;
	final PayFinishAdapter payFinishAdapter;

	public PayFinishViewHolder(PayFinishAdapter payFinishAdapter, View view) {
		super();
		this.payFinishAdapter = payFinishAdapter;
		iv_image 	= (ImageView)		view.findViewById(R.id.iv_image);
		tv_title 	= (TextView)		view.findViewById(R.id.tv_title);
		tv_enternum = (TextView)		view.findViewById(R.id.tv_enternum);
		rl_item 	= (RelativeLayout)	view.findViewById(R.id.rl_item);
	}
}
