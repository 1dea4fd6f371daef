/*
 * Holds the child views of one past-results row. They are looked up once when PastAnnounceAdapter
 * inflates the row and stored in its tag, so recycled rows skip findViewById. The holder also
 * keeps a reference to the adapter that created it.
 */
package com.raltelio.lqg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltelio.lqg.R;

class PastAnnounceViewHolder {

	LinearLayout ll_item;
	TextView tv_datenum_time;
	ImageView iv_header;
	TextView tv_username;
	TextView tv_address;
	TextView tv_userid;
	TextView tv_lucknum;
	TextView tv_enternum;
	final PastAnnounceAdapter pastAnnounceAdapter;

	public PastAnnounceViewHolder(PastAnnounceAdapter pastAnnounceAdapter, View view) {
		super();
		this.pastAnnounceAdapter = pastAnnounceAdapter;
		ll_item 		= (LinearLayout)	view.findViewById(R.id.ll_item);
		tv_datenum_time = (TextView)		view.findViewById(R.id.tv_datenum_time);
		tv_username 	= (TextView)		view.findViewById(R.id.tv_username);
		tv_address 		= (TextView)		view.findViewById(R.id.tv_address);
		tv_userid 		= (TextView)		view.findViewById(R.id.tv_userid);
		tv_lucknum 		= (TextView)		view.findViewById(R.id.tv_lucknum);
		tv_enternum 	= (TextView)		view.findViewById(R.id.tv_enternum);
		// iv_header is the view that gets the user click listener in getView.
		iv_header 		= (ImageView)		view.findViewById(R.id.iv_header);
	}
}
