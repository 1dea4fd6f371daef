/*
 * Binds purchase records to list rows and groups adjacent rows that share a pay time under one
 * visible time header. getView loads each user's avatar through Universal Image Loader, either
 * from a web path or from a local file. It also fills in the name, address, coloured entry count
 * and part time. An avatar click opens another screen for that user id and records a tracking
 * event. Grouping compares each row only with the one before it, so equal pay times must sit next
 * to each other in the list for the header to appear once per group.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.GoodsPayInfo;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.StringUtil;
import com.raltelio.lqg.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class GoodsPayInfoAdapter extends BaseAdapter{

	Context mContext;
	private LayoutInflater layoutInflater;

	private List<GoodsPayInfo> goodsPayInfoList;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Handler handler;

	public GoodsPayInfoAdapter(Context mContext, List<GoodsPayInfo> goodsPayInfoList, Handler handler) {
        this.mContext = mContext;
        this.goodsPayInfoList = goodsPayInfoList;
        this.handler = handler;
        layoutInflater = LayoutInflater.from(mContext);
        imageLoader = ImageLoader.getInstance();
        // Built once here and shared by every row's image load, rather than rebuilt on each
        // getView call.
        options = SettingDisplayImageOptions.setNormalOptions(350,R.drawable.default_pic_loopin,
				ImageScaleType.EXACTLY, true, true);
	}

	@Override
	public int getCount() {
		return goodsPayInfoList.size();
	}

	@Override
	public Object getItem(int item) {
		return goodsPayInfoList.get(item);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GoodsPayInfo goodsPayInfo = goodsPayInfoList.get(position);
		ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.goodspay_fragment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

		if (StringUtil.isHttpPath(goodsPayInfo.getUserHeaderUrl().trim())) {
			imageLoader.displayImage(goodsPayInfo.getUserHeaderUrl(), holder.iv_header, options);
		} else {
			imageLoader.displayImage("file://" + goodsPayInfo.getUserHeaderUrl().trim(), holder.iv_header, options);
		}

        // Example with pay times [A, A, B]: row 0 shows header A and hides the top line. Row 1
        // matches row 0, so its header hides and its top line shows. Row 2 differs, so header B
        // and its top line both show.
        if(position > 0 && goodsPayInfo.getUserPayTime().equals(goodsPayInfoList.get(position - 1).getUserPayTime())){
        	// Both views get an explicit visibility in every branch, because a recycled row keeps
        	// whatever visibility its previous position set.
        	holder.tv_paytime.setVisibility(View.GONE);
        	holder.tv_toplines.setVisibility(View.VISIBLE);
        }else {
            // A new pay time heads its group of rows; the checkout's rows carry none and show no header
            holder.tv_paytime.setText(goodsPayInfo.getUserPayTime());
            holder.tv_paytime.setVisibility(StringUtil.isEmpty(goodsPayInfo.getUserPayTime()) ? View.GONE : View.VISIBLE);
            // Only the first row skips the top line, since no row sits above it.
            if (position == 0) {
                holder.tv_toplines.setVisibility(View.GONE);
            } else {
                holder.tv_toplines.setVisibility(View.VISIBLE);
            }
        }

		holder.tv_username.setText(goodsPayInfo.getUsername());
		holder.tv_address.setText("("+goodsPayInfo.getUserAddress()+")");
		// The full sentence joins two string resources around the count. The count's text and the
		// opaque ARGB colour 0xffff5000 are both handed to Utils.setStrTextColor.
		SpannableStringBuilder style=Utils.setStrTextColor(
				mContext.getResources().getString(R.string.lq_parted) + goodsPayInfo.getUserEnterNum() + mContext.getResources().getString(R.string.lq_peopletime),
				goodsPayInfo.getUserEnterNum() + "", 
				0xffff5000);
		holder.tv_enternum.setText(style);
		holder.tv_parttime.setText(goodsPayInfo.getUserPartTime());

		holder.iv_header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// goodsPayInfo is the final reference captured at the last bind, so a recycled
				// header always opens the user of the record it now shows.
				Utils.TurnToActivity3(mContext, "clickFlag", 10, "userId", goodsPayInfo.getUserid());
				Utils.mtaTrack(mContext,
						"\u8be6\u60c5\u9875-\u53c2\u4e0e\u8bb0\u5f55-\u4ed6\u4eba\u4fe1\u606f\u70b9\u51fb\u6570",
						"goodsdetail_payrecord_item_click");
			}
		});

        return convertView;
	}

    static class ViewHolder {
        ImageView iv_header;
        TextView tv_paytime;
        TextView tv_toplines;
        TextView tv_username;
        TextView tv_address;
        TextView tv_enternum;
        TextView tv_parttime;

        ViewHolder(View view) {
        	iv_header = (ImageView) view.findViewById(R.id.iv_header);
        	tv_paytime = (TextView) view.findViewById(R.id.tv_paytime);
        	tv_toplines = (TextView) view.findViewById(R.id.tv_toplines);
        	tv_username = (TextView) view.findViewById(R.id.tv_username);
        	tv_address = (TextView) view.findViewById(R.id.tv_address);
        	tv_enternum = (TextView) view.findViewById(R.id.tv_enternum);
        	tv_parttime = (TextView) view.findViewById(R.id.tv_parttime);

        }
    }
  
}
