/*
 * Click listener that asks the given detail activity to show its rating dialog.
 */
package com.evdavan.tvstore.ui;

import android.view.View;

class RatingClickListener implements View.OnClickListener {
	final GameDetailNewActivity activity;
	public void onClick(View view) {
		activity.showRatingDialog();
	}

	RatingClickListener(GameDetailNewActivity gamedetailnewactivity) {
		activity = gamedetailnewactivity;
	}
}
