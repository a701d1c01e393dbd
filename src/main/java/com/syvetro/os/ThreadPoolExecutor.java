package com.syvetro.os;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A java.util.concurrent.ThreadPoolExecutor that starts threads beyond the core size (up to the
 * maximum) as soon as more than queueThreshold tasks wait, not only when the queue is full, which
 * an unbounded queue never is. Threads beyond the core size end after keepAliveTime idle.
 */
public class ThreadPoolExecutor extends java.util.concurrent.ThreadPoolExecutor {

    private final int queueThreshold;

    public ThreadPoolExecutor(int corePoolSize, int maximumPoolSize, int queueThreshold, long keepAliveTime,
            TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        this.queueThreshold = queueThreshold;
    }

    @Override
    public synchronized void execute(Runnable command) {
        super.execute(command);
        int core = getCorePoolSize();
        int size = getPoolSize();
        if (getQueue().size() > queueThreshold && size < getMaximumPoolSize()) {
            // raising the core size starts one thread for the queue; restored, that thread is an extra one
            setCorePoolSize(size + 1);
            setCorePoolSize(core);
        }
    }
}
