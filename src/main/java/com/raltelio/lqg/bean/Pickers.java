/*
 * Display text paired with an id for a scrolling picker. Only the text has a getter, so showId is
 * fixed at construction and never read back in this class.
 */
package com.raltelio.lqg.bean;

/**
 * 滚动选择器的一项：显示的文字和对应的编号
 */
public class Pickers {
	private String showConetnt;
	private String showId;

	public Pickers(String showConetnt, String showId) {
		super();
		this.showConetnt = showConetnt;
		this.showId = showId;
	}

	public String getShowConetnt() {
		return showConetnt;
	}
}
