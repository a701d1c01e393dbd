/*
 * Tells the controller's owner that upgrading failed or can now install.
 */
package com.evdavan.tvstore.upgrade;

public interface UpgradeCallback {
	
	public void onUpgradeFailed();
	
	public void onReadyToInstall();
}
