/*
 * Base background service that, on creation, stores the shared instance returned by each model
 * class's getInstance into fields for subclasses to use. Its protected helpers check account and
 * device data against format patterns and clear or save accounts, devices and codec settings
 * through those models. After account changes they notify the SIP model. onBind returns null, so
 * clients cannot bind to it, and onDestroy releases the alarm players it holds. stopMonitor posts
 * an event on the default EventBus for subscribers on the view side.
 */
package com.belvalix.mobile.libcommon.base;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.belvalix.mobile.libcommon.bean.AccountData;
import com.belvalix.mobile.libcommon.bean.AudioCodecData;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.VideoCodecData;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.model.config.AudioCodecModel;
import com.belvalix.mobile.libcommon.model.config.AudioModel;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.model.config.SettingModel;
import com.belvalix.mobile.libcommon.model.config.VideoCodecModel;
import com.belvalix.mobile.libcommon.model.config.VideoModel;
import com.belvalix.mobile.libcommon.model.media.MediaModel;
import com.belvalix.mobile.libcommon.model.media.RtspcModel;
import com.belvalix.mobile.libcommon.model.media.SipModel;
import com.belvalix.mobile.libcommon.model.media.StatusModel;
import com.belvalix.mobile.libcommon.model.net.NetModel;
import com.belvalix.mobile.libcommon.model.notifacition.NotifiyModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.RegExTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;

