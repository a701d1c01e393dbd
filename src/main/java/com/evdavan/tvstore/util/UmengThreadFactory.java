/*
 * Creates plain threads named "UmengTask #1", "UmengTask #2" and so on; the atomic counter gives
 * each thread a distinct number even when threads are created concurrently.
 */
package com.evdavan.tvstore.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class UmengThreadFactory implements ThreadFactory {

    private final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "UmengTask #" + threadNumber.getAndIncrement());
    }
}
