/*
 * Horizontally scrolling row whose items come from a BaseAdapter. initDatas clears the row and
 * inflates every item at once with no view reuse. It wires each item's click to
 * OnItemClickListener with its index. The listener can be set before or after initDatas, since
 * clicks read the field at tap time.
 */
package com.raltelio.lqg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向滑动的列表，条目由adapter提供（搜索页的热门词）。
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	private LinearLayout mContainer;
	private BaseAdapter mAdapter;
	private OnItemClickListener mOnClickListener;

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
	}

	/**
	 * 用adapter的全部条目填充列表，原有条目先清掉
	 */
	public void initDatas(BaseAdapter adapter) {
		mAdapter = adapter;
		// 条目放在唯一的子LinearLayout里：布局里写了就用它，否则自己建
		if (mContainer == null) {
			if (getChildCount() > 0) {
				// A child declared in the layout must be a LinearLayout, or this cast fails.
				mContainer = (LinearLayout) getChildAt(0);
			} else {
				mContainer = new LinearLayout(getContext());
				mContainer.setOrientation(LinearLayout.HORIZONTAL);
				addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT));
			}
		}
		mContainer.removeAllViews();
		for (int i = 0; i < mAdapter.getCount(); i++) {
			// Copied into a final local so each click reports its own index.
			final int position = i;
			// convertView is always null, so every item is a new view.
			View view = mAdapter.getView(i, null, mContainer);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnClickListener != null) {
						mOnClickListener.onClick(v, position);
					}
				}
			});
			mContainer.addView(view);
		}
		// A new data set always starts scrolled to the left end.
		scrollTo(0, 0);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnClickListener = listener;
	}

	/**
	 * 点击某个条目
	 */
	public interface OnItemClickListener {
		void onClick(View view, int position);
	}
}
