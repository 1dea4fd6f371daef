/*
 * Holds one advertisement's data: a jump type, linked product id and keyword, and the ad's id,
 * type, image URL, text, link and size, each with a plain getter and setter and no checks.
 */
package com.raltelio.lqg.bean;

public class ADInfo {
	/**
	 * Kept as an int, unlike the other fields, so it defaults to 0 while unset string fields stay
	 * null.
	 */
	private int adjumptype;
	private String produceId;
	private String keyWord;
	private String adsId;
	private String adsType;
	private String adsimgUrl;
	private String adsText;
	private String adsLink;
	/**
	 * Width and height are strings, so any numeric layout use must parse them first.
	 */
	private String adsWidth;
	private String adsHeight;
	public int getAdjumptype() {
		return adjumptype;
	}
	
	public void setAdjumptype(int adjumptype) {
		this.adjumptype = adjumptype;
	}

	public String getProduceId() {
		return produceId;
	}
	
	public void setProduceId(String produceId) {
		this.produceId = produceId;
	}
	
	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public String getAdsId() {
		return adsId;
	}

	public void setAdsId(String adsId) {
		this.adsId = adsId;
	}

	public String getAdsType() {
		return adsType;
	}

	public void setAdsType(String adsType) {
		this.adsType = adsType;
	}

	public String getAdsimgUrl() {
		return adsimgUrl;
	}

	public void setAdsimgUrl(String adsimgUrl) {
		this.adsimgUrl = adsimgUrl;
	}

	public String getAdsText() {
		return adsText;
	}

	public void setAdsText(String adsText) {
		this.adsText = adsText;
	}

	public String getAdsLink() {
		return adsLink;
	}

	public void setAdsLink(String adsLink) {
		this.adsLink = adsLink;
	}

	public String getAdsWidth() {
		return adsWidth;
	}

	public void setAdsWidth(String adsWidth) {
		this.adsWidth = adsWidth;
	}

	public String getAdsHeight() {
		return adsHeight;
	}

	public void setAdsHeight(String adsHeight) {
		this.adsHeight = adsHeight;
	}
}
