/*
 * Caches the five child views of one message row, so getView finds them once per inflated row and
 * afterward reads them back from the row's tag.
 */
package com.raltelio.lqg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltelio.lqg.R;

class NewsViewHolder {
	RelativeLayout rl_item;
	ImageView iv_image;
	TextView tv_name;
	TextView tv_time;
	TextView tv_content;

	public NewsViewHolder(View convertView) {
		rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
		iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
		tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		tv_content = (TextView) convertView.findViewById(R.id.tv_content);
		tv_time = (TextView) convertView.findViewById(R.id.tv_time);
	}
}
