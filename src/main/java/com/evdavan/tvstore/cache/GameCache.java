/*
 * Keeps one process-wide list of games plus a set of change listeners. setGames only swaps the
 * reference; listeners hear nothing until notifyListeners runs them in the order added, each once
 * even if added twice.
 */
package com.evdavan.tvstore.cache;

import com.evdavan.tvstore.bean.Game;
import com.evdavan.tvstore.util.CacheUtils;

import java.util.LinkedHashSet;
import java.util.List;

public class GameCache {

    public static final String cacheDir = CacheUtils.cacheDir + "/cache/";

    private static final GameCache INSTANCE = new GameCache();

    /**
     * Volatile so a list set on one thread is seen by readers on others; the list itself is
     * shared, not copied.
     */
    private volatile List<Game> games;

    private LinkedHashSet<CacheListener> listeners = new LinkedHashSet<CacheListener>();

    private GameCache() {

    }

    public static GameCache getInstance() {
        return INSTANCE;
    }

    public void addListener(CacheListener listener) {
        listeners.add(listener);
    }

    public void setGames(List<Game> games) {
        this.games = games;
    }

    public List<Game> getGames() {
        return games;
    }

    public void removeListener(CacheListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners() {
        for (CacheListener listener : listeners) {
            listener.onChanged();
        }
    }
}
