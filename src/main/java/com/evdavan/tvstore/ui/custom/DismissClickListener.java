/*
 * Click handler that only closes its ExitDialog, which wires it to the cancel button.
 */
package com.evdavan.tvstore.ui.custom;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {
	final ExitDialog dialog;

	DismissClickListener(ExitDialog exitDialog)
	{
		super();
		dialog = exitDialog;
	}

	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
