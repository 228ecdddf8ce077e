/*
 * Keeps RTSP camera entries in the MonitorRtsp SQLite table and mirrors them in an in-memory list
 * that every lookup reads. The singleton creates the table when it is built. Each successful
 * insert, update or delete reloads the whole list from the table through updateCachedData, so
 * lookups see the new state right after a write. Entries belong to a device when their AccountSip
 * matches and either their Mac or their BondedMac matches. Their type (0, 1 or 2), Visibility,
 * Status and Choose flag decide which camera is shown. Most methods hold mModelSelfLock, and
 * several selection methods write their choice back through updateData.
 */
package com.belvalix.mobile.libcommon.model.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.belvalix.mobile.libcommon.bean.MonitorRtspBean;
import com.belvalix.mobile.libcommon.defined.MonitorDefined;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;

import java.util.ArrayList;
import java.util.Set;

public class MonitorRtspModel extends BaseConfigModel {

    private final String mTableName = "MonitorRtsp";
    private final String mColId = "Id";

    private static MonitorRtspModel mInstance = null;
    /**
     * Cache of every row. It stays null until the first load that gets a cursor, which is why
     * several lookups return null, or true, early when it is null. Later reloads replace it with a
     * new list; clearTable and deleteTable clear it in place.
     */
    private ArrayList<MonitorRtspBean> mMonitorRtspBean = null;

    /**
     * Lazily builds the single instance under the class lock. The constructor creates the table
     * and loads the cache, so the first call does database work.
     */
    public static synchronized MonitorRtspModel getInstance() {
        if (mInstance == null) {
            mInstance = new MonitorRtspModel();
        }
        return mInstance;
    }

    private MonitorRtspModel() {
        if (mApplicationContext == null) {
            mApplicationContext = ContextUtils.getApp().getApplicationContext();
        }
        init(mApplicationContext);
    }

    @Override
    public void init(Context con) {
        super.init(con);
        createTable();
    }

    public int createTable() {
        synchronized (mModelSelfLock) {
            // Fixed typed columns come first, then one VARCHAR column per key of a new bean's
            // stringMap. For keys Mac and AccountSip the definition ends with 'type INTEGER, Mac
            // VARCHAR, AccountSip VARCHAR'.
            StringBuilder sb = new StringBuilder(mColId + " INTEGER PRIMARY KEY AUTOINCREMENT, Choose SMALLINT, Visibility SMALLINT, "
                    + "Status INTEGER, type INTEGER, ");
            Set<String> keySet = new MonitorRtspBean().stringMap.keySet();
            for (String key : keySet) {
                sb.append(key).append(" VARCHAR, ");
            }
            // Drops the final ', ' left by the loop; with no keys it drops the one after 'type
            // INTEGER'.
            String str = sb.substring(0, sb.length() - 2);
            sb = new StringBuilder(str);
            // Returns -1 when the base create fails; otherwise the cache is loaded and 0 is
            // returned.
            int ret = super.createTable(mTableName, sb.toString());
            if (ret < 0) {
                return -1;
            }
            updateCachedData();
            return 0;
        }
    }

    public void updateCachedData() {
        updateCachedData(null);
    }

    /**
     * Returns -1 for a null bean or when the base insert yields a row id of 0 or less; the cache
     * is reloaded only after a successful insert.
     */
    public int insertData(MonitorRtspBean monitorRtspBean) {
        synchronized (mModelSelfLock) {
            if (monitorRtspBean == null) {
                return -1;
            }
            ContentValues cvs = convertDataToCV(monitorRtspBean);
            long id = super.insertData(mTableName, mColId, cvs);
            if (id <= 0) {
                return -1;
            }
            updateCachedData();
            return 0;
        }
    }

    /**
     * Empties the table like deleteAllData, but clears the cached list in place instead of
     * reloading it from the table.
     */
    public int clearTable() {
        synchronized (mModelSelfLock) {
            int ret = super.deleteData(mTableName);
            if (ret < 0) {
                return -1;
            }

            if (mMonitorRtspBean != null) {
                mMonitorRtspBean.clear();
            }
            return 0;
        }
    }

