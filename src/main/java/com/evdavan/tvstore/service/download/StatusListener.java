/*
 * Callback taking a game id and an integer status value.
 */
package com.evdavan.tvstore.service.download;

import java.util.EventListener;

public interface StatusListener extends EventListener
{
	public void onStatusChanged(int gameId, int status);
}
