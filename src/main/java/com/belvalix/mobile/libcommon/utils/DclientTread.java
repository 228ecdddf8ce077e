/*
 * A named thread registers the CbDclientWrap singleton as the dclient callback and then runs
 * dclientInit, once, on its own thread. Setting the exit flag before the thread reaches its check
 * skips both native calls. mIsRunning is set under the object's lock when run begins. It is
 * cleared only on the exit path and otherwise stays true after the calls return.
 */
package com.belvalix.mobile.libcommon.utils;

import com.belvalix.mobile.libcommon.wrapper.CbDclientWrap;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.dclient;

public class DclientTread extends Thread {
    /**
     * Read and written only inside synchronized(this), which pairs with isRunning.
     */
    private boolean mIsRunning = false;
    /**
     * Volatile so that a value set from another thread is seen by run. It is checked only once.
     */
    public volatile boolean mIsExit = false;

    public DclientTread(String name){
        super(name);
    }

    public void setIsExit(boolean isExit){
        mIsExit = isExit;
    }

    public boolean getIsExit(){
        return mIsExit;
    }

    @Override
    public void run(){
        super.run();
        // An interrupt before this point returns without ever marking the thread running.
        if(isInterrupted()){
            return;
        }

        synchronized(this){
            mIsRunning = true;
        }

        Log.d("DclientInfo","registerDclientCb mIsExit"+mIsExit);
        if(!mIsExit){
            // Non-zero results are only logged as warnings, and dclientInit runs even if
            // registration failed.
            if (dclient.registerDclientCb(CbDclientWrap.getInstance()) != 0) {
                Log.w("registerDclientCb failed");
            }

            if (dclient.dclientInit() != 0) {
                Log.w("dclientInit failed");
            }
        } else {
            synchronized(this){
                mIsRunning = false;
            }
            return;
        }
    }

    public boolean isRunning(){
        synchronized(this){
            return mIsRunning;
        }
    }

}
