/*
 * Presents a VerticalViewPager to accessibility services under the ViewPager class name. Events
 * and node info report whether more than one page exists. Scroll events also carry the item count,
 * with the current item as both from and to index. Node info offers scroll forward or backward
 * only when the pager can move that way, and those actions move currentItem by one page.
 */
package com.evdavan.tvstore.ui.custom;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {
	final VerticalViewPager pager;

	PagerAccessibilityDelegate(VerticalViewPager viewPager)
	{
		super();
		pager = viewPager;
	}

	/**
	 * Scrolling needs an adapter with at least two pages; a missing adapter, or one with zero or
	 * one page, gives false.
	 */
	private boolean canScroll()
	{
		return pager.adapter != null && pager.adapter.getCount() > 1;
	}

	public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event)
	{
		super.onInitializeAccessibilityEvent(view, event);
		event.setClassName(ViewPager.class.getName());
		AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(event);
		record.setScrollable(canScroll());
		// Count and indices are filled only for scroll events and only when an adapter exists,
		// since getCount needs it.
		if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED && pager.adapter != null)
		{
			record.setItemCount(pager.adapter.getCount());
			record.setFromIndex(pager.currentItem);
			record.setToIndex(pager.currentItem);
		}
	}

	public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info)
	{
		super.onInitializeAccessibilityNodeInfo(view, info);
		info.setClassName(ViewPager.class.getName());
		info.setScrollable(canScroll());
		if (pager.canScrollInDirection(1))
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
		if (pager.canScrollInDirection(-1))
			info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
	}

	public boolean performAccessibilityAction(View view, int i, Bundle bundle)
	{
		// The base delegate handles the action first. Only actions it leaves reach the switch, and
		// anything other than the two scroll actions returns false.
		if (super.performAccessibilityAction(view, i, bundle))
			return true;
		switch (i)
		{
		default:
			return false;

		case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
			if (pager.canScrollInDirection(1))
			{
				pager.setCurrentItem(pager.currentItem + 1);
				return true;
			} else
			{
				return false;
			}

		case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
			if (pager.canScrollInDirection(-1))
			{
				pager.setCurrentItem(pager.currentItem - 1);
				return true;
			} else
			{
				return false;
			}
		}
	}
}
