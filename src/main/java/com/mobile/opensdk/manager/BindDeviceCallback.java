/*
 * Turns the server's reply to a device bind request into one listener result. A 200 reply stores
 * the returned device ID on host and moves on to a host name update, while failures map server
 * codes to ErrorMessage values. The manager's bindState counts not-in-window replies across
 * attempts, and the second one starts an owner lookup through OwnerInfoListener, which reads this
 * callback's manager and listener and clears the count.
 */
package com.mobile.opensdk.manager;

import com.blankj.utilcode.util.GsonUtils;
import com.mobile.basesdk.callback.TDAPIClientBase;
import com.mobile.basesdk.callback.TDWebCallback;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.util.OpenLogUtil;
import com.mobile.tddatasdk.sdk.TDDataSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class BindDeviceCallback implements TDWebCallback {
    /**
     * Package-private, as is listener, so OwnerInfoListener can reach both.
     */
    final OpenSDKManager manager;
    final OpenListener.StringResultListener listener;
    /**
     * Changed in place: a successful reply writes the new device ID into it.
     */
    final OpenHost host;
    private final String hostName;
    /**
     * accountId and accountName are used only for the owner lookup, AES-encrypted and then
     * URL-encoded.
     */
    private final String accountId;
    private final String accountName;

    public BindDeviceCallback(OpenSDKManager manager, OpenListener.StringResultListener listener,
                              OpenHost host, String hostName, String accountId, String accountName) {
        this.manager = manager;
        this.listener = listener;
        this.host = host;
        this.hostName = hostName;
        this.accountId = accountId;
        this.accountName = accountName;
    }

    @Override
    public void onFailure(Map<String, Object> ioTResponse, Exception e) {
        // With no listener this callback returns at once, without logging.
        if (listener == null) {
            return;
        }
        // The response is logged as JSON when present, and the listener always gets
        // DeviceBindError whatever the cause.
        String response = ioTResponse != null ?
                "bindDevice:onFailure:" + GsonUtils.toJson(ioTResponse) :
                "bindDevice:onFailure:";
        OpenLogUtil.e(response);
        listener.onError(ErrorMessage.ErrorMessage_DeviceBindError);
    }

    @Override
    public void onResponse(Map<String, Object> ioTResponse) {
        if (listener == null) {
            return;
        }
        // Success needs a non-null map whose code is 200; the device ID is the string form of
        // data.
        if (ioTResponse != null && Integer.valueOf(200).equals(ioTResponse.get("code"))) {
            String deviceId = ioTResponse.get("data").toString();
            host.setStrId(deviceId);
            // The ID is read back from host and this callback is handed to HostNameUpdateCallback;
            // this method sends nothing to listener on this path.
            TDAPIClientBase.getInstance().updateHostNameByDeviceId(host.getStrId(),
                    hostName, new HostNameUpdateCallback(this));
        } else {
            String errorContent = ioTResponse == null ?
                    "ioTResponse == null || code != 200:" :
                    "ioTResponse == null || code != 200:" + GsonUtils.toJson(ioTResponse);
            OpenLogUtil.e(errorContent);
            // A null map or a non-Integer code stops here after logging, with no listener call.
            if (ioTResponse == null || !(ioTResponse.get("code") instanceof Integer)) {
                return;
            }
            int errorCode = (int) ioTResponse.get("code");
            if (errorCode == TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS.getValue()) {
                // Example: first not-in-window reply makes bindState 1 and reports
                // DeviceNotInWindow; the second makes it 2 and looks up the owner; if that lookup
                // fails, bindState stays 2 and a third reply makes it 3, back to
                // DeviceNotInWindow.
                manager.bindState++;
                // On the second not-in-window reply, look up who owns the device
                if (manager.bindState == 2) {
                    // An unset country sends an empty country code.
                    String countryCode = manager.country != null ? manager.country.getCode() : "";
                    String encryptAccountId = TDDataSDK.getInstance().getAesEncrypt(accountId);
                    String encryptAccountName = TDDataSDK.getInstance().getAesEncrypt(accountName);
                    String encodeAccountId, encodeAccountName;
                    // URLEncoder.encode declares a checked exception; if it is thrown the bind
                    // ends as DeviceBindError and no lookup is made.
                    try {
                        encodeAccountId = URLEncoder.encode(encryptAccountId, "UTF-8");
                        encodeAccountName = URLEncoder.encode(encryptAccountName, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        OpenLogUtil.e("addAliHostById:" + e.getMessage());
                        listener.onError(ErrorMessage.ErrorMessage_DeviceBindError);
                        return;
                    }
                    TDDataSDK.getInstance().getOwnerInfo(encodeAccountId, encodeAccountName,
                            countryCode, "", new OwnerInfoListener(this));
                } else {
                    listener.onError(ErrorMessage.ErrorMessage_DeviceNotInWindow);
                }
            } else if (errorCode == TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER.getValue() ||
                    errorCode == TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER_GUOJI.getValue()) {
                // Both bind-by-other codes map to the same error.
                listener.onError(ErrorMessage.ErrorMessage_DeviceBindByOther);
            } else if (errorCode == TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_FIND.getValue() ||
                    errorCode == TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_ONLINE.getValue() ||
                    errorCode == TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_REGISTER.getValue()) {
                // Missing, offline and unregistered devices all report DeviceNotFind.
                listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind);
            } else {
                // Any other code, including unknown ones, falls back to DeviceBindError.
                listener.onError(ErrorMessage.ErrorMessage_DeviceBindError);
            }
        }
    }
}
