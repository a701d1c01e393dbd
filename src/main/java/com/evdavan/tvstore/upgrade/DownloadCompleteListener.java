/*
 * Listener told when a download finishes, given a path string.
 */
package com.evdavan.tvstore.upgrade;

import java.util.EventListener;

public interface DownloadCompleteListener extends EventListener {

	public void onDownloadComplete(String path);
}
