/*
 * One purchase row: username, numA and time, all stored as strings. The uid can be set but never
 * read back.
 */
package com.raltelio.lqg.bean;

/**
 * 计算详情中的一条购买记录
 */
public class CalculateInfo {
	private int uid;
	private String username;
	private String numA;
	private String time;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNumA() {
		return numA;
	}

	public void setNumA(String numA) {
		this.numA = numA;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
