/* Stand-in for the Baidu location SDK's BDLocation: one fix. Type 161 is a successful fix, the
 * only kind the stand-in LocationClient reports. */
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final int locType;

	BDLocation(double latitude, double longitude, int locType) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.locType = locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Unknown here: always 0. */
	public double getAltitude() {
		return 0;
	}

	/** Accuracy in metres; unknown here: always 0. */
	public float getRadius() {
		return 0f;
	}

	public int getLocType() {
		return locType;
	}
}
