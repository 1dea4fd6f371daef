/*
 * Binds a list of CalculateInfo records to rows that each show a time, a number and a username,
 * one record per row. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.CalculateInfo;

import java.util.ArrayList;
import java.util.List;

public class CalculateAdapter extends BaseAdapter {
	private Context context;
	private List<CalculateInfo> calculatelist;
	private LayoutInflater layoutInflater;
	private Handler handler;

	public CalculateAdapter(Context context, List<CalculateInfo> calculatelist,Handler handler) {

		this.context = context;
		this.calculatelist = calculatelist;
		this.handler=handler;
		this.layoutInflater = LayoutInflater.from(context);
	}

	// 获取总数量
	@Override
	public int getCount() {
		// One row per record, unlike the paired rows in AppleAdapter.
		return calculatelist.size();
	}

	// 获取每页数据
	@Override
	public Object getItem(int position) {
		return calculatelist.get(position);
	}

	// 获取位置
	@Override
	public long getItemId(int position) {
		return position;
	}

	// 载入页面并将数据与UI绑定
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Views are looked up once per inflated row. A recycled row takes the holder stored in its
		// tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.calculate_item,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		List<View> views = new ArrayList<View>();
		views.clear();

		initViews(position, holder);

		return convertView;
	}

	/**
	 * 初始化View
	 */
	private void initViews(int position, ViewHolder holder) {
		// Each bind overwrites all three texts, so a recycled row shows nothing left over from its
		// previous record.
		CalculateInfo calculateInfo = calculatelist.get(position);

		holder.tv_time.setText(calculateInfo.getTime());
		holder.tv_num.setText(calculateInfo.getNumA());
		holder.tv_username.setText(calculateInfo.getUsername());
	}

	class ViewHolder {

		TextView tv_time, tv_num,tv_username;

		public ViewHolder(View view) {
			tv_time = (TextView) view.findViewById(R.id.tv_time);
			tv_num = (TextView) view.findViewById(R.id.tv_num);
			tv_username = (TextView) view.findViewById(R.id.tv_username);
		}
	}

}
