/*
 * Serializable holder for one refuel entry: a string id, a primitive double, a date and two
 * nullable Double amounts, all behind plain getters and setters.
 */
package com.welnolia.easydriver.bean.bussinessbean;

import java.io.Serializable;
import java.util.Date;

public class RefuelRecordBean implements Serializable {
	/**
	 * Fixed stream version; changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * Primitive, so it reads 0.0 when never set, while the Double fields below stay null.
	 */
	private double Oil;
	private Date addDate;
	private Double oilnumber;
	private Double totalPrice;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public double getOil() {
		return Oil;
	}

	public void setOil(double oil) {
		this.Oil = oil;
	}

	public Date getAddDate() {
		return addDate;
	}

	public void setAddDate(Date date) {
		this.addDate = date;
	}

	public Double getOilnumber() {
		return oilnumber;
	}

	public void setOilnumber(Double oilnumber) {
		this.oilnumber = oilnumber;
	}

	public Double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(Double totalPrice) {
		this.totalPrice = totalPrice;
	}

}
