/*
 * Switches NFC and BLE unlock on or off by posting an enable flag to the server. When the server
 * reports result 0, the returned unlock code is saved into SettingData through SettingModel, a
 * boolean is written to the "setting_data" preferences, and for NFC the APDU service is started or
 * asked to stop. Every outcome is reported asynchronously to an OnAuthorizationListener together
 * with the function type. Device capability checks cover NFC host card emulation, Bluetooth and
 * BLE.
 */
package com.belvalix.mobile.module.setting.model;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.text.TextUtils;

import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.SettingData;
import com.belvalix.mobile.libcommon.control.SdkControl;
import com.belvalix.mobile.libcommon.defined.AuthorizationTypeDefined;
import com.belvalix.mobile.libcommon.model.config.SettingModel;
import com.belvalix.mobile.libcommon.model.net.NetModel;
import com.belvalix.mobile.libcommon.service.ApduService;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.ServicesUtils;
import com.belvalix.mobile.libcommon.utils.SharedPreferencesTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.utils.VolleyRequestTools;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizationModel {

    private Context mContext = null;
    private static AuthorizationModel mInstance = null;
    private NetModel mNetModel = null;
    private SettingModel mSettingModel = null;

    /**
     * Synchronized lazy singleton; the constructor captures the application context and the shared
     * NetModel and SettingModel once.
     */
    public static synchronized AuthorizationModel getInstance(){
        if(mInstance == null){
            mInstance = new AuthorizationModel();
        }
        return mInstance;
    }

    private AuthorizationModel(){
        mContext = ContextUtils.getApp();
        mNetModel = NetModel.getInstance();
        mSettingModel = SettingModel.getInstance();
    }

    public SettingData getSettingData(){
        if(mSettingModel == null){
            return null;
        }
        return mSettingModel.getData();
    }

    /**
     * Returns -1 when the input or the setting model is missing; otherwise passes through
     * SettingModel.updateData's result.
     */
    public int updateSettingData(SettingData settingData){
        if((settingData == null) || (mSettingModel == null)){
            return -1;
        }
        return mSettingModel.updateData(settingData);
    }

    /**
     * Returns -1 only when there is no context. Otherwise it returns 0 as soon as the request is
     * queued, and the real outcome arrives later through the listener. The listener is called
     * without a null check, so it must be non-null.
     */
    public int setIsNfcUnlock(final OnAuthorizationListener listener, final boolean isNfcUnlock){
        if(mContext == null){
            return -1;
        }
        String url = UrlTools.getPostNfcConfUrl();
        Map<String, String> params = new HashMap<String,String>();
        // Server flag: "1" enables NFC unlock and "0" disables it.
        params.put("enable",isNfcUnlock? "1" : "0");
        VolleyRequestTools.post(url, new VolleyRequestTools.ResultCallback<String>(url) {
            @Override
            public void onSuccess(String response) {
                if(TextUtils.isEmpty(response)){
                    Log.e("response is empty");
                    // On any failure, an enable attempt reports an empty code. A disable attempt
                    // reports the NFC serial currently held by SdkControl, which is the code that
                    // stays in effect.
                    String codeNfc = isNfcUnlock? "": SdkControl.getInstance().getNfcSn(mContext);
                    listener.onFailure(codeNfc,AuthorizationTypeDefined.FUNCTION_TYPE_NFC);
                    return;
                }
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    int result = Integer.parseInt(jsonObject.getString("result"));
                    // Only result 0 counts as success; any other value takes the same failure path
                    // as a network error.
                    if(result == 0){
                        JSONObject data = jsonObject.getJSONObject("datas");
                        String nfccode = data.getString("nfccode");
                        // The code is pushed into SdkControl only when enabling and only when it
                        // is non-empty. SettingData.nfcCode, by contrast, is overwritten with
                        // whatever the server returned.
                        if(!SystemTools.isEmpty(nfccode) && isNfcUnlock){
                            SdkControl.getInstance().setNfcSn(nfccode,mContext);
                        }
                        // The settings are saved before the service is toggled and the listener is
                        // notified, so a listener that reads SettingData sees the new state.
                        SettingData settingData = mSettingModel.getData();
                        settingData.isNfcUnlock = isNfcUnlock;
                        settingData.nfcCode = nfccode;
                        mSettingModel.updateData(settingData);
                        changeNfcStatus(isNfcUnlock);
                        listener.onSuccess(nfccode,AuthorizationTypeDefined.FUNCTION_TYPE_NFC);
                    }else {
                        String codeNfc = isNfcUnlock? "": SdkControl.getInstance().getNfcSn(mContext);
                        listener.onFailure(codeNfc,AuthorizationTypeDefined.FUNCTION_TYPE_NFC);
                    }
                }catch (JSONException e){
                    Log.e("Catch an exception:" + e.toString());
                    String codeNfc = isNfcUnlock? "": SdkControl.getInstance().getNfcSn(mContext);
                    listener.onFailure(codeNfc,AuthorizationTypeDefined.FUNCTION_TYPE_NFC);
                }
            }

            @Override
            public void onFailure(Exception error) {
                String code = isNfcUnlock? "": SdkControl.getInstance().getNfcSn(mContext);
                listener.onFailure(code,AuthorizationTypeDefined.FUNCTION_TYPE_NFC);
            }
        },params,"4.2");
        return 0;
    }

    /**
     * Enabling starts ApduService only if it is not already running. Disabling does not stop the
     * service directly; it posts an EventBus stop request, and only when the service is running.
     * In both cases the flag is then written to the "is_nfc_unlock" preference, and the write
     * result is returned.
     */
    private boolean changeNfcStatus(boolean status){
        if(status){
            // The check matches by this fully qualified class name, so it must stay in step with
            // ApduService's actual name or the running check will miss it.
            if(!ServicesUtils.isServiceRunning(mContext, "com.belvalix.mobile.libcommon.service.ApduService")){
                Intent apduSErvice = new Intent(mContext,ApduService.class);
                mContext.startService(apduSErvice);
            }
        }else if(ServicesUtils.isServiceRunning(mContext, "com.belvalix.mobile.libcommon.service.ApduService")){
            MessageEvent mse = new MessageEvent();
            // asks the running APDU service to stop NFC card emulation
            mse.id = MessageDefined.MSG_MODEL_TO_SERVICE_STOP_APDU_SERVICE;
            EventBus.getDefault().post(mse);
        }
        return SharedPreferencesTools.putBoolean(mContext, "setting_data","is_nfc_unlock",status);
    }

    /**
     * Mirrors setIsNfcUnlock for BLE, with two differences: there is no service to start, and on
     * failure a disable attempt reports the bleCode stored in SettingData instead of an SdkControl
     * value.
     */
    public int setIsBleUnlock(final OnAuthorizationListener listener, final boolean isBleUnlock){
        if(mContext == null){
            return -1;
        }
        String url = UrlTools.getPostBleConfUrl();
        Map<String,String> params = new HashMap<String,String>();
        params.put("enable",isBleUnlock? "1" : "0");
        VolleyRequestTools.post(url, new VolleyRequestTools.ResultCallback<String>(url) {
            @Override
            public void onSuccess(String response) {
                if(TextUtils.isEmpty(response)){
                    Log.e("response is empty");
                    String code = isBleUnlock? "":mSettingModel.getData().bleCode;
                    listener.onFailure(code,AuthorizationTypeDefined.FUNCTION_TYPE_BLE);
                    return;
                }
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    int result = Integer.parseInt(jsonObject.getString("result"));
                    if(result==0){
                        JSONObject data = jsonObject.getJSONObject("datas");
                        String blecode = data.getString("blecode");

                        Log.e("blecode received");

                        SettingData settingData = mSettingModel.getData();
                        settingData.isBleUnlock = isBleUnlock;
                        settingData.bleCode = blecode;
                        mSettingModel.updateData(settingData);

                        changeBleStatus(isBleUnlock);
                        // An empty server code is reported to the listener as "", not as the raw
                        // value.
                        if(SystemTools.isEmpty(blecode)){
                            listener.onSuccess("",AuthorizationTypeDefined.FUNCTION_TYPE_BLE);
                        }else {
                            listener.onSuccess(blecode,AuthorizationTypeDefined.FUNCTION_TYPE_BLE);
                        }
                    }else {
                        String code = isBleUnlock? "":mSettingModel.getData().bleCode;
                        listener.onFailure(code,AuthorizationTypeDefined.FUNCTION_TYPE_BLE);
                    }
                }catch (JSONException e){
                    Log.e("Catch an exception:" + e.toString());
                    String code = isBleUnlock? "":mSettingModel.getData().bleCode;
                    listener.onFailure(code,AuthorizationTypeDefined.FUNCTION_TYPE_BLE);
                }
            }

            @Override
            public void onFailure(Exception error) {
                String code = isBleUnlock? "":mSettingModel.getData().bleCode;
                listener.onFailure(code,AuthorizationTypeDefined.FUNCTION_TYPE_BLE);
            }
        },params,"4.3");
        return 0;
    }

    /**
     * BLE keeps only this preference flag; no service or event is involved.
     */
    private boolean changeBleStatus(boolean status){
        return SharedPreferencesTools.putBoolean(mContext, "setting_data","is_ble_unlock",status);
    }

    /**
     * code is the server-issued unlock code on success. On failure it is "" for an enable attempt,
     * or the previously held code for a disable attempt. type is
     * AuthorizationTypeDefined.FUNCTION_TYPE_NFC or FUNCTION_TYPE_BLE.
     */
    public interface OnAuthorizationListener{
        void onSuccess(String code, int type);
        void onFailure(String code, int type);
    }
    
    /**
     * Requires KitKat or later and the host card emulation feature; a device that can only read
     * NFC tags returns false.
     */
    public boolean isSupportNfc(){
        if(mContext == null){
            Log.e("mContext is null");
            return false;
        }
        PackageManager pm = mContext.getPackageManager();
        return pm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                pm.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
    }

    public boolean isNfcEnable() {
        if(mContext == null){
            return false;
        }
        NfcManager nfcManager = (NfcManager) mContext.getSystemService(Context.NFC_SERVICE);
        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
        // A null adapter means the device has no NFC hardware, and that is reported the same as
        // NFC being switched off.
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    /**
     * A null default adapter is the platform's signal that the device has no Bluetooth.
     */
    public boolean isSupportBluetooth(){
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter == null){
            Log.e("do not support bluetooth");
            return false;
        }
        return true;
    }

    public boolean isBluetoothEnable(){
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter == null){
            Log.e("do not support bluetooth");
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }

    /**
     * Requires both a Bluetooth adapter and the FEATURE_BLUETOOTH_LE system feature; classic-only
     * Bluetooth returns false.
     */
    public boolean isSupportBle(){
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter == null){
            Log.e("do not support bluetooth");
            return false;
        }
        if(!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)){
            Log.e("do not support ble");
            return false;
        }
        return true;
    }

}
