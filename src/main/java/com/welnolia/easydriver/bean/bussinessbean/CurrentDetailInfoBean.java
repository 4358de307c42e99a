/*
 * Snapshot of live engine and driving readings, each held as a String with a plain getter and
 * setter, so the numbers keep whatever text form the caller supplied and must be parsed before any
 * arithmetic. Units are fixed only by the field comments, not by the type, and nothing here
 * converts values or checks ranges.
 */
package com.welnolia.easydriver.bean.bussinessbean;

/**
 * 实时驾驶数据
 */
public class CurrentDetailInfoBean {
	
	/**
	 * Every reading is a String, so an unset one is null and an empty or non-numeric one only
	 * fails when some caller parses it.
	 */
	private String currentSpeed;// 瞬时车速 单位KM/H
	
	private String gasFlow;// 进气量 单位mg/s
	
	private String gasTempreture;// 进气温度 单位℃
	
	private String gasPressure;// 进气压力 单位kpa
	
	/**
	 * Percentage fields hold the number as text; whether it runs from 0 to 100 or is a fraction is
	 * not enforced here.
	 */
	private String oilPosition;// 油门位置 百分比
	
	/**
	 * Unlike its neighbours, this field has no unit stated, so its format rests wholly on the
	 * caller that sets it.
	 */
	private String runTimeOfEngine;// 引擎运行时间
	
	private String fulePressure;// 管路压力 单位kpa
	
	private String rotateSpeed ;// 引擎转速 单位 Rpm
	
	private String coolTempreture;// 冷却液温度 单位℃
	
	private String fireingAngle;// 点火提前角 单位deg
	
	private String restrictorPoisition;// 节气门位置 百分比
	
	private String allFuleConsumption;// 累计油耗 单位L
	
	private String allMileage;// 累计里程 单位KM
	
	/**
	 * Counts and mileages are text too; a count of 3 is held as "3" and needs Integer.parseInt
	 * before any comparison.
	 */
	private String	breakCount	;// 急刹车次数
	
	private String	mileageAfterBreaken	;// 最近一次紧急制动后行驶里程
	
	/**
	 * Set independently: nothing here computes it from allFuleConsumption and allMileage, so the
	 * three values can disagree.
	 */
	private String	fuleConsumptionEvery100KM ;// 百公里耗油量 单位L/100km
	
	private String	fuleReviseValue;// 喷油修正 单位%

	private String voltage;//电压值  [v]


	public String getBreakCount() {
		return breakCount;
	}

	public void setBreakCount(String breakCount) {
		this.breakCount = breakCount;
	}

	public String getMileageAfterBreaken() {
		return mileageAfterBreaken;
	}

	public void setMileageAfterBreaken(String mileageAfterBreaken) {
		this.mileageAfterBreaken = mileageAfterBreaken;
	}

	public String getFuleConsumptionEvery100KM() {
		return fuleConsumptionEvery100KM;
	}

	public void setFuleConsumptionEvery100KM(String fuleConsumptionEvery100KM) {
		this.fuleConsumptionEvery100KM = fuleConsumptionEvery100KM;
	}

	public String getAllFuleConsumption() {
		return allFuleConsumption;
	}

	public void setAllFuleConsumption(String allFuleConsumption) {
		this.allFuleConsumption = allFuleConsumption;
	}

	public String getAllMileage() {
		return allMileage;
	}

	public void setAllMileage(String allMileage) {
		this.allMileage = allMileage;
	}

	public String getVoltage() {
		return voltage;
	}

	public void setVoltage(String voltage) {
		this.voltage = voltage;
	}

	/**
	 * Returns the speed text as set, or null before any set.
	 */
	public String getCurrentSpeed() {
		return currentSpeed;
	}
	
	public String getRunTimeOfEngine() {
		return runTimeOfEngine;
	}
	
	public void setRunTimeOfEngine(String runTimeOfEngine) {
		this.runTimeOfEngine = runTimeOfEngine;
	}
	public void setCurrentSpeed(String currentSpeed) {
		this.currentSpeed = currentSpeed;
	}
	
	
	public String getRotateSpeed() {
		return rotateSpeed;
	}
	
	public void setRotateSpeed(String rotateSpeed) {
		this.rotateSpeed = rotateSpeed;
	}
	public String getGasPressure() {
		return gasPressure;
	}
	public void setGasPressure(String gasPressure) {
		this.gasPressure = gasPressure;
	}
	public String getGasTempreture() {
		return gasTempreture;
	}
	public void setGasTempreture(String gasTempreture) {
		this.gasTempreture = gasTempreture;
	}
	public String getFulePressure() {
		return fulePressure;
	}
	public void setFulePressure(String fulePressure) {
		this.fulePressure = fulePressure;
	}
	public String getGasFlow() {
		return gasFlow;
	}
	public void setGasFlow(String gasFlow) {
		this.gasFlow = gasFlow;
	}
	public String getRestrictorPoisition() {
		return restrictorPoisition;
	}
	public void setRestrictorPoisition(String restrictorPoisition) {
		this.restrictorPoisition = restrictorPoisition;
	}
	public String getOilPosition() {
		return oilPosition;
	}
	public void setOilPosition(String oilPosition) {
		this.oilPosition = oilPosition;
	}
	public String getFuleReviseValue() {
		return fuleReviseValue;
	}
	public void setFuleReviseValue(String fuleReviseValue) {
		this.fuleReviseValue = fuleReviseValue;
	}
	public String getFireingAngle() {
		return fireingAngle;
	}
	public void setFireingAngle(String fireingAngle) {
		this.fireingAngle = fireingAngle;
	}
	/**
	 * This setter comes before its getter, the reverse of the others; member order has no effect
	 * on behaviour.
	 */
	public void setCoolTempreture(String coolTempreture) {
		this.coolTempreture = coolTempreture;
	}
	public String getCoolTempreture() {
		return coolTempreture;
	}

	
}
