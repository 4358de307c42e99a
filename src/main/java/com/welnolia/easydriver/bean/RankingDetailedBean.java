/*
 * Holds one driver's ranking record as plain mutable fields: an overall rank, city and grade
 * ranks, several per-behaviour scores with their total, trip counts and time spent in each speed
 * band. Each field has one getter and one setter and nothing is computed or checked, so the object
 * carries whatever values its caller sets; unset numbers read as 0 and the id reads as null.
 */
package com.welnolia.easydriver.bean;

public class RankingDetailedBean {

	/**
	 * Ranks and counts are int while scores and times are double; an unset field reads as 0 or
	 * 0.0, which a reader cannot tell apart from a real zero.
	 */
	private int rank;//排名 数量
	private double milscore;//里程分数 数量 里程分数
	private double speedmilscore;//车速里程分数 数量 车速里程分数
	private double suddenspeeddownscore;//急减速分数 数量 急减速分数
	private double suddenspeedupscore;//急加速分数 数量 急加速分数
	/**
	 * Stored on its own and not summed from the other score fields; nothing here keeps it equal to
	 * their total.
	 */
	private double totalscore;//总分数 数量 总分数
	/**
	 * The only reference field, so it starts as null rather than 0.
	 */
	private String obdstatrankid;//ID 字符串
	private int afterodrivcount;//行车次数 数量
	private int cityrank;//城市排名 数量 城市排名
	private int fatidrivcount;//疲劳驾驶次数 数量
	private int graderank;//等级排名 数量 等级排名
	private double highspeedtime;//高速行驶时间 数量 高速行驶时间
	private double idletime;//怠速时间 数量 怠速时间
	private double lowspeedtime;//低速行驶时间 数量 低速行驶时间
	private double midspeedtime;//中速行驶时间 数量 中速行驶时间
	/**
	 * Held as an int, unlike the double time fields above it, so it only takes whole numbers.
	 */
	private int overspeedtime;//超速次数 数量 超速次数
	private double suddenwheelscore;//急转弯分数 数量 急转弯分数
	
	
	public int getAfterodrivcount() {
		return afterodrivcount;
	}
	public void setAfterodrivcount(int afterodrivcount) {
		this.afterodrivcount = afterodrivcount;
	}
	public int getCityrank() {
		return cityrank;
	}
	public void setCityrank(int cityrank) {
		this.cityrank = cityrank;
	}
	public int getGraderank() {
		return graderank;
	}
	public void setGraderank(int graderank) {
		this.graderank = graderank;
	}
	public int getFatidrivcount() {
		return fatidrivcount;
	}
	public void setFatidrivcount(int fatidrivcount) {
		this.fatidrivcount = fatidrivcount;
	}
	public double getHighspeedtime() {
		return highspeedtime;
	}
	public void setHighspeedtime(double highspeedtime) {
		this.highspeedtime = highspeedtime;
	}
	public double getIdletime() {
		return idletime;
	}
	public void setIdletime(double idletime) {
		this.idletime = idletime;
	}
	public double getLowspeedtime() {
		return lowspeedtime;
	}
	public void setLowspeedtime(double lowspeedtime) {
		this.lowspeedtime = lowspeedtime;
	}
	public double getMidspeedtime() {
		return midspeedtime;
	}
	public void setMidspeedtime(double midspeedtime) {
		this.midspeedtime = midspeedtime;
	}
	public double getMilscore() {
		return milscore;
	}
	public void setMilscore(double milscore) {
		this.milscore = milscore;
	}
	public String getObdstatrankid() {
		return obdstatrankid;
	}
	public void setObdstatrankid(String obdstatrankid) {
		this.obdstatrankid = obdstatrankid;
	}
	public int getOverspeedtime() {
		return overspeedtime;
	}
	public void setOverspeedtime(int overspeedtime) {
		this.overspeedtime = overspeedtime;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public double getSpeedmilscore() {
		return speedmilscore;
	}
	public void setSpeedmilscore(double speedmilscore) {
		this.speedmilscore = speedmilscore;
	}
	public double getSuddenspeeddownscore() {
		return suddenspeeddownscore;
	}
	public void setSuddenspeeddownscore(double suddenspeeddownscore) {
		this.suddenspeeddownscore = suddenspeeddownscore;
	}
	public double getSuddenspeedupscore() {
		return suddenspeedupscore;
	}
	public void setSuddenspeedupscore(double suddenspeedupscore) {
		this.suddenspeedupscore = suddenspeedupscore;
	}
	public double getSuddenwheelscore() {
		return suddenwheelscore;
	}
	public void setSuddenwheelscore(double suddenwheelscore) {
		this.suddenwheelscore = suddenwheelscore;
	}
	public double getTotalscore() {
		return totalscore;
	}
	/**
	 * Overwrites the stored total as given; setting the separate scores does not change it.
	 */
	public void setTotalscore(double totalscore) {
		this.totalscore = totalscore;
	}
}
