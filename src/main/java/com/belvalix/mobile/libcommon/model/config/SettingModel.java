/*
 * Keeps the app's single settings row in a SQLite table and mirrors it in an in-memory SettingData
 * that the getters read. getInstance builds the one instance lazily. Its constructor creates the
 * table, which loads the cache, and an empty table is seeded with a preset row that reloads the
 * cache again. The public insert and update methods write through the base model and then reload
 * the cache from the table, and each reload posts true to the change flag for observers. Writers
 * and most cache getters hold mModelSelfLock, while a group of getters return fixed values that
 * never touch the table.
 */
package com.belvalix.mobile.libcommon.model.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.bean.SettingData;
import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;

public class SettingModel extends BaseConfigModel {

    private String mTableName = "Setting";
    /**
     * Key column, declared in createTable as the AUTOINCREMENT primary key and read back into
     * mRowId on each reload.
     */
    private String mColId = "rowid";
    private static SettingModel mInstance;
    private SettingData mSettingData = null;
    /**
     * Row that updateData(SettingData) writes to; it starts at 1 and is replaced by the rowid read
     * on each reload.
     */
    private int mRowId = 1;

    /**
     * Observers get true after each successful cache reload; clearTable and deleteTable post
     * nothing even though they drop the cache.
     */
    public BaseLiveData<Boolean> getSettingDataChangeFlag() {
        return mSettingDataChangeFlag;
    }

    private BaseLiveData<Boolean> mSettingDataChangeFlag = new BaseLiveData<>();

    /**
     * Private, so getInstance is the only way in. It falls back to the application context when
     * the base model has none, then creates the table, which also fills the cache.
     */
    private SettingModel() {
        if(mApplicationContext == null) {
            mApplicationContext = ContextUtils.getApp().getApplicationContext();
        }
        init(mApplicationContext);
    }

    /**
     * Synchronized so that two threads calling it for the first time cannot each build an
     * instance.
     */
    public static synchronized SettingModel getInstance() {
        if(mInstance == null) {
            mInstance = new SettingModel();
        }

        return mInstance;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        createTable();
    }

    /**
     * Passes straight to the base update without reloading the cache; the public
     * updateData(SettingData) adds the reload.
     */
    @Override
    protected int updateData(int id, String tbName, ContentValues cv, String colId) {
        return super.updateData(id, tbName, cv, colId);
    }

    /**
     * Reads the first row the query returns into a fresh SettingData and swaps it in as the cache.
     * A null cursor leaves the cache as it was. An empty table is seeded through insertPresetData,
     * whose insertData calls back here once the row exists, so this runs twice on a first start.
     * Integer flag columns become booleans by testing > 0, so 1 gives true and 0 gives false.
     */
    public void updateCachedData() {
        SettingData sd = new SettingData();
        Cursor cursor = super.getData(mTableName);

        if(cursor == null) {
            return;
        }

        if(!cursor.moveToFirst()) {
            cursor.close();
            insertPresetData();
            return;
        }

        sd.logLevel = cursor.getInt(cursor.getColumnIndex("LogLevel"));
        sd.autoRotation = cursor.getInt(cursor.getColumnIndex("AutoRotation"));
        sd.autoServerIp = cursor.getString(cursor.getColumnIndex("AutoServerIp"));
        sd.autoServerPort = cursor.getInt(cursor.getColumnIndex("AutoServerPort"));
        sd.isHangupCallAfterUnlock =
                cursor.getInt(cursor.getColumnIndex("HangupCallAfterUnlock")) > 0;
        sd.fcmToken = cursor.getString(cursor.getColumnIndex("FcmToken"));
        sd.isMotionAlertEnable =
                cursor.getInt(cursor.getColumnIndex("IsMotionAlertEnable")) > 0;
        sd.transType =
                cursor.getInt(cursor.getColumnIndex("TransType"));
        sd.callType =
                cursor.getInt(cursor.getColumnIndex("CallType"));
        sd.isNfcUnlock =
                cursor.getInt(cursor.getColumnIndex("IsNfcUnlock")) > 0;
        sd.nfcCode = cursor.getString(cursor.getColumnIndex("NfcCode"));

        sd.isBleUnlock =
                cursor.getInt(cursor.getColumnIndex("IsBleUnlock")) > 0;
        sd.bleCode = cursor.getString(cursor.getColumnIndex("BleCode"));
        sd.openDoorType = cursor.getString(cursor.getColumnIndex("OpenDoorType"));

        sd.isCallTypeShowPhone =
                cursor.getInt(cursor.getColumnIndex("IsCallTypeShowPhone")) > 0;

        sd.callTypePersonal =
                cursor.getInt(cursor.getColumnIndex("CallTypePersonal"));

        // If the cursor has no rowid column, getColumnIndex gives -1 and the row id falls back to
        // 1.
        int rowIdIndex = cursor.getColumnIndex(mColId);
        int rowId = rowIdIndex >= 0 ? cursor.getInt(rowIdIndex) : 1;

        cursor.close();

        mRowId = rowId;

        mSettingData = sd;

        // Posted only after mSettingData and mRowId hold the new row, so an observer reacting to
        // it reads the fresh values.
        mSettingDataChangeFlag.postValue(true);
    }

