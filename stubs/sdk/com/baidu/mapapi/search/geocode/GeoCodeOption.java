/* Stand-in for the Baidu map SDK's GeoCodeOption: the city and address to look up. */
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
	private String city;
	private String address;

	public GeoCodeOption city(String city) {
		this.city = city;
		return this;
	}

	public GeoCodeOption address(String address) {
		this.address = address;
		return this;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}
}
