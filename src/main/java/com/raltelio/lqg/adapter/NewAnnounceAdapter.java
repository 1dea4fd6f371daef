/*
 * Lays announced items out two per row in the listitem_valuable_new layout, so row n shows list
 * items 2n and 2n+1. getView reuses a ViewHolder holding two parallel sets of views. It then calls
 * initView once per cell, with a flag choosing the left or right set. initView picks one of three
 * displays by item status: winner details for status 3, a TimerTextView countdown given the shared
 * Handler for status 2, and a notice otherwise. Tapping a cell opens the product through
 * Utils.TurnToActivity2, and only the left cell also records a tracking event.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.AnnounceInfo;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.raltelio.lqg.widget.TimerTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 自定义BaseAdapter，模板为最近揭晓（listitem_valuable_new），每行显示两个商品，必须实现4个方法
 */
public class NewAnnounceAdapter extends BaseAdapter
{
	Context mContext;						//上下文
	/**
	 * A flat list of items; the adapter pairs them into rows itself rather than holding rows.
	 */
	private List<AnnounceInfo> announcelist;//集中显示列表项的容器
	private LayoutInflater layoutInflater;	//使用LayoutInflater加载view界面
	/**
	 * Passed to each TimerTextView countdown started in initView.
	 */
	private Handler handler;
	private ImageLoader imageLoader ;
	private DisplayImageOptions options ;



	public NewAnnounceAdapter(Context mContext, List<AnnounceInfo> announcelist,
			Handler handler) {
		super();
		this.mContext = mContext;
		this.announcelist = announcelist;
		this.handler = handler;
		layoutInflater = LayoutInflater.from(mContext);
		imageLoader = ImageLoader.getInstance();
		options = SettingDisplayImageOptions.setNormalOptions(0,R.drawable.default_image,ImageScaleType.EXACTLY,true,true);
	}

