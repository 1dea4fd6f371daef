/*
 * Leaf of the province, city, district tree. Its name and zipcode are fixed in the constructor and
 * cannot be changed.
 */
package com.raltelio.lqg.bean;

/**
 * 区县及其邮编（province_data.xml 解析所得）
 */
public class DistrictModel {
	private String name;
	private String zipcode;

	public DistrictModel(String name, String zipcode) {
		super();
		this.name = name;
		this.zipcode = zipcode;
	}

	public String getName() {
		return name;
	}

	public String getZipcode() {
		return zipcode;
	}
}
