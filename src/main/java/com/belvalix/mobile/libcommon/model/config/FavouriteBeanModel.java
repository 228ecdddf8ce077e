/*
 * Stores favourites in a SQLite table and keeps an in-memory list, mFavouriteBean, that mirrors
 * the table. Column names come from the string-map keys of a fresh FavouriteBean plus Id, Type and
 * Position. Each change to the table goes through BaseConfigModel under mModelSelfLock and then
 * calls updateCachedData, which rebuilds the list from the table. Lookups read only this cached
 * list. Public methods return 0 on success and -1 on failure.
 */
package com.belvalix.mobile.libcommon.model.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.belvalix.mobile.libcommon.bean.FavouriteBean;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.SystemTools;

import java.util.ArrayList;
import java.util.Iterator;

public class FavouriteBeanModel extends BaseConfigModel {

    private static FavouriteBeanModel mInstance = null;
    /**
     * Table and primary-key column names passed to every BaseConfigModel call.
     */
    private String mTableName = "Favourite";
    private String mColId = "Id";
    /**
     * Stays null until the first successful reload; the lookup methods return early while it is
     * null.
     */
    private ArrayList<FavouriteBean> mFavouriteBean = null;

    /**
     * Synchronized so that only one instance is created when several threads call it first at the
     * same time.
     */
    public static synchronized FavouriteBeanModel getInstance() {
        if (null == mInstance) {
            mInstance = new FavouriteBeanModel();
        }
        return mInstance;
    }

    private FavouriteBeanModel() {

        // Falls back to the context held by ContextUtils when the inherited context is not yet
        // set, so init always receives a context.
        if(mApplicationContext == null) {
            mApplicationContext = ContextUtils.getApp().getApplicationContext();
        }

        init(mApplicationContext);
    }

    @Override
    public void init(Context context) {
        super.init(context);

        // Creating the table also loads the cache, so a new instance starts with the stored rows.
        createTable();
    }

