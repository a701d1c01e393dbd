/*
 * Click handler that DialogBuilder puts on the negative button; it forwards the click to the
 * builder's negative listener with the dialog and BUTTON_NEGATIVE, and does not dismiss the dialog
 * itself.
 */
package com.evdavan.tvstore.upgrade;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	final DialogBuilder builder;
	final ThemedDialog dialog;

	NegativeClickListener(DialogBuilder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		builder.negativeListener.onClick(dialog,
				DialogInterface.BUTTON_NEGATIVE);

	}

}
