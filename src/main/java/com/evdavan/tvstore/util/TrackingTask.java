/*
 * A background task forwards one lifecycle call, onResume or onPause, to MobclickAgent. It holds
 * the context only weakly, so a queued task does not keep an Activity alive.
 */
package com.evdavan.tvstore.util;

import android.content.Context;

import com.syvetro.os.PriorityAsyncTask;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

class TrackingTask extends PriorityAsyncTask<Void, Void, Void> {

    public static final int ON_RESUME = 1;
    public static final int ON_PAUSE = 2;

    private int action;
    private WeakReference<Context> contextRef;

    public TrackingTask(int action, Context context) {
        this.action = action;
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    protected Void doInBackground(Void... params) {
        final Context context = contextRef.get();
        // Nothing is sent if the context has already been collected or if the action matches
        // neither constant.
        if (context != null) {
            switch (action) {
                case ON_RESUME:
                    MobclickAgent.onResume(context);
                    break;
                case ON_PAUSE:
                    MobclickAgent.onPause(context);
                    break;
            }
        }
        return null;
    }
}
