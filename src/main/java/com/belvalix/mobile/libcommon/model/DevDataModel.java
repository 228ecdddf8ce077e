/*
 * Forwards device-related storage calls to the matching config model: device, third-party lock,
 * third-party camera and monitor RTSP entries. Each method first checks its input and the target
 * model for null or empty. A failed check returns -1, or does nothing for deleteAuxiliary, without
 * touching storage. Otherwise the delegate's result is returned unchanged. The delegates are
 * singletons captured once in the private constructor of this eagerly created singleton.
 */
package com.belvalix.mobile.libcommon.model;

import android.text.TextUtils;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.CameraDeviceBean;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.LockDeviceBean;
import com.belvalix.mobile.libcommon.bean.MonitorRtspBean;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.model.config.FavouriteBeanModel;
import com.belvalix.mobile.libcommon.model.config.MonitorRtspModel;
import com.belvalix.mobile.libcommon.model.config.SiteBeanModel;
import com.belvalix.mobile.libcommon.model.config.ThirdPartyDeviceCameraModel;
import com.belvalix.mobile.libcommon.model.config.ThirdPartyDeviceModel;
import com.belvalix.mobile.libcommon.utils.SystemTools;

public class DevDataModel extends BaseModel{
    /**
     * Eagerly created singleton; all collaborator references are fixed at class initialisation.
     */
    private static final DevDataModel INSTANCE = new DevDataModel();
    protected DeviceModel mDeviceModel = null;
    protected ThirdPartyDeviceModel mThirdPartyDeviceModel = null;
    protected ThirdPartyDeviceCameraModel mThirdPartyDeviceCameraModel = null;
    protected FavouriteBeanModel mFavouriteBeanModel = null;
    protected SiteBeanModel mSiteBeanModel = null;
    protected MonitorRtspModel mMonitorRtspModel = null;

    private DevDataModel() {
        mDeviceModel = DeviceModel.getInstance();
        mThirdPartyDeviceModel = ThirdPartyDeviceModel.getInstance();
        mThirdPartyDeviceCameraModel = ThirdPartyDeviceCameraModel.getInstance();
        mFavouriteBeanModel = FavouriteBeanModel.getInstance();
        mSiteBeanModel = SiteBeanModel.getInstance();
        mMonitorRtspModel = MonitorRtspModel.getInstance();
    }
    //add device
    public int addDevice(DeviceData data,boolean isUseTransaction){
        if (data!=null&&null!=mDeviceModel){
            return mDeviceModel.insertData(data,isUseTransaction);
        }
        return -1;
    }
    //update device
    public int updateDevice(DeviceData data,boolean isUseTransaction){
        if (data!=null&&null!=mDeviceModel){
            return mDeviceModel.updateData(data,isUseTransaction);
        }
        return -1;
    }
    //delete device
    public int clearDevice(String sip) {
        if(null == mDeviceModel ||
                true == SystemTools.isEmpty(sip)) {
            return -1;
        }
        return mDeviceModel.deleteDeviceBySip(sip);
    }

    /**
     * Lock entries go through ThirdPartyDeviceModel for insert, update and delete by sip.
     */
    public int addThirdPartyDevLock(LockDeviceBean data,boolean isUseTransaction) {
        if(null == data ||
                null == mThirdPartyDeviceModel) {
            return -1;
        }
        return mThirdPartyDeviceModel.insertData(data,isUseTransaction);
    }
    public int updateThirdPartyDevLock(LockDeviceBean data,boolean isUseTransaction) {
        if(null == data ||
                null == mThirdPartyDeviceModel) {
            return -1;
        }
        return mThirdPartyDeviceModel.updateData(data,isUseTransaction);
    }
    public int clearThirdPartyDevLock(String sip) {
        if(null == mThirdPartyDeviceModel ||
                true == SystemTools.isEmpty(sip)) {
            return -1;
        }
        return mThirdPartyDeviceModel.deleteDataBySip(sip);
    }
    /**
     * Camera entries are stored through ThirdPartyDeviceCameraModel, a model separate from the one
     * holding locks.
     */
    public int addThirdPartyDevCamera(CameraDeviceBean data, boolean isUseTransaction) {
        if(null == data ||
                null == mThirdPartyDeviceModel) {
            return -1;
        }
        return mThirdPartyDeviceCameraModel.insertData(data,isUseTransaction);
    }
    public int updateThirdPartyDevCamera(CameraDeviceBean data,boolean isUseTransaction) {
        if(null == data ||
                null == mThirdPartyDeviceModel) {
            return -1;
        }
        return mThirdPartyDeviceCameraModel.updateData(data);
    }
    /**
     * Deletes camera entries by sip, returning -1 for an empty sip.
     */
    public int clearThirdPartyDevCamera(String sip) {
        if(null == mThirdPartyDeviceCameraModel ||
                true == SystemTools.isEmpty(sip)) {
            return -1;
        }
        return mThirdPartyDeviceCameraModel.deleteDataBySip(sip);
    }
    /**
     * The monitor RTSP insert takes no transaction flag, and the update below always passes false.
     */
    public int addMonitorRtsp(MonitorRtspBean data) {
        if(null != data  &&  null != mMonitorRtspModel) {
           return  mMonitorRtspModel.insertData(data);
        }
        return -1;
    }
    public int updateMonitorRtsp(MonitorRtspBean data) {
        if(null != data  &&  null != mMonitorRtspModel) {
            return  mMonitorRtspModel.updateData(data, false);
        }
        return -1;
    }
    /**
     * Both mac and auxiliary must be non-empty. The method returns nothing, so a skipped or failed
     * delete is not reported to the caller.
     */
    public void deleteAuxiliary(String mac, String auxiliary) {
        if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(auxiliary)){
            return;
        }
        if (mMonitorRtspModel != null) {
            mMonitorRtspModel.deleteAuxiliary(mac, auxiliary);
        }
    }

    /**
     * Returns the single eagerly built instance.
     */
    public static DevDataModel getInstance() {
        return INSTANCE;
    }
}
