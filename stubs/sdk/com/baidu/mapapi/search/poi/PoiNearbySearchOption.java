/* Stand-in for the Baidu map SDK's PoiNearbySearchOption: keyword, centre, radius and page size of a nearby search. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
	private LatLng location;
	private String keyword;
	private int radius;
	private int pageCapacity = 10;

	public PoiNearbySearchOption location(LatLng location) {
		this.location = location;
		return this;
	}

	public PoiNearbySearchOption keyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	/** Metres; 0 (unset) means no limit. */
	public PoiNearbySearchOption radius(int radius) {
		this.radius = radius;
		return this;
	}

	public PoiNearbySearchOption pageCapacity(int pageCapacity) {
		this.pageCapacity = pageCapacity;
		return this;
	}

	public LatLng getLocation() {
		return location;
	}

	public String getKeyword() {
		return keyword;
	}

	public int getRadius() {
		return radius;
	}

	public int getPageCapacity() {
		return pageCapacity;
	}
}
