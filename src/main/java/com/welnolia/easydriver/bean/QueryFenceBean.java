/*
 * Describes one region visit as a region name with enter and leave times.
 */
package com.welnolia.easydriver.bean;

public class QueryFenceBean {
	private String regionname;
	/**
	 * Both times are plain strings, so no format is parsed or enforced, and nothing here checks
	 * that the leave time follows the enter time.
	 */
	private String enterregiontime;
	private String leaveregiontime;
	public String getEnterregiontime() {
		return enterregiontime;
	}
	public void setEnterregiontime(String enterregiontime) {
		this.enterregiontime = enterregiontime;
	}
	public String getLeaveregiontime() {
		return leaveregiontime;
	}
	public void setLeaveregiontime(String leaveregiontime) {
		this.leaveregiontime = leaveregiontime;
	}
	public String getRegionname() {
		return regionname;
	}
	public void setRegionname(String regionname) {
		this.regionname = regionname;
	}

	

}
