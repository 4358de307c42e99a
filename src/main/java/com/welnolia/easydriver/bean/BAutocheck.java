package com.welnolia.easydriver.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable vehicle-check record. It holds an id, the checked BAutomobile, four state-code
 * strings for power, floor, body and signal, comments and a check date. All are set and read
 * through plain accessors with no validation of the codes.
 */
public class BAutocheck implements Serializable {
	/**
	 * Fixed at 1, so serialized instances stay readable only while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String autocheckid;
    private BAutomobile automobile;
    private String powerstatecode;
    private String floorstatecode;
    private String bodystatecode;
    private String signalstatecode;
    private String comments;
    /**
     * The Date is stored by reference, so changing the Date that was passed in or returned also
     * changes this record.
     */
    private Date checkdate;
    public String getAutocheckid() {
        return autocheckid;
    }
    public void setAutocheckid(String autocheckId) {
        this.autocheckid = autocheckId;
    }
    public BAutomobile getAutomobile() {
        return automobile;
    }
    public void setAutomobile(BAutomobile automobile) {
        this.automobile = automobile;
    }
    public String getPowerstatecode() {
        return powerstatecode;
    }
    public void setPowerstatecode(String powerstatecode) {
        this.powerstatecode = powerstatecode;
    }
    public String getFloorstatecode() {
        return floorstatecode;
    }
    public void setFloorstatecode(String floorstatecode) {
        this.floorstatecode = floorstatecode;
    }
    public String getBodystatecode() {
        return bodystatecode;
    }
    public void setBodystatecode(String bodystatecode) {
        this.bodystatecode = bodystatecode;
    }
    public String getSignalstatecode() {
        return signalstatecode;
    }
    public void setSignalstatecode(String signalstatecode) {
        this.signalstatecode = signalstatecode;
    }
    public Date getCheckdate() {
        return checkdate;
    }
    public void setCheckdate(Date checkdate) {
        this.checkdate = checkdate;
    }
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
    
}
