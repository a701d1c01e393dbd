package com.evdavan.tvstore.service.download;

import java.util.EventListener;

public interface ResultListener extends EventListener
{
	public void onInstallResult( int gameId, int result );
}
