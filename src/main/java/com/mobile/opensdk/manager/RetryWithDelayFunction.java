/*
 * Builds the retryWhen handler for requests to a host: each error is paired with its count and
 * handed to RetryDelayFunction, which waits, kicks off or fails.
 */
package com.mobile.opensdk.manager;

import com.mobile.opensdk.bean.OpenHost;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class RetryWithDelayFunction implements Function<Observable<Throwable>, ObservableSource<?>> {

    public final OpenSDKManager manager;
    public final OpenHost host;
    public final String productKey;
    public final String deviceName;

    public RetryWithDelayFunction(OpenSDKManager manager, OpenHost host, String productKey, String deviceName) {
        this.manager = manager;
        this.host = host;
        this.productKey = productKey;
        this.deviceName = deviceName;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
        // Zipping with the four-item range also ends the stream, so at most four errors are ever
        // examined.
        return observable.zipWith(Observable.range(0, 4), new RetryCountPairFunction(this)).flatMap(new RetryDelayFunction(this));
    }
}
