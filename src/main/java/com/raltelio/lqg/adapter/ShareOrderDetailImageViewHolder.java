/*
 * Holds a detail grid cell's ImageView and, when built, has the owning adapter size it as a square
 * from its cached width.
 */
package com.raltelio.lqg.adapter;

import android.view.View;
import android.widget.ImageView;

import com.raltelio.lqg.R;

public class ShareOrderDetailImageViewHolder {
	ImageView iv_content;
	
	public ShareOrderDetailImageViewHolder(ShareOrderDetailImageAdapter adapter, View view){
		iv_content=(ImageView) view.findViewById(R.id.shareorder_detail_imageview_item_iv);
		adapter.setImageViewWidth(iv_content);
	}
}
