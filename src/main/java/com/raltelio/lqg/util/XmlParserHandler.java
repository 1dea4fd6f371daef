/*
 * SAX handler that builds a province, city and district tree while parsing. It keeps the current
 * province and city in fields. Each city is added to the latest province and each district to the
 * latest city, so the order of the document defines the tree. Read the result with getDataList
 * after parsing ends.
 */
package com.raltelio.lqg.util;

import com.raltelio.lqg.bean.CityModel;
import com.raltelio.lqg.bean.DistrictModel;
import com.raltelio.lqg.bean.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析 assets/province_data.xml：
 * &lt;province name&gt;&lt;city name&gt;&lt;district name zipcode/&gt;&lt;/city&gt;&lt;/province&gt;
 */
public class XmlParserHandler extends DefaultHandler {

	private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();

	private ProvinceModel provinceModel;

	private CityModel cityModel;

	public List<ProvinceModel> getDataList() {
		return provinceList;
	}

	/**
	 * No end-element handling is needed, because the next start element replaces the current
	 * province or city.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (qName.equals("province")) {
			provinceModel = new ProvinceModel();
			provinceModel.setName(attributes.getValue("name"));
			provinceModel.setCityList(new ArrayList<CityModel>());
			provinceList.add(provinceModel);
		} else if (qName.equals("city")) {
			cityModel = new CityModel();
			cityModel.setName(attributes.getValue("name"));
			cityModel.setDistrictList(new ArrayList<DistrictModel>());
			// A city that appears before any province finds provinceModel null and fails, so the
			// XML must nest as shown above.
			provinceModel.getCityList().add(cityModel);
		} else if (qName.equals("district")) {
			cityModel.getDistrictList().add(
					new DistrictModel(attributes.getValue("name"), attributes
							.getValue("zipcode")));
		}
	}
}
