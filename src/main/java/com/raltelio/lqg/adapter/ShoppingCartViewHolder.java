/*
 * Holds the views of one cart row, found once by id when the row is inflated. ShoppingCartAdapter
 * stores it in the row's tag and reads it back when the row is reused, so binding only sets text,
 * visibility and listeners. The fields are package-private so the adapter can use them directly.
 * The adapter reference is kept only as a final field.
 */
package com.raltelio.lqg.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltelio.lqg.R;

class ShoppingCartViewHolder {

	TextView tv_goldanme;
	TextView tv_status;
	TextView tv_datenum;
	private LinearLayout ll_shopcard_item;
	TextView tv_notice;
	TextView tv_delete;
	EditText et_count;
	ImageView iv_cut, iv_add;
	TextView tv_intro;
	TextView tv_trailer;
	ImageView iv_image;
	final ShoppingCartAdapter adapter;
	/**
	 * Every lookup depends on the item_shoppingcart_adapter layout. A missing id leaves that field
	 * null, and the first bind that touches it then fails.
	 */
	public ShoppingCartViewHolder(ShoppingCartAdapter adapter, View view) {
this.adapter=adapter;
		this.tv_goldanme = (TextView) view
				.findViewById(R.id.tv_asl_name);
		this.tv_status = (TextView) view
				.findViewById(R.id.tv_asl_status);
		this.tv_delete = (TextView) view
				.findViewById(R.id.asl_tv_delete);
		this.et_count = (EditText) view
				.findViewById(R.id.asl_et_count);
		this.tv_trailer = (TextView) view
				.findViewById(R.id.iv_baowei);
		this.tv_intro = (TextView) view
				.findViewById(R.id.tv_intro);
		this.iv_image = (ImageView) view
				.findViewById(R.id.asl_iv_image);
		this.iv_cut = (ImageView) view
				.findViewById(R.id.asl_iv_cut);
		this.iv_add = (ImageView) view
				.findViewById(R.id.asl_iv_add);
		this.ll_shopcard_item=(LinearLayout)view.findViewById(R.id.ll_shopcard_item);
		this.tv_datenum =(TextView)view.findViewById(R.id.tv_datenum);
		this.tv_notice =(TextView)view.findViewById(R.id.tv_notice);
	}
}
