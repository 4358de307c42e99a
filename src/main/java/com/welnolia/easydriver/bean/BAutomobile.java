package com.welnolia.easydriver.bean;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Serializable vehicle record at the center of the bean model. It links to its owner, variant,
 * maker, model, modem and enterprise, and carries the plate number, engine text, a fuel-type byte,
 * the VIN and comments. It also holds sets of related records such as OBD reports, route plans,
 * GIS reports, checks, 3D reports, insurance and messages. Every set starts as an empty HashSet,
 * so its getter returns a set unless its setter was given null. Setters replace references without
 * copying. B3dreport, BAddoil and BAutocheck point back to a BAutomobile, but nothing here adds
 * them to these sets.
 */
public class BAutomobile implements Serializable {

    // Fields
	private static final long serialVersionUID = 1L;
	private String autoid;
    private BUserinfo userinfo;
    private BAutofeature autofeature;
    /**
     * Maker, model and variant are each set on their own; nothing checks that autotype matches the
     * variant's type or that the maker matches the type's maker.
     */
    private BAutocorporation autocorporation;
    private BAutotype autotype;
    private String autonumber;
    private BModeminfo modeminfo;
    private String autoengine;
    /**
     * A boxed Byte that is null when unset. BAddoil keeps its fuel type as a String, so the two
     * are not directly comparable.
     */
    private Byte oiltype;
    private String autoserialnumber;  //车辆vin
    private BEnterpriseinfo enterprise;
    /**
     * Jackson omits comments from the JSON it writes when the value is null or an empty string;
     * the other fields carry no such rule here.
     */
    @JsonInclude(value= JsonInclude.Include.NON_DEFAULT)
    private String comments;
    /**
     * The record sets are HashSets, so membership follows equals and hashCode. B3dreport and
     * BAutocheck override neither, so those sets compare by identity and two instances with the
     * same id both stay in the set.
     */
    private Set<BObdstat> obdstats = new HashSet<BObdstat>(0);
    private Set<BRouteplan> routeplans = new HashSet<BRouteplan>(0);
    private Set<BGisreport> gisreports = new HashSet<BGisreport>(0);
    private Set<BObdreportb> obdreportbs = new HashSet<BObdreportb>(0);
    private Set<BObdfirereport> obdfirereports = new HashSet<BObdfirereport>(0);
    private Set<BAutocheck> autochecks = new HashSet<BAutocheck>(0);
    private Set<BObdreport> obdreports = new HashSet<BObdreport>(0);
    private Set<B3dreport> b3dreports = new HashSet<B3dreport>(0);
    private Set<BInsuranceinfo> insuranceinfos = new HashSet<BInsuranceinfo>(0);
    private Set<BMessageinfo> messageinfos = new HashSet<BMessageinfo>(0); 
    
    public BEnterpriseinfo getEnterprise() {
		return enterprise;
	}
    
    public void setEnterprise(BEnterpriseinfo enterprise) {
		this.enterprise = enterprise;
	}

	public String getAutoengine() {
		return autoengine;
	}
	public void setAutoengine(String autoengine) {
		this.autoengine = autoengine;
	}

	// Constructors

    /** default constructor */
    public BAutomobile() {
    }

	/** minimal constructor */
    public BAutomobile(String autoId) {
        // Sets only the id; every link is null and every set is empty.
        this.autoid = autoId;
    }

    
    /**
     * 车辆id
     */
    public String getAutoid() {
        return autoid;
    }
    public void setAutoid(String autoid) {
        this.autoid = autoid;
    }
    /**
     * 车款表 外键
     */
    public BAutofeature getAutofeature() {
        return autofeature;
    }
    public void setAutofeature(BAutofeature autofeature) {
        this.autofeature = autofeature;
    }
    /**
     * 用户id 外键
     */
    public BUserinfo getUserinfo() {
        return userinfo;
    }
    public void setUserinfo(BUserinfo userinfo) {
        this.userinfo = userinfo;
    }
    /**
     * 硬件id 外键
     */
    public BModeminfo getModeminfo() {
        return modeminfo;
    }
    public void setModeminfo(BModeminfo modeminfo) {
        this.modeminfo = modeminfo;
    }
    /**
     * 车厂id 外键
     */
    public BAutocorporation getAutocorporation() {
        return autocorporation;
    }
    public void setAutocorporation(BAutocorporation autocorporation) {
        this.autocorporation = autocorporation;
    }
    /**
     * 车型id 外键
     */
    public BAutotype getAutotype() {
        return autotype;
    }
    public void setAutotype(BAutotype autotype) {
        this.autotype = autotype;
    }
    /**
     * 车主车牌号
     */
    public String getAutonumber() {
        return autonumber;
    }
    public void setAutonumber(String autonumber) {
        this.autonumber = autonumber;
    }
    /**
     * 燃油类型
     */
    public Byte getOiltype() {
        return oiltype;
    }
    public void setOiltype(Byte oiltype) {
        this.oiltype = oiltype;
    }
   
	/**
     * 车辆vin
     */
    public String getAutoserialnumber() {
        return autoserialnumber;
    }
    
    public void setAutoserialnumber(String autoserialnumber) {
        this.autoserialnumber = autoserialnumber;
    }
    
    /**
     * 车辆描述
     */
    public String getComments() {
        return comments;
    }
    
    public void setComments(String comments) {
        this.comments = comments;
    }

	
    public Set<BObdstat> getObdstats() {
		return obdstats;
	}
	public void setObdstats(Set<BObdstat> obdstats) {
		this.obdstats = obdstats;
	}
	public Set<BRouteplan> getRouteplans() {
		return routeplans;
	}
	public void setRouteplans(Set<BRouteplan> routeplans) {
		this.routeplans = routeplans;
	}
	public Set<BGisreport> getGisreports() {
		return gisreports;
	}
	public void setGisreports(Set<BGisreport> gisreports) {
		this.gisreports = gisreports;
	}
	public Set<BObdreportb> getObdreportbs() {
		return obdreportbs;
	}
	public void setObdreportbs(Set<BObdreportb> obdreportbs) {
		this.obdreportbs = obdreportbs;
	}
	public Set<BObdfirereport> getObdfirereports() {
		return obdfirereports;
	}
	public void setObdfirereports(Set<BObdfirereport> obdfirereports) {
		this.obdfirereports = obdfirereports;
	}
	public Set<BAutocheck> getAutochecks() {
		return autochecks;
	}
	public void setAutochecks(Set<BAutocheck> autochecks) {
		this.autochecks = autochecks;
	}
	public Set<BObdreport> getObdreports() {
		return obdreports;
	}
	public void setObdreports(Set<BObdreport> obdreports) {
		this.obdreports = obdreports;
	}
	/**
	 * The accessors are named get3dreports and set3dreports rather than after the field
	 * b3dreports, so tools that derive names from accessors see a property called 3dreports.
	 */
	public Set<B3dreport> get3dreports() {
		return b3dreports;
	}
	public void set3dreports(Set<B3dreport> b3dreports) {
		this.b3dreports = b3dreports;
	}
	public Set<BInsuranceinfo> getInsuranceinfos() {
		return insuranceinfos;
	}
	public void setInsuranceinfos(Set<BInsuranceinfo> insuranceinfos) {
		this.insuranceinfos = insuranceinfos;
	}
	public Set<BMessageinfo> getMessageinfos() {
		return messageinfos;
	}
	public void setMessageinfos(Set<BMessageinfo> messageinfos) {
		this.messageinfos = messageinfos;
	}
	
	
    
}
