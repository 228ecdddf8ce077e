/*
 * Decides, for each failed attempt, whether an RxJava retry goes on. Only the device-not-in-window
 * error is retried, with a 10-second wait each time, and the first retry also sends a kick-off
 * request through the manager.
 */
package com.mobile.opensdk.manager;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.mobile.basesdk.config.TDConstants;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryDelayFunction implements Function<Pair<Integer, Throwable>, ObservableSource<?>> {

    public final RetryWithDelayFunction parent;

    public RetryDelayFunction(RetryWithDelayFunction parent) {
        this.parent = parent;
    }

    @Override
    public ObservableSource<?> apply(Pair<Integer, Throwable> pair) throws Exception {
        int count = pair.first;
        Throwable throwable = pair.second;
        if (throwable != null) {
            if (TextUtils.equals(throwable.getMessage(), TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS.getName())) {
                // Counts come from range(0, 4) in RetryWithDelayFunction, so count 3 is the fourth
                // error, and it ends the retries by emitting that error again.
                if (count == 3) {
                    return Observable.error(throwable);
                }
                return count == 0 ? parent.manager.kickOff(parent.host, parent.productKey, parent.deviceName).delay(10, TimeUnit.SECONDS) : Observable.timer(10, TimeUnit.SECONDS);
            }
            return Observable.error(throwable);
        }
        return Observable.error(new Throwable(""));
    }
}
