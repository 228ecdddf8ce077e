/*
 * Holds LiveData channels through which messages from the embedded web page reach observers: go
 * back, sign out, show a right button, and a list of phone numbers. The setters use postValue, so
 * they can be called from any thread and observers receive the latest value on the main thread.
 */
package com.belvalix.mobile.libcommon.viewmodel;

import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;

/**
 * @Description model基类
 */
public class BaseWebViewModel extends BaseViewModel {

    private BaseLiveData<String> H5GoBackData = new BaseLiveData<>();
    private BaseLiveData<String> H5SignOutData = new BaseLiveData<>();
    private BaseLiveData<String> H5ShowRightButtonData = new BaseLiveData<>();
    /**
     * No setter is provided here; writers post through the object returned by
     * getPhoneNumbersLiveData.
     */
    private BaseLiveData<String[]> mPhoneNumbersLiveData = new BaseLiveData<>();

    public BaseLiveData<String> getH5GoBackData() {
        return H5GoBackData;
    }
    public void setH5GoBackData(String message) {
        H5GoBackData.postValue(message);
    }
    public BaseLiveData<String> getH5SignOutData() {
        return H5SignOutData;
    }
    public void setH5SignOutData(String message) {
        H5SignOutData.postValue(message);
    }
    public BaseLiveData<String> getH5ShowRightButtonData() {
        return H5ShowRightButtonData;
    }
    public void setH5ShowRightButtonData(String message) {
        H5ShowRightButtonData.postValue(message);
    }
    public BaseLiveData<String[]> getPhoneNumbersLiveData() {
        return mPhoneNumbersLiveData;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void deInitData() {
        super.deInitData();
    }
}
