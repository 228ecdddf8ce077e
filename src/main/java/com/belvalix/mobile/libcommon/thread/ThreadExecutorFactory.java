/*
 * Keeps one process-wide pool of daemon threads for background work, built when the class loads
 * and reached through getInstance().forBackgroundTasks(). Tasks wait in an unbounded queue while
 * every thread is busy.
 */
package com.belvalix.mobile.libcommon.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app-wide pool for background work (network replies, push handling).
 */
public class ThreadExecutorFactory {
    /**
     * Cores clamped to 2..4: 8 cores give 4 threads, 1 core gives 2.
     */
    private static final int POOL_SIZE = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors(), 4));
    private static final ThreadExecutorFactory INSTANCE = new ThreadExecutorFactory();

    private final ExecutorService mBackgroundTasks;

    private ThreadExecutorFactory() {
        final AtomicInteger count = new AtomicInteger();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "background-" + count.incrementAndGet());
                // Daemon threads do not keep the process alive at exit.
                thread.setDaemon(true);
                return thread;
            }
        });
        // Core equals maximum, so without this idle threads would never end; now they stop after
        // 30 seconds and restart on demand.
        executor.allowCoreThreadTimeOut(true);
        mBackgroundTasks = executor;
    }

    public static ThreadExecutorFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Handed out as a plain Executor, so callers cannot shut the shared pool down.
     */
    public Executor forBackgroundTasks() {
        return mBackgroundTasks;
    }
}
