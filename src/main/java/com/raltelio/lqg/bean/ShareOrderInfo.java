/*
 * One row in a share-post list: sd_id, shop id, poster id, name, head image, address, text, time,
 * share and logo links, and image URLs. id and logoLink have setters only. shareImgUrls is an
 * ArrayList, the type ImagePagerActivity expects for "image_urls".
 */
package com.raltelio.lqg.bean;

import java.util.ArrayList;

/**
 * 晒单列表中的一条
 */
public class ShareOrderInfo {
	/**
	 * sd_id and id are separate ints, and only sd_id can be read back.
	 */
	private int sd_id;
	private int id;
	private int shopId;
	private String userId;
	private String username;
	private String headUrl;
	private String address;
	private String shareContent;
	private String shareTime;
	private String shareLink;
	private String logoLink;
	private ArrayList<String> shareImgUrls;

	public int getSd_id() {
		return sd_id;
	}

	public void setSd_id(int sd_id) {
		this.sd_id = sd_id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareTime() {
		return shareTime;
	}

	public void setShareTime(String shareTime) {
		this.shareTime = shareTime;
	}

	public String getShareLink() {
		return shareLink;
	}

	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}

	public void setLogoLink(String logoLink) {
		this.logoLink = logoLink;
	}

	public ArrayList<String> getShareImgUrls() {
		return shareImgUrls;
	}

	public void setShareImgUrls(ArrayList<String> shareImgUrls) {
		this.shareImgUrls = shareImgUrls;
	}
}
