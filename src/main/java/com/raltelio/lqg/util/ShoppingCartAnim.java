/*
 * A plain holder with no behaviour; callers set and read root directly.
 */
package com.raltelio.lqg.util;

import android.view.ViewGroup;

/**
 * 加入购物车的动画：root 是盖在界面上、放飞入购物车的图片的那一层
 */
public class ShoppingCartAnim {

	public ViewGroup root;
}