import java.util.ArrayList;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseService extends Service {
    protected NetModel mNetModel = null;
    protected AccountModel mAccountModel = null;
    protected DeviceModel mDeviceModel = null;
    protected SettingModel mSettingModel = null;
    protected StatusModel mStatusModel = null;
    protected SipModel mSipModel = null;
    protected RtspcModel mRtspcModel = null;
    protected AudioModel mAudioModel = null;
    protected VideoModel mVideoModel = null;
    protected AudioCodecModel mAudioCodecModel = null;
    protected VideoCodecModel mVideoCodecModel = null;
    protected MediaModel mMediaModel = null;
    protected NotifiyModel mNotifiyModel = null;
    /**
     * onDestroy releases mAlarmMediaPlayer and mDealAlarmMediaPlayer and sets them to null.
     */
    protected MediaPlayer mAlarmMediaPlayer = null;
    protected MediaPlayer mDealAlarmMediaPlayer = null;
    protected MediaPlayer mBleUnlockingMediaPlayer = null;

    protected Timer mTimer = null;

    @Override
    public void onCreate() {
        super.onCreate();
        initModel();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void initModel() {
        mNetModel = NetModel.getInstance();
        mMediaModel = MediaModel.getInstance();
        mSettingModel = SettingModel.getInstance();
        mStatusModel = StatusModel.getInstance();
        mAccountModel = AccountModel.getInstance();
        mDeviceModel = DeviceModel.getInstance();
        mAudioCodecModel = AudioCodecModel.getInstance();
        mVideoCodecModel = VideoCodecModel.getInstance();
        mAudioModel = AudioModel.getInstance();
        mVideoModel = VideoModel.getInstance();
        mRtspcModel = RtspcModel.getInstance();
        mSipModel = SipModel.getInstance();
        mNotifiyModel = NotifiyModel.getInstance();
    }

    private void deinitModel() {
        mRtspcModel = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mAlarmMediaPlayer != null) {
            mAlarmMediaPlayer.release();
            mAlarmMediaPlayer = null;
        }

        if (mDealAlarmMediaPlayer != null) {
            mDealAlarmMediaPlayer.release();
            mDealAlarmMediaPlayer = null;
        }

        deinitModel();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    protected void stopMonitor() {
        // The event carries only its id; what happens next depends on the subscribers registered
        // with the default EventBus.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.id = MessageDefined.MSG_SERVICE_TO_VIEW_FINISH_MONITOR;
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Returns -1 at the first field whose value gets a negative result from
     * RegExTools.checkFormat, and 0 once all four pass. RegName and UserName need 1 to 32
     * non-whitespace characters, Password needs 1 to 32 characters of any kind, and RegServerPort
     * needs 1 to 5 digits.
     */
    protected int checkAccountData(AccountData newAccountData) {
        //RegName
        if (RegExTools.checkFormat(this, newAccountData.stringMap.get("RegName"),
                "[^\\s]{1,32}") < 0) {
            return -1;
        }
        //UserName
        if (RegExTools.checkFormat(this, newAccountData.stringMap.get("UserName"),
                "[^\\s]{1,32}") < 0) {
            return -1;
        }
        //Password
        if (RegExTools.checkFormat(this, newAccountData.stringMap.get("Password"),
                "[\\s\\S]{1,32}") < 0) {
            return -1;
        }
        //RegServerPort
        if (RegExTools.checkFormat(this, newAccountData.stringMap.get("RegServerPort"),
                "\\d{1,5}") < 0) {
            return -1;
        }
        return 0;
    }

    protected int checkDeviceData(DeviceData deviceData) {
        // Only the Number entry is checked, with the same rule of 1 to 32 non-whitespace
        // characters; a failure is logged and returns -1.
        if (RegExTools.checkFormat(this, deviceData.stringMap.get("Number"),
                "[^\\s]{1,32}") < 0) {
            Log.e("device number is bad format");
            return -1;
        }

        return 0;
    }

    protected int clearAccount() {
        if (mAccountModel == null || mSipModel == null) {
            return -1;
        }

        mAccountModel.deleteData(0);
        // The preset accounts are inserted right after the delete and before the list is read
        // back.
        mAccountModel.insertPresetAccounts();

        ArrayList<AccountData> accounts = mAccountModel.getData();

        int[] AccountStatus = new int[accounts.size()];

        for (int i = 0; i < accounts.size(); i++) {
            // mStatusModel is not part of the null check above, so this relies on onCreate having
            // set it.
            AccountStatus[i] = mStatusModel.getLineStatus(i);
        }

        // The SIP model is notified with 0 once the account table has been rebuilt.
        mSipModel.notifyConfigChanged(0);

        return 0;
    }

    protected int clearDevice() {
        if (mDeviceModel == null) {
            return -1;
        }

        ArrayList<DeviceData> devices = mDeviceModel.getData();

        // A null or empty list counts as success.
        if (devices == null || devices.size() <= 0) {
            return 0;
        }

        for (DeviceData device : devices) {
            // Null entries are skipped, and every other device is deleted by its id.
            if (device == null) {
                continue;
            }

            mDeviceModel.deleteData(device.id);
        }

        return 0;

    }

    protected int savaAccountData(AccountData accountData) {
        if (mAccountModel == null || mSipModel == null || accountData == null) {
            return -1;
        }

        mAccountModel.updateData(accountData);
        // This runs after the update, so the SIP model is told about the account id whose data was
        // just stored.
        mSipModel.notifyConfigChanged(accountData.accountId);
        return 0;
    }

    protected int savaVideoCodecData(VideoCodecData videoCodecData) {
        if (mVideoCodecModel == null || videoCodecData == null) {
            return -1;
        }

        mVideoCodecModel.updateDataByAccountID(videoCodecData);
        return 0;
    }

    // Reassigns codec priorities from the highest down, in the order of the given comma-separated payloads
    protected int savAudioCodecData(String str) {
        // With no codec model, or a null or empty string, the method returns -1 without changing
        // anything.
        if (mAudioCodecModel == null || SystemTools.isEmpty(str)) {
            return -1;
        }
        String[] tempCodecs = str.split(",");
        int iLen = tempCodecs.length;
        ArrayList<AudioCodecData> audioCodecDataList = mAudioCodecModel.getData();
        int iDestIndex = 0;
        int iSrcIndex = 0;

        // The first listed payload gets priority 4, and each later entry gets one less.
        int codecP = 4;
        for (int i = 0; i < iLen; i++) {
            iSrcIndex = 0;
            for (int k = 0; k < audioCodecDataList.size(); k++) {
                // A non-numeric entry makes Integer.parseInt throw NumberFormatException before
                // any updateData call.
                if (audioCodecDataList.get(k).intMap.get("Payload")
                        == Integer.parseInt(tempCodecs[i])) {
                    iSrcIndex = k;
                    break;
                }
            }

            int srcPriority = audioCodecDataList.get(iSrcIndex).intMap.get("Priority");
            iDestIndex = 0;
            for (int j = 0; j < audioCodecDataList.size(); j++) {
                if (audioCodecDataList.get(j).intMap.get("Priority") == codecP) {
                    iDestIndex = j;
                    break;
                }
            }

            // This is a swap: the codec that held codecP takes the listed codec's old priority.
            // Example: with payload 8 at priority 2 and payload 0 at 4, the string "8,0" first
            // swaps them, so 8 gets 4 and 0 gets 2. It then gives 0 priority 3 by swapping with
            // whichever codec held 3.
            audioCodecDataList.get(iDestIndex).intMap.put("Priority", srcPriority);
            audioCodecDataList.get(iSrcIndex).intMap.put("Priority", codecP);
            codecP--;
        }

        // Every codec is written back, including those whose priority did not change.
        for (AudioCodecData item : audioCodecDataList) {
            mAudioCodecModel.updateData(item);
        }
        return 0;
    }

    protected int addDevice(DeviceData deviceData) {
        if (deviceData == null || mDeviceModel == null) {
            return -1;
        }

        // Inserts with no format check; callers can run checkDeviceData first.
        mDeviceModel.insertData(deviceData);

        return 0;
    }
}
