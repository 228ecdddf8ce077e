/*
 * Answers NFC host card emulation commands from a reader. Nothing is answered until the stored
 * NFC-unlock setting is on and SdkControl gives a non-empty result for the hex form of the
 * command. After that, the raw command bytes choose the reply. An "OK" command is throttled
 * against the shared NfcData.m_last_time stamp and the interval from BelvalixControl, and an
 * accepted one is reported to whichever Handler was last given to setHandler. The first-receive
 * and "id" commands get the serial hex back as bytes. The service registers with EventBus in
 * onCreate, unregisters in onDestroy, and stops itself when the stop message arrives.
 */
package com.belvalix.mobile.libcommon.service;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.NfcData;
import com.belvalix.mobile.libcommon.control.BelvalixControl;
import com.belvalix.mobile.libcommon.control.SdkControl;
import com.belvalix.mobile.libcommon.control.TimeControl;
import com.belvalix.mobile.libcommon.utils.SharedPreferencesTools;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApduService extends HostApduService {

    /**
     * Compared with the raw command bytes, not their hex form, to pick the branch that returns the
     * serial.
     */
    private static final byte[] ID= "id".getBytes();
    /**
     * Static and shared by every instance. When it is null, an accepted OK command still moves the
     * timestamp but notifies no one.
     */
    public static Handler mHandler = null;
    public static int bootTypeFlag = 0;
    private String TAG = "Belvalix";

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle bundle) {
        // With the setting off, every command gets the same refusal and nothing below runs,
        // SdkControl included.
        if (!SharedPreferencesTools.getBoolean(this, "setting_data", "is_nfc_unlock", false)) {
            return "UNKNOW CODE".getBytes();
        }
        String tag_info;
        Log.e(TAG, "processApdu recevie data HEX : " + getHex(commandApdu) + " String: " + new String(commandApdu) + " Len: " + commandApdu.length);
        tag_info = NfcData.getinstance().bytesToHex(commandApdu);
        String sn_nfc = SdkControl.getInstance().processApdu(tag_info,tag_info.length());
        // An empty SdkControl result refuses the command before any branch, so even an "OK" needs
        // a non-empty result to get this far.
        if (sn_nfc.equals("")){
            return "UNKNOW CODE".getBytes();
        }
        int Interval = BelvalixControl.getInstance().getTimeInterval();
        int diff = 0;
        int cur_time = 0;
        cur_time = TimeControl.getinstance().getSystemFullTimeMsInt();
        diff = (cur_time - NfcData.m_last_time);

        if (Arrays.equals(commandApdu, "OK".getBytes())){
            // A zero m_last_time means there was no earlier OK, so the first one only starts the
            // clock. Later ones notify only when more than Interval has passed since the last
            // accepted one. With Interval 3000 and a last stamp of 10000, a command at 12000 gives
            // diff 2000 and nothing happens; one at 14000 sends what 3 to the Handler and moves
            // the stamp to 14000.
            if (NfcData.m_last_time != 0){
                if (diff > Interval){
                    NfcData.m_last_time = TimeControl.getinstance().getSystemFullTimeMsInt();
                    if (null != mHandler) {
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = "RETURN SN SUCCESS";
                        mHandler.sendMessage(msg);
                    }
                }
            }
            else {
                NfcData.m_last_time = TimeControl.getinstance().getSystemFullTimeMsInt();
            }
            return "GETOK".getBytes();
        }else if (Arrays.equals(commandApdu,NfcData.FIRST_RECEIVE_DATA)){
            return NfcData.getinstance().hexStringToBytes(sn_nfc);
        }
        else if (Arrays.equals(commandApdu,ID)){
            // The "SnEmpty" marker is replaced with the serial from getNfcSn before it is decoded
            // from hex.
            if (sn_nfc.equals("SnEmpty")){
                sn_nfc = SdkControl.getInstance().getNfcSn(ApduService.this);
            }
            return NfcData.getinstance().hexStringToBytes(sn_nfc);
        }
        else{
            return "OTHER".getBytes();
        }

    }

    /**
     * Writes two lowercase hex digits per byte, each followed by a comma. For example, {0x0A,
     * 0xFF} gives "0a,ff," with a trailing comma.
     */
    public String getHex(byte [] bytes) {
        StringBuilder hexDump = new StringBuilder();

        for(int i = 0; i < bytes.length; ++i) {
            int value = bytes[i] & 255;
            if (value < 16) {
                hexDump.append('0');
            }

            hexDump.append(Integer.toHexString(value));
            if(i  >= 0) {
                hexDump.append(",");
            }
        }
        return hexDump.toString();
    }

    @Override
    public void onDeactivated(int reason) {

    }

    public static int setHandler(Handler handler) {
        mHandler = handler;
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here and unregistering in onDestroy limit the stop event to the time the
        // service is alive.
        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public int onMessageEvent(MessageEvent event) {
        if (event.id == MessageDefined.MSG_MODEL_TO_SERVICE_STOP_APDU_SERVICE) {
            stopSelf();
        }
        return 0;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
