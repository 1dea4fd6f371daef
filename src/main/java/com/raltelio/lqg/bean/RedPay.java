/*
 * Serializable record of one red packet (coupon): name, amount, start and end times, category,
 * type, minimum amount and an expiry status. couponNo, sid, tag, uid, isUse, isGet, orderCode,
 * cfgId, createAt, updateAt, regKy and regValue have setters only, so only the remaining fields
 * can be read back.
 */
package com.raltelio.lqg.bean;

import java.io.Serializable;

/**
 * 一个红包（优惠券）
 */
public class RedPay implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	/**
	 * amount and limitAmount are strings, so any arithmetic or comparison on them needs parsing
	 * first.
	 */
	private String amount;
	private String couponNo;
	/**
	 * startTime and endTime are also strings, so comparing dates means parsing them.
	 */
	private String startTime;
	private String endTime;
	private int sid;
	private int cateid;
	private String tag;
	private String uid;
	private int isUse;
	private int isGet;
	private int type;
	private String limitAmount;
	private String orderCode;
	private String cfgId;
	private String createAt;
	private String updateAt;
	private String regKy;
	private String regValue;
	/**
	 * has_expire_status is an int and reads 0 when never set.
	 */
	private int has_expire_status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public int getCateid() {
		return cateid;
	}

	public void setCateid(int cateid) {
		this.cateid = cateid;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setIsUse(int isUse) {
		this.isUse = isUse;
	}

	public void setIsGet(int isGet) {
		this.isGet = isGet;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getLimitAmount() {
		return limitAmount;
	}

	public void setLimitAmount(String limitAmount) {
		this.limitAmount = limitAmount;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void setCfgId(String cfgId) {
		this.cfgId = cfgId;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}

	public void setUpdateAt(String updateAt) {
		this.updateAt = updateAt;
	}

	public void setRegKy(String regKy) {
		this.regKy = regKy;
	}

	public void setRegValue(String regValue) {
		this.regValue = regValue;
	}

	public int getHas_expire_status() {
		return has_expire_status;
	}

	public void setHas_expire_status(int has_expire_status) {
		this.has_expire_status = has_expire_status;
	}
}
