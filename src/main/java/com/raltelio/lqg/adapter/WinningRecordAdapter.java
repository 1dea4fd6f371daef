/*
 * Binds a list of IndianaInfo records to list rows. getView inflates a row once, keeps its views
 * in a ViewHolder set as the row's tag, then on every call refills the image and labels from the
 * record at that position. Taps on the share label, the detail label or the product area each
 * start another screen with that row's record or its shop id.
 */
package com.raltelio.lqg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.bean.IndianaInfo;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class WinningRecordAdapter extends BaseAdapter{
	Context mContext;
	private List<IndianaInfo> winRecordInfolist;
	private Handler handler;
	private LayoutInflater layoutInflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	/**
	 * Keeps the caller's list by reference, not a copy; the image options are built once here and
	 * shared by all rows.
	 */
	public WinningRecordAdapter(Context context,List<IndianaInfo> winRecordInfolist, Handler handler){
		this.mContext = context;
		this.winRecordInfolist = winRecordInfolist;
		this.handler = handler;
		layoutInflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		options = SettingDisplayImageOptions.setNormalOptions(0, R.drawable.icon_stub, ImageScaleType.EXACTLY, true, true);
	}
	public int getCount() {
		return winRecordInfolist.size();
	}

	
	public Object getItem(int position) {
		return winRecordInfolist.get(position);
	}

	
	/**
	 * Uses the position as the id, so an id does not stay with its record when the list is
	 * reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	
	public View getView(int position, View convertView, ViewGroup parent) {  
		final IndianaInfo info = winRecordInfolist.get(position);
		final ViewHolder viewHolder;
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.winrecord_fragment_item, null);
			viewHolder = new ViewHolder(this,convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (StringUtil.isHttpAndHttpsPath(info
				.getThumb())) {
			// strip a duplicated upload prefix from the thumbnail url
			String[] urlsplit = info
					.getThumb().split("http://api.test.store.example/statics/uploads/http://api.test.store.example/statics/uploads/");
			// split returns one element when the doubled prefix is absent, so the raw URL is used;
			// for a value made of the upload prefix twice then "a.jpg", split gives an empty
			// string and "a.jpg", and one prefix is put back before "a.jpg".
			if (urlsplit.length > 1) {
				imageLoader.displayImage("http://api.test.store.example/statics/uploads/" + urlsplit[1],
						viewHolder.iv_image, options);
			} else {
				imageLoader.displayImage(info.getThumb(), viewHolder.iv_image,
						options);
			}
		} else {
			imageLoader.displayImage(info.getThumb(), viewHolder.iv_image,
					options);
		}
		viewHolder.tv_name.setText(info.getTitle());
		String shopQishu = mContext.getResources().getString(R.string.lq_datenum);
		viewHolder.tv_datenum.setText(shopQishu + info.getShopqishu());
		String produceAllNeed = mContext.getResources().getString(R.string.lq_allneed);
		viewHolder.tv_allneed.setText(produceAllNeed + info.getZongrenshu() +mContext.getResources().getString(R.string.lq_peopletime));
		String enterNum = mContext.getResources().getString(R.string.lq_part_period2);
		String enterNumNew = enterNum + info.getQid_total_gonumber()+mContext.getResources().getString(R.string.lq_peopletime);
		String enterNumNewSub = "" + info.getQid_total_gonumber();
		// Utils.setStrTextColor gets the full label, the count text on its own and a color value,
		// and its result is set as the text; tv_userenternum below is built the same way from the
		// same count.
		SpannableStringBuilder style=Utils.setStrTextColor(enterNumNew,enterNumNewSub,0xFFFF5000);
		viewHolder.tv_enter.setText(style);
		String votername = mContext.getResources().getString(R.string.lq_winner);
		viewHolder.tv_username.setText(votername + info.getUsername());
		String votertimes = mContext.getResources().getString(R.string.lq_part_period2);
		String votertimes1 = votertimes + info.getQid_total_gonumber()+mContext.getResources().getString(R.string.lq_peopletime);
		String votertimes1sub = "" + info.getQid_total_gonumber();
		SpannableStringBuilder style1 = Utils.setStrTextColor(votertimes1,votertimes1sub,0xFFFF5000);
		viewHolder.tv_userenternum.setText(style1);
		String luckyNum = mContext.getResources().getString(R.string.lq_luck_title);
		String luckyNum1 = luckyNum + info.getQ_user_code();
		String luckyNum1sub = "" + info.getQ_user_code();
		SpannableStringBuilder style2 = Utils.setStrTextColor(luckyNum1,luckyNum1sub,0xFFFF5000);
		viewHolder.tv_userlucknum.setText(style2);
		String winTime = mContext.getResources().getString(R.string.lq_anntime);
		viewHolder.tv_time.setText(winTime + info.getQ_end_time());
		// Both branches set visibility because a recycled row may still carry the previous
		// record's state; INVISIBLE keeps the label's space so the row layout does not shift.
		if(info.getHasWinId().equals("")){
			viewHolder.tv_detail.setVisibility(View.INVISIBLE);
		}else{
			viewHolder.tv_detail.setVisibility(View.VISIBLE);
		}
		// Listeners are set again on every bind so a click uses the record captured for this
		// position rather than the one the recycled row last showed.
		viewHolder.tv_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The context is cast to Activity when the tap starts the screen, so the adapter
				// must be built with an Activity context; the share tap sends flag 16 with the
				// record under "shareorder".
				Intent intent = new Intent(mContext,DetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("clickFlag", 16);
				bundle.putSerializable("shareorder", info);
				intent.putExtras(bundle);
				((Activity) mContext).startActivity(intent);
			}
		});
		viewHolder.tv_detail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same target screen as the share tap, but with flag 30 and the record under
				// "indianaInfo".
				Intent intent = new Intent(mContext,DetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("clickFlag", 30);
				bundle.putSerializable("indianaInfo", info);
				intent.putExtras(bundle);
				((Activity) mContext).startActivity(intent);
			}
		});
		viewHolder.rl_indiana.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens by shop id with flag 0 through Utils.TurnToActivity2, then passes an event
				// label and key for this tap to Utils.mtaTrack.
				Utils.TurnToActivity2(mContext, "clickFlag", 0,
						"id", info.getShopid());
				Utils.mtaTrack(mContext,"个人中心-幸运记录-商品点击数","mecenter_luckrecord_goods_click");
			}
		});
		return convertView;
	}
}
