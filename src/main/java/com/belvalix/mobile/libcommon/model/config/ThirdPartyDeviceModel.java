/*
 * Stores third-party lock records in a SQLite table and keeps a full in-memory copy of it for
 * lookups. One shared instance creates the table on first use. Each write runs under
 * mModelSelfLock through the base model's helpers, then re-reads every row via updateCachedData,
 * which swaps in a new list. Lookups scan that list by string map keys: mac with relayId and
 * location for locks bound to a device, ble_id and ble_pwd for Bluetooth data, bsi_mac for
 * presence checks, uuid with account_sip for site lookups, and mac with type and connected for
 * offline checks.
 */
package com.belvalix.mobile.libcommon.model.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.LockDeviceBean;
import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ThirdPartyDeviceTools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ThirdPartyDeviceModel extends BaseConfigModel {

    private static ThirdPartyDeviceModel mInstance = null;
    private String mTableName = "ThirdPartyDeviceLock";
    private String mColId = "id";

    /**
     * Synchronized so that concurrent first callers share one instance.
     */
    public static synchronized ThirdPartyDeviceModel getInstance(){
        if (mInstance == null){
            mInstance = new ThirdPartyDeviceModel();
        }
        return mInstance;
    }

    /**
     * init creates the table and loads the cache before getInstance returns. The application
     * context comes from ContextUtils when the inherited one is still null.
     */
    private ThirdPartyDeviceModel(){
        if(mApplicationContext == null)
            mApplicationContext = ContextUtils.getApp()
                    .getApplicationContext();

        init(mApplicationContext);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        createTable();
    }

    /**
         RETURN VALUE
             -1	- error
             0	- success
     */
    public int createTable() {
        synchronized (mModelSelfLock) {
            String colStr = new String();

            // The seven INTEGER column names must stay in step with convertDataToCV and
            // updateCachedData, which write and read them under the same literal names. The key
            // column here is lowercase id, unlike the camera table's Id.
            colStr += mColId + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
                    "type INTEGER" + ", " +
                    "status INTEGER" + ", " +
                    "relay_id INTEGER" + ", " +
                    "door_status INTEGER" + ", " +
                    "connected INTEGER" + ", " +
                    "grade INTEGER" + ", " +
                    "pay_active INTEGER" + ", ";

            // Each key of a fresh LockDeviceBean's string map becomes a VARCHAR column, so adding
            // a key to that map adds a column on the next table creation.
            Iterator it = new LockDeviceBean().stringMap.keySet().iterator();

            while (it.hasNext()) {
                colStr += it.next() + " VARCHAR" + ", ";
            }
            // Removes the final ", " separator; the fixed prefix guarantees one is there even if
            // the map has no keys.
            colStr = colStr.substring(0, colStr.length() - 2);

            if (super.createTable(mTableName, colStr) < 0) {
                return -1;
            }


            updateCachedData();
            return 0;
        }
    }

    /**
     * Cache of all lock rows in cursor order. It is null until the first load and replaced
     * wholesale by updateCachedData, except that clearTable and deleteTable empty it in place.
     */
    private ArrayList<LockDeviceBean> mThirdDeviceLockData = null;

    /**
         RETURN VALUE
         -1	- error
         0	- success
     */
    public int insertData(LockDeviceBean itemData, boolean isUpdateUI) {
        synchronized (mModelSelfLock) {
            if(itemData == null) return -1;

            ContentValues cv = convertDataToCV(itemData);
            if(cv == null) return -1;

            long id;

            id = super.insertData(mTableName, mColId, cv);

            // A zero or negative result from the base insert is reported as -1 and leaves the
            // cache untouched.
            if (id <= 0) {
                return -1;
            }

            updateCachedData();

            return 0;
        }
    }

    /**
         RETURN VALUE
         -1	- error
         0	- success
     */
    public int updateData(LockDeviceBean itemData, boolean isUpdateUI) {
        synchronized (mModelSelfLock) {
            long id;

            if(itemData == null) return -1;

            ContentValues cv = convertDataToCV(itemData);
            if(cv == null) return -1;

            // Matches the row whose id column equals itemData.id. A result of 0 or less means
            // nothing changed: the method returns -1 and skips the refresh.
            id = super.updateData(itemData.id, mTableName, cv, mColId);

            if (id <= 0) {
                return -1;
            }

            updateCachedData();

            return 0;
        }
    }

    /**
         RETURN VALUE
             -1	- error
             0	- success
     */
    public int clearTable(){
        synchronized (mModelSelfLock) {
            if (super.deleteData(mTableName) < 0) {
                return -1;
            }

            // Clears the existing list rather than re-reading the table, so a list already handed
            // out by getData is emptied as well.
            if (mThirdDeviceLockData != null) mThirdDeviceLockData.clear();

            return 0;
        }
    }

    /**
         RETURN VALUE
         -1	- error
         0	- success
     */
    public int deleteTable(){
        synchronized (mModelSelfLock) {
            // The base result is ignored, so this always returns 0.
            super.deleteTable(mTableName);
            if (mThirdDeviceLockData != null) mThirdDeviceLockData.clear();
            return 0;
        }
    }


    /**
         RETURN VALUE
         -1	- error
         0	- success
     */
    public int deleteData(int id) {
        synchronized (mModelSelfLock) {
            if (super.deleteData(mTableName, mColId, id) < 0) {
                return -1;
            }

            updateCachedData();
            return 0;
        }
    }


    public int deleteDataBySip(String sip){
        synchronized (mModelSelfLock) {
            // Needs a loaded cache and a non-empty sip, otherwise it returns -1. Rows are found by
            // exact account_sip match in the cache.
            if(mThirdDeviceLockData == null || SystemTools.isEmpty(sip)) return -1;

            for (LockDeviceBean bean : mThirdDeviceLockData){
                if(bean == null || bean.stringMap == null) continue;

                if (sip.equals(bean.stringMap.get("account_sip"))){
                    // Individual delete results are not checked, and the cache is re-read once
                    // after all matches are processed.
                    super.deleteData(mTableName, mColId, bean.id);
                }
            }

            updateCachedData();
            return 0;
        }
    }

    /**
         RETURN VALUE
         ContentValues - success
         null - error
     */
    public ContentValues convertDataToCV(LockDeviceBean itemData){
        if(itemData == null) return null;

        ContentValues cv = new ContentValues();

        // All seven integer fields are always written, so an update overwrites them with whatever
        // the bean holds. Only string map values are skipped when null.
        cv.put("type", itemData.type);
        cv.put("status", itemData.status);
        cv.put("relay_id", itemData.relayId);
        cv.put("door_status", itemData.door_status);
        cv.put("connected", itemData.connected);
        cv.put("grade", itemData.grade);
        cv.put("pay_active", itemData.payActive);

        Iterator it = itemData.stringMap.keySet().iterator();

        while (it.hasNext()) {
            String key = (String) it.next();
            // A null string value is left out, keeping the stored column unchanged on update and
            // NULL on insert.
            if(itemData.stringMap.get(key) == null) continue;

            cv.put(key, itemData.stringMap.get(key));
        }

        return  cv;
    }

    public void updateCachedData(){
        updateCachedData(null);
    }

    /**
     * A null bean reloads every row. A non-null bean's ContentValues are passed to the base
     * getData as a filter, and the result still replaces the whole cache. No lock is taken here;
     * the writers call it inside mModelSelfLock.
     */
    public void updateCachedData(LockDeviceBean bean){
        ArrayList<LockDeviceBean> dataList = new ArrayList<LockDeviceBean>();
        LockDeviceBean itemData;
        ContentValues cv;
        Cursor cur = null;

        if (bean == null) {
            cv = null;
            cur = super.getData(mTableName);
        } else {
            cv = convertDataToCV(bean);
            cur = super.getData(mTableName, cv);
        }

        // The query produced no cursor: the database is closed and the old cache stays in place.
        if(cur == null){
            super.closeDb();
            return ;
        }

        // No rows: the cache becomes an empty list, so later lookups scan nothing instead of
        // returning early on null.
        if(!cur.moveToFirst()){
            cur.close();
            super.closeDb();
            mThirdDeviceLockData = dataList;
            return ;
        }

        cur.moveToFirst();
        do{
            itemData = new LockDeviceBean();

            // Each value is fetched by column name through getColumnIndex, so the physical column
            // order in the table does not matter.
            itemData.id = cur.getInt(cur.getColumnIndex(mColId));
            itemData.type = cur.getInt(cur.getColumnIndex("type"));
            itemData.status = cur.getInt(cur.getColumnIndex("status"));
            itemData.relayId = cur.getInt(cur.getColumnIndex("relay_id"));
            itemData.door_status = cur.getInt(cur.getColumnIndex("door_status"));
            itemData.connected = cur.getInt(cur.getColumnIndex("connected"));
            itemData.grade = cur.getInt(cur.getColumnIndex("grade"));
            itemData.payActive = cur.getInt(cur.getColumnIndex("pay_active"));

            int columnIndex = 0;
            Iterator it = itemData.stringMap.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                columnIndex = cur.getColumnIndex(key);
                itemData.stringMap.put(key,  cur.getString(columnIndex));
            }

            dataList.add(itemData);
        }while(cur.moveToNext());

        cur.close();
        // The cache is switched to the new list only after all rows are read.
        mThirdDeviceLockData = dataList;
    }

    /**
     * Hands out the live list, not a copy, and it is null before the first load.
     */
    public ArrayList<LockDeviceBean> getData(){
        synchronized (mModelSelfLock) {
            return mThirdDeviceLockData;
        }
    }

    /**
     * Returns -1 when data is null, ThirdPartyDeviceTools reports no single relay (-1), no bound
     * lock exists for that relay, or isLockShowDoor is true for the lock. Otherwise it returns the
     * lock's status. Example: relay 1 finds a bound lock with a location, isLockShowDoor false and
     * status 2, so the result is 2.
     */
    public int getBondedLockOneRelayStatus(DeviceData data){
        if (data == null){
            return -1;
        }

        int oneRelay = ThirdPartyDeviceTools.getInstance().getDevOneRelay(data);
        if (oneRelay == -1){
            return -1;
        }

        LockDeviceBean bean = getBondedLockDev(data,oneRelay);
        if (bean != null){
            if (ThirdPartyDeviceTools.isLockShowDoor(bean)){
                return -1;
            }else {
                return bean.status;
            }
        }else {
            return -1;
        }
    }

    /**
     * Matches locks whose mac equals the device MAC from ThirdPartyDeviceTools and whose relayId
     * equals relay. Runs without mModelSelfLock.
     */
    public LockDeviceBean getBondedLockDev(DeviceData data, int relay){
        if (data == null) return null;

        if (mThirdDeviceLockData == null) return null;

        String udpDid = ThirdPartyDeviceTools.getInstance().getAKDeviceMac(data);
        if (SystemTools.isEmpty(udpDid)) return null;

        for (int i=0;i<mThirdDeviceLockData.size();i++){
            String akDevId = mThirdDeviceLockData.get(i).stringMap.get("mac");
            if (SystemTools.isEmpty(akDevId)) continue;
            if (akDevId.equals(udpDid)){
                int relayId = mThirdDeviceLockData.get(i).relayId;
                if (relayId == relay){
                    Log.i("ThirdPartyDev", "The bonded dev relay id is "+relayId);
                    // The first entry matching both MAC and relay decides the result: if its
                    // location is empty, null is returned at once and later entries are not
                    // examined.
                    if (SystemTools.isEmpty(mThirdDeviceLockData.get(i).stringMap.get("location"))){
                        return  null;
                    }else {
                        return mThirdDeviceLockData.get(i);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Locks with an empty mac count as not bound to any device. Returns null instead of an empty
     * list while the cache is unloaded.
     */
    public List<LockDeviceBean> getNoBondedLockDevList(){
        List<LockDeviceBean> dataList = new ArrayList<>();

        if (mThirdDeviceLockData == null) return null;

        for (int i=0;i<mThirdDeviceLockData.size();i++){
            String akDevId = mThirdDeviceLockData.get(i).stringMap.get("mac");
            if (SystemTools.isEmpty(akDevId)){
                dataList.add(mThirdDeviceLockData.get(i));
            }
        }

        return dataList;
    }

    /**
     * Compares the argument with each entry's bsi_mac. An entry without bsi_mac gives
     * mac.equals(null), which is false, so it is skipped.
     */
    public boolean isBsiExisted(String mac){
        if (SystemTools.isEmpty(mac)) return false;
        if (mThirdDeviceLockData == null) return false;
        synchronized (mModelSelfLock) {
            for (LockDeviceBean lockDeviceBean : mThirdDeviceLockData) {
                if (lockDeviceBean == null) continue;

                String bsi = lockDeviceBean.stringMap.get("bsi_mac");

                if (!mac.equals(bsi)) continue;

                return true;
            }
        }
        return false;
    }

    /**
     * True once an entry has a non-empty ble_id. The scan stops at the first null entry or null
     * string map, returning false if no earlier entry had one.
     */
    public boolean isBsiExited(){
        if (mThirdDeviceLockData == null){
            return false;
        }
        synchronized (mModelSelfLock) {
            for (LockDeviceBean lockDeviceBean : mThirdDeviceLockData) {
                if (lockDeviceBean == null) {
                    break;
                } else {
                    if (lockDeviceBean.stringMap != null){
                        String mac = lockDeviceBean.stringMap.get("ble_id");
                        if (!SystemTools.isEmpty(mac)) {
                            return true;
                        }
                    }else {
                        break;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Returns ble_pwd of the first entry whose ble_id equals did, or null. Like the other ble_id
     * scans, it stops at the first null entry or null map.
     */
    public String getBsiPwd(String did){
        if (SystemTools.isEmpty(did)){
            return null;
        }
        if (mThirdDeviceLockData == null){
            return null;
        }
        synchronized (mModelSelfLock) {
            for (LockDeviceBean lockDeviceBean : mThirdDeviceLockData) {
                if (lockDeviceBean == null) {
                    break;
                } else {
                    if (lockDeviceBean.stringMap != null){
                        String did_ = lockDeviceBean.stringMap.get("ble_id");
                        if (did.equals(did_)){
                            return lockDeviceBean.stringMap.get("ble_pwd");
                        }
                    }else {
                        break;
                    }
                }
            }
        }

        return null;
    }
    /**
     * Same ble_id match as getBsiPwd, but returns the whole bean.
     */
    public LockDeviceBean getLockDataBean(String did){
        if (SystemTools.isEmpty(did)){
            return null;
        }
        if (mThirdDeviceLockData == null){
            return null;
        }
        synchronized (mModelSelfLock) {
            for (LockDeviceBean lockDeviceBean : mThirdDeviceLockData) {
                if (lockDeviceBean == null) {
                    break;
                } else {
                    if (lockDeviceBean.stringMap != null){
                        String did_ = lockDeviceBean.stringMap.get("ble_id");
                        if (did.equals(did_)){
                            return lockDeviceBean;
                        }
                    }else {
                        break;
                    }
                }
            }
        }

        return null;
    }
    /**
     * Collects non-empty ble_id values in cache order, keeping duplicates. Returns null while the
     * cache is unloaded, and the list ends early at a null entry or null map.
     */
    public ArrayList<String> getBleIdList(){
        if (mThirdDeviceLockData == null){
            return null;
        }
        synchronized (mModelSelfLock) {
            ArrayList<String> bleIdList = new ArrayList<>();
            for (LockDeviceBean lockDeviceBean : mThirdDeviceLockData) {
                if (lockDeviceBean == null) {
                    break;
                } else {
                    if (lockDeviceBean.stringMap != null){
                        String did_ = lockDeviceBean.stringMap.get("ble_id");
                        if (!SystemTools.isEmpty(did_)){
                            bleIdList.add(did_);
                        }
                    }else {
                        break;
                    }
                }
            }

            return bleIdList;
        }
    }
    /**
     * A lock matches only when its uuid and its account_sip both equal the arguments; siteId is
     * checked against account_sip. Bad input or no cache returns null before locking.
     */
    public LockDeviceBean getLockByUUID(String uuid, String siteId) {
        if (SystemTools.isEmpty(uuid) || SystemTools.isEmpty(siteId)|| mThirdDeviceLockData == null) {
            return null;
        }

        synchronized (mModelSelfLock) {

            for (LockDeviceBean lock : mThirdDeviceLockData) {
                if (lock == null) continue;

                String uuidData = lock.stringMap.get("uuid");
                String siteIdData = lock.stringMap.get("account_sip");

                if (SystemTools.isEmpty(uuidData)) continue;
                if (!uuid.equals(uuidData)) continue;

                if (SystemTools.isEmpty(siteIdData)) continue;
                if (!siteIdData.equals(siteId)) continue;

                return lock;
            }
        }

        return null;
    }

    /**
     * Same match as getLockByUUID, but returns the row id, or -1 when nothing matches or input is
     * missing.
     */
    public int getLockIdBySite(String uuid, String siteId) {
        if (SystemTools.isEmpty(uuid) || SystemTools.isEmpty(siteId)|| mThirdDeviceLockData == null) {
            return -1;
        }

        synchronized (mModelSelfLock) {

            for (LockDeviceBean lock : mThirdDeviceLockData) {
                if (lock == null) continue;

                String uuidData = lock.stringMap.get("uuid");
                String siteIdData = lock.stringMap.get("account_sip");

                if (SystemTools.isEmpty(uuidData)) continue;
                if (!uuid.equals(uuidData)) continue;

                if (SystemTools.isEmpty(siteIdData)) continue;
                if (!siteIdData.equals(siteId)) continue;

                return lock.id;
            }
        }

        return -1;
    }

    /**
     * The device MAC is read from data's map under Mac (capital M) and compared with each lock's
     * mac. A lock is returned only if its type also equals type and connected is 0. Example: for
     * MAC X and type 1, locks (X, 1, connected 1) and (X, 1, connected 0) yield the second. Runs
     * without mModelSelfLock.
     */
    public LockDeviceBean getBondedThirdLockOffline(DeviceData data, int type) {
        if (mThirdDeviceLockData == null || data == null) {
            return null;
        }

        String dataMac = data.stringMap.get("Mac");
        if (TextUtils.isEmpty(dataMac)) {
            return null;
        }
        for (LockDeviceBean bean : mThirdDeviceLockData) {
            String lockMac = bean.stringMap.get("mac");
            if (SystemTools.isEmpty(lockMac) || !lockMac.equals(dataMac)) {
                continue;
            }
            if (type != bean.type) {
                continue;
            }
            if (bean.connected == 0) {
                return bean;
            }
        }

        return null;
    }

    /**
     * Public change signal that nothing in this class posts to; the getter returns this same
     * instance.
     */
    public BaseLiveData<Boolean> mThirdDeviceLockDataChangeFlag = new BaseLiveData<>();
    public BaseLiveData<Boolean> getThirdDeviceLockDataChangeFlag(){
        return mThirdDeviceLockDataChangeFlag;
    }
}
