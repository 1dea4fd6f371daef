/*
 * Holds the views of one mode-2 share row. They are found once by id in the inflated layout, and
 * HomePageAdapter keeps the holder in the row's tag so getView and clickListener can rebind
 * recycled rows.
 */
package com.raltelio.lqg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.widget.NoScrollGridView;

class ViewHolderShare{
	final HomePageAdapter adapter;
	TextView tv_username; //昵称
	TextView tv_time; //消费时间
	NoScrollGridView noScrollGridView; //图片
	TextView tv_content; //晒单内容
	TextView tv_address; //地址
	ImageView iv_header;//头像
	TextView tv_share;  //分享
	TextView tv_winn;  //中奖商品
	RelativeLayout rl_item;//消费记录区域
	public ViewHolderShare(HomePageAdapter adapter, View view){
		this.adapter = adapter;
		// getView gives this grid a ShareOrderImageAdapter on each bind, and tapping an item opens
		// ImagePagerActivity.
		noScrollGridView = (NoScrollGridView) view.findViewById(R.id.noscrollgridview);
		iv_header = (ImageView) view.findViewById(R.id.iv_header);
		tv_username = (TextView) view.findViewById(R.id.tv_username);
		tv_time = (TextView) view.findViewById(R.id.tv_time);
		tv_address = (TextView) view.findViewById(R.id.tv_address);
		tv_content = (TextView) view.findViewById(R.id.tv_content);
		tv_share = (TextView) view.findViewById(R.id.tv_share);
		tv_winn = (TextView) view.findViewById(R.id.tv_winn);
		// Tapping this area opens DetailActivity with clickFlag 23 and the share's sd_id.
		rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
	}
}
