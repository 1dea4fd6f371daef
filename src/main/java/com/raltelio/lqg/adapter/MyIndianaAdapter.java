/*
 * Lists the user's participation records in my_indiana_item rows. The int isClick given at
 * construction decides which join count is shown, whether the bottom panel appears and which
 * tracking event is logged. getView fills in the title, phase, total needed and a highlighted join
 * count. For records with a result it also shows the winner's name, count, lucky code and
 * calculation time, and it compares the session uid from ByklPreferenceHelper with the winner uid
 * to decide whether the detail link is visible. A row tap opens the item and logs an event, while
 * a detail tap starts DetailActivity with the whole record.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.activity.DetailActivity;
import com.raltelio.lqg.bean.IndianaInfo;
import com.raltelio.lqg.util.ByklPreferenceHelper;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class MyIndianaAdapter extends BaseAdapter {

	Context mContext;
	private List<IndianaInfo> myIndianalist;
	private LayoutInflater layoutInflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Handler handler;
	private ByklPreferenceHelper byklPreferenceHelper;
	/**
	 * Fixed for the adapter's life. Values 1 to 3 each have their own tracking event and layout
	 * rules; any other value falls through to the defaults.
	 */
	int isClick;

	public MyIndianaAdapter(Context context, List<IndianaInfo> myIndianalist,
			Handler handler, int isClick) {
		this.mContext = context;
		this.myIndianalist = myIndianalist;
		this.handler = handler;
		this.isClick = isClick;
		layoutInflater = LayoutInflater.from(mContext);
		imageLoader = ImageLoader.getInstance();
		options = SettingDisplayImageOptions.setNormalOptions(0,
				R.drawable.ic_pic_back_ground_small, ImageScaleType.EXACTLY,
				true, true);
		// The helper is initialised once here so that getSession can be read for every row.
		byklPreferenceHelper = ByklPreferenceHelper.getInstance().init(mContext);
	}

	@Override
	public int getCount() {
		return myIndianalist.size();
	}

	@Override
	public Object getItem(int position) {
		return myIndianalist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final IndianaInfo info = myIndianalist.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater
					.inflate(R.layout.my_indiana_item, null);

			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Thumb URLs may carry the upload prefix twice; keep a single one
		if (StringUtil.isHttpAndHttpsPath(info.getThumb())) {
			String[] split = info
					.getThumb()
					.split("http://cdn.example/statics/uploads/http://cdn.example/statics/uploads/");
			// Exactly one upload prefix is put back in front of the part that follows the doubled
			// prefix; a thumb without that doubled prefix is shown as given.
			String imgUrl = split.length > 1 ? "http://cdn.example/statics/uploads/" + split[1] : info.getThumb();
			imageLoader.displayImage(imgUrl, holder.iv_image, options);
		} else {
			// Thumbs that StringUtil.isHttpAndHttpsPath rejects are passed to the loader
			// unchanged.
			imageLoader.displayImage(info.getThumb(), holder.iv_image, options);
		}

		holder.tv_name.setText(info.getTitle());
		holder.tv_datenum.setText(mContext.getResources().getString(
				R.string.phases)
				+ info.getShopqishu());
		holder.tv_allneed.setText(mContext.getResources().getString(
				R.string.total_need)
				+ info.getZongrenshu()
				+ mContext.getResources().getString(R.string.renci));
		SpannableStringBuilder builder = null;
		// Values 2 and 3 show the user's own total joined count under my_enter, and any other
		// value shows getGonumber under has_enter. In both cases the number is passed again on its
		// own, with the colour value, to Utils.setStrTextColor.
		if (isClick == 3 || isClick == 2) {

			builder = Utils.setStrTextColor(mContext.getResources().getString(
					R.string.my_enter)
					+ info.getUid_total_gonumber()
					+ mContext.getResources().getString(R.string.renci),
					info.getUid_total_gonumber() + "",
					0xFFFF5000);
		} else {
			builder = Utils.setStrTextColor(mContext.getResources().getString(
					R.string.has_enter)
					+ (info.getGonumber() + "")
					+ mContext.getResources().getString(R.string.renci),
					info.getGonumber() + "", 0xFFFF5000);
		}

		holder.tv_enter.setText(builder);

		// When getQ_showtime is "N" and the end time is empty, the panel and icon are hidden and
		// no winner text is set. Both getters must return non-null, or equals throws
		// NullPointerException.
		if (info.getQ_showtime().equals("N") && info.getQ_end_time().equals("")) {
			holder.ll_bottom.setVisibility(View.GONE);
			holder.iv_con.setVisibility(View.INVISIBLE);
		} else {

			// Otherwise the panel shows only when isClick is neither 1 nor 2, but its texts are
			// filled in every case.
			if (isClick == 1 || isClick == 2) {
				holder.ll_bottom.setVisibility(View.GONE);
			} else {
				holder.ll_bottom.setVisibility(View.VISIBLE);
			}

			holder.tv_username.setText(mContext.getResources().getString(
					R.string.ltlptli)
					+ info.getQ_username());
			SpannableStringBuilder builderone = Utils.setStrTextColor(
					mContext.getResources().getString(R.string.lq_winner_part)
							+ info.getQid_total_gonumber()
							+ mContext.getResources().getString(
									R.string.renci),
					info.getQid_total_gonumber() + "",
					0xFFFF5000);
			holder.tv_userenternum.setText(builderone);

			SpannableStringBuilder stringBuilder = Utils.setStrTextColor(
					mContext.getResources().getString(R.string.lucknum)
							+ info.getQ_user_code(),
					info.getQ_user_code() + "", 0xFFFF5000);
			holder.tv_userlucknum.setText(stringBuilder);
			holder.tv_time.setText(mContext.getResources().getString(
					R.string.calculation_time)
					+ info.getQ_end_time());

			if (byklPreferenceHelper.getSession().uid.equals(info.getQ_uid())) {
				holder.iv_con.setVisibility(View.INVISIBLE);
			} else {
				holder.iv_con.setVisibility(View.INVISIBLE);
			}
		}

		// This first check shows the detail link only for the winner; the block after it can only
		// hide the link again.
		if (byklPreferenceHelper.getSession().uid.equals(info.getQ_uid())) {
			holder.tv_detail.setVisibility(View.VISIBLE);
		} else {
			holder.tv_detail.setVisibility(View.INVISIBLE);
		}

		// An announced record without a win id hides the link, and only the winner's record shows it
		if (info.getHasWinId().equals("") && isClick == 3) {
			holder.tv_detail.setVisibility(View.INVISIBLE);
		} else if (byklPreferenceHelper.getSession().uid.equals(info.getQ_uid())) {
			holder.tv_detail.setVisibility(View.VISIBLE);
		}
		// Listeners are reassigned on every call and capture the final info, so a recycled row
		// acts on the record now bound to it.
		holder.rl_indiana.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the item with click flag 0, the current isClick and the shop id, then logs
				// one event for isClick 1, 2 or 3; other values log nothing.
				Utils.TurnToActivity3(mContext, "clickFlag",
						0, "isClick",
						isClick, "id", info.getShopid());

				switch (isClick) {
				case 1:
					Utils.mtaTrack(mContext, "个人中心-参与记录-全部-商品点击数",
							"mecenter_cyrecord_all_goods_click");
					break;
				case 2:
					Utils.mtaTrack(mContext, "个人中心-参与记录-进行中-商品点击数",
							"mecenter_cyrecord_proccess_goods_click");
					break;
				case 3:
					Utils.mtaTrack(mContext, "个人中心-参与记录-已揭晓-商品点击数",
							"mecenter_cyrecord_hadann_goods_click");
					break;
				default:
					break;
				}
			}
		});

		holder.tv_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The whole record goes into the bundle as a Serializable with click flag 30. The
				// context is cast to Activity, so the adapter must be built with an Activity
				// context, or the tap throws ClassCastException.
				Intent intent = new Intent(mContext, DetailActivity.class);

				Bundle bundle = new Bundle();
				bundle.putInt("clickFlag", 30);
				bundle.putSerializable("indianaInfo", info);
				intent.putExtras(bundle);
				((Activity) mContext).startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Looks up all thirteen views once per inflation; each cast must match that view's type in
	 * my_indiana_item.
	 */
	static class ViewHolder {

		ViewHolder(View view) {
			ll_bottom = (RelativeLayout) view.findViewById(R.id.ll_bottom);
			iv_image = (ImageView) view.findViewById(R.id.iv_image);
			tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_datenum = (TextView) view.findViewById(R.id.tv_datenum);
			tv_allneed = (TextView) view.findViewById(R.id.tv_allneed);
			tv_enter = (TextView) view.findViewById(R.id.tv_enter);
			tv_username = (TextView) view.findViewById(R.id.tv_username);
			tv_userenternum = (TextView) view.findViewById(R.id.tv_userenternum);
			tv_userlucknum = (TextView) view.findViewById(R.id.tv_userlucknum);
			tv_time = (TextView) view.findViewById(R.id.tv_time);
			iv_con = (ImageView) view.findViewById(R.id.iv_con);
			tv_detail = (TextView) view.findViewById(R.id.tv_detail);
			rl_indiana = (LinearLayout) view.findViewById(R.id.rl_indiana);
		}

		RelativeLayout ll_bottom;
		ImageView iv_image;
		TextView tv_name, tv_datenum, tv_allneed, tv_enter, tv_username,
				tv_userenternum, tv_userlucknum, tv_time, tv_detail;
		ImageView iv_con;
		LinearLayout rl_indiana;
	}
}
