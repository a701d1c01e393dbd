/*
 * Callback receiving a game's total size and downloaded byte count.
 */
package com.evdavan.tvstore.service.download;

import java.util.EventListener;

public interface ProgressListener extends EventListener
{
	public void onProgressChanged( int gameId, long totalSize, long progress );
}
