/*
 * Fast-then-slow easing for animations: input 0 gives 0, 0.5 gives 0.96875 and 1 gives 1.
 */
package com.evdavan.tvstore.ui.custom;

import android.view.animation.Interpolator;

/**
 * Quintic ease-out curve: (v - 1)^5 + 1.
 */
final class QuintEaseOutInterpolator implements Interpolator {

	public float getInterpolation(float v) {
		v -= 1.f;
		return v * v * v * v * v + 1;
	}
}
