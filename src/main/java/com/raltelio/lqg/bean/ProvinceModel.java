/*
 * Top level of the province, city, district tree: a province name with its CityModel list. The
 * list stays null until setCityList is called.
 */
package com.raltelio.lqg.bean;

import java.util.List;

/**
 * 省份及其下的城市（province_data.xml 解析所得）
 */
public class ProvinceModel {
	private String name;
	private List<CityModel> cityList;

	public ProvinceModel() {
		super();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}
}
