/* Stand-in for the Baidu map SDK's PoiInfo: one place (uid, name, address, location). Tests create
 * them and hand them to PoiSearch.addPlace; PoiSearch and GeoCoder answer from those places. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	public String uid;
	public String name;
	public String address;
	public LatLng location;
}
