/*
 * Nests a CarInteractiveSpeedAutoBean under the automobile field, so the car identifier sits one
 * level down and is null until both objects are set.
 */
package com.welnolia.easydriver.bean;

public class CarInteractiveSpeedRequestBean {
	private CarInteractiveSpeedAutoBean automobile;

	public CarInteractiveSpeedAutoBean getAutomobile() {
		return automobile;
	}

	public void setAutomobile(CarInteractiveSpeedAutoBean automobile) {
		this.automobile = automobile;
	}

}
