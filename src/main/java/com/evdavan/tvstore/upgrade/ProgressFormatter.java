/*
 * Turns a progress value and its maximum into display text.
 */
package com.evdavan.tvstore.upgrade;

public interface ProgressFormatter {

	public String formatProgress(int progress, int max);
}
