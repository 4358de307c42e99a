/*
 * Pairs an AutomobileSpeedDetailedBean with a statistics date. Unlike GainSpeedDetailedBean, it
 * identifies the subject through a nested object instead of a trip identifier.
 */
package com.welnolia.easydriver.bean;

import java.util.Date;

public class MonthSpeedDetailedBean {
	private AutomobileSpeedDetailedBean automobile;
	private Date statdate;
	public AutomobileSpeedDetailedBean getAutomobile() {
		return automobile;
	}
	public void setAutomobile(AutomobileSpeedDetailedBean automobile) {
		this.automobile = automobile;
	}
	public Date getStatdate() {
		return statdate;
	}
	public void setStatdate(Date statdate) {
		this.statdate = statdate;
	}
	
}
