/*
 * Caches the child views of one winning-record row, looked up once by id when the row is inflated,
 * so WinningRecordAdapter.getView can store it as the row's tag and reuse it when the row view is
 * recycled instead of searching the view tree on each bind.
 */
package com.raltelio.lqg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltelio.lqg.R;

class ViewHolder {
	final WinningRecordAdapter adapter;
	ImageView iv_image;
	TextView tv_name;
	TextView tv_datenum;
	TextView tv_allneed;
	TextView tv_enter;
	TextView tv_share;
	TextView tv_username;
	TextView tv_userenternum;
	TextView tv_userlucknum;
	TextView tv_time;
	TextView tv_detail;
	LinearLayout rl_indiana;
	/**
	 * Expects convertView to come from a layout that has all these ids; a missing id leaves that
	 * field null, and a view of another type fails its cast.
	 */
	public ViewHolder(WinningRecordAdapter adapter, View convertView) {
		this.adapter = adapter;
		this.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
		this.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		this.tv_datenum = (TextView) convertView
				.findViewById(R.id.tv_datenum);
		this.tv_allneed = (TextView) convertView.findViewById(R.id.tv_allneed);
		this.tv_enter = (TextView) convertView.findViewById(R.id.tv_enter);
		this.tv_share = (TextView) convertView
				.findViewById(R.id.tv_share);
		this.tv_username = (TextView) convertView
				.findViewById(R.id.tv_username);
		this.tv_userenternum = (TextView) convertView.findViewById(R.id.tv_userenternum);
		this.tv_userlucknum = (TextView) convertView.findViewById(R.id.tv_userlucknum);
		this.tv_time = (TextView) convertView
				.findViewById(R.id.tv_time);
		this.tv_detail = (TextView) convertView
				.findViewById(R.id.tv_detail);
		this.rl_indiana = (LinearLayout) convertView
				.findViewById(R.id.rl_indiana);
	}
	
}
