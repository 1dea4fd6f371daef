/*
 * Feeds a horizontal list of ad images. Each row inflates horizontal_item_new, sizes its image
 * from the screen width, loads the picture through the shared Universal Image Loader instance, and
 * on tap opens a screen chosen by the ad's jump type. The screen width is read on the first
 * getView and cached in the width field, so later rows reuse it. The list passed to the
 * constructor is held by reference, so changes the caller makes to it show after
 * notifyDataSetChanged.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.ADInfo;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class HorizontalHomeAdapter extends BaseAdapter {

	Context mContext;
	private ArrayList<ADInfo> itemInfoList;
	private LayoutInflater mInflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Screen width used to size each image; 0 means it has not been read yet (see
	 * setImageViewWidth).
	 */
	private int width;

	public HorizontalHomeAdapter(Context mContext,
			ArrayList<ADInfo> itemInfoList) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.itemInfoList = itemInfoList;
		imageLoader = ImageLoader.getInstance();
		// Options are built once here and reused for every row, with the small background drawable
		// passed as the image resource.
		options = SettingDisplayImageOptions.setNormalOptions(0,
				R.drawable.ic_pic_back_ground_small, ImageScaleType.EXACTLY,
				true, true);
	}

	@Override
	public int getCount() {
		return itemInfoList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return itemInfoList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final ADInfo info = itemInfoList.get(position);
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.horizontal_item_new, arg2,
					false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setImageViewWidth(holder.iv_image);
		if (StringUtil.isHttpPath(info.getAdsimgUrl())) {
			imageLoader.displayImage(info.getAdsimgUrl(), holder.iv_image,
					options);
		} else {
			imageLoader.displayImage("file://"
					+ itemInfoList.get(position).getAdsimgUrl(),
					holder.iv_image, options);
		}

		// The listener is set on every call, not only at inflation, so a recycled view opens the
		// ad now bound to it rather than the one it first showed.
		holder.iv_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Jump types 1 and 2 pass the ad's link or keyword under different click flags.
				// Type 3 parses the product id as an int, which throws NumberFormatException if
				// the id is not numeric. Any other type does nothing.
				if (info.getAdjumptype() == 1) {
					Utils.TurnToActivity3(mContext, "clickFlag",
							39, "urls",
							info.getAdsLink());
				} else if (info.getAdjumptype() == 2) {
					Utils.TurnToActivity3(mContext, "clickFlag",
							38,
							"keywords", info.getKeyWord());
				} else if (info.getAdjumptype() == 3) {

					Utils.TurnToActivity2(mContext, "clickFlag",
							0, "id",
							Integer.parseInt(info.getProduceId()));
				}
			}
		});
		return convertView;
	}

	private void setImageViewWidth(ImageView imageView) {
		// Width is read only while it is still 0: landscape takes index 1 of the display metrics
		// and portrait takes index 0. Any other orientation leaves it at 0, so the image gets zero
		// size and the read is tried again on the next row.
		if (width == 0) {
			Configuration mConfiguration = this.mContext.getResources()
					.getConfiguration();
			int ori = mConfiguration.orientation;// 获取屏幕方向
			if (ori == Configuration.ORIENTATION_LANDSCAPE) {
				width = Utils.getDisplayMetrics(mContext)[1];
			} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
				width = Utils.getDisplayMetrics(mContext)[0];
			}
		}

		ViewGroup.LayoutParams lp;
		lp = imageView.getLayoutParams();
		// Both sides come from the cached width. For a width of 1080 the image is 407 wide
		// (1080/2.65) and 654 high (1080/1.65), so it is taller than wide and about 2.65 images
		// fit across the screen.
		lp.width = (int) (width / 2.65);
		lp.height = (int) (width / 1.65);
		imageView.setLayoutParams(lp);
		imageView.setScaleType(ScaleType.CENTER_CROP);

	}

	static class ViewHolder {

		ViewHolder(View view) {
			iv_image = (ImageView) view.findViewById(R.id.iv_image);
		}

		ImageView iv_image;
	}

}
