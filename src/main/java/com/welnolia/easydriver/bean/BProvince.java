/*
 * Holds a province with its id, name and alternate name, plus the set of BCity objects under it.
 * toString reports the identity fields and the size of that set.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class BProvince implements Serializable {


	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty HashSet, so getCities() returns a usable set on a new instance. The
	 * getter returns this same set, not a copy, so changes made through it change the province.
	 */
	private Set<BCity> Cities = new HashSet<BCity>(0);
	private String provinceid;//省市编号
	private String provincename;//省市名称
	private String provinceename;//省市译名

	public BProvince() {
	}

	public BProvince(String provinceid) {
		this.provinceid = provinceid;
	}

	public String getProvinceid() {
		return this.provinceid;
	}

	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}

	public String getProvincename() {
		return this.provincename;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public String getProvinceename() {
		return this.provinceename;
	}

	public void setProvinceename(String provinceename) {
		this.provinceename = provinceename;
	}

	public Set<BCity> getCities() {
		return this.Cities;
	}

	public void setCities(Set<BCity> Cities) {
		this.Cities = Cities;
	}
	
	@Override
	public String toString() {
		// Begins with Object's class-name@hash text, then adds the id, the name, whether the city
		// set is empty, and its size. getCities() must not be null when this runs.
		StringBuilder builder = new StringBuilder(super.toString());
		builder.append(" Provinceid=").append(getProvinceid()).append("  Provincename=").append(getProvincename()).append(" has cities isEmpty=").append(getCities().isEmpty()).append(" has cities size=").append(getCities().size());
		return builder.toString();
	}

}
