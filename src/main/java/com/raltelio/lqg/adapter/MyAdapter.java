/*
 * Binds a list of MyListItem to a spinner, showing each item's name in the spinner_item layout and
 * using the position as the item id. getItem returns the MyListItem itself, so a caller can read
 * its pcode after a selection.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.MyListItem;

import java.util.List;

/**
 * 省、市、区下拉框的适配器，显示每项的名称
 */
public class MyAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<MyListItem> list;

	public MyAdapter(Context context, List<MyListItem> list) {
		this.layoutInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The layout root must itself be a TextView, because getView casts the whole view to
			// one. Passing parent with false takes its layout params without attaching the view.
			convertView = layoutInflater.inflate(R.layout.spinner_item, parent,
					false);
		}
		((TextView) convertView).setText(list.get(position).getName());
		return convertView;
	}
}
