/*
 * Stages of an upgrade check: start, finish, error, no upgrade, or an available upgrade with a
 * forced flag.
 */
package com.evdavan.tvstore.upgrade;

import java.util.EventListener;

public interface UpgradeCheckListener extends EventListener {

	public void onCheckStarted();

	public void onCheckFinished();

	public void onCheckError();

	public void onNoUpgrade();

	public void onUpgradeAvailable(Upgrade upgrade, boolean forceUpgrade);
}
