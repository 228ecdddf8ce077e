/*
 * Keeps the Device table of the config database and an in-memory list of its rows, reached through
 * one lazily built instance. Each write goes through the base model while holding mModelSelfLock,
 * and most writes then rebuild mDeviceDatas by rereading the table, so the lookup methods scan
 * that list instead of querying the database. A DeviceData is flattened to ContentValues with
 * fixed flag and status columns plus one VARCHAR column per stringMap key, and read back from a
 * cursor the same way. Inserts and site deletions post true on the change flag, and relay status
 * reports are merged into the relay JSON lists stored in string columns.
 */
package com.belvalix.mobile.libcommon.model.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.belvalix.mobile.libcommon.bean.DclientRelayBean;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SharedPreferencesTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Instances come only from getInstance; the constructor is private and does table creation and the
 * first full read.
 */
public class DeviceModel extends BaseConfigModel {
    /**
     * Built on the first getInstance call and kept for the life of the process.
     */
    private static DeviceModel mInstance = null;

    /**
     * Table name passed to every base-model call; mColId is its autoincrement primary key, also
     * the key used by deleteData(int) and updateData.
     */
    private String mTableName = "Device";
    private String mColId = "id";
    /**
     * Cache of all rows, null until a reload succeeds; a reload assigns a new list, while
     * clearTable and deleteTable empty the current list in place.
     */
    private ArrayList<DeviceData> mDeviceDatas = null;
    /**
     * Set to true only after insertData and deleteDeviceBySip; updates, single deletes and table
     * clears leave it alone.
     */
    private BaseLiveData<Boolean> mDeviceDataChangeFlag = new BaseLiveData<>();

    /**
     * Uses the application context when the base has none yet; init then creates the table and
     * fills the cache.
     */
    private DeviceModel() {
        if (mApplicationContext == null) {
            mApplicationContext = ContextUtils.getApp().getApplicationContext();
        }
        init(mApplicationContext);
    }

    public BaseLiveData<Boolean> getDeviceDataChangeFlag() {
        return mDeviceDataChangeFlag;
    }

