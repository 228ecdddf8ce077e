/*
 * MutableLiveData that can wrap an observer so it skips the value already held when it subscribes
 * and receives only later updates. An always-delivery observer is registered unwrapped and gets
 * the normal replay of the current value.
 */
package com.belvalix.mobile.libcommon.datastruct;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 功能描述：Base live data
 */

public class BaseLiveData<T> extends MutableLiveData<T> {

    /**
     * Version counter; each non-always observer keeps its own last delivered version, so every
     * such observer gets each new value once.
     */
    private int mCurrentVersion = -1;

    public BaseLiveData() {
        super();
    }

    public BaseLiveData(T value) {
        super(value);
    }


    public void observe(LifecycleOwner owner, Observer<? super T> observer,
                        boolean isAlwaysDelivery) {
        if (isAlwaysDelivery) {
            super.observe(owner, observer);
        } else {
            // The wrapper records the version at registration, so the value replayed on subscribe
            // is not passed on.
            super.observe(owner, new CustomObserver<T>(observer));
        }
    }

    @Override
    public void setValue(T value) {
        // The counter is raised before dispatch so wrapped observers see a new version while
        // super.setValue notifies them.
        ++mCurrentVersion;
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        // The version is not raised here, because LiveData delivers posted values through setValue
        // on the main thread, and that override raises it.
        super.postValue(value);
    }

    class CustomObserver<T> implements Observer<T> {

        private Observer<? super T> mObserver;
        private int mLastVersion;

        public CustomObserver(Observer<? super T> observer) {
            mObserver = observer;
            mLastVersion = mCurrentVersion;
        }

        @Override
        public void onChanged(T t) {
            // Example: an observer registered at version 2 skips the replay; after one setValue
            // the version is 3, the value is delivered, and mLastVersion becomes 3.
            if (mLastVersion != mCurrentVersion) {
                mObserver.onChanged(t);
                mLastVersion = mCurrentVersion;
            }
        }
    }
}
