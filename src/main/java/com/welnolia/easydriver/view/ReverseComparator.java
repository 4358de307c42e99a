/*
 * Orders strings in descending natural order for YearDialog.sortYears; a non-String element makes
 * compare throw ClassCastException.
 */
package com.welnolia.easydriver.view;

import java.util.Comparator;

/**
 * 比较器，按降序排序
 */
class ReverseComparator implements Comparator {
	final YearDialog owner;

	ReverseComparator(YearDialog owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareReversed((String) o1, (String) o2);
	}

	/**
	 * The order is lexicographic, not numeric: "9" sorts before "10".
	 */
	public int compareReversed(String o1, String o2) {
		return o2.compareTo(o1);
	}
}
