/*
 * Serializable car-model record that sits between BAutocorporation and BAutofeature. It references
 * its maker and holds a list of its variants, plus a name and an OBD image name. The variant list
 * starts empty and is null only if setAutofeatures is given null.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 车型表
 */
public class BAutotype implements Serializable {

    // Fields
	private static final long serialVersionUID = 1L;
	private String autotypeid;
    /**
     * Setting the maker does not add this model to the maker's autotypes list, so both links must
     * be kept in step by the caller.
     */
    private BAutocorporation autocorporation;
    private String autotypename;
    private String obdimagename;
    /**
     * Capacity 0 defers allocation until the first add. setAutofeatures swaps in the caller's list
     * without copying it.
     */
    private ArrayList<BAutofeature> autofeatures=new ArrayList<BAutofeature>(0);

    // Constructors

    /** default constructor */
    public BAutotype() {
    }

	/** minimal constructor */
    public BAutotype(String autotypeId) {
        // Only the id is set; the maker and names stay null and the list stays empty.
        this.autotypeid = autotypeId;
    }
    
    public String getObdimagename() {
		return obdimagename;
	}
    
	public void setObdimagename(String obdimagename) {
		this.obdimagename = obdimagename;
	}

    /**
     * 车型种类 主键
     */
    public String getAutotypeid() {
        return autotypeid;
    }
    public void setAutotypeid(String autotypeid) {
        this.autotypeid = autotypeid;
    }
    /**
     * 车企 主键
     */
    public BAutocorporation getAutocorporation() {
        return autocorporation;
    }
    
    public void setAutocorporation(BAutocorporation autocorporation) {
        this.autocorporation = autocorporation;
    }
    /**
     * 车型名称
     */
    public String getAutotypename() {
        return autotypename;
    }
    public void setAutotypename(String autotypename) {
        this.autotypename = autotypename;
    }

	public void setAutofeatures(ArrayList<BAutofeature> autofeatures) {
		this.autofeatures = autofeatures;
	}
	public ArrayList<BAutofeature> getAutofeatures() {
		return autofeatures;
	}
   
}
