/*
 * Summary of a live drive, covering fuel used and its cost, average and instant consumption,
 * mileage, time and speeds, all held as Strings with plain accessors and no unit or format checks.
 */
package com.welnolia.easydriver.bean.bussinessbean;

/**
 * 实时驾驶概要数据
 */
public class CurrentSimpleInfoBean {
	
	private String allFuleConsumption;// 累计油耗
	
	/**
	 * Average and instant values are stored separately; nothing here derives the average from
	 * totals such as fuel used and mileage.
	 */
	private String averageFuleConsumption ;// 平均油耗
	
	/**
	 * The fee is text, so a value like "12.50" keeps its trailing zero, but it must be parsed
	 * before it can be summed.
	 */
	private String fuleFee;// 油费（元）
	
	private String mileage;// 里程
	
	/**
	 * Drive time has no unit or format fixed here; its meaning rests on whatever text the caller
	 * sets.
	 */
	private String driveTime ;// 驾驶时间
	
	private String avarageSpeed;// 平均车速
	
	private String instantSpeed;// 瞬时车速
	
	private String instantFuleConsumption;// 瞬时油耗
	
	
	public String getAllFuleConsumption() {
		return allFuleConsumption;
	}

	public void setAllFuleConsumption(String allFuleConsumption) {
		this.allFuleConsumption = allFuleConsumption;
	}

	public String getAverageFuleConsumption() {
		return averageFuleConsumption;
	}

	public void setAverageFuleConsumption(String averageFuleConsumption) {
		this.averageFuleConsumption = averageFuleConsumption;
	}

	public String getFuleFee() {
		return fuleFee;
	}

	public void setFuleFee(String fuleFee) {
		this.fuleFee = fuleFee;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getDriveTime() {
		return driveTime;
	}

	public void setDriveTime(String driveTime) {
		this.driveTime = driveTime;
	}

	public String getAvarageSpeed() {
		return avarageSpeed;
	}

	public void setAvarageSpeed(String avarageSpeed) {
		this.avarageSpeed = avarageSpeed;
	}

	public String getInstantSpeed() {
		return instantSpeed;
	}
	
	public void setInstantSpeed(String instantSpeed) {
		this.instantSpeed = instantSpeed;
	}

	public String getInstantFuleConsumption() {
		return instantFuleConsumption;
	}

	public void setInstantFuleConsumption(String instantFuleConsumption) {
		this.instantFuleConsumption = instantFuleConsumption;
	}


	

}
