package com.welnolia.easydriver.bean;

import java.io.Serializable;

/**
 * Serializable model-variant record tied to its BAutotype. It holds a name, capacity, production
 * year, gear, a maintenance mileage limit, fuel figures for city, outskirts and combined use, and
 * an oil percentage. The fuel and percentage fields are primitive doubles that read as 0.0 when
 * never set, while maintenanceperiod is a boxed Long that reads as null.
 */
public class BAutofeature implements Serializable {

    // Fields
	private static final long serialVersionUID = 1L;
	private String autofeaid;
    /**
     * Setting this does not add the variant to the type's autofeatures list; callers must keep
     * both sides in step themselves.
     */
    private BAutotype autotype;
    private String autofeaname;
    private String capacity;
    private String productyear;
    /**
     * getMaintenanceperiod returns null when unset, and unboxing it into a long throws
     * NullPointerException.
     */
    private Long maintenanceperiod;   //车辆保养最大里程(KM)
    private String speedgear;
    /**
     * An unset value and a real 0.0 look the same in these primitive fields.
     */
    private double oilcity;
    private double oiloutskirts;
    private double oilcomprehensive;
    private double oilpercent;

    // Constructors

    /** default constructor */
    public BAutofeature() {
    }

	/** minimal constructor */
    public BAutofeature(String autofeaId) {
        // Only the id is set; every other field keeps its default of null or 0.0.
        this.autofeaid = autofeaId;
    }
    
    /**
     * 特征关系表 主键
     */
    public String getAutofeaid() {
        return autofeaid;
    }
    public void setAutofeaid(String autofeaid) {
        this.autofeaid = autofeaid;
    }
    /**
     * 车型表 外键
     */
    public BAutotype getAutotype() {
        return autotype;
    }
    public void setAutotype(BAutotype autotype) {
        this.autotype = autotype;
    }
    /**
     * 车款名称
     */
    public String getAutofeaname() {
        return autofeaname;
    }
    public void setAutofeaname(String autofeaname) {
        this.autofeaname = autofeaname;
    }
    /**
     * 马力
     */
    public String getCapacity() {
        return capacity;
    }
    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }
    /**
     * 档位
     */
    public String getSpeedgear() {
        return speedgear;
    }
    public void setSpeedgear(String speedgear) {
        this.speedgear = speedgear;
    }
    
    
	public void setOilcity(double oilcity) {
		this.oilcity = oilcity;
	}
    
    public double getOilcity() {
		return oilcity;
	}
    
	public void setOiloutskirts(double oiloutskirts) {
		this.oiloutskirts = oiloutskirts;
	}
    
	public double getOiloutskirts() {
		return oiloutskirts;
	}
    
	public void setOilcomprehensive(double oilcomprehensive) {
		this.oilcomprehensive = oilcomprehensive;
	}
    
	public double getOilcomprehensive() {
		return oilcomprehensive;
	}
    
	public String getProductyear() {
		return productyear;
	}
    
	public void setProductyear(String productyear) {
		this.productyear = productyear;
	}
    
    
    public Long getMaintenanceperiod() {
		return maintenanceperiod;
	}
    
    public void setMaintenanceperiod(Long maintenanceperiod) {
		this.maintenanceperiod = maintenanceperiod;
	}
    

	/**
	 * @return oilpercent
	 */
	public double getOilpercent() {
		return oilpercent;
	}

	/**
	 * @param oilpercent 要设置的 oilpercent
	 */
	public void setOilpercent(double oilpercent) {
		this.oilpercent = oilpercent;
	}
    
    
}
