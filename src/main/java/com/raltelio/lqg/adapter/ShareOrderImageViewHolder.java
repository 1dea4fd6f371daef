/*
 * Holds a thumbnail cell's ImageView and has the owning ShareOrderImageAdapter size it as one of
 * three squares per row.
 */
package com.raltelio.lqg.adapter;

import android.view.View;
import android.widget.ImageView;

import com.raltelio.lqg.R;

public class ShareOrderImageViewHolder {
	ImageView imageView;
	public ShareOrderImageViewHolder(ShareOrderImageAdapter adapter, View view){
		imageView=(ImageView)view.findViewById(R.id.shareorder_imageview_item_iv);
		adapter.setImageViewWidth(imageView);
	}
}
