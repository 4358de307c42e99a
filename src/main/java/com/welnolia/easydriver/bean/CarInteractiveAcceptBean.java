/*
 * Carries six figures: three decimals (avgspeed, kilometers, speedpct) and three whole-number
 * counts (suddendown, suddenup, suddenwheel). Each is a mutable field with one getter and one
 * setter and no logic between them.
 */
package com.welnolia.easydriver.bean;

public class CarInteractiveAcceptBean {
	/**
	 * The doubles default to 0.0 and the ints to 0, so a field never set reads as zero rather than
	 * as missing.
	 */
	private double avgspeed;
	private double kilometers;
	private double speedpct;
	private int suddendown;
	private int suddenup;
	private int suddenwheel;
	
	
	
	public int getSuddenwheel() {
		return suddenwheel;
	}
	public void setSuddenwheel(int suddenwheel) {
		this.suddenwheel = suddenwheel;
	}
	public double getAvgspeed() {
		return avgspeed;
	}
	public void setAvgspeed(double avgspeed) {
		this.avgspeed = avgspeed;
	}
	public double getKilometers() {
		return kilometers;
	}
	public void setKilometers(double kilometers) {
		this.kilometers = kilometers;
	}
	public double getSpeedpct() {
		return speedpct;
	}
	public void setSpeedpct(double speedpct) {
		this.speedpct = speedpct;
	}
	public int getSuddendown() {
		return suddendown;
	}
	public void setSuddendown(int suddendown) {
		this.suddendown = suddendown;
	}
	public int getSuddenup() {
		return suddenup;
	}
	public void setSuddenup(int suddenup) {
		this.suddenup = suddenup;
	}
	
	
}
