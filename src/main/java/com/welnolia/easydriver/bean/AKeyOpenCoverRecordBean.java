/*
 * Holds one Automobile that carries only a vehicle id string, with plain accessors.
 */
package com.welnolia.easydriver.bean;

public class AKeyOpenCoverRecordBean {
	
	
	private Automobile automobile;
	
	

	/**
	 *  车辆信息
	 */
	public Automobile getAutomobile() {
		return automobile;
	}
	
	public void setAutomobile(Automobile automobile) {
		this.automobile = automobile;
	}


	/**
	 * A non-static inner class, so creating an Automobile needs an enclosing
	 * AKeyOpenCoverRecordBean instance.
	 */
	public class Automobile{
		
		private String autoid;

		/**
		 *  车辆id
		 */
		public String getAutoid() {
			return autoid;
		}
		public void setAutoid(String autoid) {
			this.autoid = autoid;
		}
		
		
	}
}
