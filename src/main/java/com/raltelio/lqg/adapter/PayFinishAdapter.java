/*
 * Turns PocketInfo items into rows showing an image loaded through the shared ImageLoader, a title
 * and the current purchase count. Rows are reused through PayFinishViewHolder, and a tap opens the
 * item by its id.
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
import com.raltelio.lqg.bean.PocketInfo;
import com.raltelio.lqg.util.SettingDisplayImageOptions;
import com.raltelio.lqg.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 支付完成界面
 * 
 */
public class PayFinishAdapter extends BaseAdapter {
	private List<PocketInfo> articlelist;// 数据源
	private LayoutInflater layoutInflater;// 解析器
	private Handler handler;
	Context mContext;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;							// 显示图像设置config

	public PayFinishAdapter(Context context, List<PocketInfo> articlelist,
			Handler handler) {
		this.mContext = context;
		this.articlelist = articlelist;
		this.handler = handler;
		layoutInflater = LayoutInflater.from(mContext);
		imageLoader = ImageLoader.getInstance();
		// The options are built once and shared by every row.
		options = SettingDisplayImageOptions.setNormalOptions(
				0,
				R.drawable.default_null,
				ImageScaleType.EXACTLY,
				true, true);
	}

	@Override
	public int getCount() {
		return articlelist.size();
	}

	@Override
	public Object getItem(int position) {
		return articlelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		PayFinishViewHolder holder = null;
		PocketInfo info = articlelist.get(position);
		if (view == null) {
			view = layoutInflater.inflate(R.layout.item_listview_payfinish,
					null);
			holder = new PayFinishViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (PayFinishViewHolder) view.getTag();
		}
		imageLoader.displayImage(info.getArticleImage(), holder.iv_image, options);
		holder.tv_title.setText(info.getTitle());
		String strbuy =  mContext.getResources().getString(R.string.pay_message_label_5);
		String strbuy_bc =  mContext.getResources().getString(R.string.indiana_grid_tag_4);
		// Example: with a current buy of 3, the text is the label resource, "3", then the second
		// resource; only "3" is passed as the part to color.
		SpannableStringBuilder ssb_buy = Utils.setStrTextColor(
				strbuy + info.getProduceCurrBuy()+strbuy_bc,
				info.getProduceCurrBuy() + "",
				0xffff4311);
		holder.tv_enternum.setText(ssb_buy);
		// A new listener per bind keeps the click tied to this row's item after recycling.
		holder.rl_item.setOnClickListener(new PocketClickListener(info));
		return view;
	}

	private class PocketClickListener implements View.OnClickListener {
		private final PocketInfo pocketInfo;

		PocketClickListener(PocketInfo pocketInfo) {
			super();
			this.pocketInfo = pocketInfo;
		}

		@Override
		public void onClick(View v) {
			// Passes clickFlag 0, the item id and isRefresh 0 as key-value pairs to
			// Utils.TurnToActivity3.
			Utils.TurnToActivity3(mContext, "clickFlag", 0, "id", pocketInfo.getId(), "isRefresh", 0);
		}
	}
}
