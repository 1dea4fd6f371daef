/*
 * Detail of one share post: the poster's head image, username and address, the post time, product
 * title, dateNum, enterNum, luckNum, end time, text and image URLs, each with a getter and a
 * setter. imageUrl is an ArrayList, the same type ImagePagerActivity reads from its "image_urls"
 * extra.
 */
package com.raltelio.lqg.bean;

import java.util.ArrayList;

/**
 * 晒单详情
 */
public class ShareOrderDetailInfo {
	private String headUrl;
	private String username;
	private String address;
	private String sdTime;
	private String title;
	private String dateNum;
	private String enterNum;
	private String luckNum;
	private String endTime;
	private String content;
	/**
	 * The list is stored and returned by reference, so changes made through getImageUrl show up in
	 * this object.
	 */
	private ArrayList<String> imageUrl;

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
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

	public String getSdTime() {
		return sdTime;
	}

	public void setSdTime(String sdTime) {
		this.sdTime = sdTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDateNum() {
		return dateNum;
	}

	public void setDateNum(String dateNum) {
		this.dateNum = dateNum;
	}

	public String getEnterNum() {
		return enterNum;
	}

	public void setEnterNum(String enterNum) {
		this.enterNum = enterNum;
	}

	public String getLuckNum() {
		return luckNum;
	}

	public void setLuckNum(String luckNum) {
		this.luckNum = luckNum;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<String> getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(ArrayList<String> imageUrl) {
		this.imageUrl = imageUrl;
	}
}
