/*
 * Pairs an integer oilid, which reads 0 when unset, with an oiltypes string that stays null until
 * set.
 */
package com.welnolia.easydriver.bean;

public class OilTypeResultBean {
    private int oilid;
    private String oiltypes;
	public int getOilid() {
		return oilid;
	}
	public void setOilid(int oilid) {
		this.oilid = oilid;
	}
	public String getOiltypes() {
		return oiltypes;
	}
	public void setOiltypes(String oiltypes) {
		this.oiltypes = oiltypes;
	}
    
    
}