    /**
     * Builds the column list, asks the base model to create the table and then loads the cache. It
     * returns -1 if creation fails, leaving the cache untouched, and otherwise 0.
     */
    public int createTable() {
        synchronized (mModelSelfLock) {
            // AUTOINCREMENT means a cleared and reseeded table gets an id above 1, so
            // updateData(SettingData) targets the rowid read into the cache.
            String str = mColId + " INTEGER PRIMARY KEY AUTOINCREMENT, ";

            // columns
            str += "LogLevel" + " INTEGER, ";
            str += "AutoRotation" + " INTEGER, ";
            str += "AutoServerIp" + " VARCHAR, ";
            str += "AutoServerPort" + " INTEGER, ";
            str += "HangupCallAfterUnlock" + " SMALLINT, ";
            str += "FcmToken" + " VARCHAR, ";
            str += "IsMotionAlertEnable" + " INTEGER, ";
            str += "TransType" + " INTEGER, ";
            str += "CallType" + " INTEGER, ";
            str += "IsNfcUnlock" + " SMALLINT, ";
            str += "NfcCode" + " VARCHAR, ";
            str += "IsBleUnlock" + " SMALLINT, ";
            str += "BleCode" + " VARCHAR, ";
            str += "OpenDoorType" + " VARCHAR, ";
            str += "IsCallTypeShowPhone" + " INTEGER, ";
            // The last column has no trailing comma, so the string closes the column list as it
            // is.
            str += "CallTypePersonal" + " INTEGER ";

            if (super.createTable(mTableName, str) < 0) {return -1;}

            updateCachedData();
            return 0;
        }
    }

    /**
     * Null input returns -1 before touching the table. After a successful insert the cache reloads
     * from the first row the query returns, which need not be the row just inserted.
     */
    public int insertData(SettingData data) {
        synchronized (mModelSelfLock) {
            if(data == null) {return -1;}

            if(super.insertData(mTableName, mColId, convertDataToCV(data)) < 0) {
                return -1;
            }

            updateCachedData();
            return 0;
        }
    }

    /**
     * Drops the cache along with the rows. Until a reload, the cache getters fall back to their
     * defaults (log level 3, port 0, null server IP), and setLogLevel and updateMotionAlertValue
     * return -1.
     */
    public int clearTable() {
        synchronized (mModelSelfLock) {
            if (super.deleteData(mTableName) < 0) {
                return -1;
            }

            mSettingData = null;
            return 0;
        }
    }

    /**
     * Drops the table and the cache; the result is 0 whatever the base call does.
     */
    public int deleteTable() {
        synchronized (mModelSelfLock) {
            super.deleteTable(mTableName);

            mSettingData = null;
            return 0;
        }
    }

    /**
     * Returns the cached object itself rather than a copy, so a caller changing its fields changes
     * what the getters report before anything is written.
     */
    public SettingData getData() {
        return mSettingData;
    }

    /**
     * Writes the rowid of the cached row. A result of 0 rows changed counts as failure, just like an error.
     */
    public int updateData(SettingData sd) {
        synchronized (mModelSelfLock) {
            if (sd == null) {return -1;}

            if(super.updateData(mRowId, mTableName, convertDataToCV(sd), mColId) <= 0) {
                return -1;
            }

            updateCachedData();
            return 0;
        }
    }

    /**
     * Changes the cached object in place and then writes it. If the write fails, the cache keeps
     * the new value until the next reload. Returns -1 when there is no cache.
     */
    public int updateMotionAlertValue(boolean value) {
        if(mSettingData == null) {return -1;}
        mSettingData.isMotionAlertEnable = value;
        return updateData(mSettingData);
    }

    /**
     * Turns the motion alert off, as a logout leaves it.
     */
    public int clearMotionDetection() {
        return updateMotionAlertValue(false);
    }

    public String getBleOpenDoorType() {
        synchronized (mModelSelfLock) {
            return mSettingData == null ? null : mSettingData.openDoorType;
        }
    }

