/*
 * Runs after the add-device permission query in the Wi-Fi bind flow. It checks that at least one
 * device type is allowed, then looks up product keys for the scanned QR code against those types
 * and stores them on the QR result. It then starts the Wi-Fi bind through TDOpenAddWiFiUtil, with
 * RenameDeviceListener as the next step. The fields hold the request inputs, which later listeners
 * in the chain read back through this object.
 */
package com.mobile.opensdk.manager;

import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.po.QRCodeParseResult;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.util.OpenAppUtil;
import com.mobile.opensdk.util.OpenLogUtil;
import com.mobile.opensdk.util.PkUtils;
import com.mobile.opensdk.util.TDOpenAddWiFiUtil;

import java.util.ArrayList;
import java.util.List;

public class WiFiDevicePermissionListener implements OpenListener.QueryAddDevicePermissionListener {

    public final OpenSDKManager manager;
    public final OpenListener.AddDeviceListener addDeviceListener;
    public final QRCodeParseResult qrResult;
    public final String qrcode;
    public final String deviceName;
    public final String wifiSsid;
    public final String wifiPassword;
    public final OpenListener.BindWiFiDeviceProgressCallback progressCallback;

    public WiFiDevicePermissionListener(OpenSDKManager manager, OpenListener.AddDeviceListener addDeviceListener, QRCodeParseResult qrResult, String qrcode, String deviceName, String wifiSsid, String wifiPassword, OpenListener.BindWiFiDeviceProgressCallback progressCallback) {
        this.manager = manager;
        this.addDeviceListener = addDeviceListener;
        this.qrResult = qrResult;
        this.qrcode = qrcode;
        this.deviceName = deviceName;
        this.wifiSsid = wifiSsid;
        this.wifiPassword = wifiPassword;
        this.progressCallback = progressCallback;
    }

    @Override
    public void onError(ErrorMessage error) {
        if (this.addDeviceListener != null) {
            OpenLogUtil.e("bindWiFiDevice-queryAddDevicePermission:onError");
            this.addDeviceListener.onError(error, null);
        }
    }

    @Override
    public void onSuccess(String userName, ArrayList<Integer> deviceTypes) {
        // A null or empty type list is reported as DeviceNotFind with a null host, and the bind is
        // not started.
        if (deviceTypes == null || deviceTypes.isEmpty()) {
            OpenLogUtil.e("queryAddDevicePermission authConfig is null");
            if (this.addDeviceListener != null) {
                this.addDeviceListener.onError(ErrorMessage.ErrorMessage_DeviceNotFind, null);
            }
            return;
        }
        List<String> listProductKeyByDeviceType = PkUtils.getProductKeyByDeviceType(this.qrResult.getAliPkType(), this.qrResult.isNewTypeAli(), deviceTypes);
        // Only a QR result of device type 1 needs a matching product key; other types go on even
        // with an empty or null key list, which is stored as it is.
        if (this.qrResult.getDeviceType() == OpenAppUtil.CONN_TYPE_ALI && (listProductKeyByDeviceType == null || listProductKeyByDeviceType.isEmpty())) {
            OpenLogUtil.e("bindWiFiDevice not support pk");
            if (this.addDeviceListener != null) {
                this.addDeviceListener.onError(ErrorMessage.ErrorMessage_DeviceNotFind, null);
            }
            return;
        }
        this.qrResult.setProductKey(listProductKeyByDeviceType);
        TDOpenAddWiFiUtil.getInstance().bindWiFiDevice(this.qrcode, this.qrResult, deviceTypes, this.deviceName, this.wifiSsid, this.wifiPassword, this.progressCallback, new RenameDeviceListener(this));
    }
}
