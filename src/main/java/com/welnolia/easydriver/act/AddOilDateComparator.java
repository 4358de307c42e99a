package com.welnolia.easydriver.act;

import com.welnolia.easydriver.bean.bussinessbean.AddOilBean;

import java.util.Comparator;

/**
 * A raw comparator over AddOilBean that orders by addDate, newest first.
 */
class AddOilDateComparator implements Comparator {
    final RefuelRecordHandler refuelHandler;

    AddOilDateComparator(RefuelRecordHandler refuelHandler) {

        this.refuelHandler = refuelHandler;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareByAddDate((AddOilBean) obj1, (AddOilBean) obj2);
    }

    // newest records first
    public int compareByAddDate(AddOilBean obj1, AddOilBean obj2) {
        // This never returns 0, so equal dates compare as -1 both ways and break the comparator
        // contract. A null addDate throws.
        return (obj1.getAddDate().before(obj2.getAddDate())) ? 1 : -1;
    }

}
