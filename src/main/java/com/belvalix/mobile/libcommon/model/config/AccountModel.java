/*
 * Keeps the SIP account table of the app's config database along with an in-memory list of its
 * rows, and answers per-account SIP settings for its callers. One instance is created on the first
 * getInstance call. It creates the table, seeds one row with id 0 when the table is empty, and
 * then takes the audio codec, video codec and setting models that it delegates to. Each write goes
 * through the inherited database helpers under mModelSelfLock and, on success, reloads the whole
 * table into a new cached list; updateData also posts true on the change flag. Most per-account
 * getters and setters index that cached list by position, and many other SIP options are fixed
 * values that ignore the account.
 */
package com.belvalix.mobile.libcommon.model.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.bean.AccountData;
import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.wrapper.struct.CallerIdSrcWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.ConstantsWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.SessionTimerRefreshWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.SipRedirectInfoDetectionWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.SipTransTypeWrap;

import java.util.ArrayList;
import java.util.Iterator;

public class AccountModel extends BaseConfigModel {
    /**
     * Table name, and the integer column that holds each row's account id; the same column is
     * passed as the key to the base class's insert, delete and update calls.
     */
    private String mTableName = "Account";
    private String mColId = "AccountId";
    /**
     * Created lazily by getInstance; the constructor is private, so this is the only instance.
     */
    private static AccountModel mInstance = null;
    /**
     * Account id of the last row passed to updateData, set before the write is known to succeed;
     * getVideoCodecResolution and getVideoCodecBitrate read that row, and deleteTable resets it to
     * 0.
     */
    private int mCurrAccountId = 0;
    private AudioCodecModel mAudioCodecModel = null;
    private VideoCodecModel mVideoCodecModel = null;
    private SettingModel mSettingModel = null;


    /**
     * Cache of every row, replaced by a new list on each reload, while clearTable and deleteTable
     * empty it in place; it stays null until a reload gets a cursor. The accessors below treat
     * accountId as a position in this list.
     */
    private ArrayList<AccountData> mAccountDatas = null;
    /**
     * Set to true after each successful updateData; inserts, deletes and clears do not post it.
     */
    private BaseLiveData<Boolean> mAccountDataChangeFlag = new BaseLiveData<>();

    public BaseLiveData<Boolean> getAccountDataChangeFlag(){
        return  mAccountDataChangeFlag;
    }



    /**
     * Synchronized on the class, so two first callers cannot build two instances; the constructor
     * runs init, so the first call does database work on the calling thread.
     */
    public synchronized static AccountModel getInstance() {
        if (mInstance == null) {
            mInstance = new AccountModel();
        }
        return mInstance;
    }

    private AccountModel() {
        // mApplicationContext is inherited; it is filled from ContextUtils only when still null,
        // and init receives it.
        if (mApplicationContext == null) {
            mApplicationContext = ContextUtils.getApp().
                    getApplicationContext();
        }

        init(mApplicationContext);
    }

    @Override
    public void init(Context context) {
        // The base init runs first because createTable and insertPresetAccounts use the inherited
        // database helpers; createTable also loads the cache, which insertPresetAccounts then
        // reads through getData.
        super.init(context);
        createTable();
        insertPresetAccounts();
        // The codec and setting models are taken last, so until these lines run the delegating
        // getters further down return their fallback values.
        mAudioCodecModel = AudioCodecModel.getInstance();
        mVideoCodecModel = VideoCodecModel.getInstance();
        mSettingModel = SettingModel.getInstance();
    }

    /**
     * Seeds the table so that row 0 exists. With an empty cache the loop runs once, for i = 0,
     * inserts a default AccountData with accountId 0 and returns 0. With one row it logs and
     * returns -1. With two or more rows the loop body never runs and it returns 0.
     */
    public int insertPresetAccounts() {
        if (getData().size() == 1) {
            Log.i("Codes already loaded");
            return -1;
        }

        for (int i = getData().size(); i < 1; i++) {
            AccountData accountData = new AccountData();
            accountData.accountId = i;
            insertData(accountData);
        }
        return 0;
    }

