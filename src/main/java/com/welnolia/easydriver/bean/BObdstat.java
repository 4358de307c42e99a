/*
 * Holds per-trip statistics for a vehicle: the fuel used and distance covered on one trip, a
 * statistics date and comments. The trip is referred to by its driveturnid string, the same key
 * the OBD report beans carry, while the vehicle is held as a BAutomobile object. There is only a
 * no-argument constructor, so all fields start null.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;
import java.util.Date;

public class BObdstat implements Serializable {


	private static final long serialVersionUID = 1L;
	private String obdstatid;//obd编号
	private BAutomobile automobile;//车辆
	private String driveturnid;//行程编号(ODSRECORD)
	/**
	 * The two per-trip totals are independent boxed Doubles, and nothing here divides one by the
	 * other.
	 */
	private Double oilbyturn;//按趟统计油耗
	private Double milbyturn;//按趟统计行程
	private Date statdate;//统计日期
	private String comments;//备注

	public BObdstat() {
	}

	public String getObdstatid() {
		return this.obdstatid;
	}

	public void setObdstatid(String obdstatid) {
		this.obdstatid = obdstatid;
	}

	public BAutomobile getAutomobile() {
		return this.automobile;
	}

	public void setAutomobile(BAutomobile automobile) {
		this.automobile = automobile;
	}

	public String getDriveturnid() {
		return this.driveturnid;
	}

	public void setDriveturnid(String driveturnid) {
		this.driveturnid = driveturnid;
	}

	public Double getOilbyturn() {
		return this.oilbyturn;
	}

	public void setOilbyturn(Double oilbyturn) {
		this.oilbyturn = oilbyturn;
	}

	public Double getMilbyturn() {
		return this.milbyturn;
	}

	public void setMilbyturn(Double milbyturn) {
		this.milbyturn = milbyturn;
	}

	public Date getStatdate() {
		return this.statdate;
	}

	public void setStatdate(Date statdate) {
		this.statdate = statdate;
	}

	public String getComments() {
		return this.comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

}
