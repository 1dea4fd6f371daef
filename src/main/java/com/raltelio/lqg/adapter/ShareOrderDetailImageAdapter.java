/*
 * Supplies one image cell per URL for the grid inside a detail row, loading each URL into the
 * cell's ImageView through the shared ImageLoader. When a cell is first inflated, its
 * ShareOrderDetailImageViewHolder calls back into setImageViewWidth. That method makes the image a
 * square whose side is a width read once from Utils.getDisplayMetrics and cached in this adapter.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class ShareOrderDetailImageAdapter  extends BaseAdapter{
	
	private Context mContext;
	private ArrayList<String> imgUrls;
	private LayoutInflater inflater;
	/**
	 * A value of 0 means not yet computed. Once set, the value is kept for the life of the
	 * adapter, so a later orientation change does not alter it.
	 */
	private int width=0;
	
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	private LayoutInflater layoutInflater;
	
	/**
	 * The URL list is kept by reference. getCount calls size() on it directly, so it must not be
	 * null.
	 */
	public ShareOrderDetailImageAdapter(Context mContext,ArrayList<String> imgUrls){
		this.mContext = mContext;
		this.imgUrls = imgUrls;
		inflater = LayoutInflater.from(mContext);
		imageLoader = ImageLoader.getInstance();
		//配置图片展示参数
		options = SettingDisplayImageOptions.setNormalOptions(0, R.drawable.iv_default_shareorder, ImageScaleType.EXACTLY,true,true);
		layoutInflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return imgUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imgUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String shareImgUrl=imgUrls.get(position);
		ShareOrderDetailImageViewHolder viewHolder=null;
		if(convertView==null){
			// Sizing happens only when a cell is inflated. Recycled cells keep the size they were
			// given then.
			convertView=layoutInflater.inflate(R.layout.shareorder_detail_imageview_item, null);
			viewHolder=new ShareOrderDetailImageViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ShareOrderDetailImageViewHolder)convertView.getTag();
		}
		//加载图片
		imageLoader.displayImage(shareImgUrl,viewHolder.iv_content, options);
		return convertView;
	}
	
	//图片宽高取屏幕宽度
	final void setImageViewWidth(ImageView imageview ){
		// The orientation chooses index 1 of the metrics array in landscape and index 0 in
		// portrait. Any other orientation leaves width at 0, so the next call tries again and this
		// view is sized 0.
		if (width == 0) {
			if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				width = Utils.getDisplayMetrics(mContext)[1];
			} else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				width = Utils.getDisplayMetrics(mContext)[0];
			}
		}
		ViewGroup.LayoutParams params = imageview.getLayoutParams();
		// Width and height are equal, and FIT_XY stretches the image to fill that square whatever
		// its own aspect ratio.
		params.width = width ;
		params.height = width ;
		imageview.setLayoutParams(params);
		imageview.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	}
