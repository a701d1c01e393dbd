/*
 * Orders ItemInfo records by ascending adapter position through a raw Comparator that casts both
 * arguments to ItemInfo.
 */
package com.evdavan.tvstore.ui.custom;

import java.util.Comparator;

final class PositionComparator implements Comparator {

	public int comparePosition(ItemInfo ii1, ItemInfo ii2) {
		return ii1.position - ii2.position;
	}

	public int compare(Object lhs, Object rhs) {
		return comparePosition((ItemInfo) lhs, (ItemInfo) rhs);
	}
}
