/*
 * Holds a planned route for a vehicle and a user: start and end times, a plan date, comments and
 * the set of BRouteplanpoint objects on the route. Each point holds a reference back to its plan,
 * and each point's id carries the plan id again. Whoever builds them has to keep both sides in
 * step.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class BRouteplan implements Serializable{

	private static final long serialVersionUID = 1L;
	private String routeplanid;//路线编号
	private BAutomobile automobile;//车辆
	private BUserinfo userinfo;//用户
	private Date begindate;//开始时间
	private Date enddate;//结束时间
	private Date plandate;//创建日期
	private String comments;//备注
	/**
	 * A HashSet keeps no order, so the sequence of points along the route is not held here.
	 * BRouteplanpoint declares no equals or hashCode, so two point objects stay distinct in this
	 * set even when their ids are equal.
	 */
	private Set<BRouteplanpoint> routeplanpoints = new HashSet<BRouteplanpoint>(0);

	public BRouteplan() {
	}


	public String getRouteplanid() {
		return this.routeplanid;
	}

	public void setRouteplanid(String routeplanid) {
		this.routeplanid = routeplanid;
	}

	public BAutomobile getAutomobile() {
		return this.automobile;
	}

	public void setAutomobile(BAutomobile automobile) {
		this.automobile = automobile;
	}

	public BUserinfo getUserinfo() {
		return this.userinfo;
	}

	public void setUserinfo(BUserinfo userinfo) {
		this.userinfo = userinfo;
	}

	public Date getBegindate() {
		return this.begindate;
	}

	public void setBegindate(Date begindate) {
		this.begindate = begindate;
	}

	public Date getEnddate() {
		return this.enddate;
	}

	public void setEnddate(Date enddate) {
		this.enddate = enddate;
	}

	public Date getPlandate() {
		return this.plandate;
	}

	public void setPlandate(Date plandate) {
		this.plandate = plandate;
	}

	public String getComments() {
		return this.comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * The accessor names carry a T prefix that the field lacks. Anything reading this by bean
	 * property name sees it as TRouteplanpoints.
	 */
	public Set<BRouteplanpoint> getTRouteplanpoints() {
		return this.routeplanpoints;
	}

	public void setTRouteplanpoints(Set<BRouteplanpoint> routeplanpoints) {
		this.routeplanpoints = routeplanpoints;
	}
}
