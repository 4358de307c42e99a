package com.welnolia.easydriver.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable car-maker record holding an id, a name and its list of BAutotype models. The list
 * starts empty rather than null, so getAutotypes returns a list unless setAutotypes was given
 * null.
 */
public class BAutocorporation implements Serializable  {

    // Fields
	private static final long serialVersionUID = 1L;
	private String autocorid;
    private String autocorname;
    /**
     * Capacity 0 defers allocating a backing array until the first add. setAutotypes replaces this
     * list by reference and does not copy it.
     */
    private ArrayList<BAutotype> autotypes=new ArrayList<BAutotype>(0);
    
    public BAutocorporation() {
    }
    
    /**
     * Sets only the id, leaving the name null and the list empty.
     */
    public BAutocorporation(String autocorid){
    	this.autocorid = autocorid;
    }

    /**
     * 车企id主键
     */
    public String getAutocorid() {
        return autocorid;
    }
    
    public void setAutocorid(String autocorid) {
        this.autocorid = autocorid;
    }
    /**
     * 车企名称
     */
    public String getAutocorname() {
        return autocorname;
    }
    public void setAutocorname(String autocorname) {
        this.autocorname = autocorname;
    }
    
    public void setAutotypes(ArrayList<BAutotype> autotypes) {
		this.autotypes = autotypes;
	}
    
    public ArrayList<BAutotype> getAutotypes() {
 		return autotypes;
 	}
}
