package com.evdavan.tvstore.upgrade;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdavan.tvstore.R;

import java.text.NumberFormat;

/**
 * A dialog showing a progress indicator and an optional text message.
 */
public class UpgradeProgressDialog extends AlertDialog {

	// 1 selects the horizontal layout, any other value the spinner layout
	private int style = 0;

	private ProgressUpdateHandler handler;

	ProgressBar progressBar;
	private TextView messageView;

	private Context context;

	ProgressFormatter formatter;
	private static final ProgressFormatter DEFAULT_FORMATTER = new DefaultProgressFormatter();

	TextView progressNumberView;
	TextView progressPercentView;
	NumberFormat percentFormat;

	private Drawable indeterminateDrawable;
	private Drawable progressDrawable;

	private int max;
	private int progress;
	private int secondaryProgress;
	private int progressIncrement;
	private int secondaryProgressIncrement;

	private boolean indeterminate;

	private CharSequence pendingMessage;

	private boolean started;

	/**
	 * Creates a ProgressDialog with the progress dialog theme.
	 * 
	 * @param context
	 *            the parent context
	 */
	public UpgradeProgressDialog(Context context) {
		this(context,
				R.style.Theme_ProgressDialog);
	}

	/**
	 * Creates a ProgressDialog with the specified theme.
	 * 
	 * @param context
	 *            the parent context
	 * @param theme
	 *            the resource identifier of the theme to apply to the dialog
	 */
	public UpgradeProgressDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		formatter = DEFAULT_FORMATTER;
	}

	// Refreshes the progress text of the horizontal layout
	private void sendUpdateMessage() {
		if (style == 1) {
			handler.sendEmptyMessage(0);
		}
	}
	

	/**
	 * Sets the current progress.
	 * 
	 * @param value
	 *            the current progress
	 */
	public void setProgress(int value) {
		if (progressBar != null) {
			progressBar.setProgress(value);
			sendUpdateMessage();
		} else {
			progress = value;
		}
	}

	/**
	 * Change the indeterminate mode for this ProgressDialog. In indeterminate
	 * mode, the progress is ignored and the dialog shows an infinite animation
	 * instead.
	 * 
	 * @param indeterminate
	 *            true to enable indeterminate mode, false to disable it
	 */
	public void setIndeterminate(boolean indeterminate) {
		if (progressBar != null) {
			progressBar.setIndeterminate(indeterminate);
		} else {
			this.indeterminate = indeterminate;
		}
	}

	/**
	 * Check whether the ProgressDialog is in indeterminate mode or not.
	 * 
	 * @see #setIndeterminate(boolean)
	 * 
	 * @return true if in indeterminate mode, false if not
	 */
	public boolean isIndeterminate() {
		if (progressBar != null) {
			return progressBar.isIndeterminate();
		} else {
			return indeterminate;
		}
	}

	/**
	 * Sets the current secondary progress.
	 * 
	 * @see #setProgress(int)
	 * @param secondaryProgress
	 *            the current secondary progress
	 */
	public void setSecondaryProgress(int secondaryProgress) {
		if (progressBar != null) {
			progressBar.setSecondaryProgress(secondaryProgress);
			sendUpdateMessage();
		} else {
			this.secondaryProgress = secondaryProgress;
		}
	}

	/**
	 * Set the Drawable to use for the progress bar.
	 * 
	 * @param d
	 *            the Drawable to use
	 */
	public void setProgressDrawable(Drawable d) {
		if (progressBar != null) {
			progressBar.setProgressDrawable(d);
		} else {
			progressDrawable = d;
		}
	}

	/**
	 * Set the Drawable to use for the indeterminate progress bar.
	 * 
	 * @param d
	 *            the Drawable to use
	 */
	public void setIndeterminateDrawable(Drawable d) {
		if (progressBar != null) {
			progressBar.setIndeterminateDrawable(d);
		} else {
			indeterminateDrawable = d;
		}
	}

	/**
	 * Sets the maximum allowed progress value. The default value is 100.
	 * 
	 * @param max
	 *            the maximum value allowed
	 */
	public void setMax(int max) {
		if (progressBar != null) {
			progressBar.setMax(max);
			sendUpdateMessage();
		} else {
			this.max = max;
		}
	}

	/**
	 * Increments the current progress value.
	 * 
	 * @param diff
	 *            the amount by which the current progress will be incremented,
	 *            a negative value will decrement it
	 */
	public void incrementProgressBy(int diff) {
		if (progressBar != null) {
			progressBar.incrementProgressBy(diff);
			sendUpdateMessage();
		} else {
			progressIncrement += diff;
		}
	}

	/**
	 * Increments the current secondary progress value.
	 * 
	 * @param diff
	 *            the amount by which the current secondary progress will be
	 *            incremented, a negative value will decrement it
	 */
	public void incrementSecondaryProgressBy(int diff) {
		if (progressBar != null) {
			progressBar.incrementSecondaryProgressBy(diff);
			sendUpdateMessage();
		} else {
			secondaryProgressIncrement += diff;
		}
	}

	public void setProgressFormatter(ProgressFormatter formatter) {
		this.formatter = formatter;
	}

	/**
	 * Change the style of this dialog.
	 * 
	 * @param style
	 *            1 for the horizontal layout, any other value for the spinner
	 *            layout
	 */
	public void setProgressStyle(int style) {
		this.style = style;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LayoutInflater inflater = LayoutInflater.from(context);
		if (style == 1) {
			handler = new ProgressUpdateHandler(this);
			View view = inflater.inflate(
					R.layout.alert_dialog_progress, null);
			progressBar = (ProgressBar) view
					.findViewById(R.id.progress);
			progressNumberView = (TextView) view
					.findViewById(R.id.progress_number);
			progressPercentView = (TextView) view.findViewById(R.id.progress_percent);
			percentFormat = NumberFormat.getPercentInstance();
			percentFormat.setMaximumFractionDigits(0);

			setView(view, 0, 0, 0, 0);
		} else {

			View view = inflater.inflate(R.layout.progress_dialog, null);
			progressBar = (ProgressBar) view.findViewById(R.id.progress);
			messageView = (TextView) view.findViewById(R.id.message);

			setView(view, 0, 0, 0, 0);
		}
		// Try to set the properties now that the progressBar is created.
		if (max > 0) {
			setMax(max);
		}
		if (progress > 0) {
			setProgress(progress);
		}
		if (secondaryProgress > 0) {
			setSecondaryProgress(secondaryProgress);
		}
		if (progressIncrement > 0) {
			incrementProgressBy(progressIncrement);
		}
		if (secondaryProgressIncrement > 0) {
			incrementSecondaryProgressBy(secondaryProgressIncrement);
		}
		if (progressDrawable != null) {
			setProgressDrawable(progressDrawable);
		}
		if (indeterminateDrawable != null) {
			setIndeterminateDrawable(indeterminateDrawable);
		}
		if (pendingMessage != null) {
			setMessage(pendingMessage);
		}
		setIndeterminate(indeterminate);
		sendUpdateMessage();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		started = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		started = false;
	}

	/**
	 * Sets a message to be displayed in the dialog. Before the dialog is
	 * created, the message is saved until the dialog is created.
	 * 
	 * @param message
	 *            the message
	 */
	public void setMessage(CharSequence message) {
		if (progressBar != null) {
			if (style == 1) {
				super.setMessage(message);
			} else {
				messageView.setText(message);
			}
		} else {
			pendingMessage = message;
		}
	}

}
