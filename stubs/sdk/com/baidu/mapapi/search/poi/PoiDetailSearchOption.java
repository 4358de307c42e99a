/* Stand-in for the Baidu map SDK's PoiDetailSearchOption: the uid of the place asked about. */
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
	private String poiUid;

	public PoiDetailSearchOption poiUid(String uid) {
		this.poiUid = uid;
		return this;
	}

	public String getPoiUid() {
		return poiUid;
	}
}
