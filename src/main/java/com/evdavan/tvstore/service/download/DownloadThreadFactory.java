/*
 * Names download pool threads "game download thread 1", "game download thread 2" and so on,
 * counting from 1 for each factory instance.
 */
package com.evdavan.tvstore.service.download;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class DownloadThreadFactory implements ThreadFactory {


    private final AtomicInteger counter =  new AtomicInteger(1);

    @Override
    public Thread newThread(final Runnable r) {
        return new Thread(r, "game download thread " + counter.getAndIncrement());
    }
}
