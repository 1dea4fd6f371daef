package com.raltelio.lqg.widget;

/**
 * WheelView的当前项改变时回调
 */
public interface OnWheelChangedListener {

	/**
	 * @param wheel 改变的滚轮
	 * @param oldValue 原来的当前项
	 * @param newValue 新的当前项
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