    /**
     * Drops the table and clears the cache; always returns 0, whatever the base call did.
     */
    public int deleteTable() {
        synchronized (mModelSelfLock) {
            super.deleteTable(mTableName);
            if (mMonitorRtspBean != null) {
                mMonitorRtspBean.clear();
            }
            return 0;
        }
    }

    public int deleteData(int id) {
        synchronized (mModelSelfLock) {
            int ret = super.deleteData(mTableName, mColId, id);
            if (ret < 0) {
                return -1;
            }
            updateCachedData();
            return 0;
        }
    }

    /**
     * Maps a bean to column values: the flags and ints go to the fixed columns, and each stringMap
     * entry goes to its same-named column. Entries whose value is null are left out, so those
     * columns are not part of the write.
     */
    public ContentValues convertDataToCV(MonitorRtspBean monitorRtspBean) {
        if (monitorRtspBean == null) {
            return null;
        }

        ContentValues cv = new ContentValues();
        cv.put("Choose", monitorRtspBean.choose);
        cv.put("Visibility", monitorRtspBean.monitorVisibility);
        cv.put("Status", monitorRtspBean.status);
        cv.put("type", monitorRtspBean.type);
        Set<String> keys = monitorRtspBean.stringMap.keySet();
        for (String key : keys) {
            if (monitorRtspBean.stringMap.get(key) != null) {
                cv.put(key, monitorRtspBean.stringMap.get(key));
            }
        }
        return cv;
    }

    /**
     * Writes a bean to the row with its id. With modify false, the stored Choose flag replaces the
     * caller's, except that a type 2 entry whose BondedMac differs from the stored one is
     * unchosen. With modify true, the caller's flags are written as given. Returns -1 when no row
     * was updated, otherwise reloads the cache.
     */
    public int updateData(MonitorRtspBean monitorRtspBean, boolean modify) {
        synchronized (mModelSelfLock) {
            if (monitorRtspBean == null) {
                return -1;
            }

            // Finds the stored entry in the cache by Mac, AccountSip and type, not by id.
            MonitorRtspBean dbBean = getRtspBean(monitorRtspBean);
            if (!modify) {
                if (dbBean != null) {
                    monitorRtspBean.choose = dbBean.choose;
                }
                // A third-party camera bound to a different device loses its selection
                if (dbBean != null && monitorRtspBean.stringMap != null && dbBean.stringMap != null) {
                    String bondMac = monitorRtspBean.stringMap.get("BondedMac");
                    String dbBondMac = dbBean.stringMap.get("BondedMac");
                    // TextUtils.equals treats two nulls as equal, so a type 2 entry with no
                    // BondedMac on either side keeps its stored choice.
                    if (monitorRtspBean.type == MonitorDefined.MONITOR_THIRD_CAMERA && !TextUtils.equals(bondMac, dbBondMac)) {
                        monitorRtspBean.choose = false;
                        Log.i("DeviceLog", "Third device link change old device is " + dbBondMac + ", new device is " + bondMac);
                    }
                }
            }

            ContentValues cvs = convertDataToCV(monitorRtspBean);
            Integer ret = super.updateData(monitorRtspBean.id, mTableName, cvs, mColId);
            if (ret <= 0) {
                return -1;
            } else {
                updateCachedData();
                return 0;
            }
        }
    }

