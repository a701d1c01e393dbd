package com.evdavan.tvstore.ui.custom;

import android.widget.Scroller;

/** Scroller.setFriction, which exists from API 11. */
final class ScrollerHelper {
	static void setFriction(Scroller scroller, float friction) {
		scroller.setFriction(friction);
	}
}
