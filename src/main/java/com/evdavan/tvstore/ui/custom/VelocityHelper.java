package com.evdavan.tvstore.ui.custom;

import android.widget.Scroller;

/** Scroller.getCurrVelocity, which exists from API 14. */
final class VelocityHelper {
	static float getCurrentVelocity(Scroller scroller) {
		return scroller.getCurrVelocity();
	}
}