    /**
     * Reloads the cache from the table: all rows when the argument is null, otherwise the base
     * query built from that bean's column values. A null cursor leaves the previous list
     * untouched, and an empty result sets an empty list. No lock is taken here; the writers in
     * this class call it while holding mModelSelfLock.
     */
    public void updateCachedData(MonitorRtspBean monitorRtspBean) {
        ArrayList<MonitorRtspBean> list = new ArrayList<MonitorRtspBean>();
        ContentValues cv = null;
        Cursor cursor = null;
        if (monitorRtspBean == null) {
            cursor = super.getData(mTableName);
        } else {
            cv = convertDataToCV(monitorRtspBean);
            cursor = super.getData(mTableName, cv);
        }

        if (cursor == null) {
            super.closeDb();
            return;
        }
        if (!cursor.moveToFirst()) {
            cursor.close();
            super.closeDb();
            mMonitorRtspBean = list;
            return;
        }

        cursor.moveToFirst();
        while (!(cursor.isAfterLast())) {
            MonitorRtspBean mnr = new MonitorRtspBean();

            int idx = 0;
            idx = cursor.getColumnIndex(mColId);
            mnr.id = cursor.getInt(idx);
            // Integer columns become booleans by a greater-than-zero test, so a stored 0 reads as
            // false and 1 as true.
            int choose = cursor.getInt(cursor.getColumnIndex("Choose"));
            mnr.choose = choose > 0 ? true : false;
            int vis = cursor.getInt(cursor.getColumnIndex("Visibility"));
            mnr.monitorVisibility = vis > 0 ? true : false;
            int status = cursor.getInt(cursor.getColumnIndex("Status"));
            mnr.status = status;
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            mnr.type = type;

            // String columns are read back by iterating the keys of the new bean's own stringMap,
            // so only keys that map defines are loaded.
            Set<String> keys = mnr.stringMap.keySet();

            for (String key : keys) {
                idx = cursor.getColumnIndex(key);
                mnr.stringMap.put(key, cursor.getString(idx));
            }
            list.add(mnr);
            cursor.moveToNext();
        }
        cursor.close();
        mMonitorRtspBean = list;
    }

    /**
     * Returns the cached list itself, which the next reload replaces.
     */
    public ArrayList<MonitorRtspBean> getData() {
        synchronized (mModelSelfLock) {
            return mMonitorRtspBean;
        }
    }

    /**
     * Same delete as clearTable, but the cache is reloaded from the table afterwards.
     */
    public int deleteAllData() {
        synchronized (mModelSelfLock) {
            int ret = super.deleteData(mTableName);
            if (ret < 0) {
                return -1;
            }
            updateCachedData();
            return 0;
        }
    }

    /**
     * Returns the first cached entry whose Mac and AccountSip both equal the arguments, ignoring
     * BondedMac and type; null when none match.
     */
    public MonitorRtspBean getDataByMac(String deivceMac, String accountSip) {
        synchronized (mModelSelfLock) {
            for (MonitorRtspBean bean : mMonitorRtspBean) {
                if (bean == null) {
                    continue;
                }
                if (bean.stringMap == null) {
                    continue;
                }
                String dbMac = bean.stringMap.get("Mac");
                String dbAccountSip = bean.stringMap.get("AccountSip");
                if (TextUtils.equals(accountSip, dbAccountSip) && TextUtils.equals(dbMac, deivceMac)) {
                    return bean;
                }
            }
            return null;
        }
    }

    /**
     * Deletes every cached entry whose Mac and AccountSip match exactly. Each deleteData call
     * reloads the cache into a new list, while this loop keeps walking the list it started with,
     * so later matches are still reached.
     */
    public void deleteOneSelf(String deivceMac, String accountSip) {
        synchronized (mModelSelfLock) {
            for (MonitorRtspBean bean : mMonitorRtspBean) {
                if (bean == null) {
                    continue;
                }
                if (bean.stringMap == null) {
                    continue;
                }
                String dbMac = bean.stringMap.get("Mac");
                String dbAccountSip = bean.stringMap.get("AccountSip");
                if (TextUtils.equals(accountSip, dbAccountSip) && TextUtils.equals(dbMac, deivceMac)) {
                    deleteData(bean.id);
                    Log.i("DeviceLog", "The device " + deivceMac + " has delete from cloud, delete camera type is " + bean.type);
                }
            }
        }
    }

    /**
     * Only the entry returned by getDataByMac is considered, and it is deleted only when its type
     * is 1.
     */
    public void deleteAuxiliary(String deivceMac, String accountSip) {
        synchronized (mModelSelfLock) {
            MonitorRtspBean rtspBean = getDataByMac(deivceMac, accountSip);
            if (rtspBean == null || rtspBean.type != MonitorDefined.MONITOR_AUXILIARY) {
                return;
            }
            deleteData(rtspBean.id);
            Log.i("DeviceLog", "The device " + deivceMac + " has camera one, delete auxiliary camera.");
        }
    }

