/*
 * Serializable product category: an int id, a name and an icon string. Being Serializable lets it
 * be passed in Intent extras or Bundle arguments.
 */
package com.raltelio.lqg.bean;

import java.io.Serializable;

/**
 * 商品分类
 */
public class PopItemInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int cateId;
	private String cateName;
	private String cateIcon;

	public int getCateId() {
		return cateId;
	}

	public void setCateId(int cateId) {
		this.cateId = cateId;
	}

	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public String getCateIcon() {
		return cateIcon;
	}

	public void setCateIcon(String cateIcon) {
		this.cateIcon = cateIcon;
	}
}
