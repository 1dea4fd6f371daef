/*
 * Holds one participant entry for a product: user id, name, avatar URL, location and IP text, how
 * many units they entered, and when they took part and paid, as plain getters and setters.
 */
package com.raltelio.lqg.bean;

public class GoodsPayInfo {
	private String userid;
	private String username;
	private String userHeaderUrl;
	private String userAddress;
	private String userIpAddress;
	/**
	 * The only numeric field; it defaults to 0, while every string field stays null until its
	 * setter runs.
	 */
	private int userEnterNum;
	private String userPartTime;
	/**
	 * Participation and payment times are separate strings, stored as given.
	 */
	private String userPayTime;
	
	public String getUserPayTime() {
		return userPayTime;
	}
	public void setUserPayTime(String userPayTime) {
		this.userPayTime = userPayTime;
	}
	public String getUserHeaderUrl() {
		return userHeaderUrl;
	}
	public void setUserHeaderUrl(String userHeaderUrl) {
		this.userHeaderUrl = userHeaderUrl;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getUserAddress() {
		return userAddress;
	}
	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}
	public String getUserIpAddress() {
		return userIpAddress;
	}
	public void setUserIpAddress(String userIpAddress) {
		this.userIpAddress = userIpAddress;
	}
	public int getUserEnterNum() {
		return userEnterNum;
	}
	public void setUserEnterNum(int userEnterNum) {
		this.userEnterNum = userEnterNum;
	}
	public String getUserPartTime() {
		return userPartTime;
	}
	public void setUserPartTime(String userPartTime) {
		this.userPartTime = userPartTime;
	}
}