    public void updateCachedData() {
        updateCachedData(null);
    }

    /**
     * Reloads the cache from the database and replaces mAccountDatas with a new list rather than
     * editing the old one. With a non-null filter, only the matching rows are kept; getData(data)
     * therefore reloads the full list after its filtered query.
     */
    public void updateCachedData(AccountData data) {
        // A fresh list, so a reference obtained earlier from getData keeps its old rows instead of
        // changing under the caller.
        ArrayList<AccountData> list = new ArrayList<>();
        Cursor cursor = null;
        AccountData accountData = null;

        synchronized (mModelSelfLock) {
            if (data == null) {
                // With no filter every row is read; otherwise convertDataToCV turns the filter's
                // fields into the column values to match.
                cursor = super.getData(mTableName);
            } else {
                cursor = super.getData(mTableName, convertDataToCV(data));
            }

            if (cursor != null) {
                // An empty result still replaces the cache with the empty list, so a filtered
                // query that matches nothing leaves the cache empty until the next full reload.
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    super.closeDb();
                    mAccountDatas = list;
                    return;
                }

                // One AccountData is built per row, in the order the cursor returns them, and that
                // order fixes the positions the accessors use.
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    accountData = new AccountData();
                    // The SMALLINT flag columns are read back as int, and any value above 0
                    // becomes true.
                    accountData.accountId = cursor.getInt(cursor.getColumnIndex(mColId));
                    accountData.encryptType =
                            cursor.getInt(cursor.getColumnIndex("EncryptType"));
                    accountData.isLineEnabled =
                            cursor.getInt(cursor.getColumnIndex("IsActivated")) > 0;
                    accountData.isOutboundProxy =
                            cursor.getInt(cursor.getColumnIndex("IsOutboundProxy")) > 0;
                    accountData.callEnable = cursor.getInt(cursor.getColumnIndex("CallEnable")) > 0;

                    // The string columns are the keys of a new AccountData's stringMap, the same
                    // key set createTable turned into VARCHAR columns, so each key is read from
                    // its own column.
                    Iterator it = accountData.stringMap.keySet().iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        int index = cursor.getColumnIndex(key);
                        accountData.stringMap.put(key, cursor.getString(index));
                    }

                    list.add(accountData);
                }
                // The cursor is closed before the database, on both the empty and the filled path.
                cursor.close();
                super.closeDb();
                mAccountDatas = list;
            } else {
                // With no cursor the cache keeps its previous list, which is still null if no load
                // has ever succeeded.
                super.closeDb();
            }
        }
    }

    public int createTable() {
        int ret = 0;

        synchronized (mModelSelfLock) {
            // The fixed numeric columns come first; each stringMap key then adds a VARCHAR column,
            // so adding a key to AccountData changes the schema built here.
            String columnStr = mColId + " INTEGER, "
                    + "EncryptType INTEGER, "
                    + "IsActivated SMALLINT, "
                    + "IsOutboundProxy SMALLINT, "
                    + "CallEnable SMALLINT, ";
            AccountData acctData = new AccountData();
            Iterator it = acctData.stringMap.keySet().iterator();
            while (it.hasNext()) {
                columnStr = columnStr + (String) it.next() + " VARCHAR, ";
            }
            // Drops the trailing ", " left by the last append; for example "... CallEnable
            // SMALLINT, UserName VARCHAR, " ends as "... UserName VARCHAR".
            columnStr = columnStr.substring(0, columnStr.length() - 2);

            ret = super.createTable(mTableName, columnStr);
            // Any non-negative result from the base class counts as success and loads the cache; a
            // negative one returns -1 without loading it.
            if (ret >= 0) {
                updateCachedData();
                return 0;
            }
        }
        return -1;
    }

    public int insertData(AccountData data) {
        synchronized (mModelSelfLock) {
            if (data == null) {
                return -1;
            }

            // A negative result returns -1 and leaves the cache as it was; otherwise the whole
            // table is reloaded. No change flag is posted for inserts.
            int ret = super.insertData(mTableName, mColId, convertDataToCV(data));

            if (ret < 0) {
                return -1;
            } else {
                updateCachedData();
                return 0;
            }
        }
    }

    public int clearTable() {
        synchronized (mModelSelfLock) {
            // Removes every row; if the base call fails, the cache is left untouched.
            if (super.deleteData(mTableName) < 0) {
                return -1;
            }
            if (mAccountDatas != null) {
                // Cleared in place, so a list obtained earlier from getData also becomes empty;
                // mCurrAccountId keeps its value here.
                mAccountDatas.clear();
            }
            return 0;
        }
    }

    public int deleteTable() {
        synchronized (mModelSelfLock) {
            // The base result is not checked, so this method returns 0 whatever happened to the
            // table.
            super.deleteTable(mTableName);

            if (mAccountDatas != null) {
                mAccountDatas.clear();
            }
            mCurrAccountId = 0;

            return 0;
        }
    }

    public int deleteData(int accountId) {
        synchronized (mModelSelfLock) {
            // Deletes by the value in the id column, not by list position; the cache is reloaded
            // only on a non-negative result.
            int ret = super.deleteData(mTableName, mColId, accountId);

            if (ret < 0) {
                return -1;
            } else {
                updateCachedData();
                return 0;
            }
        }
    }

    public int getDataCounts() {
        // Reads the cache size without taking the lock.
        return mAccountDatas.size();
    }

    public ArrayList<AccountData> getData() {
        // Returns the cache list itself, not a copy, and takes no lock; a later reload replaces
        // the field but not the list the caller already holds.
        return mAccountDatas;
    }

    public ArrayList<AccountData> getData(AccountData data) {
        // The lock is held across both reloads so no other thread sees the cache in its filtered
        // state. The result keeps the filtered list because the second reload assigns a new list
        // instead of changing this one.
        synchronized (mModelSelfLock) {
            updateCachedData(data);
            ArrayList<AccountData> result = mAccountDatas;
            updateCachedData();
            return result;
        }
    }

    /**
     * The account the SIP line registers with: row 0, the main account. The accounts of the
     * other sites follow it.
     */
    public AccountData getAccountData() {
        synchronized (mModelSelfLock) {
            if (mAccountDatas == null || mAccountDatas.isEmpty()) {
                return null;
            }
            return mAccountDatas.get(0);
        }
    }

    /**
     * The main account is written into row 0, which insertPresetAccounts keeps; the account of
     * another site is added as the next row.
     */
    public int insertData(AccountData data, boolean isMainSip) {
        if (data == null) {
            return -1;
        }
        if (isMainSip) {
            // The main account always gets id 0, whatever id the caller set. It is inserted when
            // the cache is null or empty, and otherwise written over the existing row through
            // updateData, which also posts the change flag.
            data.accountId = 0;
            if (mAccountDatas == null || mAccountDatas.isEmpty()) {
                return insertData(data);
            }
            return updateData(data);
        }
        // The next id is one past the largest cached id, not the list size: cached ids 0, 1 and 3
        // give 4, and a null or empty cache gives 0.
        int nextId = 0;
        if (mAccountDatas != null) {
            for (AccountData d : mAccountDatas) {
                nextId = Math.max(nextId, d.accountId + 1);
            }
        }
        data.accountId = nextId;
        return insertData(data);
    }

    public int updateData(AccountData data, boolean isMainSip) {
        if (data == null) {
            return -1;
        }
        if (isMainSip) {
            // Only the main account's id is forced; any other account keeps the id the caller set.
            data.accountId = 0;
        }
        return updateData(data);
    }

    public String getUserSip() {
        AccountData data = getAccountData();
        // Both read row 0, the main account, and return null when nothing is cached.
        return data == null ? null : data.stringMap.get("UserName");
    }

    public String getSiteNode() {
        AccountData data = getAccountData();
        return data == null ? null : data.stringMap.get("RoomNode");
    }

    /**
     * The title of the account whose RegName or RoomNode is the site, or null.
     */
    public String getAccountTitle(String site) {
        synchronized (mModelSelfLock) {
            if (site == null || mAccountDatas == null) {
                return null;
            }
            for (AccountData data : mAccountDatas) {
                // Rows are checked in cache order, and the first whose RegName or RoomNode equals
                // the site decides the title.
                if (site.equals(data.stringMap.get("RegName")) || site.equals(data.stringMap.get("RoomNode"))) {
                    return data.stringMap.get("title");
                }
            }
            return null;
        }
    }

    /**
     * Whether the account with this SIP number may make calls; false when it is not stored.
     */
    public boolean isCallEnable(String sip) {
        synchronized (mModelSelfLock) {
            if (sip == null || mAccountDatas == null) {
                return false;
            }
            for (AccountData data : mAccountDatas) {
                // The first cached row whose UserName matches decides; its callEnable flag is
                // returned.
                if (sip.equals(data.stringMap.get("UserName"))) {
                    return data.callEnable;
                }
            }
            return false;
        }
    }

    /**
     * Stores the encrypted SIP password of the account at this position.
     */
    public int updateMaskedPassword(int accountId, String password) {
        synchronized (mModelSelfLock) {
            // Here the id is a list position: negative positions and positions past the end of the
            // cache return -1.
            if (mAccountDatas == null || accountId < 0 || accountId >= mAccountDatas.size()) {
                return -1;
            }
            AccountData data = mAccountDatas.get(accountId);
            // The cached object is changed first, so the new value sits in the cache even if the
            // database write then fails.
            data.stringMap.put("MainSipPasswd", password);
            return updateData(data);
        }
    }

    public int updateData(AccountData data) {
        synchronized (mModelSelfLock) {
            if (data == null) {
                return -1;
            }

            // Recorded before the write, so a failed update still moves the account that the video
            // codec getters read.
            mCurrAccountId = data.accountId;
            // Only a result above 0 counts as success; 0 or a negative value returns -1 without
            // posting the flag or reloading.
            if (super.updateData(data.accountId, mTableName, convertDataToCV(data), mColId) <= 0) {
                return -1;
            } else {
                if (mAccountDataChangeFlag!=null){
                    mAccountDataChangeFlag.postValue(true);

                }
                // The reload builds new AccountData objects, so objects held by callers are no
                // longer the cached ones.
                updateCachedData();
                return 0;
            }
        }
    }

    private ContentValues convertDataToCV(AccountData data) {
        if (data == null) {
            return null;
        }

        ContentValues cv = new ContentValues();

        // The booleans are stored as Boolean values in the SMALLINT columns; updateCachedData
        // reads them back as int and treats anything above 0 as true.
        cv.put(mColId, data.accountId);
        cv.put("EncryptType", data.encryptType);
        cv.put("IsActivated", data.isLineEnabled);
        cv.put("IsOutboundProxy", data.isOutboundProxy);
        cv.put("CallEnable", data.callEnable);

        Iterator it = data.stringMap.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            // Null strings are left out of the values, so the write carries no value for those
            // columns, and a filter does not match on them.
            if (null != data.stringMap.get(key)) {
                cv.put(key, data.stringMap.get(key));
            }
        }

        return cv;
    }

    public boolean isAccountEnable(int accountId) {
        synchronized (mModelSelfLock) {
            // An in-range position returns its line flag. Only when it is out of range does the
            // DIRECTIP id count as enabled; any other id gives false.
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                return mAccountDatas.get(accountId).isLineEnabled;
            } else if (accountId ==
                    ConstantsWrap.SIP_ACCOUNT_ID_DIRECTIP) {
                return true;
            } else {
                return false;
            }
        }
    }

    public int setAccountEnable(int accountId, boolean isAccountEnable) {
        synchronized (mModelSelfLock) {
            // Returns 0 for any in-range position whatever updateData returns; out of range gives
            // -1 and nothing is written. The other setters below follow the same pattern.
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                AccountData data = mAccountDatas.get(accountId);
                data.isLineEnabled = isAccountEnable;
                updateData(data);
                return 0;
            } else {
                return -1;
            }
        }
    }

    public int setAccountEncryptType(int accountId, int encryptType) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                AccountData data = mAccountDatas.get(accountId);
                data.encryptType = encryptType;
                updateData(data);
                return 0;
            } else {
                return -1;
            }
        }
    }

    public String getUid(int accountId) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                // Like the other getters below, this returns null when the cache is null or the
                // position is past its end.
                return mAccountDatas.get(accountId).stringMap.get("AccountUid");
            } else {
                return null;
            }
        }
    }

    public String getDisplayName(int accountId) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                return mAccountDatas.get(accountId).stringMap.get("DisplayName");
            } else {
                return null;
            }
        }
    }

    public int setDisplayName(int accountId, String displayName) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                AccountData data = mAccountDatas.get(accountId);
                data.stringMap.put("DisplayName", displayName);
                updateData(data);
                return 0;
            } else {
                return -1;
            }
        }
    }

    public String getUserName(int accountId) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                return mAccountDatas.get(accountId).stringMap.get("UserName");
            } else {
                return null;
            }
        }
    }

    public int setUserName(int accountId, String userName) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                AccountData data = mAccountDatas.get(accountId);
                data.stringMap.put("UserName", userName);
                updateData(data);
                return 0;
            } else {
                return -1;
            }
        }
    }

    public String getAuthName(int accountId) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                return mAccountDatas.get(accountId).stringMap.get("RegName");
            } else {
                return null;
            }
        }
    }

    public int setAuthName(int accountId, String registerName) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                AccountData data = mAccountDatas.get(accountId);
                data.stringMap.put("RegName", registerName);
                updateData(data);
                return 0;
            } else {
                return -1;
            }
        }
    }

    public String getPassword(int accountId) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                return mAccountDatas.get(accountId).stringMap.get("Password");
            } else {
                return null;
            }
        }
    }

    public int setPassword(int accountId, String password) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                AccountData data = mAccountDatas.get(accountId);
                data.stringMap.put("Password", password);
                updateData(data);
                return 0;
            } else {
                return -1;
            }
        }
    }

    public String getUserAgent(int accountId) {
        // The accountId is not used; every account gets the same agent string from SystemTools.
        return SystemTools.getUserAgent(mContext);
    }

    public String getTempKeyPermission(int accountId) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                return mAccountDatas.get(accountId).stringMap.get("TempKeyPermission");
            } else {
                return null;
            }
        }
    }

    public String getSipServerAddr(int accountId) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                String addr = mAccountDatas.get(accountId).stringMap.get("RegServerIP");
                return mAccountDatas.get(accountId).stringMap.get("RegServerIP");
            } else {
                return null;
            }
        }
    }

    public int setSipServerAddr(int accountId, String addr) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                AccountData data = mAccountDatas.get(accountId);
                data.stringMap.put("RegServerIP", addr);
                updateData(data);
                return 0;
            } else {
                return -1;
            }
        }
    }

    public String getSipVideoBitrate(int accountId) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                return mAccountDatas.get(accountId).stringMap.get("VideoBitrate");
            } else {
                return null;
            }
        }
    }

    public int setSipVideoBitrate(int accountId, String videoBitrate) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                AccountData data = mAccountDatas.get(accountId);
                data.stringMap.put("VideoBitrate", videoBitrate);
                updateData(data);
                return 0;
            } else {
                return -1;
            }
        }
    }

    public String getSipVideoStorageTime(int accountId) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                return mAccountDatas.get(accountId).stringMap.get("VideoStorageTime");
            } else {
                return null;
            }
        }
    }

    public int setSipVideoStorageTime(int accountId, String videoStorageTime) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                AccountData data = mAccountDatas.get(accountId);
                data.stringMap.put("VideoStorageTime", videoStorageTime);
                updateData(data);
                return 0;

            } else {
                return -1;
            }
        }
    }

    public String getSipVideoResolution(int accountId) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                return mAccountDatas.get(accountId).stringMap.get("VideoRes");
            } else {
                return null;
            }
        }
    }

    public int setSipVideoResolution(int accountId, String videoResolution) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                AccountData data = mAccountDatas.get(accountId);
                data.stringMap.put("VideoRes", videoResolution);
                updateData(data);
                return 0;
            } else {
                return -1;
            }
        }
    }

    public int getVideoCodecResolution() {
        // Reads the row of the last updated account. A missing value gives 2, while non-numeric
        // text, including an empty string, makes parseInt throw NumberFormatException.
        String videoResolution = getSipVideoResolution(mCurrAccountId);
        return (videoResolution == null) ? 2 :
                Integer.parseInt(videoResolution);
    }

    public int getVideoCodecBitrate() {
        String videoBitrate = getSipVideoBitrate(mCurrAccountId);
        // The same lookup for the bitrate, falling back to 1024 when the value is unset.
        return (videoBitrate == null) ? 1024
                : Integer.parseInt(videoBitrate);
    }

    public int setBindCode(int accountId, String bindCode) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                AccountData data = mAccountDatas.get(accountId);
                data.stringMap.put("BindCode", bindCode);
                updateData(data);
                return 0;
            } else {
                return -1;
            }
        }
    }

    public String getBindCode(int accountId) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                return mAccountDatas.get(accountId).stringMap.get("BindCode");
            } else {
                return null;
            }
        }
    }

    public int getSipServerPort(int accountId) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                // Out of range gives -1 and a null or empty port gives 0; otherwise the text is
                // parsed, which throws NumberFormatException on non-numeric input.
                String port = mAccountDatas.get(accountId).stringMap.get("RegServerPort");
                if ((port == null) || port.equals("")) {
                    return 0;
                } else {
                    return Integer.valueOf(port).intValue();
                }
            } else {
                return -1;
            }
        }
    }

    public int setSipServerPort(int accountId, int port) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                AccountData data = mAccountDatas.get(accountId);
                // Stored as decimal text, so 5060 becomes "5060", which getSipServerPort parses
                // back.
                data.stringMap.put("RegServerPort", String.valueOf(port));
                updateData(data);
                return 0;
            } else {
                return -1;
            }
        }
    }

    public int getSalMediaProtoMode(int accountId) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                // The account's encryptType is returned as the media protocol mode; out of range
                // gives -1.
                return mAccountDatas.get(accountId).encryptType;
            } else {
                return -1;
            }
        }
    }

    public boolean isSipOutProxyEnable(int accountId) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                // Reads the stored outbound proxy flag; out of range gives false.
                return mAccountDatas.get(accountId).isOutboundProxy;
            } else {
                return false;
            }
        }
    }



    public int getOutProxyDHCPOption(int accountId){
        // From here on, most options are fixed: they ignore accountId and return the same value
        // for every account.
        return 0;
    }

    public String getSTUNServiceAddr(int accountId){
        return "";
    }
    public int getSTUNServicePort(int accountId){
        return 3348;
    }

    public boolean isSTUNEnable(int accountId){
        return false;
    }
    public int getUACSTAControlAccountId(int accountId) {
        return 0;
    }

    public String getSipOutProxyAddr(int accountId) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                // The outbound proxy address is read from ProxyServerURL and its port from
                // ProxyServerPort, both parsed like the registration server's.
                return mAccountDatas.get(accountId).stringMap.get("ProxyServerURL");
            } else {
                return null;
            }
        }
    }
    public String getSipBakOutProxyAddr(int accountId) {
       return "";
    }

    public int getSipOutProxyPort(int accountId) {
        synchronized (mModelSelfLock) {
            if ((mAccountDatas != null) && (accountId < mAccountDatas.size())) {
                // The same rules as getSipServerPort: -1 out of range, 0 for a null or empty
                // value, otherwise the parsed number.
                String port = mAccountDatas.get(accountId).stringMap.get("ProxyServerPort");
                if ((port == null) || port.equals("")) {
                    return 0;
                } else {
                    return Integer.valueOf(port).intValue();
                }
            } else {
                return -1;
            }
        }
    }
    public int getSipBakOutProxyPort(int accountId){
        return 5060;
    }


    public int getSipTransType(int accountId) {
        // Without a setting model, before init has taken it, UDP is used.
        if(null == mSettingModel){
            return SipTransTypeWrap.SIP_TRANSPORT_TYPE_UDP;
        }
        // 1 = TCP, 2 = TLS, anything else falls back to UDP
        switch(mSettingModel.getTransType()){
            case 1:
                return SipTransTypeWrap.SIP_TRANSPORT_TYPE_TCP;
            case 2:
                return SipTransTypeWrap.SIP_TRANSPORT_TYPE_TLS;
            default:
                return SipTransTypeWrap.SIP_TRANSPORT_TYPE_UDP;
        }
    }

    public boolean isAudioCodecEnable(int codecType, int accountId) {
        // Codec queries are passed on to the codec models with the same codecType and accountId;
        // without a model they return false, null or -1.
        if (null == mAudioCodecModel) {
            return false;
        } else {
            return mAudioCodecModel.isAudioCodecEnable(codecType, accountId);
        }
    }

    public String getAudioCodecName(int codecType, int accountId) {
        if (null == mAudioCodecModel) {
            return null;
        } else {
            return mAudioCodecModel.getAudioCodecName(codecType, accountId);
        }
    }

    public int getAudioCodecPriority(int codecType, int accountId) {
        if (null == mAudioCodecModel) {
            return -1;
        } else {
            return mAudioCodecModel.getAudioCodecPriority(codecType, accountId);
        }
    }

    public int getAudioCodecPayload(int codecType, int accountId) {
        if (null == mAudioCodecModel) {
            return -1;
        } else {
            return mAudioCodecModel.getAudioCodecPayload(codecType, accountId);
        }
    }

    public boolean isVideoCodecEnable(int codecType, int accountId) {
        // The video codec queries follow the same pattern with the video codec model.
        if (null == mVideoCodecModel) {
            return false;
        } else {
            return mVideoCodecModel.isVideoCodecEnable(codecType, accountId);
        }
    }

    public String getVideoCodecName(int codecType, int accountId) {
        if (null == mVideoCodecModel) {
            return null;
        } else {
            return mVideoCodecModel.getVideoCodecName(codecType, accountId);
        }
    }

    public int getVideoCodecPriority(int codecType, int accountId) {
        if (null == mVideoCodecModel) {
            return -1;
        } else {
            return mVideoCodecModel.getVideoCodecPriority(codecType, accountId);
        }
    }

    public int getVideoCodecPayload(int codecType, int accountId) {
        if (null == mVideoCodecModel) {
            return -1;
        } else {
            return mVideoCodecModel.getVideoCodecPayload(codecType, accountId);
        }
    }

    public int getVideoCodecProfileLevel(int codecType, int accountId) {
        if (null == mVideoCodecModel) {
            return -1;
        } else {
            return mVideoCodecModel.getVideoCodecProfileLevel(codecType, accountId);
        }
    }

    public int getVideoCodecPackageMode(int codecType, int accountId) {
        if (null == mVideoCodecModel) {
            return -1;
        } else {
            return mVideoCodecModel.getVideoCodecPackageMode(codecType, accountId);
        }
    }

    public int getVideoCodecMaxBR(int codecType, int accountId) {
        if (null == mVideoCodecModel) {
            return -1;
        } else {
            return mVideoCodecModel.getVideoCodecMaxBR(codecType, accountId);
        }
    }

    public int getVideoCodecBandwidth(int codecType, int accountId) {
        if (null == mVideoCodecModel) {
            return -1;
        } else {
            return mVideoCodecModel.getVideoCodecBandwidth(codecType, accountId);
        }
    }

    public int getPtime(int accountId) {
        // Fixed for every account: a packet time of 20 and 100rel turned off.
        return 20;
    }

    public boolean is100RelEnable(int accountId) {
        return false;
    }

    public int setSipServerRegTimeout(int accountId, int regExpire) {
        // These setters store nothing and return 0, so the matching getters keep returning their
        // fixed values.
        return 0;
    }

    public int setSipBakServerRegTimeout(int accountId, int regExpire) {
        return 0;
    }

    public String getSipBakServerAddr(int accountId) {
        return "";
    }

    public int setSipBakServerAddr(int accountId, String addr) {
        return 0;
    }

    public int getSipBakServerPort(int accountId) {
        return 5060;
    }

    public int setSipBakServerPort(int accountId, int port) {
        return 0;
    }


    public int getSipServerRegTimeout(int accountId) {
        // Fixed registration timeouts: 120 for the main server and 3600 for the backup, whatever
        // is passed to the setters above.
        return 120;
    }


    public int getSipBakServerRegTimeout(int accountId) {
        return 3600;
    }

    public boolean isRportEnable(int accountId) {
        return true;
    }

    public boolean isUDPKeepAliveEnable(int accountId) {
        return true;
    }

    public int getUDPKeepAliveInterval(int accountId) {
        return 10;
    }

    public int getSessionTimerRefresher(int accountId) {
        return SessionTimerRefreshWrap.SESSION_TIMER_REFRESHER_NONE;
    }

    public boolean isUserPhoneRegisterEnable(int accountId) {
        return false;
    }

    public boolean isUserPhoneEnalbe(int accountId) {
        return false;
    }

    public boolean isUseReceived(int accountId){
        if(null == mContext){
            return false;
        }
        // The value comes from a bool resource, and is false when no context has been set.
        return mContext.getResources().getBoolean(R.bool.use_received);
    }

    public boolean isAnonymousEnable(int accountId) {
        return false;
    }

    public boolean isRejectAnonymousEnable(int accountId) {
        return false;
    }

    public boolean isSessionTimerEnable(int accountId) {
        return false;
    }

    public int getSessionTimerInterval(int accountId) {
        return 3600;
    }

    public String getLabel(int accountId) {
        return "";
    }

    public int setAccountLabel(int accountId, String label) {
        return 0;
    }

    public int getCallerSrcFrom(int accountId) {
        return CallerIdSrcWrap.CALLER_ID_SRC_FROM;
    }

    public int getSipListenerPortMin(int accountId) {
        // Each account gets a block of 1000 ports starting at 5062: accountId 0 gives 5062 to 6062
        // and accountId 1 gives 6062 to 7062, so one account's maximum equals the next account's
        // minimum.
        return 5062 + accountId * 1000;
    }

    public int getSipListenerPortMax(int accountId) {
        return 5062 + (accountId + 1) * 1000;
    }

    public boolean isMWIEnable(int accountId) {
        return false;
    }

    public int getMWIExpire(int accountId) {
        return 3600;
    }

    public String getAnonymousPrivaceHeaderName(int accountId){
        return "id";
    }

    public boolean isSubscribeRegisterEnable(int accountId){
        return  false;
    }

    public boolean isTrimSignOfNumberEnable(int accountId){
        return true;
    }

    public int getSubscribePeriod(int accountId){
        return 3600;
    }

    public int getRdrInfoDetection(int accountId){
        return SipRedirectInfoDetectionWrap.SIP_REDIRECT_INFO_DETECTION_NONE;
    }

    public String getRemoteUserAgentDoorphone(int accountId){
        return "";
    }

    public String getRemoteDoorphoneNumberList(int accountId){
        return "";
    }

    public boolean isUseRemoteCodecEnable(int accountId){
        return true;
    }

    public boolean isPreventSipHacking(int accountId){
        return true;
    }

    public String getRemoteUserAgentSeperator(int accountId){
        return "";
    }
    public int getBLFSubscribePeriod(int accountId){
        return 3600;
    }

    public int getBLFNotifyParseType(int accountId){
        return 0;
    }
    public int getACDExpire(int accountId){
        return 3600;
    }
    public boolean isSipEscapeEnable(int accountId){
        return false;
    }

    public int getDTMFType(int accountId) {
        // The DTMF settings are fixed: RFC 2833 type, a duration of 120, payload and power of 0,
        // and no INFO type.
        return ConstantsWrap.DTMF_TYPE_RFC2833;
    }

    public int getDTMFDuration(int accountId) {
        return 120;
    }

    public int getDTMFPayload(int accountId) {
        return 0;
    }

    public int getDTMFPower(int accountId) {
        return 0;
    }

    public int getDTMFInfoType(int accountId){
        return ConstantsWrap.INFO_TYPE_NONE;
    }

}
