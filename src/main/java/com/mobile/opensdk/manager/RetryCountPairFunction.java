/*
 * Pairs each error from a retry stream with its zero-based attempt number, so RetryDelayFunction
 * can decide by count; the parent reference is stored but not read here.
 */
package com.mobile.opensdk.manager;

import androidx.core.util.Pair;

import io.reactivex.functions.BiFunction;

public class RetryCountPairFunction implements BiFunction<Throwable, Integer, Pair<Integer, Throwable>> {
    public final RetryWithDelayFunction parent;

    public RetryCountPairFunction(RetryWithDelayFunction parent) {
        this.parent = parent;
    }

    @Override
    public Pair<Integer, Throwable> apply(Throwable throwable, Integer count) throws Exception {
        return new Pair<>(count, throwable);
    }
}
