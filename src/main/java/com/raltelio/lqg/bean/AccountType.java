/*
 * Serializable holder for one account type: key, name, sort order, creation time, and a regular
 * flag with its display name. Only key, name and isRegularName can be read back; isRegular, sort
 * and createAt have setters only.
 */
package com.raltelio.lqg.bean;

import java.io.Serializable;

/**
 * 账户类型（虚拟地址的类型）：key、名称、是否固定格式
 */
public class AccountType implements Serializable {
	/**
	 * A fixed serial version keeps serialized instances readable as long as the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = 1L;
	private String key;
	private String name;
	private int isRegular;
	private int sort;
	private String createAt;
	private String isRegularName;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIsRegular(int isRegular) {
		this.isRegular = isRegular;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}

	public String getIsRegularName() {
		return isRegularName;
	}

	public void setIsRegularName(String isRegularName) {
		this.isRegularName = isRegularName;
	}
}
