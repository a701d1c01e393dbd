/*
 * Process-wide ResultReceiver that passes download reports from DownloadService to listeners
 * registered per game id. Callers add and remove status, progress and failure listeners keyed by
 * game id. onReceiveResult reads gameId from the bundle and routes by result code: 2 goes to
 * progress listeners, 0, 1, 3, 4 and 6 go to status listeners, and 5 goes to status listeners and
 * then to failure listeners. The Handler is created on the thread that first loads the class, and
 * the listener maps are plain HashMaps with no locking.
 */
package com.evdavan.tvstore.service.download;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

@SuppressLint("UseSparseArrays")
public class MessageRelease extends ResultReceiver {

    private static final MessageRelease instance = new MessageRelease();

    /**
     * Each game id maps to an insertion-ordered set, so a listener added twice is called once and
     * listeners fire in the order they were added.
     */
    private HashMap<Integer, Set<ResultListener>> statusListeners = new HashMap<Integer, Set<ResultListener>>();

    private HashMap<Integer, Set<ProgressListener>> progressListeners = new HashMap<Integer, Set<ProgressListener>>();

    private HashMap<Integer, Set<StatusListener>> failureListeners = new HashMap<Integer, Set<StatusListener>>();


    private MessageRelease() {
        super(new Handler());
    }

    public static MessageRelease getInstance() {
        return instance;
    }

    /**
     * dispatch download status
     *
     * @param gameId
     * @param newStatus
     */
    private void dispatchStatus(final Integer gameId, final int newStatus){
       // A game with no registered set is skipped silently.
       if (statusListeners.get(gameId) != null){
           for (ResultListener listener : statusListeners.get(gameId)) {
               listener.onDownloadStatusChanged(gameId, newStatus);
           }
       }
    }

    /**
     * dispatch download progress
     *
     * @param data
     */
    private void dispatchProgress(final Bundle data) {
        // A progress bundle carries gameId, totalSize and progress; a missing long key reads as 0.
        final int gameId = data.getInt("gameId");
        final long totalSize = data.getLong("totalSize");
        final long downloaded = data.getLong("progress");
        if (progressListeners.get(gameId) != null) {
            for (ProgressListener listener : progressListeners.get(gameId)) {
                listener.onProgressChanged(gameId, totalSize, downloaded);
            }
        }
    }

    /**
     * dispatch download failure
     *
     * @param gameId
     */
    private void dispatchFailure(final Integer gameId){
        if (failureListeners.get(gameId) != null){
            for (StatusListener listener: failureListeners.get(gameId)){
                // Failure listeners always receive 5, the only code routed here.
                listener.onStatusChanged(gameId, 5);
            }
        }
    }

    /**
     * A null listener is ignored. The set for a game is created on the first add and kept even
     * after it empties.
     */
    public void addStatusListener(final Integer gameId, final ResultListener listener) {
        if (listener != null) {
            if (statusListeners.get(gameId) == null) {
                statusListeners.put(gameId, new LinkedHashSet<ResultListener>());
            }
            statusListeners.get(gameId).add(listener);
        }
    }

    /**
     * Removing from a game with no set, or removing a listener that is not present, does nothing.
     */
    public void removeStatusListener(final Integer gameId, final ResultListener listener) {
        if (statusListeners.get(gameId) != null) {
            statusListeners.get(gameId).remove(listener);
        }
    }

    public void addProgressListener(final Integer gameId, final ProgressListener listener) {
        if (listener != null) {
            if (progressListeners.get(gameId) == null) {
                progressListeners.put(gameId, new LinkedHashSet<ProgressListener>());
            }
            progressListeners.get(gameId).add(listener);
        }
    }

    public void removeProgressListener(final Integer gameId, final ProgressListener listener) {
        if (progressListeners.get(gameId) != null) {
            progressListeners.get(gameId).remove(listener);
        }
    }

    public void addFailureListener(final Integer gameId, final StatusListener listener) {
        if (listener != null) {
            if (failureListeners.get(gameId) == null) {
                failureListeners.put(gameId, new LinkedHashSet<StatusListener>());
            }
            failureListeners.get(gameId).add(listener);
        }
    }

    public void removeFailureListener(final Integer gameId, final StatusListener listener) {
        if (failureListeners.get(gameId) != null) {
            failureListeners.get(gameId).remove(listener);
        }
    }
    /**
     * @see android.os.ResultReceiver#onReceiveResult(int, android.os.Bundle)
     */
    @Override
    protected void onReceiveResult(int resultCode, Bundle data) {
        // gameId is read before the switch, so every bundle needs a gameId entry; a missing one
        // reads as 0.
        final int gameId = data.getInt("gameId");
        switch (resultCode) {
            case 2:
                dispatchProgress(data);
                break;
            case 0:
            case 1:
            case 3:
            case 4:
            case 6:
                dispatchStatus(gameId, resultCode);
                break;
            // Status listeners hear code 5 before failure listeners do.
            case 5:
                dispatchStatus(gameId, resultCode);
                dispatchFailure(gameId);
                break;
            // Any unlisted code is dropped without notice.
            default:
                break;
        }
    }
}
