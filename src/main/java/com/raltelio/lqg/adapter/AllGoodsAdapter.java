/*
 * Shows one row per PopItemInfo with the item's category icon and name, and opens DetailActivity
 * when a row is tapped. getView inflates a row only when no recycled view is given, and keeps its
 * child views in a ViewHolder stored as the row's tag. Each bind loads the icon through the shared
 * ImageLoader, sets the title and replaces the row's click listener. That listener sends the item
 * itself, serialized into a Bundle, along with a fixed clickFlag of 37.
 */
package com.raltelio.lqg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.bean.PopItemInfo;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class AllGoodsAdapter extends BaseAdapter {

	Context mContext;
	private LayoutInflater layoutInflater;
	private List<PopItemInfo> popItemInfos;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Handler handler;
	
	/**
	 * The list is stored by reference, not copied. The image options are built once here and
	 * shared by every row.
	 */
	public AllGoodsAdapter(Context context,ArrayList<PopItemInfo> popItemInfos,
			Handler handler) {
		
		this.mContext = context;
		this.popItemInfos = popItemInfos;
		this.handler = handler;
		layoutInflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		options = SettingDisplayImageOptions.setNormalOptions(0, R.drawable.landingdefault, ImageScaleType.EXACTLY, true, true);
	}

	@Override
	public int getCount() {
		// The count follows the list's size, so any position passed to getItem or getView must be
		// below it.
		return popItemInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return popItemInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with an item when the list changes.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final PopItemInfo popItemInfo = popItemInfos.get(position);
		ViewHolder viewHolder = null;
		
		if (convertView == null) {
			
			convertView = layoutInflater.inflate(R.layout.all_goodslist_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// ImageLoader ties the load to this ImageView, so a recycled row shows the new item's
		// icon. The shared options supply the landingdefault drawable.
		imageLoader.displayImage(popItemInfo.getCateIcon(), viewHolder.iv_icon, options);
		viewHolder.tv_title.setText(popItemInfo.getCateName());
		// A new listener is set on every bind, capturing this position's item, so a recycled row
		// opens the item it now shows.
		viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				Intent intent = new Intent(mContext,DetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("clickFlag", 37);
				bundle.putSerializable("popItemInfo", popItemInfo);
				intent.putExtras(bundle);
				((Activity)mContext).startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Looks the three child views up once per inflated row, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		
		ImageView iv_icon;
		TextView tv_title;
		RelativeLayout rl_item;
		
		public ViewHolder(View view){
			
			iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
			tv_title = (TextView) view.findViewById(R.id.tv_title);
			rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
		}
	}
}
