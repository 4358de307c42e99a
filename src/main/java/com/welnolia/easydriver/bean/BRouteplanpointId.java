/*
 * Composite key for a route point, made of plan id, longitude and latitude. Its equals and
 * hashCode work on the values of all three fields, so equal keys match in maps and sets.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;

public class BRouteplanpointId implements Serializable {

	private static final long serialVersionUID = 1L;
	private String routeplanid;//路线编号
	private Double longitude;//经度
	private Double latitude;//纬度

	public BRouteplanpointId() {
	}

	public BRouteplanpointId(String routeplanid) {
		this.routeplanid = routeplanid;
	}

	public BRouteplanpointId(String routeplanid, Double longitude, Double latitude) {
		this.routeplanid = routeplanid;
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public String getRouteplanid() {
		return this.routeplanid;
	}

	public void setRouteplanid(String routeplanid) {
		this.routeplanid = routeplanid;
	}

	public Double getLongitude() {
		return this.longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return this.latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public boolean equals(Object other) {
		boolean result = true;
		if ((this == other)) {
			result = true;
		} else if ((other == null)) {
			result = false;
		} else if (!(other instanceof BRouteplanpointId)) {
			// The instanceof check lets an instance of a subclass compare equal as well.
			result = false;
		}else {
			BRouteplanpointId castOther = (BRouteplanpointId) other;
			// Each field matches when both sides hold the same reference, which covers both being
			// null, or when both are non-null and equal by equals. Double.equals counts NaN as
			// equal to NaN, and 0.0 as different from -0.0.
			if ((this.getRouteplanid() == castOther.getRouteplanid())
					|| (this.getRouteplanid() != null && castOther.getRouteplanid() != null && this
					.getRouteplanid().equals(castOther.getRouteplanid())))
				if ((this.getLongitude() == castOther.getLongitude())
						|| (this.getLongitude() != null && castOther.getLongitude() != null && this
						.getLongitude().equals(castOther.getLongitude())))
					if ((this.getLatitude() == castOther.getLatitude())
							|| (this.getLatitude() != null && castOther.getLatitude() != null && this.getLatitude()
							.equals(castOther.getLatitude()))) {
						result = true;
					}else {
						result = false;
					}
				else{
					result = false;
				}
			else{
				result = false;
			}
		}
		return result;
	}

	public int hashCode() {
		// Starts at 17 and folds in each field as 37 * result + hash, counting null as 0. With all
		// three fields null this gives 17 * 37 * 37 * 37 = 861101.
		int result = 17;

		result = 37 * result
				+ (getRouteplanid() == null ? 0 : this.getRouteplanid().hashCode());
		result = 37 * result
				+ (getLongitude() == null ? 0 : this.getLongitude().hashCode());
		result = 37 * result
				+ (getLatitude() == null ? 0 : this.getLatitude().hashCode());
		return result;
	}

}
