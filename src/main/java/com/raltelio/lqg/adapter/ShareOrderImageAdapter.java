/*
 * Supplies the thumbnail cells for the image grid inside each ShareOrderAdapter row, one cell per
 * URL, loaded through the shared ImageLoader. A null URL list is treated as empty. Each new cell
 * is sized through setImageViewWidth, which ShareOrderImageViewHolder calls, so that three squares
 * fit across a width read once from Utils.getDisplayMetrics.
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

public class ShareOrderImageAdapter extends BaseAdapter{

	private Context mContext;
	private ArrayList<String> imgUrls;
	private LayoutInflater inflater;
	/**
	 * A value of 0 means not yet computed. It is cached after the first successful read and is not
	 * re-read on later orientation changes.
	 */
	private int width=0;
	
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	public ShareOrderImageAdapter(Context mContext,ArrayList<String> imgUrls){
		this.mContext=mContext;
		this.imgUrls=imgUrls;
		inflater = LayoutInflater.from(mContext);
		imageLoader = ImageLoader.getInstance();
		//配置图片展示参数
		options = SettingDisplayImageOptions.setNormalOptions(0, R.drawable.iv_default_shareorder, ImageScaleType.EXACTLY,true,true);
	}
	
	@Override
	public int getCount() {
		// A record with no URL list shows an empty grid instead of throwing.
		return imgUrls==null?0:imgUrls.size() ;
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
		ShareOrderImageViewHolder viewHolder=null;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.shareorder_imageview_item, null);
			viewHolder=new ShareOrderImageViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ShareOrderImageViewHolder)convertView.getTag();
		}
		//加载图片
		imageLoader.displayImage(imgUrls.get(position),viewHolder.imageView, options);
		return convertView;
	}
	
	//每行三张图片
	final void setImageViewWidth(ImageView imageview ){
		// Landscape reads index 1 of the metrics array and portrait reads index 0. Any other
		// orientation leaves width at 0, so it is tried again on the next call.
		if (width == 0) {
			if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				width = Utils.getDisplayMetrics(mContext)[1];
			} else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				width = Utils.getDisplayMetrics(mContext)[0];
			}
		}
		ViewGroup.LayoutParams params = imageview.getLayoutParams();
		// 80 is subtracted before dividing by three. For a width of 1080, (1080 - 80) / 3 gives
		// 333, because integer division drops the remainder.
		params.width = (width-80)/3 ;
		params.height = (width-80)/3 ;
		imageview.setLayoutParams(params);
		// CENTER_CROP fills the square and trims the image's overflowing edges, where the detail
		// grid stretches with FIT_XY instead.
		imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}
}
