/*
 * Touch listener that feeds every event to its list's gesture detector and returns the detector's
 * result; the list must be set before the first touch.
 */
package com.evdavan.tvstore.ui.custom;

import android.view.MotionEvent;
import android.view.View;

class TouchForwardListener implements View.OnTouchListener {

	HorizontalListView list;

	@Override
	public boolean onTouch(final View v, MotionEvent event) {
			return list.gestureDetector.onTouchEvent(event);
	}
}
