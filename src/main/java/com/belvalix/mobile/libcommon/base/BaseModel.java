/*
 * Base for data models that are their own lifecycle owner and provide a main-looper handler, an
 * application context and a lazily created single-thread executor for background work. The
 * constructor sets up the handler and falls back to the global application context. init may then
 * replace that context and load its resources. initObserver registers a ModelLifecycleObserver and
 * moves the lifecycle to STARTED, and sendMsgToMainThreadHandler passes what, arg1, arg2 and obj
 * to the handler's handleMessage on the main thread.
 */
package com.belvalix.mobile.libcommon.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.belvalix.mobile.libcommon.utils.ContextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseModel implements LifecycleOwner {
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    protected BaseModelObserver mObserver = null;
    /**
     * This is the same monitor that getTaskThreadExecutor synchronizes on.
     */
    protected final Object mModelSelfLock = this;

    protected class BaseMainThreadHandler extends Handler {
        public BaseMainThreadHandler() {
            super(Looper.getMainLooper());
        }

        public BaseMainThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }
    }

    protected BaseModel() {
        // Field initializers, including the null ones declared further down, run before this body,
        // so the values set here are kept. Because initMainThreadHandler can be overridden, an
        // override runs before the subclass's own field initializers.
        initMainThreadHandler();
        if (mApplicationContext == null) {
            mApplicationContext = ContextUtils.getApp().getApplicationContext();
        }
    }

    public void init(Context context) {
        if (context != null) {
            mApplicationContext = context;
            // mResources stays null until init gets a non-null context.
            mResources = mApplicationContext.getResources();
        }
    }

    public void initLifecycle() {
        getLifecycle().addObserver(new ModelLifecycleObserver());
        // Moving a fresh registry straight to STARTED sends ON_CREATE and then ON_START to its
        // observers.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    public void initObserver() {
        initLifecycle();
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    protected class ModelLifecycleObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onStart(LifecycleOwner owner) {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy(LifecycleOwner owner) {
        }
    }

    protected class BaseModelObserver implements Observer<Object> {
        @Override
        public void onChanged(Object o) {
        }
    }

    protected Handler mMainThreadHandler = null;

    protected Context mApplicationContext = null;
    protected Resources mResources = null;

    protected MutableLiveData<Boolean> mIsConfigChanged = new MutableLiveData<>();
    public MutableLiveData<Boolean> getIsConfigChanged() {
        return mIsConfigChanged;
    }


    //线程池
    private ExecutorService mSingleThreadExecutor = null;

    protected void initMainThreadHandler() {
        if (mMainThreadHandler == null) {
            mMainThreadHandler = new BaseModel.BaseMainThreadHandler(Looper.getMainLooper());
        }
    }

    protected ExecutorService getTaskThreadExecutor() {
        synchronized (this) {
            // The executor is created on first use; every task shares its single worker and runs
            // one at a time, in the order submitted.
            if (mSingleThreadExecutor == null) {
                mSingleThreadExecutor = Executors.newSingleThreadExecutor();
            }
            return mSingleThreadExecutor;
        }
    }

    /**
     * 在主线程
     *
     * @param what
     */
    protected void sendMsgToMainThreadHandler(int what, int arg1, int arg2, Object obj) {
        // Without a handler the message is dropped silently.
        if (mMainThreadHandler == null) {
            return;
        }

        // Message.obtain takes the message from the shared pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        mMainThreadHandler.sendMessage(msg);
    }

    protected int deInit() {
        return 0;
    }
}
