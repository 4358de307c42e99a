/*
 * Links one route point, keyed by a composite BRouteplanpointId, back to the BRouteplan that owns
 * it.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;

public class BRouteplanpoint implements Serializable {


	private static final long serialVersionUID = 1L;
	private BRouteplanpointId id;//路线点详情
	/**
	 * This class does not tie it to id.routeplanid; setting one does not update the other.
	 */
	private BRouteplan routeplan;//路线表

	public BRouteplanpoint() {
	}

	public BRouteplanpointId getId() {
		return this.id;
	}

	public void setId(BRouteplanpointId id) {
		this.id = id;
	}

	public BRouteplan getRouteplan() {
		return this.routeplan;
	}

	public void setRouteplan(BRouteplan routeplan) {
		this.routeplan = routeplan;
	}

}
