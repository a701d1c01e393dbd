/*
 * Listener given an integer error code; this package uses 2, 3 and 4.
 */
package com.evdavan.tvstore.upgrade;

import java.util.EventListener;

public interface ErrorListener extends EventListener {

	public void onError(int error);
}