    /**
     * Returns the first entry with Choose set among those tied to the device by Mac or BondedMac,
     * read from the cache.
     */
    public MonitorRtspBean getChooseMonitorDB(String deivceMac, String accountSip) {
        synchronized (mModelSelfLock) {
            ArrayList<MonitorRtspBean> callMonitorList = getCallMonitorList(deivceMac, accountSip);
            for (MonitorRtspBean rtspBean : callMonitorList) {
                if (rtspBean == null) {
                    continue;
                }
                if (rtspBean.choose) {
                    return rtspBean;
                }
            }
            return null;
        }
    }

    /**
     * 1、Priority display camera one
     * 2、A single visible third-party camera is chosen when nothing else is
     * 3、Update the new data to the database
     */
    public MonitorRtspBean getDefaultMonitor(String deivceMac, String accountSip) {
        if (mMonitorRtspBean == null) {
            return null;
        }
        synchronized (mModelSelfLock) {
            // Every matching entry is written back with modify true. Type 0 entries become chosen
            // and all others unchosen; if several type 0 entries match, all are chosen and the
            // last is returned.
            ArrayList<MonitorRtspBean> callMonitorList = getCallMonitorList(deivceMac, accountSip);
            MonitorRtspBean defaultBean = new MonitorRtspBean();
            for (MonitorRtspBean rtspBean : callMonitorList) {
                if (rtspBean == null || rtspBean.stringMap == null) {
                    continue;
                }
                if (rtspBean.type == MonitorDefined.MONITOR_MAIN) {
                    rtspBean.choose = true;
                    Log.d("DeviceLog", "Show default monitor rtsp " + rtspBean);
                    defaultBean = rtspBean;
                } else {
                    rtspBean.choose = false;
                }
                updateData(rtspBean, true);
            }

            // A lone entry that is not type 0 was just unchosen above; if it is visible and type
            // 2, it is chosen and stored instead. For example, a device whose only entry is a
            // visible type 2 camera gets that camera back.
            if (callMonitorList.size() == 1) {
                MonitorRtspBean bean = callMonitorList.get(0);
                if (!bean.choose && bean.monitorVisibility && bean.type == MonitorDefined.MONITOR_THIRD_CAMERA) {
                    Log.i("DeviceLog", "Only third camera, other invisibility. " + bean);
                    bean.choose = true;
                    updateData(bean, true);
                    defaultBean = bean;
                }
            }
            // When no type 0 entry and no lone type 2 entry applied, this is the empty bean
            // created above, so the result is null only when the cache is null.
            return defaultBean;
        }
    }

    /**
     * Returns the first entry in the given list that is chosen and has status 1. Otherwise it
     * falls back to getDefaultMonitor, using the Mac and AccountSip of the last type 0 entry in
     * the list. With no type 0 entry, both stay empty strings, so the fallback matches nothing and
     * returns the empty bean.
     */
    public MonitorRtspBean getCallCurrentRtsp(ArrayList<MonitorRtspBean> callMonitorList) {
        if (mMonitorRtspBean == null || callMonitorList == null || callMonitorList.isEmpty()) {
            return null;
        }
        synchronized (mModelSelfLock) {
            String selfMac = "";
            String selfAcSip = "";
            for (MonitorRtspBean bean : callMonitorList) {
                if (bean.type == MonitorDefined.MONITOR_MAIN) {
                    selfMac = bean.stringMap.get("Mac");
                    selfAcSip = bean.stringMap.get("AccountSip");
                }
                if (bean.choose && bean.status == 1) {
                    Log.i("DeviceLog", "Current choose: " + bean);
                    return bean;
                }
            }
            return getDefaultMonitor(selfMac, selfAcSip);
        }
    }

