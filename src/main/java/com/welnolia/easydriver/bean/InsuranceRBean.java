/*
 * Nests a car identifier inside an inner Automobile object.
 */
package com.welnolia.easydriver.bean;

public class InsuranceRBean {
	private Automobile automobile;

	public Automobile getAutomobile() {
		return automobile;
	}

	public void setAutomobile(Automobile automobile) {
		this.automobile = automobile;
	}

	/**
	 * Automobile is a non-static inner class, so each instance needs an enclosing InsuranceRBean
	 * and is created as outer.new Automobile().
	 */
	public class Automobile {
		private String autoid;

		public String getAutoid() {
			return autoid;
		}

		public void setAutoid(String autoid) {
			this.autoid = autoid;
		}

	}
}
