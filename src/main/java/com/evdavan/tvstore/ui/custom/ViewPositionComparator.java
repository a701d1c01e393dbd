/*
 * Sorts VerticalViewPager children so non-decor views come first by ascending position, followed
 * by decor views ordered by position among themselves.
 */
package com.evdavan.tvstore.ui.custom;

import android.view.View;

import java.util.Comparator;

class ViewPositionComparator implements Comparator<View> {

	public int comparePosition(View v1, View v2) {
		// Every child's layout params must be VerticalViewPager.LayoutParams, or these casts throw
		// ClassCastException.
		VerticalViewPager.LayoutParams lp1 = (VerticalViewPager.LayoutParams) v1.getLayoutParams();
		VerticalViewPager.LayoutParams lp2 = (VerticalViewPager.LayoutParams) v2.getLayoutParams();
		return (lp1.isDecor == lp2.isDecor) ? lp1.position - lp2.position
				: (lp1.isDecor ? 1 : -1);
	}

	public int compare(View lhs, View rhs) {
		return comparePosition(lhs, rhs);
	}
}
