package com.syvetro.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.Map;
import java.util.WeakHashMap;

/** Shows toasts on the main thread, one manager per context. */
public class ToastManager {

    private static final Map<Context, ToastManager> instances = new WeakHashMap<Context, ToastManager>();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Toast toast;

    private ToastManager(Context context) {
        this.context = context;
    }

    public static synchronized ToastManager getInstance(Context context) {
        ToastManager manager = instances.get(context);
        if (manager == null) {
            // the application context, so the map's value does not hold its key
            manager = new ToastManager(context.getApplicationContext());
            instances.put(context, manager);
        }
        return manager;
    }

    /** Same as makeToast(text, longDuration, false). */
    public void makeToast(String text, boolean longDuration) {
        makeToast(text, longDuration, false);
    }

    /**
     * @param longDuration Toast.LENGTH_LONG if true, else LENGTH_SHORT
     * @param queue true to show it after this manager's previous toast, false to replace that one
     */
    public void makeToast(final String text, final boolean longDuration, final boolean queue) {
        Runnable show = () -> {
            if (!queue && toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            handler.post(show);
        }
    }
}
