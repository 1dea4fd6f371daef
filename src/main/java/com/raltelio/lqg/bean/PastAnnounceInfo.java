/*
 * Holds a past round's result for display: winner name, id, avatar, location and IP text, lucky
 * number, units entered, and the product's round number, time, image and id, as plain getters and
 * setters.
 */
package com.raltelio.lqg.bean;

public class PastAnnounceInfo {
	private String username;
	private String address;
	private String userid;
	/**
	 * The lucky number is a string here, while WinRecordInfo keeps its lucky number as an int, so
	 * moving values between the two needs a conversion.
	 */
	private String userLuckNum;
	private int userEnter;
	/**
	 * The round number is a string here but an int in AnnounceInfo and WinRecordInfo.
	 */
	private String produceDateNum;
	private String produceTime;
	private String produceImageUrl;
	private int produceId;
	private String headUrl;
	private String ipAddress;
	
	public String getHeadUrl() {
		return headUrl;
	}
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	public int getProduceId() {
		return produceId;
	}
	public void setProduceId(int produceId) {
		this.produceId = produceId;
	}
	public String getProduceTime() {
		return produceTime;
	}
	public void setProduceTime(String produceTime) {
		this.produceTime = produceTime;
	}
	public String getProduceImageUrl() {
		return produceImageUrl;
	}
	public void setProduceImageUrl(String produceImageUrl) {
		this.produceImageUrl = produceImageUrl;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getUserLuckNum() {
		return userLuckNum;
	}
	public void setUserLuckNum(String userLuckNum) {
		this.userLuckNum = userLuckNum;
	}
	public int getUserEnter() {
		return userEnter;
	}
	public void setUserEnter(int userEnter) {
		this.userEnter = userEnter;
	}
	public String getProduceDateNum() {
		return produceDateNum;
	}
	public void setProduceDateNum(String produceDateNum) {
		this.produceDateNum = produceDateNum;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
}
