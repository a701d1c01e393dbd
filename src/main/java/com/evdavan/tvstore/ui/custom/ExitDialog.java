/*
 * Builds a confirm-or-cancel exit dialog from the dialog_exit layout in the MyDialog style.
 * Confirm goes to ExitClickListener, which closes the activity; cancel goes to
 * DismissClickListener, which only closes the dialog.
 */
package com.evdavan.tvstore.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.evdavan.tvstore.R;

public class ExitDialog extends Dialog {
	Context context;
	private TextView confirmButton;
	private TextView cancelButton;

	public ExitDialog(Context context) {
		super(context, R.style.MyDialog);
		// Kept package-visible so ExitClickListener can finish it; it must be a TVStoreActivity.
		this.context = context;
		initView();
	}

	private void initView() {
		setContentView(R.layout.dialog_exit);
		confirmButton = (TextView) findViewById(R.id.confirmButton);
		cancelButton = (TextView) findViewById(R.id.cancelButton);

		confirmButton.setOnClickListener(new ExitClickListener(this));
		cancelButton.setOnClickListener(new DismissClickListener(this));
	}


}
