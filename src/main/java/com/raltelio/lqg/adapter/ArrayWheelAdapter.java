/*
 * Feeds a wheel widget one single-line, centred TextView per array element, using the element's
 * toString. getItem and getEmptyItem both go through getTextView, which reuses a recycled TextView
 * or builds a styled one, so real rows and blank rows share size and style. Registered observers
 * are only stored in a list; nothing in this class notifies them.
 */
package com.raltelio.lqg.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮的数组适配器，每一项是一行文字
 * 
 * @param <T>
 *            the element type
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

	private Context context;
	/**
	 * The array is held by reference, and getItemsCount reads its length on every call.
	 */
	private T[] items;
	private List<DataSetObserver> datasetObservers = new ArrayList<DataSetObserver>();

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		datasetObservers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		datasetObservers.remove(observer);
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// An out-of-range index returns null instead of throwing. For example, index 5 on a
		// 5-element array gives null.
		if (index < 0 || index >= items.length) {
			return null;
		}
		TextView textView = getTextView(convertView);
		textView.setText(items[index].toString());
		return textView;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	// 滚轮两端的空白项，和文字项一样高
	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView textView = getTextView(convertView);
		textView.setText("");
		return textView;
	}

	private TextView getTextView(View convertView) {
		// Any recycled view that is a TextView is reused as it is, keeping the style it got when
		// first built.
		if (convertView instanceof TextView) {
			return (TextView) convertView;
		}
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(18);
		textView.setTextColor(Color.parseColor("#333333"));
		textView.setLines(1);
		// Converts 8dp to pixels. For example, a density of 2.0 gives 16px of padding at the top
		// and the bottom.
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		textView.setPadding(0, padding, 0, padding);
		return textView;
	}
}
