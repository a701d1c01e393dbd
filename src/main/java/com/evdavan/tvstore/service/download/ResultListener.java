/*
 * Callback taking a game id and its new integer download status.
 */
package com.evdavan.tvstore.service.download;

import java.util.EventListener;

public interface ResultListener extends EventListener
{
	public void onDownloadStatusChanged( int gameId, int status );
}
