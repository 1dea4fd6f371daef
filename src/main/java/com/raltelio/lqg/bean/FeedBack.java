/*
 * An immutable pair of a numeric id and the text to display, both set only in the constructor.
 */
package com.raltelio.lqg.bean;

/**
 * 意见反馈的一种类型：id 即提交时的 feedTypeId，content 为显示的文字
 */
public class FeedBack {
	private int id;
	private String content;

	public FeedBack(int id, String content) {
		super();
		this.id = id;
		this.content = content;
	}

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}
}
