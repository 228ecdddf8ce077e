/*
 * Keeps third-party camera records in a SQLite table and mirrors the whole table in an in-memory
 * list, so lookups never query the database. A single shared instance creates the table on first
 * use. Every write (insert, update, delete by id or by site account) runs under mModelSelfLock and
 * goes through the base model's table helpers. It then re-reads the table through
 * updateCachedData, which swaps in a new list. The read helpers scan that cached list by the
 * string map keys bonded_device, uuid and account_sip, so their answers are only as fresh as the
 * last write or refresh.
 */
package com.belvalix.mobile.libcommon.model.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.belvalix.mobile.libcommon.bean.CameraDeviceBean;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ThirdPartyDeviceTools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ThirdPartyDeviceCameraModel extends BaseConfigModel{
    private static ThirdPartyDeviceCameraModel mInstance = null;
    private String mTableName = "ThirdPartyDeviceCamera";
    private String mColId = "Id";

    /**
     * Synchronized so that two threads making the first call still end up sharing one instance.
     */
    public static synchronized ThirdPartyDeviceCameraModel getInstance(){
        if (mInstance == null){
            mInstance = new ThirdPartyDeviceCameraModel();
        }
        return mInstance;
    }

    /**
     * Runs init, which creates the table and fills the cache, so lookups work as soon as
     * getInstance returns. Falls back to the application context from ContextUtils while the
     * inherited mApplicationContext is still null.
     */
    private ThirdPartyDeviceCameraModel(){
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
            // The column list is Id and is_need_camera, then one VARCHAR column for each key in a
            // fresh CameraDeviceBean's string map. updateCachedData later reads back exactly that
            // key set by name.
            String colStr = new String();

            colStr += mColId + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
                    "is_need_camera SMALLINT" + ", ";

            Iterator it = new CameraDeviceBean().stringMap.keySet().iterator();

            while (it.hasNext()) {
                colStr += it.next() + " VARCHAR" + ", ";
            }
            // Drops the trailing ", " left by the last append, e.g. "..., is_need_camera SMALLINT,
            // k VARCHAR, " becomes "..., k VARCHAR". With an empty map the fixed prefix still ends
            // in ", ", so the cut always removes just that separator.
            colStr = colStr.substring(0, colStr.length() - 2);

            if (super.createTable(mTableName, colStr) < 0) {
                return -1;
            }

            // Runs only when the base createTable did not report failure, so the cache starts in
            // step with the table.
            updateCachedData();
            return 0;
        }
    }

    /**
     * Cache of every row in cursor order, null until the first load. updateCachedData replaces it
     * with a new list, while clearTable and deleteTable empty the existing list in place.
     */
    private ArrayList<CameraDeviceBean> mThirdDeviceCameraData = null;

    /**
         RETURN VALUE
         -1	- error
         0	- success
     */
    public int insertData(CameraDeviceBean itemData, boolean isUpdateUI) {
        synchronized (mModelSelfLock) {
            if(itemData == null) return -1;

            ContentValues cv = convertDataToCV(itemData);
            if(cv == null) return -1;

            long id;

            id = super.insertData(mTableName, mColId, cv);

            // The base insert result is treated as the new row id: zero or negative counts as
            // failure, and the cache is then left as it was.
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
    public int updateData(CameraDeviceBean itemData) {
        synchronized (mModelSelfLock) {
            long id;

            if(itemData == null) return -1;

            ContentValues cv = convertDataToCV(itemData);
            if(cv == null) return -1;

            // The row is matched on itemData.id in the Id column. A result of 0 (no row touched)
            // or less returns -1 and skips the cache refresh.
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

            // Empties the list in place rather than re-reading the table, so any caller still
            // holding the list from getData sees it emptied too.
            if(mThirdDeviceCameraData != null) mThirdDeviceCameraData.clear();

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
            // The base result is not checked; this method always returns 0.
            super.deleteTable(mTableName);
            if (mThirdDeviceCameraData != null) mThirdDeviceCameraData.clear();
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
            // Matching uses the cached rows, so it returns -1 when the cache has never been loaded
            // or sip is empty.
            if(mThirdDeviceCameraData == null || SystemTools.isEmpty(sip)) return -1;

            for (CameraDeviceBean bean : mThirdDeviceCameraData){
                if(bean == null || bean.stringMap == null) continue;

                if (sip.equals(bean.stringMap.get("account_sip"))){
                    // Per-row delete results are not checked. The cache is re-read once after the
                    // loop rather than after each row, and the method returns 0 either way.
                    super.deleteData(mTableName, mColId, bean.id);
                }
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
    public int deleteAllData() {
        synchronized (mModelSelfLock) {
            // Unlike clearTable, this re-reads the table afterwards, so the cache becomes a new
            // empty list instead of the old list being cleared.
            if (super.deleteData(mTableName) < 0) {
                return -1;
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
    public ContentValues convertDataToCV(CameraDeviceBean itemData){
        if(itemData == null) return null;

        ContentValues cv = new ContentValues();

        // SQLite stores the boolean as 1 or 0 in the SMALLINT column; updateCachedData turns it
        // back with > 0.
        cv.put("is_need_camera", itemData.isNeedCamera);

        Iterator it = itemData.stringMap.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            // Null map values are skipped, so an insert leaves those columns NULL and an update
            // leaves their stored values unchanged.
            if(itemData.stringMap.get(key) == null) continue;

            cv.put(key, itemData.stringMap.get(key));
        }

        return  cv;
    }

    public void updateCachedData(){
        updateCachedData(null);
    }

    /**
     * A null bean loads every row. Otherwise the bean's ContentValues go to the base getData as a
     * filter, and the result still replaces the whole cache. This method takes no lock itself: the
     * writers call it while already holding mModelSelfLock.
     */
    public void updateCachedData(CameraDeviceBean bean){
        ArrayList<CameraDeviceBean> dataList = new ArrayList<CameraDeviceBean>();
        CameraDeviceBean itemData;
        ContentValues cv;
        Cursor cur = null;

        if (bean == null) {
            cv = null;
            cur = super.getData(mTableName);
        } else {
            cv = convertDataToCV(bean);
            cur = super.getData(mTableName, cv);
        }

        // No cursor: the database is closed and the previous cache is kept as it was.
        if(cur == null){
            super.closeDb();
            return ;
        }

        // An empty result sets the cache to an empty list rather than leaving it null, so the
        // lookups report "not found" instead of returning early.
        if(!cur.moveToFirst()){
            cur.close();
            super.closeDb();

            mThirdDeviceCameraData = dataList;
            return ;
        }

        cur.moveToFirst();
        do{
            itemData = new CameraDeviceBean();

            itemData.id = cur.getInt(cur.getColumnIndex(mColId));
            itemData.isNeedCamera = cur.getInt(cur.getColumnIndex("is_need_camera")) > 0;
            int columnIndex = 0;
            // Only keys already present in a new bean's map are read, the same key set createTable
            // used to make the VARCHAR columns.
            Iterator it = itemData.stringMap.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                columnIndex = cur.getColumnIndex(key);
                itemData.stringMap.put(key,  cur.getString(columnIndex));
            }

            dataList.add(itemData);
        }while(cur.moveToNext());

        cur.close();
        // The new list is assigned only after every row has been added to it.
        mThirdDeviceCameraData = dataList;
    }

    /**
     * Returns the live cached list, not a copy, and it is null before the first load.
     */
    public ArrayList<CameraDeviceBean> getData(){
        synchronized (mModelSelfLock) {
            return mThirdDeviceCameraData;
        }
    }

    /**
     * Returns the first camera whose bonded_device equals the MAC that ThirdPartyDeviceTools
     * derives for data. It returns null when data or the cache is null, the MAC is empty, or
     * nothing matches, and it runs without mModelSelfLock.
     */
    public CameraDeviceBean getBondedCameraDev(DeviceData data){
        if (data == null || mThirdDeviceCameraData == null) {
            return null;
        }

        String udpDid = ThirdPartyDeviceTools.getInstance().getAKDeviceMac(data);
        if (SystemTools.isEmpty(udpDid)) {
            return null;
        }

        for (int i = 0; i < mThirdDeviceCameraData.size(); i++) {
            String akDevId = mThirdDeviceCameraData.get(i).stringMap.get("bonded_device");

            if (SystemTools.isEmpty(akDevId)) continue;

            if (akDevId.equals(udpDid)) {
                return mThirdDeviceCameraData.get(i);
            }
        }

        return null;
    }

    /**
     * Collects cameras whose bonded_device is empty. Returns null, not an empty list, while the
     * cache is unloaded.
     */
    public List<CameraDeviceBean> getNoBondedCameraDevList() {
        List<CameraDeviceBean> dataList = new ArrayList<>();

        if (mThirdDeviceCameraData == null) {
            return null;
        }

        for (int i = 0; i < mThirdDeviceCameraData.size(); i++) {
            String akDeviceBonded = mThirdDeviceCameraData.get(i).stringMap.get("bonded_device");
            if (SystemTools.isEmpty(akDeviceBonded)) {
                dataList.add(mThirdDeviceCameraData.get(i));
            }
        }

        return dataList;
    }

    /**
     * Same as getNoBondedCameraDevList but keeps only entries whose isNeedCamera is true.
     */
    public List<CameraDeviceBean> getNoBondedCameraDevListInList() {
        List<CameraDeviceBean> dataList = new ArrayList<>();

        if (mThirdDeviceCameraData == null) {
            return null;
        }

        for (int i = 0; i < mThirdDeviceCameraData.size(); i++) {
            String akDevId = mThirdDeviceCameraData.get(i).stringMap.get("bonded_device");
            if (SystemTools.isEmpty(akDevId)){
                if (mThirdDeviceCameraData.get(i).isNeedCamera) {
                    dataList.add(mThirdDeviceCameraData.get(i));
                }
            }
        }

        return dataList;
    }

    /**
     * Checks only uuid, not bonded_device: it returns the first cached entry whose uuid equals the
     * argument.
     */
    public CameraDeviceBean getNoBondedCameraByUUID(String uuid) {
        if (mThirdDeviceCameraData == null || SystemTools.isEmpty(uuid)) {
            return null;
        }

        for (int i = 0; i < mThirdDeviceCameraData.size(); i++) {
            String _uuid = mThirdDeviceCameraData.get(i).stringMap.get("uuid");

            if (SystemTools.isEmpty(_uuid)) continue;
            if (uuid.equals(_uuid)){
                return mThirdDeviceCameraData.get(i);
            }
        }
        return null;
    }

    /**
     * A camera matches only when both its uuid and its account_sip equal the arguments; siteId is
     * compared against account_sip. Empty input or an unloaded cache returns null before the lock
     * is taken.
     */
    public CameraDeviceBean getCamera(String uuid, String siteId) {
        if (SystemTools.isEmpty(uuid) || SystemTools.isEmpty(siteId)|| mThirdDeviceCameraData == null) {
            return null;
        }

        synchronized (mModelSelfLock) {

            for (CameraDeviceBean camera : mThirdDeviceCameraData) {
                if (camera == null) continue;

                String uuidData = camera.stringMap.get("uuid");
                String siteIdData = camera.stringMap.get("account_sip");

                if (SystemTools.isEmpty(uuidData)) continue;
                if (!uuid.equals(uuidData)) continue;

                if (SystemTools.isEmpty(siteIdData)) continue;
                if (!siteIdData.equals(siteId)) continue;

                return camera;
            }
        }

        return null;
    }

    /**
     * Same match as getCamera, but returns the row id, with -1 for bad input or no match. The key
     * built below is plain account_sip.
     */
    public int getCameraIdBySite(String uuid, String siteId) {
        if (SystemTools.isEmpty(uuid) || SystemTools.isEmpty(siteId)|| mThirdDeviceCameraData == null) {
            return -1;
        }

        synchronized (mModelSelfLock) {

            for (CameraDeviceBean camera : mThirdDeviceCameraData) {
                if (camera == null) continue;

                String uuidData = camera.stringMap.get("uuid");
                String siteIdData = camera.stringMap.get("account_sip" +
                        "");

                if (SystemTools.isEmpty(uuidData)) continue;
                if (!uuid.equals(uuidData)) continue;

                if (SystemTools.isEmpty(siteIdData)) continue;
                if (!siteIdData.equals(siteId)) continue;

                return camera.id;
            }
        }

        return -1;
    }

    /**
     * Public change signal. Nothing in this class posts to it, and the getter hands out this same
     * instance.
     */
    public BaseLiveData<Boolean> mThirdDeviceCameraDataChangeFlag = new BaseLiveData<>();
    public BaseLiveData<Boolean> getThirdDeviceCameraDataChangeFlag(){
        return mThirdDeviceCameraDataChangeFlag;
    }
}
