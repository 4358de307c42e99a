package com.welnolia.easydriver.act;

import com.welnolia.easydriver.bean.BAddoil;

import java.util.Comparator;

/**
 * A raw comparator over BAddoil that orders by addDate, newest first.
 */
class AddOilDateComparator implements Comparator {
    final RefuelRecordHandler refuelHandler;

    AddOilDateComparator(RefuelRecordHandler refuelHandler) {

        this.refuelHandler = refuelHandler;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareByAddDate((BAddoil) obj1, (BAddoil) obj2);
    }

    // newest records first
    public int compareByAddDate(BAddoil obj1, BAddoil obj2) {
        // A null addDate throws.
        return obj2.getAddDate().compareTo(obj1.getAddDate());
    }

}