    public MonitorRtspBean getMonitorCurrentRtsp(String deivceMac, String accountSip) {
        if (mMonitorRtspBean == null) {
            return null;
        }
        synchronized (mModelSelfLock) {
            MonitorRtspBean monitorRtspBean = null;
            // Starts from the chosen cached entry. If that entry is hidden or its status is not 1,
            // every entry for the device is rewritten so that only visible type 2 entries with
            // status 1 are chosen, and the last such entry is returned.
            MonitorRtspBean dbRtsp = getChooseMonitorDB(deivceMac, accountSip);
            if (dbRtsp != null) {
                if (!dbRtsp.monitorVisibility || dbRtsp.status != 1) {
                    ArrayList<MonitorRtspBean> callMonitorList = getCallMonitorList(deivceMac, accountSip);
                    for (MonitorRtspBean rtspBean : callMonitorList) {
                        // Example: a chosen type 0 entry with status 0 and a visible type 2 entry
                        // with status 1 end up as type 0 unchosen and type 2 chosen and returned.
                        if (!rtspBean.monitorVisibility || rtspBean.status != 1 || rtspBean.type != MonitorDefined.MONITOR_THIRD_CAMERA) {
                            rtspBean.choose = false;
                        } else {
                            rtspBean.choose = true;
                            Log.i("DeviceLog", "DB data is invisibility choose third device is " + rtspBean);
                            monitorRtspBean = rtspBean;
                        }
                        updateData(rtspBean, true);
                    }
                } else {
                    Log.i("DeviceLog", "Choose db rtsp is " + dbRtsp);
                    monitorRtspBean = dbRtsp;
                }
            }

            // Reached when nothing was chosen or the rescan found no usable type 2 entry;
            // getDefaultMonitor then picks and stores a default.
            if (monitorRtspBean == null) {
                monitorRtspBean = getDefaultMonitor(deivceMac, accountSip);
            }
            return monitorRtspBean;
        }
    }

    /**
     * Entries whose AccountSip equals accountSip and whose Mac or BondedMac equals deviceMac, in
     * cache order. The result is an empty list when none match.
     */
    public ArrayList<MonitorRtspBean> getCallMonitorList(String deviceMac, String accountSip) {
        if (mMonitorRtspBean == null) {
            return null;
        }
        synchronized (mModelSelfLock) {
            ArrayList<MonitorRtspBean> monitorList = new ArrayList<>();
            for (MonitorRtspBean bean : mMonitorRtspBean) {
                if (bean == null || bean.stringMap == null) {
                    continue;
                }
                String dbMac = bean.stringMap.get("Mac");
                String dbAccount = bean.stringMap.get("AccountSip");
                String bondedMac = bean.stringMap.get("BondedMac");
                if (TextUtils.equals(accountSip, dbAccount) && (TextUtils.equals(dbMac, deviceMac) || TextUtils.equals(bondedMac, deviceMac))) {
                    monitorList.add(bean);
                }
            }
            return monitorList;
        }
    }

    /**
     * Same match as getCallMonitorList, limited to visible entries.
     */
    public ArrayList<MonitorRtspBean> getMonitorRtspList(String deviceMac, String accountSip) {
        if (mMonitorRtspBean == null) {
            return null;
        }
        synchronized (mModelSelfLock) {
            ArrayList<MonitorRtspBean> monitorList = new ArrayList<>();
            for (MonitorRtspBean bean : mMonitorRtspBean) {
                if (bean == null || bean.stringMap == null) {
                    continue;
                }
                String dbMac = bean.stringMap.get("Mac");
                String dbAccount = bean.stringMap.get("AccountSip");
                String bondedMac = bean.stringMap.get("BondedMac");
                if (TextUtils.equals(accountSip, dbAccount) && (TextUtils.equals(dbMac, deviceMac) || TextUtils.equals(bondedMac, deviceMac)) && bean.monitorVisibility) {
                    monitorList.add(bean);
                }
            }
            return monitorList;
        }
    }

