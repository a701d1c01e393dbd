/*
 * AsyncTask that runs one game update check for UpdateMyGameService. The background step marks the
 * service as running, builds comma-separated id and version lists from the saved games and, if
 * there are any, sends the request. The main-thread step clears the flag, notifies GameCache
 * listeners and stops the service.
 */
package com.evdavan.tvstore.service;

import android.content.Intent;
import android.os.AsyncTask;

import com.evdavan.tvstore.cache.GameCache;

public class UpdateGamesTask extends AsyncTask<Intent, Void, Boolean> {

    final UpdateMyGameService service;

    public UpdateGamesTask(UpdateMyGameService service) {
        this.service = service;
    }

   /**
    * Always returns true, since result is never changed; the request's outcome is not reflected
    * here.
    */
   protected Boolean updateGames(final Intent... args) {
        boolean result = true;
        service.running = true;
        String gameIds = service.getGameIds();
        String gameVersionCodes = service.getVersionCodes();
        if (gameIds != null && gameVersionCodes != null){
            service.requestUpdate(gameIds, gameVersionCodes);
        }
        return result;
   }

    protected void handleResult(final Boolean result) {
        super.onPostExecute(result);
        service.running = false;
        if (result) {
            GameCache.getInstance().notifyListeners();
        }
        // The service stops itself once this step has run, whatever the request produced.
        service.stopSelf();
    }


    @Override
    protected Boolean doInBackground(Intent... args) {
        return updateGames(args);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }
}
