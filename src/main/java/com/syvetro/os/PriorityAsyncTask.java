package com.syvetro.os;

import java.util.concurrent.Executor;

/** A task whose doInBackground runs on an executor of the caller's choice. */
public abstract class PriorityAsyncTask<Params, Progress, Result> {

    protected abstract Result doInBackground(Params... params);

    @SafeVarargs
    public final void executeOnExecutor(Executor executor, final Params... params) {
        executor.execute(() -> doInBackground(params));
    }
}
