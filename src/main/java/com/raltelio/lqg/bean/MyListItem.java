/*
 * Name and code pair for one row of a cascading province, city, district picker. As the class note
 * says, pcode holds this row's own code, which is passed on as the parent code when the next level
 * is loaded. The two constructors let it be built whole or filled in through setters.
 */
package com.raltelio.lqg.bean;

/**
 * 省市区下拉框的一项：名称和编码（pcode 存的是本项的 code，查下一级时作为 pcode 用）
 */
public class MyListItem {
	private String name;
	private String pcode;

	public MyListItem(String name, String pcode) {
		super();
		this.name = name;
		this.pcode = pcode;
	}

	public MyListItem() {
		super();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}
}
