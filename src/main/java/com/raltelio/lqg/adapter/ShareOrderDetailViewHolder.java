/*
 * Looks up, once per inflated detail row, every view that ShareOrderDetailAdapter fills, so
 * recycled rows skip repeated findViewById calls. The fields are package-private, so the adapter
 * in the same package reads them directly. Several ids use the shareorder_item_ prefix, so the
 * detail layout must define them. If an id is missing, its field is null and the adapter's setText
 * call throws.
 */
package com.raltelio.lqg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.widget.NoScrollGridView;

public class ShareOrderDetailViewHolder {

	NoScrollGridView gridView;
	ImageView iv_header;
	TextView tv_address;
	TextView tv_time;
	TextView tv_username;
	TextView tv_content;
	TextView tv_datenum;
	TextView tv_anntime;
	TextView tv_enternum;
	TextView tv_lucknum;
	TextView tv_name;
	
	public ShareOrderDetailViewHolder(View view){
		gridView=(NoScrollGridView) view.findViewById(R.id.shareorder_item_noScrollgridview);
		iv_header=(ImageView)view.findViewById(R.id.shareorder_item_iv_header);
		tv_address=(TextView)view.findViewById(R.id.shareorder_item_tv_address);
		tv_time=(TextView)view.findViewById(R.id.shareorder_item_tv_time);
		tv_name=(TextView)view.findViewById(R.id.shareorder_tv_name);
		tv_datenum=(TextView)view.findViewById(R.id.shareorder_tv_datenum);
		tv_enternum=(TextView)view.findViewById(R.id.shareorder_tv_enternum);
		tv_lucknum=(TextView)view.findViewById(R.id.shareorder_tv_lucknum);
		tv_anntime=(TextView)view.findViewById(R.id.shareorder_tv_anntime);
		tv_content=(TextView)view.findViewById(R.id.shareorder_item_tv_content);
		tv_username=(TextView)view.findViewById(R.id.shareorder_item_tv_username);
	}
	
}
