/*
 * Middle level of the province, city, district tree: a city name with its DistrictModel list. The
 * list stays null until setDistrictList is called.
 */
package com.raltelio.lqg.bean;

import java.util.List;

/**
 * 城市及其下的区县（province_data.xml 解析所得）
 */
public class CityModel {
	private String name;
	private List<DistrictModel> districtList;

	public CityModel() {
		super();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}
}