    /**
     * Maps every SettingData field to its column, booleans included; Android stores a Boolean as 1
     * or 0, which matches the > 0 test used when reading back.
     */
    private ContentValues convertDataToCV(SettingData data) {
        if(data == null) {return null;}

        ContentValues cv = new ContentValues();
        cv.put("LogLevel", data.logLevel);
        cv.put("AutoRotation", data.autoRotation);
        cv.put("AutoServerIp", data.autoServerIp);
        cv.put("AutoServerPort", data.autoServerPort);
        cv.put("HangupCallAfterUnlock", data.isHangupCallAfterUnlock);
        cv.put("FcmToken", data.fcmToken);
        cv.put("IsMotionAlertEnable", data.isMotionAlertEnable);
        cv.put("TransType", data.transType);
        cv.put("CallType", data.callType);
        cv.put("IsNfcUnlock", data.isNfcUnlock);
        cv.put("NfcCode", data.nfcCode);
        cv.put("IsBleUnlock", data.isBleUnlock);
        cv.put("BleCode", data.bleCode);
        cv.put("OpenDoorType", data.openDoorType);
        cv.put("IsCallTypeShowPhone", data.isCallTypeShowPhone);
        cv.put("CallTypePersonal", data.callTypePersonal);

        return cv;
    }

    /**
     * Seeds the first row with log level 3 and the hang-up default from a boolean resource,
     * leaving every other field as a new SettingData holds it. It returns 0 once insertData runs,
     * whatever that call returns, and -1 only when there is no context.
     */
    private int insertPresetData() {
        if(mContext == null) {return -1;}

        SettingData sd = new SettingData();
        sd.logLevel = 3;
        sd.isHangupCallAfterUnlock = mContext.getResources().getBoolean(R.bool.commonIsHangupCallAfterUnlockDefault);
        insertData(sd);

        return 0;
    }

    /**
     * Without a cache it returns 3, the same level insertPresetData seeds.
     */
    public int getLogLevel() {
        synchronized (mModelSelfLock) {
            if(mSettingData == null) {
                return 3;
            } else {
                return mSettingData.logLevel;
            }
        }
    }

    /**
     * Applies the level to the logger before the write, so the logger keeps it even when the write
     * returns -1.
     */
    public int setLogLevel(int logLevel) {
        synchronized (mModelSelfLock) {
            if(mSettingData == null) {return -1;}

            mSettingData.logLevel = logLevel;
            Log.setLogLevel(logLevel);
            return updateData(mSettingData);
        }
    }

    public boolean isMotionAlert() {
        synchronized (mModelSelfLock) {
            if (mSettingData == null) {
                return false;
            } else {
                return mSettingData.isMotionAlertEnable;
            }
        }
    }

    public int getServerPort() {
        synchronized (mModelSelfLock) {
            if(mSettingData == null) {
                return 0;
            } else {
                return mSettingData.autoServerPort;
            }
        }
    }

    public String getServerIp() {
        synchronized (mModelSelfLock) {
            if(mSettingData == null) {
                return null;
            } else {
                return mSettingData.autoServerIp;
            }
        }
    }

    public boolean isHangupCallAfterUnlock() {
        synchronized (mModelSelfLock) {
            if(mSettingData == null) {
                return false;
            } else {
                return mSettingData.isHangupCallAfterUnlock;
            }
        }
    }

    public int getTransType() {
        synchronized (mModelSelfLock) {
            if(mSettingData == null) {
                return 0;
            } else {
                return mSettingData.transType;
            }
        }
    }

    public int getCallType() {
        synchronized (mModelSelfLock) {
            if(mSettingData == null) {
                return 0;
            } else {
                return mSettingData.callType;
            }
        }
    }

    public int getCallTypePersonal() {
        synchronized (mModelSelfLock) {
            if(mSettingData == null) {
                return 0;
            } else {
                return mSettingData.callTypePersonal;
            }
        }
    }

    /**
     * Unlike the neighbouring getters this takes no lock, and it defaults to true rather than
     * false when there is no cache.
     */
    public boolean isCallTypeShowPhone() {
        if(mSettingData == null) {
            return true;
        } else {
            return mSettingData.isCallTypeShowPhone;
        }
    }

    /**
     * This getter and the ones below, up to getDnsCacheLevel, return fixed values or values
     * derived from the context, with no table column behind them.
     */
    public float getSipDefaultT1() {
        return 0.5f;
    }

    public float getSipDefaultT2() {
        return 4.0f;
    }

    public int getSipConnectingTimeout() {
        return 180;
    }

    public String getUserAgent() {
        return SystemTools.getUserAgent(mContext);
    }

    public boolean isDirectIpEnable() {
        return true;
    }

    public boolean isPortReserved() {
        return false;
    }

    public boolean isCallWaitingEnable() {
        return false;
    }

    public boolean isStarEscapedEnable() {
        return false;
    }

    /**
     * Directory path ending in a slash under the app's files directory, or an empty string without
     * a context; getStringClientCertPath names client.pem inside the same directory.
     */
    public String getStringCACertPath() {
        if(mContext == null) {return "";}

        return mContext.getFilesDir().getAbsolutePath() + "/certs/";
    }

    public String getStringClientCertPath() {
        if(mContext == null) {return "";}

        return mContext.getFilesDir().getAbsolutePath() + "/certs/client.pem";
    }

    public int getAcceptTrusted() {
        return 0;
    }

    public int getDnsCacheLevel() {
        return 0;
    }
}
