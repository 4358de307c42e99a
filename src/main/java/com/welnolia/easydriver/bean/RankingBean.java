/*
 * Holds one ranking record: an obdstatrankid, an autoid and an autonumber, three event counts, and
 * two rank positions. The counts and ranks are primitive ints that read as 0 when unset, while the
 * string fields stay null. The accessors only store and return values; nothing here computes or
 * checks a rank.
 */
package com.welnolia.easydriver.bean;

/**
 * 
 * 描述：每日数据对象
 */
public class RankingBean {

	private String obdstatrankid;// 统计id
	private String autoid;
	private int suddenwheel;//转向次数
	private String autonumber;
	private int afterodrivcount;//后推次数
	private int fatidrivcount;//超时驾驶分钟
	/**
	 * Both rank fields read 0 until set, because int defaults to 0 and the bean assigns nothing
	 * itself.
	 */
	private int cityrank;//城市排名
	private int rank;//排名
	public int getAfterodrivcount() {
		return afterodrivcount;
	}
	public void setAfterodrivcount(int afterodrivcount) {
		this.afterodrivcount = afterodrivcount;
	}
	public String getAutoid() {
		return autoid;
	}
	public void setAutoid(String autoid) {
		this.autoid = autoid;
	}
	public String getAutonumber() {
		return autonumber;
	}
	public void setAutonumber(String autonumber) {
		this.autonumber = autonumber;
	}
	public int getCityrank() {
		return cityrank;
	}
	public void setCityrank(int cityrank) {
		this.cityrank = cityrank;
	}

	public int getFatidrivcount() {
		return fatidrivcount;
	}
	public void setFatidrivcount(int fatidrivcount) {
		this.fatidrivcount = fatidrivcount;
	}
	public String getObdstatrankid() {
		return obdstatrankid;
	}
	public void setObdstatrankid(String obdstatrankid) {
		this.obdstatrankid = obdstatrankid;
	}
	public int getSuddenwheel() {
		return suddenwheel;
	}
	public void setSuddenwheel(int suddenwheel) {
		this.suddenwheel = suddenwheel;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	
}
