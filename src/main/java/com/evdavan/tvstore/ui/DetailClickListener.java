package com.evdavan.tvstore.ui;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
	final GameDetailNewActivity activity;
	public void onClick(View view) {
		activity.showDetailDialog();
	}

	DetailClickListener(GameDetailNewActivity gamedetailnewactivity) {
		activity = gamedetailnewactivity;
	}
}
