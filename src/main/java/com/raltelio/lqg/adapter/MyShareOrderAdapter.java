/*
 * Binds a list of IndianaInfo records to rows of the listitem_indiana layout, one record per row.
 * getView reuses recycled rows through a ViewHolder kept in the view tag, then fills the
 * thumbnail, texts and highlighted spans from the record. It also wires three click targets: two
 * open DetailActivity with the record as a Serializable extra, and the row container goes through
 * Utils.TurnToActivity2 with the shop id. The adapter reads the caller's list directly rather than
 * a copy.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.bean.IndianaInfo;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 自定义BaseAdapter，显示晒单列表，必须实现4个方法
 */
public class MyShareOrderAdapter extends BaseAdapter 	//指定适配器必须实现这四个方法
{

	Context mContext;						//上下文
	/**
	 * The caller's list, read on every getCount, getItem and getView call.
	 */
	private List<IndianaInfo> indianaInfolist;//集中显示列表项的容器
	private LayoutInflater layoutInflater;	//使用LayoutInflater加载view界面
	private Handler handler;

	private ImageLoader imageLoader ;
	private DisplayImageOptions options ;

	private int isClick;
	public MyShareOrderAdapter(Context mContext,List<IndianaInfo> indianaInfolist,Handler handler)
	{
		super();
		this.mContext = mContext;
		this.indianaInfolist = indianaInfolist;
		this.handler = handler;
		layoutInflater = LayoutInflater.from(mContext);
		imageLoader = ImageLoader.getInstance();
		// Built once here and passed to every displayImage call, so each bind reuses the same
		// options.
		options = SettingDisplayImageOptions.setNormalOptions(0,R.drawable.default_image,ImageScaleType.EXACTLY,true,true);

	}
	@Override
	public int getCount() { 
		return indianaInfolist.size();
	}

	@Override
	public Object getItem(int position) {
		return indianaInfolist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids do not stay with a record when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final IndianaInfo info = indianaInfolist.get(position);
		ViewHolder holder;

		// Inflate and look up the child views only when no recycled row is offered; otherwise the
		// holder cached in the tag avoids repeating the findViewById calls.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.listitem_indiana, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		imageLoader.displayImage(info.getThumb(), holder.iv_image,options);
		holder.tv_name.setText(info.getTitle());			
		holder.tv_datenum.setText(mContext.getResources().getString(R.string.shop_qishu) + info.getShopqishu());
		holder.tv_allneed.setText(mContext.getResources().getString(R.string.count) + info.getZongrenshu() +mContext.getResources().getString(R.string.ren));

		// Set on every bind so that any row, recycled or new, shows the share link.
		holder.tv_share.setVisibility(View.VISIBLE);			
		holder.tv_username.setText(mContext.getResources().getString(R.string.good_name) +info.getUsername());
		holder.tv_time.setText(mContext.getResources().getString(R.string.announce_time)+info.getQ_end_time());
		// Builds the full label, then passes the number's own text so setStrTextColor can mark
		// that part; e.g. gonumber 12 gives the label, "12" and the unit string, with "12" as the
		// marked span.
		SpannableStringBuilder style2 = Utils.setStrTextColor(mContext.getResources().getString(R.string.trash_text) + info.getGonumber() + mContext.getResources().getString(R.string.ren), info.getGonumber() + "", 0xFFFF5000);
		holder.tv_enter.setText(style2);
		SpannableStringBuilder style3 = Utils.setStrTextColor(mContext.getResources().getString(R.string.number) + info.getQ_user_code(), info.getQ_user_code() + "", 0xFFFF5000);
		holder.tv_lucknum.setText(style3);

		// Both branches set visibility because a recycled view may come from a row in the other
		// state. An empty win id hides the detail link but keeps its space, since INVISIBLE is
		// used rather than GONE. A null id would throw here.
		if (info.getHasWinId().equals("")) {
			holder.tv_detail.setVisibility(View.INVISIBLE);
		} else {
			holder.tv_detail.setVisibility(View.VISIBLE);
		}

		// Listeners are replaced on each bind so a recycled row never opens the previous record.
		// info is final so the anonymous listener can capture it.
		holder.tv_detail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// mContext is cast to Activity for startActivity, so the adapter must be built
				// with an Activity context or the click throws ClassCastException.
				Intent intent = new Intent(mContext, DetailActivity.class);
				Bundle extras = new Bundle();
				extras.putInt("clickFlag", 30);// 从晒单进入详情的方式
				extras.putSerializable("indianaInfo", info);				
				intent.putExtras(extras);
				((Activity) mContext).startActivity(intent);
			}
		});

		holder.tv_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the same screen as the detail link, but with a different clickFlag, the
				// record under the shareorder key and an extra flag of 0.
				Intent intent = new Intent(mContext, DetailActivity.class);
				Bundle extras = new Bundle();
				extras.putInt("clickFlag", 16);
				extras.putSerializable("shareorder", info);
				extras.putInt("flag", 0);
				intent.putExtras(extras);
				((Activity) mContext).startActivity(intent);
			}
		});

		holder.rl_indiana.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.TurnToActivity2(mContext,"clickFlag", 0,"id",info.getShopid());
			}
		});

		return convertView;
	}

	/**
	 * Caches one row's child views, looked up once per inflated row. rl_indiana is cast to
	 * LinearLayout from ll_indiana, so the layout must declare that id with that type.
	 */
	class ViewHolder {
		//购买记录模板
		TextView tv_detail;
		ImageView iv_image;
		TextView tv_name;
		TextView tv_datenum;
		TextView tv_allneed;
		TextView tv_share;
		TextView tv_username;
		TextView tv_time;
		TextView tv_enter;
		TextView tv_lucknum;
		LinearLayout rl_indiana;
		public ViewHolder(View view) {
			rl_indiana = (LinearLayout) view.findViewById(R.id.ll_indiana);
			iv_image = (ImageView) view.findViewById(R.id.iv_image);
			tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_datenum = (TextView) view.findViewById(R.id.tv_datenum);
			tv_allneed = (TextView) view.findViewById(R.id.tv_allneed);
			tv_enter = (TextView) view.findViewById(R.id.tv_enter);
			tv_share = (TextView) view.findViewById(R.id.tv_share);
			tv_username = (TextView) view.findViewById(R.id.tv_username);
			tv_lucknum = (TextView) view.findViewById(R.id.tv_lucknum);
			tv_time = (TextView) view.findViewById(R.id.tv_time);
			tv_detail = (TextView) view.findViewById(R.id.tv_detail);
		}
	}
}
