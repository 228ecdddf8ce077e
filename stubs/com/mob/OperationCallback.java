/*
 * Stand-in for MobSDK's OperationCallback (com.mob): the outcome of a MobSDK request.
 */
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T result);

    void onFailure(Throwable throwable);
}
