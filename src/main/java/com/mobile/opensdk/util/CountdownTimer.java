/*
 * Wraps an RxJava intervalRange so that one timer instance runs at most one countdown at a time:
 * starting disposes any earlier subscription, and cancelling disposes and forgets it.
 */
package com.mobile.opensdk.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Counts down whole seconds on the main thread: each second onTick gets the seconds left, and
 * onFinish runs when none are left, unless cancelCountdown came first.
 */
public class CountdownTimer {
    private Disposable disposable;

    public void startCountdown(final int seconds, final Consumer<Integer> onTick, final Runnable onFinish) {
        // Cancelling first keeps a restart from leaving two intervals feeding the same callbacks.
        cancelCountdown();
        // Zero or negative counts start nothing, so neither onTick nor onFinish is called.
        if (seconds <= 0) {
            return;
        }
        // Emits 1 to seconds, the first after one second; for seconds=3, onTick gets 2, 1 and 0 at
        // 1, 2 and 3 seconds, and then completion runs onFinish.
        disposable = Observable.intervalRange(1, seconds, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long elapsed) throws Exception {
                        if (onTick != null) {
                            onTick.accept((int) (seconds - elapsed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors, including one thrown by onTick, end the countdown and are only
                        // logged, so onFinish does not run.
                        OpenLogUtil.e("CountdownTimer:" + throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        if (onFinish != null) {
                            onFinish.run();
                        }
                    }
                });
    }

    public void cancelCountdown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Nulling the field lets a later start or cancel skip the disposed subscription.
        disposable = null;
    }
}
