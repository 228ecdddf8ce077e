/*
 * Keeps the FavouriteRelay SQLite table and an in-memory list of its rows in step, behind a lazily
 * created singleton. The private constructor runs init, which creates the table and then loads
 * every row into mFavouriteRelayBean. The table has fixed integer columns plus one text column per
 * stringMap key. Every write goes to the database first and, on success, reloads or clears the
 * cached list, all under mModelSelfLock. The lookup and device-based delete methods scan that
 * cached list rather than querying the database. Methods return 0 on success and -1 on bad input
 * or a failed database call.
 */
package com.belvalix.mobile.libcommon.model.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.belvalix.mobile.libcommon.bean.FavouriteRelayBean;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.SystemTools;

import java.util.ArrayList;
import java.util.Iterator;

public class FavouriteRelayBeanModel extends BaseConfigModel {
    private final String mTableName = "FavouriteRelay";
    private final String mColId = "Id";
    private static FavouriteRelayBeanModel mInstance;
    /**
     * Cached copy of the table's rows, null until the first successful load. Each reload replaces
     * it with a new list, so a reference taken from getData stops tracking later writes, but
     * clearTable and deleteTable empty that same list in place.
     */
    private ArrayList<FavouriteRelayBean> mFavouriteRelayBean = null;
    /**
     * Created on first call; construction runs init, so the first caller also pays for table
     * creation and the initial row load.
     */
    public static synchronized FavouriteRelayBeanModel getInstance() {
        if (mInstance == null) {
            mInstance = new FavouriteRelayBeanModel();
        }
        return mInstance;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        createTable();
    }

    public int createTable() {
        synchronized (mModelSelfLock) {
            // The integer columns are fixed; each key of a fresh bean's stringMap then adds one
            // VARCHAR column, so the schema follows whatever keys FavouriteRelayBean starts with.
            StringBuilder stringBuilder = new StringBuilder(mColId + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "Type INTEGER, " + "Position INTEGER, " + "RelayId INTEGER, ");

            FavouriteRelayBean bean = new FavouriteRelayBean();
            Iterator it = bean.stringMap.keySet().iterator();
            while (it.hasNext()) {
                String colName = (String) it.next();
                stringBuilder.append(colName + " VARCHAR, ");
            }

            // Cuts the trailing comma and space left by the last append, e.g. "..., RelayId
            // INTEGER, X VARCHAR, " becomes "..., RelayId INTEGER, X VARCHAR"; with no string keys
            // it trims the ", " after RelayId INTEGER instead.
            if (super.createTable(mTableName,
                    stringBuilder.substring(0, stringBuilder.length() - 2)) < 0) {
                return -1;
            }
            // Fills the cache as soon as the table exists, which is what lets getData return rows
            // straight after getInstance.
            updateCachedData();
        }
        return 0;
    }

    public void updateCachedData() {
        updateCachedData(null);
    }

    public int insertData(FavouriteRelayBean bean) {
        synchronized (mModelSelfLock) {
            if (bean == null) {
                return -1;
            }

            // No Id is put in the values, so the database assigns one; a result of zero or below
            // counts as failure and leaves the cache untouched.
            if (super.insertData(mTableName, mColId, convertDataToCV(bean)) <= 0) {
                return -1;
            }
            updateCachedData();
        }
        return 0;
    }

    public int clearTable() {
        synchronized (mModelSelfLock) {
            // Empties the cached list in place instead of reloading it, so anyone holding the list
            // from getData sees it empty too.
            if (super.deleteData(mTableName) < 0) {
                return -1;
            }
            if (mFavouriteRelayBean != null) {
                mFavouriteRelayBean.clear();
            }
        }
        return 0;
    }

    public int deleteTable() {
        synchronized (mModelSelfLock) {
            // The result of the drop is not checked, so this method always reports 0.
            super.deleteTable(mTableName);
            if (mFavouriteRelayBean != null) {
                mFavouriteRelayBean.clear();
            }
        }
        return 0;
    }

    public int deleteData(int id) {
        synchronized (mModelSelfLock) {
            // id here is the Id primary key, not relayId.
            if (super.deleteData(mTableName, mColId, id) < 0) {
                return -1;
            }
            updateCachedData();
        }
        return 0;
    }

