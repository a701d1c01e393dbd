package com.evdavan.tvstore;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.ResultReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Where Robolectric's shadows part from what Android does, in ways the app's downloads depend on,
 * and where the tests see the app's background work. robolectric.properties gives them to every test.
 */
public class SystemShadows {

    /**
     * Android posts a ResultReceiver's result to the receiver's Handler; Robolectric's own shadow
     * calls onReceiveResult on the sending thread. This shadow implements nothing, so
     * ResultReceiver's own code runs.
     */
    @Implements(ResultReceiver.class)
    public static class ResultReceiverShadow {
    }

    /**
     * Android lists installed packages with their signatures only when GET_SIGNATURES is asked for;
     * Robolectric's package manager always includes them.
     */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class PackageManagerShadow extends ShadowApplicationPackageManager {
        @Implementation
        @Override
        public List<PackageInfo> getInstalledPackages(int flags) {
            List<PackageInfo> packages = new ArrayList<>();
            for (PackageInfo info : super.getInstalledPackages(flags)) {
                if ((flags & PackageManager.GET_SIGNATURES) == 0 && info.signatures != null) {
                    Parcel parcel = Parcel.obtain();
                    info.writeToParcel(parcel, 0);
                    parcel.setDataPosition(0);
                    info = PackageInfo.CREATOR.createFromParcel(parcel);
                    parcel.recycle();
                    info.signatures = null;
                }
                packages.add(info);
            }
            return packages;
        }
    }

    /**
     * Keeps each AsyncTask that the app starts (downloads, the update check), so that Device can
     * wait at the end of a test until they have finished; otherwise the same as Robolectric's own.
     */
    @Implements(AsyncTask.class)
    public static class AsyncTaskShadow<Params, Progress, Result> extends ShadowPausedAsyncTask<Params, Progress, Result> {
        static final List<AsyncTask<?, ?, ?>> started = Collections.synchronizedList(new ArrayList<>());
        @RealObject
        private AsyncTask<Params, Progress, Result> task;

        @Implementation
        @SafeVarargs
        @Override
        protected final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, Params... params) {
            started.add(task);
            return super.executeOnExecutor(executor, params);
        }
    }
}