    /**
     * Returns the first cached entry with the given type and AccountSip whose Mac or BondedMac
     * equals deviceMac. Returns null when mContext or the cache is null, or when nothing matches;
     * the no-match case is logged.
     */
    public MonitorRtspBean getRtspBean(String deviceMac, String accountSip, int type) {
        if (mContext == null || mMonitorRtspBean == null) {
            return null;
        }
        synchronized (mModelSelfLock) {
            for (MonitorRtspBean bean : mMonitorRtspBean) {
                if (bean == null || bean.stringMap == null) {
                    continue;
                }
                String dbMac = bean.stringMap.get("Mac");
                String dbAccount = bean.stringMap.get("AccountSip");
                int dbBndType = bean.type;
                String dbBMac = bean.stringMap.get("BondedMac");
                if (TextUtils.equals(accountSip, dbAccount) && dbBndType == type && (TextUtils.equals(dbMac, deviceMac) || TextUtils.equals(dbBMac, deviceMac))) {
                    return bean;
                }
            }
            Log.e("DeviceLog", "The device has not rtsp " + deviceMac + ",type is " + type);
            return null;
        }
    }

    /**
     * Looks up by the bean's Mac, AccountSip and type; the bean's own BondedMac and id are not
     * used.
     */
    public MonitorRtspBean getRtspBean(MonitorRtspBean rtspBean) {
        if (mContext == null || rtspBean == null || rtspBean.stringMap == null) {
            return null;
        }
        synchronized (mModelSelfLock) {
            String deviceMac = rtspBean.stringMap.get("Mac");
            String accountSip = rtspBean.stringMap.get("AccountSip");
            int type = rtspBean.type;
            return getRtspBean(deviceMac, accountSip, type);
        }
    }

    /**
     * Returns the stored id of the matching entry, or -1 for an empty mac or account, an unset
     * context or cache, or no match.
     */
    public int getRtspId(String deivceMac, String accountSip, int type) {
        if (mContext == null || TextUtils.isEmpty(deivceMac) || TextUtils.isEmpty(accountSip) || mMonitorRtspBean == null) {
            return -1;
        }
        synchronized (mModelSelfLock) {
            MonitorRtspBean dbRtspBean = getRtspBean(deivceMac, accountSip, type);
            if (dbRtspBean == null) {
                return -1;
            }
            return dbRtspBean.id;
        }
    }

    /**
     * Returns true when the cache is null. Otherwise it returns true only when the device has
     * exactly one visible entry, and that entry is type 2 with status 0; no visible entries gives
     * false.
     */
    public boolean isOnlyThirdAndUnVisibility(String deivceMac, String accountSip) {
        if (mMonitorRtspBean == null) {
            return true;
        }
        synchronized (mModelSelfLock) {
            ArrayList<MonitorRtspBean> monitorRtspList = getMonitorRtspList(deivceMac, accountSip);
            if (monitorRtspList == null || monitorRtspList.isEmpty()) {
                return false;
            }
            if (monitorRtspList.size() == 1) {
                MonitorRtspBean rtspBean = monitorRtspList.get(0);
                if (rtspBean.type == MonitorDefined.MONITOR_THIRD_CAMERA && rtspBean.monitorVisibility && rtspBean.status == 0) {
                    Log.i("DeviceLog", "Only third camera invisibility and overdue. " + rtspBean);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * For each entry whose Mac and AccountSip match exactly, clears Choose on types 0 and 1 and
     * writes the entry back with modify true. Type 2 entries are also written back, with their
     * Choose unchanged.
     */
    public void setMonitorChooseFalse(String deivceMac, String accountSip) {
        synchronized (mModelSelfLock) {
            for (MonitorRtspBean bean : mMonitorRtspBean) {
                if (bean == null || bean.stringMap == null) {
                    continue;
                }
                String dbMac = bean.stringMap.get("Mac");
                String dbAccountSip = bean.stringMap.get("AccountSip");
                if (TextUtils.equals(accountSip, dbAccountSip) && TextUtils.equals(dbMac, deivceMac)) {
                    if (bean.type == MonitorDefined.MONITOR_MAIN || bean.type == MonitorDefined.MONITOR_AUXILIARY) {
                        bean.choose = false;
                    }
                    updateData(bean, true);
                    Log.i("DeviceLog", "The device " + deivceMac + " set choose false, type is " + bean.type);
                }
            }
        }
    }
}
