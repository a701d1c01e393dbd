/*
 * Formats progress as raw numbers, e.g. 30 of 100 gives "30/100".
 */
package com.evdavan.tvstore.upgrade;

final class DefaultProgressFormatter implements ProgressFormatter {

	@Override
	public String formatProgress(int progress, int max) {
		return String.format("%d/%d", progress, max);
	}

}
