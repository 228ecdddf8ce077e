package com.belvalix.mobile.libcommon.model.media;

import android.content.Context;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.wrapper.struct.ConstantsWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.LineStatusWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.PhoneStatusWrap;

public class StatusModel extends BaseModel {

    private static StatusModel mInstance = null;
    /**
     * Indexed by line id and sized SIP_ACCOUNT_NUM_MAX + 1, so ids 0 through SIP_ACCOUNT_NUM_MAX
     * are valid.
     */
    private         int[] mLinesStatus = null;              //线路状态
    private         int mSipStatus  = 0;                    //注册状态
    private         int mPhoneStatus  = 0;                    //通话状态
    private         int mDclientStatus  = 0;                    //DClient状态
    /**
     * Receives each value passed to setDclientStatus; observers reach it through
     * getDclientStatusChangeFlag.
     */
    private BaseLiveData<Integer> mDclientStatusChangeFlag = new BaseLiveData<>();   // DClient状态

    public BaseLiveData<Integer> getDclientStatusChangeFlag() {
        return mDclientStatusChangeFlag;
    }

    public BaseLiveData<Integer> getSipStatusChangeFlag() {
        return mSipStatusChangeFlag;
    }

    private BaseLiveData<Integer> mSipStatusChangeFlag = new BaseLiveData<>();   // sip状态


    /**
     * Private so instances come only from getInstance; every line starts as LINE_STATE_UNKNOW and
     * the call state as PHONE_STATE_READY.
     */
    private StatusModel() {
        if (mLinesStatus == null) {
            mLinesStatus = new int[ConstantsWrap.SIP_ACCOUNT_NUM_MAX + 1];
            for (int i = 0; i < mLinesStatus.length; i++) {
                mLinesStatus[i] = LineStatusWrap.LINE_STATE_UNKNOW;
            }
        }
        mPhoneStatus = PhoneStatusWrap.PHONE_STATE_READY;
    }

    /**
     * Synchronized on the class so concurrent first calls still create a single instance.
     */
    public static synchronized StatusModel getInstance() {
        if (null == mInstance) {
            mInstance = new StatusModel();
        }

        return mInstance;
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    /**
     * An out-of-range id, negative or at least the array length, reads as LINE_STATE_UNKNOW
     * instead of throwing.
     */
    public int getLineStatus(int lineId) {
        synchronized (mModelSelfLock) {
            if ((null == mLinesStatus) || (lineId >= mLinesStatus.length) || (lineId < 0)) {
                return LineStatusWrap.LINE_STATE_UNKNOW;
            } else {
                return mLinesStatus[lineId];
            }
        }
    }

    public int setLineStatus(int lineId, int status) {
        synchronized (mModelSelfLock) {
            if ((null == mLinesStatus) || (lineId >= mLinesStatus.length) || (lineId < 0)) {
                return -1;
            }else {
                if (lineId == 0){
                    mSipStatusChangeFlag.postValue(status);
                }
                mLinesStatus[lineId] = status;
                return 0;
            }
        }
    }

    public int getSipRunStatus() {
        synchronized (mModelSelfLock) {
            return mSipStatus;
        }
    }

    /**
     * Only stores the value and always returns 0; unlike setDclientStatus, no observer is
     * notified.
     */
    public int setSipRunStatus(int val) {
        synchronized (mModelSelfLock) {
            mSipStatus = val;
            return 0;
        }
    }

    public int getDclientStatus() {
        synchronized (mModelSelfLock) {
            return mDclientStatus;
        }
    }

    public int setDclientStatus(int val) {
        synchronized (mModelSelfLock) {
            mDclientStatus = val;
            mDclientStatusChangeFlag.postValue(val);
            return 0;
        }
    }

    public int getPhoneStatus() {
        synchronized (mModelSelfLock) {
            return mPhoneStatus;
        }
    }

    /**
     * Stores without notifying any observer and always returns 0.
     */
    public int setPhoneStatus(int val) {
        synchronized (mModelSelfLock) {
            mPhoneStatus = val;
            return 0;
        }
    }
}
