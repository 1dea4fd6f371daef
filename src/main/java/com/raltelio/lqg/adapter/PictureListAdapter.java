/*
 * Shows a list of ad images, one square ImageView per row, loading each picture through the shared
 * Universal Image Loader instance with the options built in the constructor. getView inflates a
 * new row for each call and sizes its image with setImageViewWidth. It then picks the image
 * address from the ADInfo entry at that position.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.ADInfo;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class PictureListAdapter extends BaseAdapter {
	private Context mContext;
	private List<ADInfo> arrayList;
	private Handler handler;
	private LayoutInflater layoutInflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options; // 缓存图片时的参数配置类
	/**
	 * Side length in pixels for every image; 0 means not yet computed, and setImageViewWidth fills
	 * it on first use.
	 */
	private int width = 0;

	public PictureListAdapter(Context context, ArrayList<ADInfo> arrayList, Handler handler) {
		mContext = context;
		this.arrayList = arrayList;
		this.handler = handler;
		layoutInflater = LayoutInflater.from(mContext);
		imageLoader = ImageLoader.getInstance();
		options = SettingDisplayImageOptions.setNormalOptions(0, R.drawable.holder, ImageScaleType.EXACTLY, true, true);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call inflates a new row and looks up its image view
		// again.
		View view = layoutInflater.inflate(R.layout.picture_list_item,null); // 采用自定义layout布局来显示
		ImageView image = (ImageView) view.findViewById(R.id.iv_image);
		setImageViewWidth(image);
		// An address that lacks the fixed upload base is treated as a relative name and prefixed
		// with that base, so a bare file name becomes the base followed by that name. An address
		// that already contains the base is loaded unchanged.
		if(!arrayList.get(position).getAdsimgUrl().contains("http://api.test.example/statics/uploads/")){
			String imgurl = "http://api.test.example/statics/uploads/" + arrayList.get(position).getAdsimgUrl();
			imageLoader.displayImage(imgurl, image, options);
		}else{
			imageLoader.displayImage(arrayList.get(position).getAdsimgUrl(), image, options);
		}
		return view;
	}

	/**
	 * 设置图片的宽度和高度
	 */
	private void setImageViewWidth(ImageView image) {
		// The side is read once, from index 1 of Utils.getDisplayMetrics in landscape and index 0
		// in portrait, and then kept, so a later rotation does not change it. For any other
		// orientation it stays 0 and is looked up again on the next call.
		if (width == 0) {
			if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
				width = Utils.getDisplayMetrics(mContext)[1];
			} else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
				width = Utils.getDisplayMetrics(mContext)[0];
			}
		}
		ViewGroup.LayoutParams lp = image.getLayoutParams();
		lp.width = width;
		// Height is set equal to width, and FIT_XY stretches the picture to fill that square.
		lp.height = width;
		image.setLayoutParams(lp);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
	}

}
