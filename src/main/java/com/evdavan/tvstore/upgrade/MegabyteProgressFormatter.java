/*
 * Shows progress in megabytes of 1,048,576 bytes with two decimals in the default locale, e.g.
 * 5242880 of 10485760 gives "5.00MB/10.00MB".
 */
package com.evdavan.tvstore.upgrade;

class MegabyteProgressFormatter implements ProgressFormatter {

	final UpgradeController controller;

	MegabyteProgressFormatter(UpgradeController controller) {
		this.controller = controller;
	}

	@Override
	public String formatProgress(int progress, int max) {
		return String.format("%.2fMB/%.2fMB", progress / (1024 * 1024.0),
				max / (1024 * 1024.0));
	}

}
