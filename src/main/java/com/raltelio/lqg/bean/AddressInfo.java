/*
 * Serializable record shared by two kinds of address. The physical kind uses province, city,
 * county, street, zipCode, receUsername, mobile and tel; the account kind uses type, key, value
 * and value2. uid, type, value2, time, zipCode and tel have setters but no getters, so their
 * values leave the object only through Java serialization.
 */
package com.raltelio.lqg.bean;

import java.io.Serializable;

/**
 * 收货地址：实物地址（省市区、街道、收货人）与虚拟账号（type、key、value）共用
 */
public class AddressInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * id is a primitive int, so an id that was never set reads as 0, not null.
	 */
	private int id;
	private String uid;
	private String type;
	private String key;
	private String value;
	private String value2;
	/**
	 * flag is kept as a String, so any check on it compares text.
	 */
	private String flag;
	private String time;
	private String province;
	private String city;
	private String county;
	private String street;
	private String zipCode;
	private String receUsername;
	private String mobile;
	private String tel;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getReceUsername() {
		return receUsername;
	}

	public void setReceUsername(String receUsername) {
		this.receUsername = receUsername;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
