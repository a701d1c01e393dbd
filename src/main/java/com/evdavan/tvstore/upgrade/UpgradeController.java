/*
 * Drives the upgrade flow on top of UpgradeManager: checkUpgrade records whether the user asked,
 * registers the four listener objects and starts the check. The listeners call back into the
 * package-visible fields and methods here, so context, callback, manualCheck and mustUpgrade are
 * state shared with them. An available upgrade opens the upgrade dialog, its install button starts
 * the download and the progress dialog, progress reports update that dialog, and completion or
 * errors end in the UpgradeCallback. The context must be an Activity, since showUpgradeDialog
 * casts it.
 */
package com.evdavan.tvstore.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.evdavan.tvstore.R;

public class UpgradeController {

	/**
	 * Each listener holds a reference back to this controller; they are created once per
	 * controller and registered again on every check.
	 */
	private UpgradeCheckListener upgradeListener = new ControllerUpgradeListener(
			this);
	private DownloadProgressListener progressListener = new ControllerProgressListener(
			this);
	private DownloadCompleteListener downloadListener = new ControllerDownloadListener(
			this);
	ErrorListener errorListener = new ControllerErrorListener(this);

	Context context;

	UpgradeManager upgradeManager;

	private UpgradeProgressDialog progressDialog;
	boolean manualCheck;

	UpgradeCallback callback;

	private UpgradeProgressDialog checkingDialog;

	/**
	 * Set from the check result; when true, both completion and errors lead to onReadyToInstall.
	 */
	boolean mustUpgrade;

	public UpgradeController(Context context, UpgradeCallback callback) {
		this.context = context;
		this.callback = callback;
		upgradeManager = new UpgradeManager(context);
	}

	/**
	 * Runs before each check so the manager reports to this controller's listeners.
	 */
	private void registerListeners() {
		upgradeManager.setCheckListener(upgradeListener);
		upgradeManager.setProgressListener(progressListener);
		upgradeManager.setDownloadListener(downloadListener);
		upgradeManager.setErrorListener(errorListener);
	}

	void showDownloadDialog(Context activity) {
		// 正在下载
		progressDialog = new UpgradeProgressDialog(activity);
		// horizontal progress style
		progressDialog.setProgressStyle(1);
		// Starts indeterminate until a progress report brings a known total.
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage(activity.getResources().getString(
				R.string.loading_download));
		progressDialog.setCancelable(false);
		progressDialog.setProgressFormatter(new MegabyteProgressFormatter(this));

		// The cancel button cancels the download through the manager and reports error 3.
		progressDialog.setButton(UpgradeProgressDialog.BUTTON_NEGATIVE,
				activity.getResources().getString(R.string.cancel),
				new CancelDownloadListener(this));
		progressDialog.show();
	}

	/**
	 * A total of -1 keeps the bar indeterminate and uses current as its max. The first report with
	 * a real total switches to determinate mode, changes the message and sets the max once, so
	 * later totals do not change it. E.g. total 1000 and current 250 give max 1000 and progress
	 * 250.
	 */
	void updateDownloadProgress(Context context, int total, int current) {
		// Reports that come before the dialog is shown or after it is dismissed are dropped.
		if (progressDialog != null && progressDialog.isShowing()) {
			if (total == -1) {
				progressDialog.setIndeterminate(true);
				progressDialog.setMax(current);
			} else {
				if (progressDialog.isIndeterminate()) {
					progressDialog.setIndeterminate(false);
					progressDialog.setMessage(context.getResources().getString(
							R.string.has_download));
					progressDialog.setMax(total);
				}
			}
			progressDialog.setProgress(current);
		}
	}

	void showUpgradeDialog(Context context, Upgrade upgrade,
			boolean forceUpgrade) {
		String messageFormat = context.getResources().getString(
				R.string.dialog_message_format);
		// Joins the localized prefix, the bold version name, the red forced notice (empty when not
		// forced), the description label and the description; the font tag makes DialogBuilder
		// render it as HTML.
		String message = String.format(messageFormat + "<b>%s</b><br/>"
				+ "<font color='#af1e18'>%s</font><br/>%s<br/>%s",
				upgrade.getNewVersionName(),
				forceUpgrade ? context.getResources()
						.getString(R.string.dialog_message_force_upgrade) : "",
				context.getResources().getString(R.string.dialog_message_desc),
				upgrade.getDescription());

		Dialog dialog = new DialogBuilder(context)
				.setTitle(R.string.upgrade_title)
				.setMessage(message)
				.setPositiveButton(R.string.upgrade_positive,
						new InstallClickListener(this, context, upgrade))
				.setNegativeButton(R.string.upgrade_negative,
						new UpgradeCancelListener(this)).create();
		// Not cancelable, so the back key cannot close it and only its two buttons can.
		dialog.setCancelable(false);
		// Nothing is shown while the Activity is finishing.
		if (!((Activity) context).isFinishing()) {
			dialog.show();
		}
	}

	final void dismissDownloadDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	final void showCheckingDialog() {
		checkingDialog = new UpgradeProgressDialog(context);
		checkingDialog.setMessage(context.getResources().getString(
				R.string.notice_check_upgrade));
		checkingDialog.show();
	}

	/**
	 * Requires showCheckingDialog to have run first, because checkingDialog is null until then.
	 */
	final void dismissCheckingDialog() {
		checkingDialog.dismiss();
	}

	// 检查更新
	// manualCheck is true for a check that the user asks for: it shows the checking dialog and its
	// toasts, and it is made on a day already checked too. The main screen's own check passes false.
	public void checkUpgrade(boolean manualCheck) {

		this.manualCheck = manualCheck;

		registerListeners();

		upgradeManager.checkUpgrade(manualCheck);
	}
}