    /**
     * Synchronized so that two threads calling first at the same time still build a single
     * instance.
     */
    public static synchronized DeviceModel getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceModel();
        }

        return mInstance;
    }

    /**
     * Returns null for null input; every flag column and Status is always present in the result,
     * and string columns only for keys whose value is not null.
     */
    private ContentValues convertDataToCV(DeviceData data) {
        if (data == null) {
            return null;
        }

        ContentValues values = new ContentValues();
        // Booleans are written through ContentValues and read back in updateCachedData as an
        // integer greater than zero.
        values.put("UnlockEnable", data.isUnlockEnable);
        values.put("IsVideoPreview", data.isVideoPreview);
        values.put("IsRTSPEnable", data.isRtspEnable);
        values.put("RtspAudioEnable", data.isRtspAudioEnable);
        values.put("RtspVideoEnable", data.isRtspVideoEnable);
        values.put("IsRtspUsageInComing", data.isRtspUsageInIncoming);
        values.put("IsRtspUsageInAudioTalk", data.isRtspUsageInAudioTalk);
        values.put("IsBinded", data.isBinded);
        values.put("Relay0Enable", data.isRelay0Enable);
        values.put("Relay1Enable", data.isRelay1Enable);
        values.put("Relay2Enable", data.isRelay2Enable);
        values.put("Relay0ShowHome", data.isRelay0ShowHome);
        values.put("Relay1ShowHome", data.isRelay1ShowHome);
        values.put("Relay2ShowHome", data.isRelay2ShowHome);
        values.put("Relay0ShowTalking", data.isRelay0ShowTaking);
        values.put("Relay1ShowTalking", data.isRelay1ShowTaking);
        values.put("Relay2ShowTalking", data.isRelay2ShowTaking);
        values.put("Status", data.status);
        values.put("IsArmingFunction", data.isArmingFuntion);
        values.put("IsNeedMonitor", data.isNeedMonitor);
        values.put("IsRepost", data.isRepost);
        values.put("AllowHoldDoor", data.allowHoldDoor);

        // The stringMap keys are also the VARCHAR column names made in createTable, so each key
        // must match a column.
        for (String key : data.stringMap.keySet()) {
            if (data.stringMap.get(key) != null) {
                values.put(key, data.stringMap.get(key));
            }
        }

        return values;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        createTable();
    }

    public void updateCachedData() {
        updateCachedData(null);
    }

    /**
     * With null data the whole table is read; otherwise the values built from data are handed to
     * the base query, and the cache ends up holding whatever rows that query returns.
     */
    public void updateCachedData(DeviceData data) {
        ArrayList<DeviceData> cachedDatas = new ArrayList<>();

        Cursor cursor = null;
        if (data == null) {
            cursor = super.getData(mTableName);
        } else {
            ContentValues values = convertDataToCV(data);
            cursor = super.getData(mTableName, values);
        }

        // A null cursor leaves the previous cache untouched, which getData(DeviceData) relies on
        // when it falls back to the full list.
        if (cursor == null) {
            return;
        }

        // An empty result replaces the cache with an empty list rather than null, so count and
        // lookup methods report zero rows instead of a missing cache.
        if (!cursor.moveToFirst()) {
            cursor.close();
            mDeviceDatas = cachedDatas;
            return;
        }

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Reused below for the column index of each string key.
            int nColumIndex = 0;
            DeviceData deviceData = new DeviceData();
            // Every flag column is read as an integer and mapped to true only when it is greater
            // than zero, the inverse of the conversion in convertDataToCV.
            deviceData.id = cursor.getInt(cursor.getColumnIndex(mColId));
            deviceData.isUnlockEnable = (cursor.getInt(cursor.getColumnIndex("UnlockEnable")) > 0) ? true
                    : false;
            deviceData.isVideoPreview = (cursor.getInt(cursor.getColumnIndex("IsVideoPreview")) > 0) ? true
                    : false;
            deviceData.isRtspEnable = (cursor.getInt(cursor.getColumnIndex("IsRTSPEnable")) > 0) ? true
                    : false;
            deviceData.isRtspAudioEnable = (cursor.getInt(cursor.getColumnIndex("RtspAudioEnable")) > 0) ? true
                    : false;
            deviceData.isRtspVideoEnable = (cursor.getInt(cursor.getColumnIndex("RtspVideoEnable")) > 0) ? true
                    : false;
            deviceData.isRtspUsageInIncoming = (cursor.getInt(cursor.getColumnIndex("IsRtspUsageInComing")) > 0) ? true
                    : false;
            deviceData.isRtspUsageInAudioTalk = (cursor.getInt(cursor.getColumnIndex("IsRtspUsageInAudioTalk")) > 0) ? true
                    : false;
            deviceData.isBinded = (cursor.getInt(cursor.getColumnIndex("IsBinded")) > 0) ? true : false;
            deviceData.isRelay0Enable = (cursor.getInt(cursor.getColumnIndex("Relay0Enable")) > 0) ? true : false;
            deviceData.isRelay1Enable = (cursor.getInt(cursor.getColumnIndex("Relay1Enable")) > 0) ? true : false;
            deviceData.isRelay2Enable = (cursor.getInt(cursor.getColumnIndex("Relay2Enable")) > 0) ? true : false;
            deviceData.isRelay0ShowHome = (cursor.getInt(cursor.getColumnIndex("Relay0ShowHome")) > 0) ? true : false;
            deviceData.isRelay1ShowHome = (cursor.getInt(cursor.getColumnIndex("Relay1ShowHome")) > 0) ? true : false;
            deviceData.isRelay2ShowHome = (cursor.getInt(cursor.getColumnIndex("Relay2ShowHome")) > 0) ? true : false;
            deviceData.isRelay0ShowTaking = (cursor.getInt(cursor.getColumnIndex("Relay0ShowTalking")) > 0) ? true : false;
            deviceData.isRelay1ShowTaking = (cursor.getInt(cursor.getColumnIndex("Relay1ShowTalking")) > 0) ? true : false;
            deviceData.isRelay2ShowTaking = (cursor.getInt(cursor.getColumnIndex("Relay2ShowTalking")) > 0) ? true : false;
            deviceData.status = cursor.getInt(cursor.getColumnIndex("Status"));
            deviceData.isArmingFuntion = (cursor.getInt(cursor.getColumnIndex("IsArmingFunction")) > 0) ? true : false;
            deviceData.isNeedMonitor = cursor.getInt(cursor.getColumnIndex("IsNeedMonitor")) > 0;
            deviceData.isRepost = cursor.getInt(cursor.getColumnIndex("IsRepost")) > 0;
            deviceData.allowHoldDoor = cursor.getInt(cursor.getColumnIndex("AllowHoldDoor")) > 0;
            // The key set comes from the fresh DeviceData's default stringMap, so the same keys
            // decide which columns are read here, written in convertDataToCV and created in
            // createTable.
            for (String key : deviceData.stringMap.keySet()) {
                nColumIndex = cursor.getColumnIndex(key);
                deviceData.stringMap.put(key, cursor.getString(nColumIndex));
            }
            // A new DeviceData is built per row, so the cache never shares objects with the
            // caller's argument.
            cachedDatas.add(deviceData);
            cursor.moveToNext();
        }
        cursor.close();
        mDeviceDatas = cachedDatas;
    }

    /**
     * Builds the column list, asks the base to create the table and on success loads the cache;
     * returns 0 on success and -1 when the base reports a negative result.
     */
    public int createTable() {
        // The lock covers the cache reload as well, so no reader sees a half-built list from this
        // call.
        synchronized (mModelSelfLock) {
            int nRet = -1;

            String str = mColId + " INTEGER PRIMARY KEY AUTOINCREMENT, ";
            str += "UnlockEnable SMALLINT, ";
            str += "IsVideoPreview SMALLINT, ";
            str += "IsRTSPEnable SMALLINT, ";
            str += "RtspAudioEnable SMALLINT, ";
            str += "RtspVideoEnable SMALLINT, ";
            str += "IsRtspUsageInComing SMALLINT, ";
            str += "IsRtspUsageInAudioTalk SMALLINT, ";
            str += "IsBinded SMALLINT, ";
            str += "Relay0Enable SMALLINT, ";
            str += "Relay1Enable SMALLINT, ";
            str += "Relay2Enable SMALLINT, ";
            str += "Relay0ShowHome SMALLINT, ";
            str += "Relay1ShowHome SMALLINT, ";
            str += "Relay2ShowHome SMALLINT, ";
            str += "Relay0ShowTalking SMALLINT, ";
            str += "Relay1ShowTalking SMALLINT, ";
            str += "Relay2ShowTalking SMALLINT, ";
            str += "Status SMALLINT, ";
            str += "IsArmingFunction SMALLINT, ";
            str += "IsNeedMonitor SMALLINT, ";
            str += "IsRepost SMALLINT, ";
            str += "AllowHoldDoor SMALLINT, ";

            DeviceData deviceData = new DeviceData();
            // Example: if the map held only Name and Mac, the string would end "AllowHoldDoor
            // SMALLINT, Name VARCHAR, Mac VARCHAR, " before the last two characters are cut.
            for (String key : deviceData.stringMap.keySet()) {
                str += key + " VARCHAR, ";
            }

            // drop the trailing ", "
            str = str.substring(0, str.length() - 2);

            nRet = super.createTable(mTableName, str);
            if (nRet >= 0) {
                updateCachedData();
                return 0;
            }

            return -1;
        }
    }

    /**
     * Returns -1 for null data or a negative base result; otherwise reloads the cache and only
     * then posts the flag, so observers that react to it read the new row.
     */
    public int insertData(DeviceData data) {
        synchronized (mModelSelfLock) {
            if (data == null) {
                return -1;
            }

            ContentValues cv = convertDataToCV(data);
            int nRet = super.insertData(mTableName, mColId, cv);
            if (nRet < 0) {
                return -1;
            }

            updateCachedData();
            mDeviceDataChangeFlag.postValue(true);

            return 0;
        }
    }

    /**
     * Removes every row but does not reread the table; the cached list is cleared in place, so a
     * list already handed out by getData() becomes empty too.
     */
    public int clearTable() {
        synchronized (mModelSelfLock) {
            int nRet = super.deleteData(mTableName);
            if (nRet < 0) {
                return -1;
            }

            if (mDeviceDatas != null) {
                mDeviceDatas.clear();
            }
            return 0;
        }
    }

    /**
     * The base result is not checked, so this returns 0 in every case.
     */
    public int deleteTable() {
        synchronized (mModelSelfLock) {
            super.deleteTable(mTableName);

            if (mDeviceDatas != null) {
                mDeviceDatas.clear();
            }
            return 0;
        }
    }

    /**
     * Deletes by primary key and reloads the whole cache on success; no change flag is posted.
     */
    public int deleteData(int id) {
        synchronized (mModelSelfLock) {
            int nRet = super.deleteData(mTableName, mColId, id);
            if (nRet < 0) {
                return -1;
            }

            updateCachedData();
            return 0;
        }
    }

    /**
     * Counts cached rows, not table rows, so it reflects the last reload.
     */
    public int getDataCounts() {
        synchronized (mModelSelfLock) {
            if (mDeviceDatas == null) {
                return 0;
            }

            return mDeviceDatas.size();
        }
    }

    /**
     * Skips the row whose id equals cameraId so a device being edited does not clash with its own
     * number; example: with a row {id 3, Number "101"}, (3, "101") gives false and (5, "101")
     * gives true.
     */
    public boolean isNumberExisted(int cameraId, String deviceNum) {
        if (deviceNum == null || mDeviceDatas == null) {
            return false;
        }

        synchronized (mModelSelfLock) {
            for (DeviceData data : mDeviceDatas) {
                if (data == null) {
                    continue;
                }

                if (data.id == cameraId) {
                    continue;
                }

                if (deviceNum.equals(data.stringMap.get("Number"))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True as soon as any cached row has this Number.
     */
    public boolean isDeviceExisted(String number) {
        if (number == null || mDeviceDatas == null) {
            return false;
        }
        synchronized (mModelSelfLock) {
            for (DeviceData data : mDeviceDatas) {
                if (data == null) continue;
                if (number.equals(data.stringMap.get("Number"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first cached row with this Number, the same object held in the cache, so changes
     * to it show in later lookups.
     */
    public DeviceData getDeviceData(String number) {
        if (number == null || mDeviceDatas == null) {
            return null;
        }
        synchronized (mModelSelfLock) {
            for (DeviceData data : mDeviceDatas) {
                if (data == null) continue;
                if (number.equals(data.stringMap.get("Number"))) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first cached row whose Mac equals the argument; other rows with the same Mac,
     * such as other sites, are not looked at.
     */
    public DeviceData getDeviceDataByMac(String deviceMac) {
        if (mDeviceDatas == null) {
            return null;
        }
        synchronized (mModelSelfLock) {
            for (DeviceData data : mDeviceDatas) {
                if (data == null) continue;
                if (deviceMac.equals(data.stringMap.get("Mac"))) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Picks the RTSP column, or RTSPIpv6 when the server_data preference is_ipv4_address is false;
     * the preference defaults to true, so RTSP is used when it was never set.
     */
    public String getRtspAddressUrlBySip(String deviceSip) {
        if (deviceSip == null || mDeviceDatas == null) {
            return null;
        }
        synchronized (mModelSelfLock) {
            for (DeviceData data : mDeviceDatas) {
                if (data == null) continue;
                if (deviceSip.equals(data.stringMap.get("Number"))) {
                    String ipAddress = data.stringMap.get("RTSP");

                    if (!SharedPreferencesTools.getBoolean(mContext, "server_data", "is_ipv4_address", true)) {
                        ipAddress = data.stringMap.get("RTSPIpv6");
                    }
                    return ipAddress;
                }
            }
        }
        return null;
    }

    /**
     * Same address choice as the SIP variant, but the row is matched by Mac.
     */
    public String getRtspAddressUrlByMac(String deviceMac) {
        if (deviceMac == null || mDeviceDatas == null) {
            return null;
        }
        synchronized (mModelSelfLock) {
            for (DeviceData data : mDeviceDatas) {
                if (data == null) continue;
                if (deviceMac.equals(data.stringMap.get("Mac"))) {
                    String ipAddress = data.stringMap.get("RTSP");

                    if (!SharedPreferencesTools.getBoolean(mContext, "server_data", "is_ipv4_address", true)) {
                        ipAddress = data.stringMap.get("RTSPIpv6");
                    }
                    return ipAddress;
                }
            }
        }
        return null;
    }

    /**
     * Returns the RtspNonce string of the first row with this Mac, or null when none matches.
     */
    public String getRtspNonceByMac(String deviceMac) {
        if (deviceMac == null || mDeviceDatas == null) {
            return null;
        }
        synchronized (mModelSelfLock) {
            for (DeviceData data : mDeviceDatas) {
                if (data == null) continue;
                if (deviceMac.equals(data.stringMap.get("Mac"))) {
                    return data.stringMap.get("RtspNonce");
                }
            }
        }
        return null;
    }

    /**
     * Returns the RtspNonce string of the first row whose Number equals the SIP number.
     */
    public String getRtspNonceBySip(String deviceSip) {
        if (deviceSip == null || mDeviceDatas == null) {
            return null;
        }
        synchronized (mModelSelfLock) {
            for (DeviceData data : mDeviceDatas) {
                if (data == null) continue;
                if (deviceSip.equals(data.stringMap.get("Number"))) {
                    return data.stringMap.get("RtspNonce");
                }
            }
        }
        return null;
    }

    /**
     * Falls back to the number itself when nothing matches, so callers can always show something;
     * a matching row returns its Name even when that is null.
     */
    public String getDisplayNameByNumber(String deviceNum) {
        if (deviceNum == null || mDeviceDatas == null) {
            return deviceNum;
        }

        synchronized (mModelSelfLock) {
            for (DeviceData data : mDeviceDatas) {
                if (data == null) {
                    continue;
                }
                if (deviceNum.equals(data.stringMap.get("Number"))) {
                    return data.stringMap.get("Name");
                }
            }
        }

        return deviceNum;
    }

    /**
     * Returns the MAC itself when the argument or the cache is null, but null when no row matches.
     */
    public String getDisplayNameByMac(String deviceMac) {
        if (deviceMac == null || mDeviceDatas == null) {
            return deviceMac;
        }

        synchronized (mModelSelfLock) {
            for (DeviceData data : mDeviceDatas) {
                if (data == null) {
                    continue;
                }
                if (deviceMac.equals(data.stringMap.get("Mac"))) {
                    return data.stringMap.get("Name");
                }
            }
        }

        return null;
    }

    /**
     * The argument is compared with the Number column and the matching row's Mac is returned; null
     * when no row matches.
     */
    public String getMacBySip(String deviceMac) {
        if (deviceMac == null || mDeviceDatas == null) {
            return deviceMac;
        }

        synchronized (mModelSelfLock) {
            for (DeviceData data : mDeviceDatas) {
                if (data == null) {
                    continue;
                }
                if (deviceMac.equals(data.stringMap.get("Number"))) {
                    return data.stringMap.get("Mac");
                }
            }
        }

        return null;
    }

    /**
     * Returns the Number of the first row with this Mac; same null and fallback rules as
     * getDisplayNameByMac.
     */
    public String getDisplayNumberByMac(String deviceMac) {
        if (deviceMac == null || mDeviceDatas == null) {
            return deviceMac;
        }

        synchronized (mModelSelfLock) {
            for (DeviceData data : mDeviceDatas) {
                if (data == null) {
                    continue;
                }
                if (deviceMac.equals(data.stringMap.get("Mac"))) {
                    return data.stringMap.get("Number");
                }
            }
        }

        return null;
    }

    /**
     * Hands out the cache list itself, not a copy; a later reload replaces the field, while
     * clearTable and deleteTable empty this list.
     */
    public ArrayList<DeviceData> getData() {
        synchronized (mModelSelfLock) {
            return mDeviceDatas;
        }
    }

    /**
     * Runs a filtered query and returns its rows; the shared cache is reloaded in full afterwards,
     * so later lookups still see every row.
     */
    public ArrayList<DeviceData> getData(DeviceData data) {
        // Example: the filtered reload sets mDeviceDatas to the matching rows, that reference is
        // kept in result, and the full reload then swaps in a new list; if the filtered query
        // gives a null cursor, result is simply the full cache.
        synchronized (mModelSelfLock) {
            updateCachedData(data);
            ArrayList<DeviceData> result = mDeviceDatas;
            updateCachedData();
            return result;
        }
    }

    /**
     * Matches the primary key held in the cached rows and returns that row's Number.
     */
    public String getNumberByDeviceId(int id) {
        if (mDeviceDatas == null) {
            return null;
        }
        synchronized (mModelSelfLock) {
            for (DeviceData data : mDeviceDatas) {
                if (data == null) {
                    continue;
                }
                if (id == data.id) {
                    return data.stringMap.get("Number");
                }
            }
        }
        return null;
    }

    /**
     * Returns a new list each call holding the same DeviceData objects as the cache, and null when
     * the cache is null.
     */
    public ArrayList<DeviceData> getBindedDevices() {
        if (mDeviceDatas == null) {
            return null;
        }
        ArrayList<DeviceData> bindedDeviceDatas = new ArrayList<>();

        synchronized (mModelSelfLock) {
            for (DeviceData data : mDeviceDatas) {
                if (data == null) {
                    continue;
                }

                if (data.isBinded) {
                    bindedDeviceDatas.add(data);
                }
            }
        }
        return bindedDeviceDatas;
    }

    /**
     * Returns null when there is no cache and an empty string when no bound row has the Name
     * "Indoor".
     */
    public String getBindedIndoorNumber() {
        if (mDeviceDatas == null) {
            return null;
        }

        synchronized (mModelSelfLock) {
            for (DeviceData data : mDeviceDatas) {
                if (data == null) {
                    continue;
                }

                if (data.isBinded && "Indoor".equals(data.stringMap.get("Name"))) {
                    return data.stringMap.get("Number");
                }
            }
        }

        return "";
    }

    /**
     * Counts cached rows whose Type string is "0" or "1"; rows without a Type are not counted.
     */
    public int getDoorNumber() {
        if (mDeviceDatas == null) {
            return 0;
        }

        int counts = 0;
        synchronized (mModelSelfLock) {
            for (DeviceData data : mDeviceDatas) {
                if (data == null) {
                    continue;
                }

                if ("0".equals(data.stringMap.get("Type")) ||
                        "1".equals(data.stringMap.get("Type"))) {
                    counts++;
                }
            }
        }

        return counts;
    }

    /**
     * A base result of zero or less counts as failure here, unlike inserts and deletes which fail
     * only below zero; the cache is reloaded on success and the flag is not posted.
     */
    public int updateData(DeviceData data) {
        synchronized (mModelSelfLock) {
            if (data == null) {
                return -1;
            }

            ContentValues cv = convertDataToCV(data);
            int nRet = super.updateData(data.id, mTableName, cv, mColId);
            if (nRet <= 0) {
                return -1;
            }

            updateCachedData();
            return 0;
        }
    }


    /**
     * isUpdateUI is not read; the call behaves the same as the one-argument insert.
     */
    public int insertData(DeviceData data, boolean isUpdateUI) {
        return insertData(data);
    }

    /**
     * isUpdateUI is not read; the call behaves the same as the one-argument update.
     */
    public int updateData(DeviceData data, boolean isUpdateUI) {
        return updateData(data);
    }

    /**
     * Deletes the devices of one site (their "Account" is the site's SIP number).
     */
    public int deleteDeviceBySip(String sip) {
        // Returns -1 when the cache or sip is null; otherwise 0, even when no row matched or a
        // delete failed.
        synchronized (mModelSelfLock) {
            if (mDeviceDatas == null || sip == null) {
                return -1;
            }
            // Deleting inside the loop does not disturb the iteration because the cache is only
            // reloaded after the loop ends.
            for (DeviceData data : mDeviceDatas) {
                if (data != null && sip.equals(data.stringMap.get("Account"))) {
                    super.deleteData(mTableName, mColId, data.id);
                }
            }
            updateCachedData();
            mDeviceDataChangeFlag.postValue(true);
            return 0;
        }
    }

    /**
     * Both the Mac and the Account of the row must match, so the same device can be told apart
     * across sites.
     */
    public DeviceData getDeviceBySite(String mac, String site) {
        if (mac == null || site == null || mDeviceDatas == null) {
            return null;
        }
        synchronized (mModelSelfLock) {
            for (DeviceData data : mDeviceDatas) {
                if (data != null && mac.equals(data.stringMap.get("Mac"))
                        && site.equals(data.stringMap.get("Account"))) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Returns -1 when no row has both this Mac and this site.
     */
    public int getDeviceIdBySite(String mac, String site) {
        DeviceData data = getDeviceBySite(mac, site);
        return data == null ? -1 : data.id;
    }

    /**
     * Uses the first row with this Mac; a null mac or no match gives null.
     */
    public String getRtspPwdByMac(String mac) {
        DeviceData data = mac == null ? null : getDeviceDataByMac(mac);
        return data == null ? null : data.stringMap.get("RtspPassWd");
    }

    /**
     * Stores the encrypted RTSP password of every row of this device.
     */
    public int updateMaskedPwd(String mac, String pwd) {
        return updateColumnByMac(mac, "RtspPassWd", pwd);
    }

    /**
     * Writes the RTSP column of every row with this Mac, through the same helper as the password.
     */
    public int updateMaskedRtsp(String mac, String rtsp) {
        return updateColumnByMac(mac, "RTSP", rtsp);
    }

    /**
     * Sets the column on each cached row with this Mac and saves it; returns the result of the
     * last save, or -1 when no row matches or the input is missing.
     */
    private int updateColumnByMac(String mac, String column, String value) {
        synchronized (mModelSelfLock) {
            if (mac == null || mDeviceDatas == null) {
                return -1;
            }
            int ret = -1;
            // Iterates a copy because each updateData call reloads the cache, so the rows visited
            // stay those present when this call began.
            for (DeviceData data : new ArrayList<>(mDeviceDatas)) {
                if (data != null && mac.equals(data.stringMap.get("Mac"))) {
                    // The cached object is changed before the save, so the new value is visible in
                    // lookups even if updateData fails.
                    data.stringMap.put(column, value);
                    ret = updateData(data);
                }
            }
            return ret;
        }
    }

    /**
     * Writes a relay status report of a door device into its relay list: a local report holds
     * one bit a relay (bit n set: relay n open), an extern report lists the relays it changes.
     * Returns the device MAC when a relay changed, else null.
     */
    public String updateDeviceRelayStatus(DclientRelayBean bean) {
        // Returns null without touching anything when the report has no MAC or no cached row has
        // that MAC.
        if (bean == null || bean.mac == null) {
            return null;
        }
        synchronized (mModelSelfLock) {
            // The lookup takes mModelSelfLock again, which is allowed because Java monitors are
            // reentrant; only the first row with this MAC is updated.
            DeviceData data = getDeviceDataByMac(bean.mac);
            if (data == null) {
                return null;
            }
            boolean changed = false;
            // A local report touches only RelayJSONArray; an extern report also applies to
            // SecurityRelayJSONArray.
            String[] keys = bean.isUpdateLocalRelay ? new String[]{"RelayJSONArray"}
                    : new String[]{"RelayJSONArray", "SecurityRelayJSONArray"};
            for (String key : keys) {
                String json = data.stringMap.get(key);
                // A missing list is skipped, so a row without relay lists yields null from this
                // method.
                if (json == null) {
                    continue;
                }
                try {
                    JSONArray relays = new JSONArray(json);
                    for (int i = 0; i < relays.length(); i++) {
                        JSONObject relay = relays.getJSONObject(i);
                        // A relay without relay_id reads as -1 and so is never matched by an
                        // extern item.
                        int relayId = relay.optInt("relay_id", -1);
                        int status = -1;
                        if (bean.isUpdateLocalRelay) {
                            // Example: localStatus 5 is binary 101, so relays 0 and 2 get status 1
                            // and relay 1 gets 0; a relay with id -1 gets 0.
                            status = (relayId >= 0 && ((bean.localStatus >> relayId) & 1) == 1) ? 1 : 0;
                        } else if (bean.item != null) {
                            for (DclientRelayBean.RelayItem item : bean.item) {
                                // An item applies when its id matches and either it has no type,
                                // the relay has no type, or both types are equal; a later matching
                                // item overrides an earlier one.
                                if (item.relayId == relayId && (TextUtils.isEmpty(item.relayType)
                                        || !relay.has("type") || item.relayType.equals(relay.optString("type")))) {
                                    status = item.status;
                                }
                            }
                        }
                        // Status -1 means no item applied, so the relay is left as it is; a relay
                        // with no relay_status reads as -1 and any new status counts as a change.
                        if (status >= 0 && relay.optInt("relay_status", -1) != status) {
                            relay.put("relay_status", status);
                            changed = true;
                        }
                    }
                    // The list is rewritten in the cached row even when nothing changed, but it
                    // reaches the database only if some relay changed.
                    data.stringMap.put(key, relays.toString());
                } catch (JSONException e) {
                    // A list that fails to parse is logged and skipped, and the other list is
                    // still processed.
                    Log.e("bad relay list of " + bean.mac + ": " + e.toString());
                }
            }
            if (!changed) {
                return null;
            }
            // The MAC is returned whatever updateData reports, since a relay value did change in
            // the cached row.
            updateData(data);
            return bean.mac;
        }
    }
}