    public int createTable() {

        synchronized (mModelSelfLock) {
            String attrSql = "";
            attrSql = mColId + " INTEGER PRIMARY KEY AUTOINCREMENT, ";
            attrSql += "Type INTEGER, ";
            attrSql += "Position INTEGER, ";

            FavouriteBean history = new FavouriteBean();

            // One VARCHAR column is added per string-map key; if the keys were DeviceId and
            // AccountSip, the result ends "Position INTEGER, DeviceId VARCHAR, AccountSip VARCHAR"
            // after the final trim.
            Iterator<String> keys = history.stringMap.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                attrSql += key + " VARCHAR, ";
            }
            // Removes the trailing ", " left by the last column entry.
            attrSql = attrSql.substring(0, attrSql.length() - 2);

            if (super.createTable(mTableName, attrSql) < 0) {
                return -1;
            } else {
                updateCachedData();
                return 0;
            }
        }
    }

    public int insertData(FavouriteBean history) {
        synchronized (mModelSelfLock) {
            int id = -1;
            if (null == history) {
                return -1;
            }

            ContentValues contentValues = convertDataToCV(history);

            // The Id column is not in the values, so SQLite assigns it; only an id above 0 counts
            // as success.
            id = super.insertData(mTableName, mColId, contentValues);
            if (id <= 0) {
                return -1;
            } else {
                updateCachedData();
                return 0;
            }
        }
    }

    public int clearTable() {
        synchronized (mModelSelfLock) {
            int result = 1;

            // On success the cache is emptied in place instead of reloaded, since the table now
            // has no rows.
            result = super.deleteData(mTableName);
            if (result < 0) {
                return -1;
            } else {
                if (null != mFavouriteBean) {
                    mFavouriteBean.clear();
                }
            }

            return 0;
        }
    }

    public int deleteTable() {
        synchronized (mModelSelfLock) {
            // The result of the drop is ignored, so this always returns 0.
            super.deleteTable(mTableName);

            if (null != mFavouriteBean) {
                mFavouriteBean.clear();
            }
            return 0;
        }
    }

    public int deleteData(int id) {
        synchronized (mModelSelfLock) {
            int result = -1;

            // Any result of 0 or more counts as success, including when no row had that id.
            result = super.deleteData(mTableName, mColId, id);
            if (result < 0) {
                return -1;
            } else {
                updateCachedData();
                return 0;
            }
        }
    }

    public int deleteDataByDeviceId(String deviceId, String itf) {
        // Needs both keys non-empty and a loaded cache; otherwise returns -1 without touching the
        // table.
        if (!(SystemTools.isEmpty(deviceId) || SystemTools.isEmpty(itf)) && null != mFavouriteBean) {

            synchronized (mModelSelfLock) {
                for (FavouriteBean favouriteBean : mFavouriteBean) {
                    if (null != favouriteBean && null != favouriteBean.stringMap) {

                        String inDeviceId = favouriteBean.stringMap.get("DeviceId");
                        String efInterface = favouriteBean.stringMap.get("AccountSip");
                        if (!(SystemTools.isEmpty(inDeviceId) || SystemTools.isEmpty(efInterface))) {
                            if (inDeviceId.equals(deviceId) && efInterface.equals(itf)) {
                                // Calls the base class's three-argument delete, so no reload
                                // happens per row; the list being looped over is not changed until
                                // the single reload after the loop.
                                deleteData(mTableName, mColId, favouriteBean.id);
                            }
                        }
                    }
                }
                updateCachedData();
                return 0;
            }
        }

        return -1;
    }

    public int deleteAllData() {
        synchronized (mModelSelfLock) {
            int result = -1;

            result = super.deleteData(mTableName);
            if (result < 0) {
                return -1;
            } else {
                updateCachedData();
                return 0;
            }
        }
    }

    public ContentValues convertDataToCV(FavouriteBean favs) {
        if (null == favs) {
            return null;
        }

        ContentValues contentValues = new ContentValues();

        // Type and Position always go in; string entries with null values are left out, so those
        // columns are not written.
        contentValues.put("Type", favs.type);
        contentValues.put("Position", favs.position);

        Iterator<String> keys = favs.stringMap.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            if (null != favs.stringMap.get(key)) {
                contentValues.put(key, favs.stringMap.get(key));
            }
        }

        return contentValues;
    }

    public int updateData(FavouriteBean favs) {
        synchronized (mModelSelfLock) {
            int result = -1;
            if (null == favs) {
                return -1;
            }

            ContentValues contentValues = convertDataToCV(favs);

            result = super.updateData(favs.id, mTableName, contentValues, mColId);
            // Counts success only when at least one row changed; an id with no row gives -1.
            if (result <= 0) {
                return -1;
            } else {
                updateCachedData();
                return 0;
            }
        }
    }

    public void updateCachedData() {
        updateCachedData(null);
    }

    /**
     * A null bean reloads every row; otherwise the bean's values are used to select matching rows.
     */
    public void updateCachedData(FavouriteBean history) {
        ArrayList<FavouriteBean> bookmarks = new ArrayList<FavouriteBean>();
        Cursor cursor = null;

        if (null == history) {
            cursor = super.getData(mTableName);
        } else {
            ContentValues values = convertDataToCV(history);
            cursor = super.getData(mTableName, values);
        }

        // When there is no cursor the database is closed and the previous cache stays as it was.
        if (null == cursor) {
            super.closeDb();
            return;
        }

        if (!cursor.moveToFirst()) {
            cursor.close();
            super.closeDb();

            // An empty table, or no rows matching the filter, leaves the cache as an empty list
            // rather than null.
            mFavouriteBean = bookmarks;
            return;
        }

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            FavouriteBean favourite = new FavouriteBean();

            favourite.id = cursor.getInt(cursor.getColumnIndex(mColId));
            favourite.type = cursor.getInt(cursor.getColumnIndex("Type"));
            favourite.position = cursor.getInt(cursor.getColumnIndex("Position"));

            // Fills each string-map key from the column of the same name, matching the columns
            // made by createTable.
            Iterator<String> keys = favourite.stringMap.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                int index = cursor.getColumnIndex(key);
                String value = cursor.getString(index);
                favourite.stringMap.put(key, value);
            }

            bookmarks.add(favourite);
            cursor.moveToNext();
        }
        cursor.close();

        // The whole list is replaced, so code holding the old reference keeps the old rows.
        mFavouriteBean = bookmarks;
    }

    public ArrayList<FavouriteBean> getData() {
        synchronized (mModelSelfLock) {
            // Returns the cached list itself, not a copy.
            return mFavouriteBean;
        }
    }

    public FavouriteBean getFavouriteByDeviceId(String deviceId, String accountSip) {
        if (!SystemTools.isEmpty(deviceId) && null != mFavouriteBean && !SystemTools.isEmpty(accountSip)) {
            synchronized (mModelSelfLock) {
                for (FavouriteBean favourite : mFavouriteBean) {
                    // A null entry stops the search, so entries after it are never checked.
                    if (null == favourite) {
                        break;
                    }

                    String curDeviceId = favourite.stringMap.get("DeviceId");
                    String curAccountSip = favourite.stringMap.get("AccountSip");

                    if (!(SystemTools.isEmpty(curDeviceId) || SystemTools.isEmpty(curAccountSip))) {
                        // Returns the first cached favourite whose DeviceId and AccountSip both
                        // match, or null when none does.
                        if (deviceId.equals(curDeviceId) && accountSip.equals(curAccountSip)) {
                            return favourite;
                        }
                    }
                }
            }
        }
        return null;
    }
}
