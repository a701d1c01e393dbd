/*
 * Listener for download progress, given a total and the current amount.
 */
package com.evdavan.tvstore.upgrade;

import java.util.EventListener;

public interface DownloadProgressListener extends EventListener {

	public void onProgress(int total, int current);
}
