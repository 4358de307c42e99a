/*
 * Latitude and longitude of a trip's start or end, as boxed Doubles that stay null until set.
 */
package com.welnolia.easydriver.bean.bussinessbean;

/**
 * 行程起点或终点的GPS位置.
 */
public class GpsPoint {
	private Double latitude;//纬度
	private Double longitude;//经度
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
}
