/*
 * Fills rows of a past-results list from PastAnnounceInfo items. getView reuses rows through
 * PastAnnounceViewHolder and loads the winner's head image with the shared ImageLoader. Each line
 * of text joins a string-resource prefix with a field: period number with open time, name,
 * address, user id, lucky number and entry count. Tapping the row opens the item by its produce id
 * and records a tracking event. Tapping the head image opens a screen with clickFlag 10 and the
 * user id.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.PastAnnounceInfo;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class PastAnnounceAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private List<PastAnnounceInfo> pastAnnounceInfoList;
	private Handler handler;
	Context mContext;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public PastAnnounceAdapter(Context context,
			ArrayList<PastAnnounceInfo> pastAnnouncedlist, Handler handler) {
		this.mContext = context;
		this.pastAnnounceInfoList = pastAnnouncedlist;
		this.handler = handler;
		layoutInflater = LayoutInflater.from(mContext);
		// ImageLoader.getInstance returns the process-wide loader, and the options are built once
		// here and reused for every row.
		imageLoader = ImageLoader.getInstance();
		options = SettingDisplayImageOptions
				.setNormalOptions(
						350,
						R.drawable.default_null,
						ImageScaleType.EXACTLY,
						true, true);
	}

	@Override
	public int getCount() {
		return pastAnnounceInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return pastAnnounceInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		PastAnnounceViewHolder holder = null;
		PastAnnounceInfo info = pastAnnounceInfoList.get(position);
		if (view == null) {
			view = layoutInflater.inflate(R.layout.item_listview_pastannounce,
					null);
			holder = new PastAnnounceViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (PastAnnounceViewHolder) view.getTag();
		}
		String strdatenum = mContext.getResources().getString(R.string.past_announce_datenum_prefix);
		String strtime = mContext.getResources().getString(R.string.past_announce_time_open_prefix);
		// Example: with date number 305 and time 12:00, the text is the date prefix, "305 (", the
		// time prefix, then "12:00)".
		holder.tv_datenum_time.setText(strdatenum + info.getProduceDateNum() + " (" + strtime + info.getProduceTime() + ")");
		imageLoader.displayImage(info.getHeadUrl(), holder.iv_header, options);

		String strusername = mContext.getResources().getString(R.string.past_announce_username_prefix);
		// Utils.setStrTextColor receives the full line, the value part alone and a color constant.
		// Appending "" turns the value into a String, which gives "null" for a null username.
		SpannableStringBuilder ssb = Utils.setStrTextColor(strusername
				+ info.getUsername(), info.getUsername() + "", 0xff1194f7);
		holder.tv_username.setText(ssb);
		// An empty or missing address shows a fixed placeholder string instead of the prefixed
		// address.
		if(!StringUtil.isEmpty(info.getAddress())) {
			String stradress = mContext.getResources().getString(R.string.past_announce_address_prefix);
			holder.tv_address.setText(stradress + info.getAddress());
		} else {
			holder.tv_address.setText("(ShenZhen IP：192.168.1.1)");
		}
		String struserid = mContext.getResources().getString(R.string.past_announce_userid_prefix);
		String struserid_subfix = mContext.getResources().getString(R.string.past_announce_userid_subfix);
		holder.tv_userid.setText(struserid + info.getUserid() + struserid_subfix);
		String strlucknum = mContext.getResources().getString(R.string.item_grid_produce_luck_num_prefix);
		// The lucky number and entry count use the same call with another color constant. The
		// entry line also appends a second resource string after the count.
		SpannableStringBuilder ssb_luck = Utils.setStrTextColor(strlucknum
				+ info.getUserLuckNum(), info.getUserLuckNum() + "", 0xffff5000);
		holder.tv_lucknum.setText(ssb_luck);
		String strenternum = mContext.getResources().getString(R.string.past_announce_enternum_prefix);
		String strenternum_bc = mContext.getResources().getString(R.string.indiana_grid_tag_4);
		SpannableStringBuilder ssb_enter = Utils.setStrTextColor(strenternum
				+ info.getUserEnter() + strenternum_bc, info.getUserEnter()+"", 0xffff5000);
		holder.tv_enternum.setText(ssb_enter);
		// Listeners are rebuilt on each bind so a recycled row acts on its current item.
		holder.ll_item.setOnClickListener(new ProduceClickListener(info));
		holder.iv_header.setOnClickListener(new UserClickListener(info));
		return view;
	}

	private class ProduceClickListener implements View.OnClickListener {
		private final PastAnnounceInfo pastAnnounceInfo;

		ProduceClickListener(PastAnnounceInfo pastAnnounceInfo) {
			super();
			this.pastAnnounceInfo = pastAnnounceInfo;
		}

		@Override
		public void onClick(View v) {
			// Opens the item with clickFlag 0 and its produce id, then passes the event label and
			// key to Utils.mtaTrack.
			Utils.TurnToActivity2(mContext, "clickFlag", 0, "id", pastAnnounceInfo.getProduceId());
			Utils.mtaTrack(mContext, "详情页-往期揭晓列表页-揭晓记录点击数", "goodsdetail_pastann_list_click");
		}
	}

	private class UserClickListener implements View.OnClickListener {
		private final PastAnnounceInfo pastAnnounceInfo;

		UserClickListener(PastAnnounceInfo pastAnnounceInfo) {
			super();
			this.pastAnnounceInfo = pastAnnounceInfo;
		}

		@Override
		public void onClick(View v) {
			Utils.TurnToActivity3(mContext, "clickFlag", 10, "userId", pastAnnounceInfo.getUserid());
		}
	}
}
