/*
 * Entry in the city list: display name, index group and id.
 */
package com.welnolia.easydriver.bean.bussinessbean;

/**
 * 城市列表中的城市：名称、拼音首字母(分组)和城市编号
 */
public class CityBean {
	private String cityName;
	/**
	 * Must equal one of LetterView's labels, such as "A" or 热门城市, for the letter bar to find this
	 * city's group.
	 */
	private String nameSort;
	private String cityId;

	/**
	 * Leaves all fields null, for code that fills them through the setters.
	 */
	public CityBean() {
	}

	public CityBean(String cityName, String nameSort, String cityId) {
		this.cityName = cityName;
		this.nameSort = nameSort;
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getNameSort() {
		return nameSort;
	}

	public void setNameSort(String nameSort) {
		this.nameSort = nameSort;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
}
