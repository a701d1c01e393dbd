/*
 * Focus listener for a ScaleUpLayout. Gaining focus sets the flag and shows the indicator; losing
 * it clears the flag, detaches the indicator and stops the scale animation.
 */
package com.evdavan.tvstore.ui.custom;

import android.view.View;

class ScaleFocusListener implements View.OnFocusChangeListener {
	final ScaleUpLayout layout;

	ScaleFocusListener(ScaleUpLayout v) {
		layout = v;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			layout.focused = true;
			layout.showIndicator();
		} else {
			layout.focused = false;
			layout.detachIndicator();
			layout.clearViewAnimation(layout);
		}
	}
}
