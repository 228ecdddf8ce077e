package com.belvalix.mobile.libcommon.scanner.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs tasks on another executor until shutdown; after that, tasks not yet run are dropped, so
 * results of a scanner that was closed reach no listener.
 */
public class ScopedExecutor implements Executor {
    private final Executor mExecutor;
    private final AtomicBoolean mShutdown = new AtomicBoolean();

    public ScopedExecutor(Executor executor) {
        mExecutor = executor;
    }

    @Override
    public void execute(final Runnable command) {
        if (mShutdown.get()) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!mShutdown.get()) {
                    command.run();
                }
            }
        });
    }

    public void shutdown() {
        mShutdown.set(true);
    }
}
