/*
 * Records one OBD report event for a vehicle and a trip. For equality it is identified by its
 * report type and trip id, not by its own report id. The hashCode uses those same two fields, so
 * objects that compare equal land in the same hash bucket.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;
import java.util.Date;

public class BObdfirereport implements Serializable {


	private static final long serialVersionUID = 1L;
	private String obdreportid;//obd编号
	private BAutomobile automobile;//车辆
	private Byte obdtype;//obd类型
	private Byte obdreporttype;//报告类型
	private String driveturnid;//行程编号(ODSRECORD)
	private Date reportdate;//创建日期
	private String comments;//备注

	public BObdfirereport() {
	}

	public String getObdreportid() {
		return this.obdreportid;
	}

	public void setObdreportid(String obdreportid) {
		this.obdreportid = obdreportid;
	}

	public BAutomobile getAutomobile() {
		return this.automobile;
	}

	public void setAutomobile(BAutomobile automobile) {
		this.automobile = automobile;
	}

	public Byte getObdtype() {
		return this.obdtype;
	}

	public void setObdtype(Byte obdtype) {
		this.obdtype = obdtype;
	}

	public Byte getObdreporttype() {
		return this.obdreporttype;
	}

	public void setObdreporttype(Byte obdreporttype) {
		this.obdreporttype = obdreporttype;
	}

	public String getDriveturnid() {
		return this.driveturnid;
	}

	public void setDriveturnid(String driveturnid) {
		this.driveturnid = driveturnid;
	}

	public Date getReportdate() {
		return this.reportdate;
	}

	public void setReportdate(Date reportdate) {
		this.reportdate = reportdate;
	}

	public String getComments() {
		return this.comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	@Override
	public boolean equals(Object object) {
		boolean result = true;
		// The same reference is equal at once. Otherwise a null argument, or an object of any
		// other runtime class including a subclass, is unequal.
		if (this!=object) {
			if (object == null) {
				result = false;
			}else if (this.getClass()!=object.getClass()) {
				result = false;
			}else {
				BObdfirereport obdfirereport = (BObdfirereport)object;
				// The comparison ignores obdreportid, automobile, obdtype, reportdate and
				// comments.
				if (obdreporttype !=obdfirereport.getObdreporttype()||!driveturnid.equals(obdfirereport.getDriveturnid())) {
					result = false;
				}
			}
		}
		return result;
	}
	@Override
	public int hashCode() {
		// Byte.hashCode is the byte's int value. So type 2 with trip id "A" (hash 65) gives 2*17 +
		// 65*21 = 34 + 1365 = 1399.
		return obdreporttype.hashCode()*17+driveturnid.hashCode()*21;
	}
	
}
