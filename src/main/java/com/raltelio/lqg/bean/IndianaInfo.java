/*
 * Serializable record of one entry in the participation and winning lists, holding ids, the user,
 * the title, several int counts and the q_-prefixed fields. Being Serializable lets it travel in a
 * Bundle: PublishFragment reads it from the "shareorder" argument and uses only getTitle,
 * getShopqishu and getShopid. uid, uphoto, shopname, goucode, go_time, title_style, title2,
 * shop_money, canyurenshu and sd_time have setters only, so their values cannot be read back
 * through this class.
 */
package com.raltelio.lqg.bean;

import java.io.Serializable;

/**
 * 参与记录、中奖记录里的一项
 */
public class IndianaInfo implements Serializable {
	/**
	 * A fixed serial version keeps an instance passed through arguments readable as long as the
	 * fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private int uid;
	private String username;
	private String uphoto;
	/**
	 * PublishFragment sends shopid to the server as a string, built by appending "" to the int.
	 */
	private int shopid;
	private String shopname;
	/**
	 * shopqishu is shown after the R.string.shop_qishu text and is also sent to the server as a
	 * string.
	 */
	private int shopqishu;
	private int gonumber;
	private String goucode;
	private String go_time;
	/**
	 * title is the product name shown at the top of the publish screen.
	 */
	private String title;
	private String title_style;
	private String title2;
	private int shop_money;
	private int zongrenshu;
	private int canyurenshu;
	private int shenyurenshu;
	private String thumb;
	/**
	 * q_uid is a String while uid is an int, so comparing the two needs a conversion.
	 */
	private String q_uid;
	private String q_user_code;
	private String q_end_time;
	private String q_showtime;
	private String q_username;
	/**
	 * Both totals are ints and read 0 when never set.
	 */
	private int qid_total_gonumber;
	private int uid_total_gonumber;
	private String sd_time;
	/**
	 * hasWinId is a String, so an unset value reads as null, not 0.
	 */
	private String hasWinId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUphoto(String uphoto) {
		this.uphoto = uphoto;
	}

	public int getShopid() {
		return shopid;
	}

	public void setShopid(int shopid) {
		this.shopid = shopid;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public int getShopqishu() {
		return shopqishu;
	}

	public void setShopqishu(int shopqishu) {
		this.shopqishu = shopqishu;
	}

	public int getGonumber() {
		return gonumber;
	}

	public void setGonumber(int gonumber) {
		this.gonumber = gonumber;
	}

	public void setGoucode(String goucode) {
		this.goucode = goucode;
	}

	public void setGo_time(String go_time) {
		this.go_time = go_time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitle_style(String title_style) {
		this.title_style = title_style;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public void setShop_money(int shop_money) {
		this.shop_money = shop_money;
	}

	public int getZongrenshu() {
		return zongrenshu;
	}

	public void setZongrenshu(int zongrenshu) {
		this.zongrenshu = zongrenshu;
	}

	public void setCanyurenshu(int canyurenshu) {
		this.canyurenshu = canyurenshu;
	}

	public int getShenyurenshu() {
		return shenyurenshu;
	}

	public void setShenyurenshu(int shenyurenshu) {
		this.shenyurenshu = shenyurenshu;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getQ_uid() {
		return q_uid;
	}

	public void setQ_uid(String q_uid) {
		this.q_uid = q_uid;
	}

	public String getQ_user_code() {
		return q_user_code;
	}

	public void setQ_user_code(String q_user_code) {
		this.q_user_code = q_user_code;
	}

	public String getQ_end_time() {
		return q_end_time;
	}

	public void setQ_end_time(String q_end_time) {
		this.q_end_time = q_end_time;
	}

	public String getQ_showtime() {
		return q_showtime;
	}

	public void setQ_showtime(String q_showtime) {
		this.q_showtime = q_showtime;
	}

	public String getQ_username() {
		return q_username;
	}

	public void setQ_username(String q_username) {
		this.q_username = q_username;
	}

	public int getQid_total_gonumber() {
		return qid_total_gonumber;
	}

	public void setQid_total_gonumber(int qid_total_gonumber) {
		this.qid_total_gonumber = qid_total_gonumber;
	}

	public int getUid_total_gonumber() {
		return uid_total_gonumber;
	}

	public void setUid_total_gonumber(int uid_total_gonumber) {
		this.uid_total_gonumber = uid_total_gonumber;
	}

	public void setSd_time(String sd_time) {
		this.sd_time = sd_time;
	}

	public String getHasWinId() {
		return hasWinId;
	}

	public void setHasWinId(String hasWinId) {
		this.hasWinId = hasWinId;
	}
}
