/*
 * Click handler for the ExitDialog confirm button that dismisses the dialog and then finishes the
 * activity it was created with.
 */
package com.evdavan.tvstore.ui.custom;

import android.view.View;

import com.evdavan.tvstore.ui.TVStoreActivity;

class ExitClickListener implements android.view.View.OnClickListener {
	final ExitDialog dialog;

	ExitClickListener(ExitDialog exitDialog)
	{
		super();
		dialog = exitDialog;
	}

	public void onClick(View view)
	{
		// The cast requires the dialog's context to be a TVStoreActivity; any other context throws
		// ClassCastException after the dismiss.
		dialog.dismiss();
		((TVStoreActivity)dialog.context).finish();
	}
}
