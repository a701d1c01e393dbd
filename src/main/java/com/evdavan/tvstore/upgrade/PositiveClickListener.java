/*
 * Click handler that DialogBuilder puts on the positive button; it forwards the click to the
 * builder's positive listener with the dialog and BUTTON_POSITIVE, and does not dismiss the dialog
 * itself.
 */
package com.evdavan.tvstore.upgrade;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
	final DialogBuilder builder;
	final ThemedDialog dialog;

	PositiveClickListener(DialogBuilder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		builder.positiveListener.onClick(dialog,
				DialogInterface.BUTTON_POSITIVE);

	}

}