	@Override
	public int getCount() {
		// The row count is the item count halved and rounded up: 5 items give 5/2+1 = 3 rows, 4
		// give 2, and 0 give 0.
		return announcelist.size()%2 == 0 ? announcelist.size()/2 : announcelist.size()/2 + 1;
	}
	@Override
	public Object getItem(int position) {
		return announcelist.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.listitem_valuable_new, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}		
		List<Object> data = new ArrayList<Object>();
		data.clear();
		// Fills the two cells of this row, where i = 0 is the left set of views and i = 1 the
		// right. The item index is position*2 + i, e.g. row 2 reads items 4 and 5.
		for (int i = 0; i < 2; i++) {
			int index = position*2 +i;
			switch (i)
			{
			case 0:
				initView(index,holder,0);
				break;
			case 1:
				initView(index,holder,1);
				break;
			}
		}
		return convertView;
	}
	private void initView(int position ,ViewHolder holder,int flag)
	{
		// Only the right cell can fall past the end of the list, because getCount rounds up. With
		// 5 items, row 2 asks for index 5, so ll_item2 is hidden and given the bg colour;
		// INVISIBLE keeps its space in the row.
		if (position>=announcelist.size()){
			holder.ll_item2.setVisibility(View.INVISIBLE);
			holder.ll_item2.setBackgroundColor(mContext.getResources().getColor(R.color.bg));
		}else
		{
			final AnnounceInfo info = announcelist.get(position);
			if(flag==0){

				holder.ll_item.setVisibility(View.VISIBLE);
				if (StringUtil.isHttpPath(info.getProduceImage().trim())){
					imageLoader.displayImage(info.getProduceImage(), holder.iv_image,options);
				}
				else
					imageLoader.displayImage("file://" + info.getProduceImage().trim(), holder.iv_image,options);

				holder.tv_content.setText(info.getProduceName());
				SpannableStringBuilder style1 = Utils.setStrTextColor(mContext.getResources().getString(R.string.number_shop) + info.getDateNum(), info.getDateNum()+"", 0xFF666666);
				holder.tv_datenum.setText(style1);
				// Both countdown strings are parsed before the status check. Every item therefore
				// needs numeric values here, even when no countdown is shown, or parseInt throws
				// NumberFormatException.
				final int minute = Integer.parseInt(info.getCountDown());
				final int second = Integer.parseInt(info.getSecond());
				final int itemStatus = info.getItemStatus();
				// Each status branch sets all three of ll_people, tv_notice and ll_time, so a
				// recycled cell never keeps the previous item's panel showing.
				if (itemStatus==3)//商品揭晓
				{
					holder.ll_people.setVisibility(View.VISIBLE);
					holder.tv_notice.setVisibility(View.GONE);
					holder.ll_time.setVisibility(View.GONE);
					String username = info.getWinnerName();
					SpannableStringBuilder style2 = Utils.setStrTextColor(mContext.getResources().getString(R.string.good_name) + username, username, 0xFF1194F7);
					holder.tv_winner.setText(style2);
					SpannableStringBuilder style3 = Utils.setStrTextColor(mContext.getResources().getString(R.string.trash_text) + info.getTotalUnit(), info.getTotalUnit()+"", 0xFFFF5000);
					holder.tv_totalunit.setText(style3);
					String time = info.getTimePublish();
					// The publish time string is replaced by the text Utils.daysBetween derives
					// from it, and that text is the part passed for marking.
					time = Utils.daysBetween(mContext,time);
					SpannableStringBuilder style4 = Utils.setStrTextColor(mContext.getResources().getString(R.string.announce_time) + time, time, 0xFF666666);
					holder.tv_timepublish.setText(style4);
				}else if(itemStatus==2)//倒计时
				{
					holder.ll_people.setVisibility(View.GONE);
					holder.tv_notice.setVisibility(View.GONE);
					holder.ll_time.setVisibility(View.VISIBLE);
					// The countdown starts from the parsed minute and second, with 0 as the third
					// value, and shares the adapter's Handler.
					holder.tv_countdown.setTimes(new int[]{minute,second,0},handler);
				}else//其他状态
				{
					holder.ll_people.setVisibility(View.GONE);
					holder.tv_notice.setVisibility(View.VISIBLE);
					holder.ll_time.setVisibility(View.GONE);
				}
				// Set on every bind so the cell opens the item now shown. itemStatus is final so
				// the click can choose which tracking event to send: one for countdown items,
				// another for all other statuses.
				holder.ll_item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Utils.TurnToActivity2(mContext,"clickFlag", 0,"id",info.getProduceId());
						if (itemStatus==2)//倒计时
							Utils.mtaTrack(mContext, "最近揭晓-倒计时商品点击数", "nowann_timetextgoods_click");
						else
							Utils.mtaTrack(mContext, "最近揭晓-已揭晓商品点击数", "nowann_hadanngoods_click");
					}
				});
			}else
			{
				// Restores a right cell that was hidden when this recycled view last showed a
				// short final row.
				holder.ll_item2.setVisibility(View.VISIBLE);
				if (StringUtil.isHttpPath(info.getProduceImage().trim())){
					imageLoader.displayImage(info.getProduceImage(), holder.iv_image2,options);
				}
				else
					imageLoader.displayImage("file://" + info.getProduceImage().trim(), holder.iv_image2,options);

				holder.tv_content2.setText(info.getProduceName());
				SpannableStringBuilder style1 = Utils.setStrTextColor(mContext.getResources().getString(R.string.number_shop) + info.getDateNum(), info.getDateNum() + "",  0xFF666666);
				holder.tv_datenum2.setText(style1);
				final int minute = Integer.parseInt(info.getCountDown());
				final int second = Integer.parseInt(info.getSecond());
				final int itemStatus = info.getItemStatus();
				if (itemStatus==3)//商品揭晓
				{
					holder.ll_people2.setVisibility(View.VISIBLE);
					holder.tv_notice2.setVisibility(View.GONE);
					holder.ll_time2.setVisibility(View.GONE);
					String username = info.getWinnerName();
					SpannableStringBuilder style2 = Utils.setStrTextColor(mContext.getResources().getString(R.string.good_name) + username, username, 0xFF1194F7);
					holder.tv_winner2.setText(style2);
					SpannableStringBuilder style3 = Utils.setStrTextColor(mContext.getResources().getString(R.string.trash_text) + info.getTotalUnit(), info.getTotalUnit()+"", 0xFFFF5000);
					holder.tv_totalunit2.setText(style3);
					String time = info.getTimePublish();
					time = Utils.daysBetween(mContext,time);
					SpannableStringBuilder style4 = Utils.setStrTextColor(mContext.getResources().getString(R.string.announce_time) + time, time , 0xFF666666);
					holder.tv_timepublish2.setText(style4);
				}else if(itemStatus==2)//倒计时
				{
					holder.ll_people2.setVisibility(View.GONE);
					holder.tv_notice2.setVisibility(View.GONE);
					holder.ll_time2.setVisibility(View.VISIBLE);
					holder.tv_countdown2.setTimes(new int[]{minute,second,0},handler);
				}else//其他状态
				{
					holder.ll_people2.setVisibility(View.GONE);
					holder.tv_notice2.setVisibility(View.VISIBLE);
					holder.ll_time2.setVisibility(View.GONE);
				}
				// The right cell opens the product the same way but sends no tracking event.
				holder.ll_item2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v)
					{
						Utils.TurnToActivity2(mContext,"clickFlag", 0,"id",info.getProduceId());
					}
				});
			}
		}
	}
	/**
	 * Holds both cells' views, found once per inflated row. Fields ending in 2 belong to the right
	 * cell and mirror the left cell's fields id for id.
	 */
	class ViewHolder {
		//最近揭晓--最近幸运模板
		ImageView iv_image;
		TimerTextView tv_countdown;		//倒计时&揭晓时间
		TextView tv_content;
		TextView tv_datenum;
		RelativeLayout ll_item;

		//最近揭晓--最近幸运模板
		private TextView textView;
		TextView tv_winner;		//获得者
		TextView tv_totalunit;	//参与人
		TextView tv_timepublish;
		TextView tv_notice;
		LinearLayout ll_people;
		LinearLayout ll_time;

		//最近揭晓--最近幸运模板
		ImageView iv_image2;
		TimerTextView tv_countdown2;		//倒计时&揭晓时间
		TextView tv_content2;
		TextView tv_datenum2;
		RelativeLayout ll_item2;

		//最近揭晓--最近幸运模板
		private TextView textView2;
		TextView tv_winner2;		//获得者
		TextView tv_totalunit2;	//参与人
		TextView tv_timepublish2;
		TextView tv_notice2;
		LinearLayout ll_people2;
		LinearLayout ll_time2;

		public ViewHolder(View view) {
			iv_image = (ImageView) view.findViewById(R.id.iv_image);
			tv_countdown = (TimerTextView) view.findViewById(R.id.tv_countdown);
			tv_content = (TextView) view.findViewById(R.id.tv_content);
			tv_datenum = (TextView) view.findViewById(R.id.tv_datenum);
			ll_item = (RelativeLayout) view.findViewById(R.id.ll_item);

			textView = (TextView) view.findViewById(R.id.textView);
			tv_winner = (TextView) view.findViewById(R.id.tv_winner);
			tv_totalunit = (TextView) view.findViewById(R.id.tv_totalunit);
			tv_timepublish = (TextView) view.findViewById(R.id.tv_timepublish);
			tv_notice = (TextView) view.findViewById(R.id.tv_notice);
			ll_people = (LinearLayout) view.findViewById(R.id.ll_people);
			ll_time = (LinearLayout) view.findViewById(R.id.ll_time);

			iv_image2 = (ImageView) view.findViewById(R.id.iv_image2);
			tv_countdown2 = (TimerTextView) view.findViewById(R.id.tv_countdown2);
			tv_content2 = (TextView) view.findViewById(R.id.tv_content2);
			tv_datenum2 = (TextView) view.findViewById(R.id.tv_datenum2);
			ll_item2 = (RelativeLayout) view.findViewById(R.id.ll_item2);

			textView2 = (TextView) view.findViewById(R.id.textView2);
			tv_winner2 = (TextView) view.findViewById(R.id.tv_winner2);
			tv_totalunit2 = (TextView) view.findViewById(R.id.tv_totalunit2);
			tv_timepublish2 = (TextView) view.findViewById(R.id.tv_timepublish2);
			tv_notice2 = (TextView) view.findViewById(R.id.tv_notice2);
			ll_people2 = (LinearLayout) view.findViewById(R.id.ll_people2);
			ll_time2 = (LinearLayout) view.findViewById(R.id.ll_time2);
		}
	}
}
