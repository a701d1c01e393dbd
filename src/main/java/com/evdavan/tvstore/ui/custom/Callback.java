/*
 * Declares a single no-argument callback that callers trigger through call().
 */
package com.evdavan.tvstore.ui.custom;

public interface Callback {

	public void call();
}
