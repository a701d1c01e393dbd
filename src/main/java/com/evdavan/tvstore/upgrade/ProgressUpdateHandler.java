/*
 * Refreshes the number and percent text of a horizontal UpgradeProgressDialog from its progress
 * bar whenever any message arrives, whatever the message holds.
 */
package com.evdavan.tvstore.upgrade;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

class ProgressUpdateHandler extends Handler {
	final UpgradeProgressDialog dialog;

	ProgressUpdateHandler(UpgradeProgressDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		int progress = dialog.progressBar.getProgress();
		int max = dialog.progressBar.getMax();
		// A zero max is treated as 100, which keeps the division defined, e.g. progress 0 then
		// shows 0%.
		if (max == 0) {
			max = 100;
		}
		double percent = (double) progress / max;

		dialog.progressNumberView
				.setText(dialog.formatter.formatProgress(progress, max));

		// The dialog's percent format allows no fraction digits, so 0.456 shows as about 46%, and
		// the whole text is bold.
		SpannableString tmp = new SpannableString(
				dialog.percentFormat.format(percent));
		tmp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
				tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		dialog.progressPercentView.setText(tmp);
	}
}
