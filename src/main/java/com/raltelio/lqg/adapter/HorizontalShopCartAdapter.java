/*
 * Binds shopping cart entries to horizontal cells built from cart_horizontal_item. The product
 * name goes into a title, the product image is loaded through the shared Universal Image Loader
 * instance using options built once in the constructor, and a progress bar is set from the entry's
 * progress value. Views are recycled through a ViewHolder stored in each view's tag. Every field
 * is rewritten on each getView, so a reused cell never keeps the previous entry's content.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.ShoppingCartInfo;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class HorizontalShopCartAdapter extends BaseAdapter {

	private ArrayList<ShoppingCartInfo> itemInfoList;
	private LayoutInflater mInflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Context mContext;

	public HorizontalShopCartAdapter(Context mContext,
			ArrayList<ShoppingCartInfo> itemInfoList) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.itemInfoList = itemInfoList;
		imageLoader = ImageLoader.getInstance();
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
		// The position doubles as the id, so ids move when entries are inserted or removed.
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {

		ViewHolder holder = null;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.cart_horizontal_item,
					arg2, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_title.setText(itemInfoList.get(position).getProduceName());
		imageLoader.displayImage(itemInfoList.get(position).getProduceImage(),
				holder.iv_image, options);
		// ProgressBar clamps the value to its range, so values above the bar's maximum show as a
		// full bar.
		holder.par_bar.setProgress(itemInfoList.get(position).getProgress());
		return convertView;
	}

	static class ViewHolder {

		ViewHolder(View view) {
			tv_title = (TextView) view.findViewById(R.id.tv_title);
			iv_image = (ImageView) view.findViewById(R.id.iv_image);
			par_bar = (ProgressBar) view.findViewById(R.id.par_bar);
		}

		ProgressBar par_bar;
		TextView tv_title;
		ImageView iv_image;
	}

}
