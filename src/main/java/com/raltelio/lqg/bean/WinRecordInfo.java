/*
 * Holds one winning record: record id, product id, image, name, round number, total needed, units
 * entered, winner name, their entry count and lucky number, and two time strings. It is
 * Serializable, so an instance can be put into an Intent or Bundle as a single extra.
 */
package com.raltelio.lqg.bean;

import java.io.Serializable;

public class WinRecordInfo implements Serializable{
	/**
	 * With a fixed version id, Java serialization still reads a stream whose field set differs
	 * from this class; fields absent from the stream take their defaults and extra ones are
	 * ignored.
	 */
	private static final long serialVersionUID = 1L;
	//Serializable序列化
	private int id;
	private int produceId;
	private String produceImageUrl;
	private String produceName;
	private int produceDateNum;
	private int produceAllNeed;
	private int produceEnter;
	private String username;
	private int userEnterNum;
	/**
	 * An int here, while PastAnnounceInfo keeps its lucky number as a string.
	 */
	private int userLuckNum;
	/**
	 * The announce time and userSdTime are kept as unparsed strings.
	 */
	private String userAnnTime;
	private String userSdTime;
	public String getUserSdTime() {
		return userSdTime;
	}
	public void setUserSdTime(String userSdTime) {
		this.userSdTime = userSdTime;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getProduceId() {
		return produceId;
	}
	public void setProduceId(int produceId) {
		this.produceId = produceId;
	}
	public String getProduceImageUrl() {
		return produceImageUrl;
	}
	public void setProduceImageUrl(String produceImageUrl) {
		this.produceImageUrl = produceImageUrl;
	}
	public String getProduceName() {
		return produceName;
	}
	public void setProduceName(String produceName) {
		this.produceName = produceName;
	}
	public int getProduceDateNum() {
		return produceDateNum;
	}
	public void setProduceDateNum(int produceDateNum) {
		this.produceDateNum = produceDateNum;
	}
	public int getProduceAllNeed() {
		return produceAllNeed;
	}
	public void setProduceAllNeed(int produceAllNeed) {
		this.produceAllNeed = produceAllNeed;
	}
	public int getProduceEnter() {
		return produceEnter;
	}
	public void setProduceEnter(int produceEnter) {
		this.produceEnter = produceEnter;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public int getUserEnterNum() {
		return userEnterNum;
	}
	public void setUserEnterNum(int userEnterNum) {
		this.userEnterNum = userEnterNum;
	}
	public int getUserLuckNum() {
		return userLuckNum;
	}
	public void setUserLuckNum(int userLuckNum) {
		this.userLuckNum = userLuckNum;
	}
	public String getUserAnnTime() {
		return userAnnTime;
	}
	public void setUserAnnTime(String userAnnTime) {
		this.userAnnTime = userAnnTime;
	}
	
}
