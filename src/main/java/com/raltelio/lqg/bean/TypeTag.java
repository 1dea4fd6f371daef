/*
 * A hot search tag: an int id and a display name, both with getters and setters.
 */
package com.raltelio.lqg.bean;

/**
 * 搜索页的热门标签
 */
public class TypeTag {
	private int itemId;
	private String itemName;

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
}
