/*
 * Callback run by GameCache.notifyListeners, once per registered listener, with no arguments.
 */
package com.evdavan.tvstore.cache;

public interface CacheListener {

    public void onChanged();

}