    public ContentValues convertDataToCV(FavouriteRelayBean bean) {
        if (bean == null) {
            return null;
        }

        ContentValues values = new ContentValues();
        values.put("Type", bean.type);
        values.put("Position", bean.position);
        values.put("RelayId", bean.relayId);

        // Keys whose value is null are left out, so on insert that column gets the database
        // default and on update it keeps its stored value.
        Iterator it = bean.stringMap.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (bean.stringMap.get(key) == null) {
                continue;
            }
            values.put(key, bean.stringMap.get(key));
        }
        return values;
    }

    public int updateData(FavouriteRelayBean bean) {
        synchronized (mModelSelfLock) {
            if (bean == null) {
                return -1;
            }

            // Matches the row by bean.id in the Id column; zero rows changed, such as for an id
            // never inserted, counts as failure.
            if (super.updateData(bean.id, mTableName, convertDataToCV(bean), mColId) <= 0) {
                return -1;
            }
            updateCachedData();
        }
        return 0;
    }

    /**
     * Rebuilds the cache from a full read, or from a read filtered by the bean's values when one
     * is given. It takes no lock itself; this class's own callers invoke it while holding
     * mModelSelfLock.
     */
    public void updateCachedData(FavouriteRelayBean bean) {
        ArrayList<FavouriteRelayBean> tmpDataList = new ArrayList<>();
        Cursor c;
        if (bean == null) {
            c = super.getData(mTableName);
        } else {
            c = super.getData(mTableName, convertDataToCV(bean));
        }

        // With no cursor the existing cache is kept unchanged.
        if (c == null) {
            super.closeDb();
            return;
        }

        // An empty result replaces the cache with an empty list rather than keeping the old rows.
        if (!c.moveToFirst()) {
            c.close();
            super.closeDb();
            mFavouriteRelayBean = tmpDataList; // mFavouriteRelayBean is empty
            return;
        }

        c.moveToFirst();
        while (!c.isAfterLast()) {
            FavouriteRelayBean data = new FavouriteRelayBean();
            data.id = c.getInt(c.getColumnIndex("Id"));
            data.type = c.getInt(c.getColumnIndex("Type"));
            data.position = c.getInt(c.getColumnIndex("Position"));
            data.relayId = c.getInt(c.getColumnIndex("RelayId"));

            // Reads each text column using the same key set that createTable turned into columns,
            // so every index lookup finds its column.
            Iterator it = data.stringMap.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                int index = c.getColumnIndex(key);
                data.stringMap.put(key, c.getString(index));
            }
            tmpDataList.add(data);
            c.moveToNext();
        }

        c.close();
        mFavouriteRelayBean = tmpDataList;
    }

    public ArrayList<FavouriteRelayBean> getData() {
        synchronized (mModelSelfLock) {
            // Returns the live cached list, not a copy.
            return mFavouriteRelayBean;
        }
    }

    /**
     * Removes every row whose DeviceId and AccountSip both match, whatever its relay or type.
     */
    public int deleteDataByDeviceId(String mac, String accountSip) {
        if (SystemTools.isEmpty(mac) || SystemTools.isEmpty(accountSip) || mFavouriteRelayBean == null) {
            return -1;
        }

        synchronized (mModelSelfLock) {
            Iterator it = mFavouriteRelayBean.iterator();
            while (it.hasNext()) {
                FavouriteRelayBean bean = (FavouriteRelayBean) it.next();
                if (bean == null || bean.stringMap == null) {
                    continue;
                }

                String deviceMac = bean.stringMap.get("DeviceId");
                String curSip = bean.stringMap.get("AccountSip");

                if (SystemTools.isEmpty(deviceMac) || !deviceMac.equals(mac)) {
                    continue;
                }
                if (SystemTools.isEmpty(curSip) || !curSip.equals(accountSip)) {
                    continue;
                }

                // The inherited three-argument delete does not touch the cache, so the list being
                // iterated stays unchanged; the cache is reloaded once after the loop.
                deleteData(mTableName, mColId, bean.id);
            }
            updateCachedData();
        }
        return 0;
    }

    /**
     * Same matching as the two-argument form, but only rows whose relayId equals id are removed;
     * id is a relay id here, not the Id key.
     */
    public int deleteDataByDeviceId(String mac, String accountSip, int id) {
        if (SystemTools.isEmpty(mac) || SystemTools.isEmpty(accountSip) || mFavouriteRelayBean == null) {
            return -1;
        }

        synchronized (mModelSelfLock) {
            Iterator it = mFavouriteRelayBean.iterator();
            while (it.hasNext()) {
                FavouriteRelayBean bean = (FavouriteRelayBean) it.next();
                if (bean == null || bean.stringMap == null) {
                    continue;
                }

                String deviceMac = bean.stringMap.get("DeviceId");
                String curSip = bean.stringMap.get("AccountSip");
                if (SystemTools.isEmpty(deviceMac) || !deviceMac.equals(mac)) {
                    continue;
                }
                if (SystemTools.isEmpty(curSip) || !curSip.equals(accountSip)) {
                    continue;
                }

                if(id == bean.relayId){
                    deleteData(mTableName, mColId, bean.id);
                }

            }
            updateCachedData();
        }
        return 0;
    }

    public int deleteDataFromRelay(String mac, String accountSip, int relayId, String relayType){
        if (TextUtils.isEmpty(mac)
            || TextUtils.isEmpty(accountSip)
            || mFavouriteRelayBean == null
            || TextUtils.isEmpty(relayType)) {
            return -1;
        }

        synchronized (mModelSelfLock) {
            Iterator it = mFavouriteRelayBean.iterator();
            while (it.hasNext()) {
                FavouriteRelayBean bean = (FavouriteRelayBean) it.next();
                if (bean == null || bean.stringMap == null) {
                    continue;
                }
                String deviceMac = bean.stringMap.get("DeviceId");
                String curSip = bean.stringMap.get("AccountSip");
                String curRelayType = bean.stringMap.get("RelayType");
                if (SystemTools.isEmpty(deviceMac) || !deviceMac.equals(mac)) {
                    continue;
                }
                if (SystemTools.isEmpty(curSip) || !curSip.equals(accountSip)) {
                    continue;
                }
                // A row with no RelayType never matches, since equals on a null argument returns
                // false.
                if((relayId == bean.relayId) && relayType.equals(curRelayType)){
                    deleteData(mTableName, mColId, bean.id);
                }
            }
            updateCachedData();
        }
        return 0;

    }

    /**
     * Unlike clearTable, reloads the cache from the database, so the old list is replaced rather
     * than emptied.
     */
    public int deleteAllData(){
        synchronized (mModelSelfLock) {
            if (super.deleteData(mTableName) < 0) {
                return -1;
            }
            updateCachedData();
        }
        return 0;
    }

    /**
     * Returns the cached rows, in the order the table was read, whose DeviceId and AccountSip
     * match, or null when none does.
     */
    public ArrayList<FavouriteRelayBean> getDataByDeviceId(String mac, String accountSip){
        if (SystemTools.isEmpty(mac) || SystemTools.isEmpty(accountSip) || mFavouriteRelayBean == null) {
            return null;
        }

        synchronized (mModelSelfLock) {
            ArrayList<FavouriteRelayBean> beans = new ArrayList<>();
            Iterator it = mFavouriteRelayBean.iterator();
            while (it.hasNext()) {
                FavouriteRelayBean bean = (FavouriteRelayBean) it.next();
                if (bean == null || bean.stringMap == null) {
                    continue;
                }

                String deviceMac = bean.stringMap.get("DeviceId");
                String curSip = bean.stringMap.get("AccountSip");

                if (SystemTools.isEmpty(deviceMac) || !deviceMac.equals(mac)) {
                    continue;
                }
                if (SystemTools.isEmpty(curSip) || !curSip.equals(accountSip)) {
                    continue;
                }
                beans.add(bean);
            }
            return beans.isEmpty() ? null : beans;
        }
    }

    public FavouriteRelayBean getDataByDeviceId(String mac, String accountSip, int id){
        if (SystemTools.isEmpty(mac) || SystemTools.isEmpty(accountSip) || mFavouriteRelayBean == null) {
            return null;
        }

        synchronized (mModelSelfLock) {
            Iterator it = mFavouriteRelayBean.iterator();
            while (it.hasNext()) {
                FavouriteRelayBean bean = (FavouriteRelayBean) it.next();
                if (bean == null || bean.stringMap == null) {
                    continue;
                }

                String deviceMac = bean.stringMap.get("DeviceId");
                String curSip = bean.stringMap.get("AccountSip");

                if (SystemTools.isEmpty(deviceMac) || !deviceMac.equals(mac)) {
                    continue;
                }
                if (SystemTools.isEmpty(curSip) || !curSip.equals(accountSip)) {
                    continue;
                }
                // Multi-relay entries must also match the relay id
                if (bean.type == 1001){
                    // For example, with id 2 a type-1001 row with relayId 1 is skipped and the
                    // scan goes on, while the first matching row of any other type is returned
                    // whatever its relayId.
                    if(id == bean.relayId){
                        return bean;
                    }
                } else {
                    return bean;
                }
            }
            return null;
        }
    }

    /**
     * Falls back to the application context from ContextUtils when none is set yet, then runs
     * init, which creates the table and loads the cache.
     */
    private FavouriteRelayBeanModel() {
        if (mApplicationContext == null) {
            mApplicationContext = ContextUtils.getApp().getApplicationContext();
        }
        init(mApplicationContext);
    }


}
