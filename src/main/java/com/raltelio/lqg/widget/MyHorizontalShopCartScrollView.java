/*
 * Same behavior as MyHorizontalScrollView. It only adds its own listener type, which is still a
 * MyHorizontalScrollView.OnItemClickListener.
 */
package com.raltelio.lqg.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 横向滑动的列表，条目由adapter提供（购物车的推荐商品、首页的横排广告）；同 MyHorizontalScrollView。
 */
public class MyHorizontalShopCartScrollView extends MyHorizontalScrollView {

	public MyHorizontalShopCartScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 点击某个条目
	 */
	public interface OnItemClickListener extends MyHorizontalScrollView.OnItemClickListener {
	}
}
