/*
 * Shows a list of TypeTag items as text cells in a horizontal search strip, one
 * search_horizontal_item layout per item with the item's name as its text, and reuses recycled
 * views through a ViewHolder kept in each view's tag.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltelio.lqg.R;
import com.raltelio.lqg.bean.TypeTag;

import java.util.List;

public class HorizontalScrollViewAdapter extends BaseAdapter {

	private List<TypeTag> searchItemInfoList;
	private LayoutInflater mInflater;
	private Context mContext;

	public HorizontalScrollViewAdapter(Context mContext,
			List<TypeTag> itemInfoList) {
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.searchItemInfoList = itemInfoList;
	}

	@Override
	public int getCount() {
		// The list is read on every call rather than copied, so the count and rows follow changes
		// the caller makes to it.
		return searchItemInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return searchItemInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.search_horizontal_item,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// On a recycled view only the text is reset, because the holder already points at the
		// TextView.
		holder.tv_searchtext.setText(searchItemInfoList.get(position)
				.getItemName());
		return convertView;
	}

	/**
	 * Caches the single TextView lookup so findViewById runs once for each inflated view.
	 */
	static class ViewHolder {

		ViewHolder(View view) {
			tv_searchtext = (TextView) view.findViewById(R.id.tv_searchtext);
		}

		TextView tv_searchtext;
	}

}
