/*
 * Stores per-account video codec settings as rows of a SQLite table and mirrors them as a list of
 * VideoCodecData. The columns are rowid, Name and the keys of a fresh VideoCodecData's intMap, so
 * createTable, the cache loader and convertDataToCV all follow that map. Construction creates the
 * table and loads it, then seeds a preset H264 row when the table is empty. Each successful write
 * reloads the whole list, and the per-codec getters scan that list for an account and codec id
 * pair.
 */
package com.belvalix.mobile.libcommon.model.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.belvalix.mobile.libcommon.bean.VideoCodecData;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.wrapper.struct.ProfileLevelWrap;

import java.util.ArrayList;

public class VideoCodecModel extends BaseConfigModel {
    private String mTableName = "VideoCodec";
    private String mColId = "rowid";
    private static VideoCodecModel mInstance;

    private String mIsEnable = "IsEnable";
    private String mName = "Name";
    /**
     * Cache of rows. It stays null until a load gets a cursor back, and a load that finds no rows
     * makes it an empty list.
     */
    private ArrayList<VideoCodecData> mVideoCodecDatas = null;

    /**
     * Private, so getInstance is the only way in; it falls back to the application context when
     * the base model has none.
     */
    private VideoCodecModel() {
        if(mApplicationContext == null) {
            mApplicationContext = ContextUtils.getApp().getApplicationContext();
        }
        init(mApplicationContext);
    }

    public static synchronized VideoCodecModel getInstance() {
        if(mInstance == null) {
            mInstance = new VideoCodecModel();
        }

        return mInstance;
    }

    /**
     * Order matters here: insertPresetCodecs calls getData().size(), so createTable must have
     * loaded the cache first.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        createTable();
        insertPresetCodecs();
    }

    public void updateCachedData() {
        updateCachedData(null);
    }

    /**
     * With a filter, the cache is replaced by only the matching rows until the next full reload;
     * getData(data) runs that reload itself after its filtered query.
     */
    public void updateCachedData(VideoCodecData data) {
        synchronized (mModelSelfLock) {
            ArrayList<VideoCodecData> videoCodecList = new ArrayList<>();
            Cursor cursor;

            if(data == null) {
                cursor = super.getData(mTableName);
            } else {
                cursor = super.getData(mTableName, convertDataToCV(data));
            }

            // A null cursor returns without touching the cache, which keeps the previous list, or
            // null on a first load.
            if (cursor == null) {return;}
            if (!cursor.moveToFirst()) {
                cursor.close();
                mVideoCodecDatas = videoCodecList;
                return;
            }

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                VideoCodecData vd = new VideoCodecData();

                // The row id goes to vd.id, the value updateData later uses as its key.
                vd.id = cursor.getInt(cursor.getColumnIndex(mColId));
                vd.name = cursor.getString(cursor.getColumnIndex(mName));

                // Each intMap key is read back as an int from the column of the same name,
                // matching the columns createTable built from the same keys.
                for (String key : vd.intMap.keySet()) {
                    int colIndex = cursor.getColumnIndex(key);
                    vd.intMap.put(key, cursor.getInt(colIndex));
                }

                videoCodecList.add(vd);
                cursor.moveToNext();
            }

            cursor.close();
            // A new list replaces the old one, so a list a caller got earlier keeps the old rows
            // and does not change under it.
            mVideoCodecDatas = videoCodecList;
        }
    }

    /**
     * Builds "rowid INTEGER PRIMARY KEY, Name VARCHAR, " and then one "key INTEGER, " per intMap
     * key, and cuts the last two characters; if the last key were Payload, "Payload INTEGER, "
     * would end as "Payload INTEGER". Unlike the Setting table, rowid has no AUTOINCREMENT, so
     * SQLite may reuse the id of a deleted last row.
     */
    public int createTable() {
        synchronized (mModelSelfLock) {
            String str = mColId + " INTEGER PRIMARY KEY, ";
            str += mName + " VARCHAR, ";

            VideoCodecData data = new VideoCodecData();
            for (String key : data.intMap.keySet()) {
                str += key + " INTEGER, ";
            }

            str = str.substring(0, str.length() - 2);

            if (super.createTable(mTableName, str) < 0) {
                return -1;
            }

            updateCachedData();

            return 0;
        }
    }

    /**
     * Null fields are left out of the insert, so those columns stay NULL; the cache reloads
     * afterwards.
     */
    public int insertData(VideoCodecData data) {
        synchronized (mModelSelfLock) {
            if (data == null) {return -1;}

            if (super.insertData(mTableName, mColId, convertDataToCV(data)) < 0) {
                return -1;
            }

            updateCachedData();
            return 0;
        }
    }

    /**
     * Empties the current list in place, so a caller still holding it sees it empty too;
     * deleteTable does the same.
     */
    public int clearTable() {
        synchronized (mModelSelfLock) {
            if (super.deleteData(mTableName) < 0) {
                return -1;
            }

            if (mVideoCodecDatas != null) {
                mVideoCodecDatas.clear();
            }

            return 0;
        }
    }

    public int deleteTable() {
        synchronized (mModelSelfLock) {
            super.deleteTable(mTableName);

            if (mVideoCodecDatas != null) {
                mVideoCodecDatas.clear();
            }

            return 0;
        }
    }

    /**
     * Deletes the row whose rowid equals id and then reloads.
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

    public int getDataCounts() {
        return mVideoCodecDatas.size();
    }

    /**
     * Returns the live cached list rather than a copy.
     */
    public ArrayList<VideoCodecData> getData() {
        return mVideoCodecDatas;
    }

    /**
     * Returns the rows that match the non-null fields of data, then reloads the full list so the
     * cache is whole again. Both steps run under the lock, so no locked method in this class sees
     * the filtered list in between.
     */
    public ArrayList<VideoCodecData> getData(VideoCodecData data) {
        synchronized (mModelSelfLock) {
            updateCachedData(data);
            ArrayList<VideoCodecData> result = mVideoCodecDatas;
            updateCachedData();
            return result;
        }
    }

    /**
     * Keys the update on data.id against rowid. Only non-null fields are written, so the other
     * columns keep their stored values, and zero rows changed counts as failure.
     */
    public int updateData(VideoCodecData data) {
        synchronized (mModelSelfLock) {
            if (data == null) {return -1;}

            Log.i("" + data.id + " " + convertDataToCV(data).toString());
            if (super.updateData(
                    data.id, mTableName, convertDataToCV(data), mColId) <= 0) {
                return -1;
            }

            updateCachedData();
            return 0;
        }
    }

    /**
     * Works like updateData but targets rows by the AccountId column with data.accountId instead
     * of by rowid.
     */
    public int updateDataByAccountID(VideoCodecData data) {
        synchronized (mModelSelfLock) {
            if (data == null) {return -1;}

            if (super.updateData(data.accountId, mTableName, convertDataToCV(data), "AccountId") <= 0) {
                return -1;
            }

            updateCachedData();
            return 0;
        }
    }

    /**
     * Skips Name and any intMap entry that is null. This is what lets updateData write only the
     * fields that are set, and the same map serves as the filter in getData(data).
     */
    private ContentValues convertDataToCV(VideoCodecData data) {
        if(data == null) {return null;}

        ContentValues cv = new ContentValues();
        if(data.name != null) {
            cv.put(mName, data.name);
        }

        for (String key : data.intMap.keySet()) {
            if(data.intMap.get(key) != null) {
                cv.put(key, data.intMap.get(key));
            }
        }

        return cv;
    }

    /**
     * Scans the cache in order and returns the first row whose AccountId and CodecId both match; a
     * negative value for either id returns null without scanning.
     */
    private VideoCodecData searchData(int accId, int codecId) {
        if(accId < 0 || codecId < 0) {return null;}

        synchronized (mModelSelfLock) {
            for(int i = 0; i < mVideoCodecDatas.size(); i++) {
                VideoCodecData data = mVideoCodecDatas.get(i);
                if(data.intMap.get("AccountId") == accId &&
                        data.intMap.get("CodecId") == codecId) {
                    return data;
                }
            }

            return null;
        }
    }

    /**
     * Trace: with 0 rows the outer loop runs once (accId 0) and the inner loop once (i 0),
     * inserting name H264 with payload 104, enabled, priority 0, VGA profile level, MaxBR 1024 and
     * package mode 2. With exactly 1 row it logs and returns -1; with 2 or more the outer loop
     * never runs and it returns 0.
     */
    private int insertPresetCodecs() {
        final int VIDEO_CODEC_COUNTS = 1;

        final int[] PAYLOAD = {
                104             // H264
        };

        final String[] NAME = {
                "H264",
        };

        if(getData().size() == VIDEO_CODEC_COUNTS) {
            Log.i("Codes already loaded");
            return -1;
        }

        for (int accId = getData().size(); accId < 1; accId++) {
            for (int i = 0; i < VIDEO_CODEC_COUNTS; i++) {
                VideoCodecData data = new VideoCodecData();

                data.name = NAME[i];
                data.intMap.put("IsEnable", 1);
                data.intMap.put("AccountId", accId);
                data.intMap.put("CodecId", i);

                data.intMap.put("Priority", i);
                data.intMap.put("Payload", PAYLOAD[i]);
                data.intMap.put("ProfileLevel", ProfileLevelWrap.PROFILE_LEVEL_VGA);
                data.intMap.put("MaxBR", 1024);
                data.intMap.put("PackageMode", 2);

                // insertData reloads the cache after each row.
                this.insertData(data);
            }
        }

        return 0;
    }

    /**
     * Any non-zero IsEnable counts as enabled, and an unknown pair gives false.
     */
    public boolean isVideoCodecEnable(int accId, int codecId) {
        VideoCodecData data = searchData(accId, codecId);
        if(data == null) {
            return false;
        } else {
            return data.intMap.get("IsEnable") != 0;
        }
    }

    public String getVideoCodecName(int accId, int codecId) {
        VideoCodecData data = searchData(accId, codecId);
        if(data == null) {
            return null;
        } else {
            return data.name;
        }
    }

    /**
     * This getter and the ones below return -1 for an unknown or negative account and codec pair,
     * and otherwise the stored column value.
     */
    public int getVideoCodecPriority(int accId, int codecId) {
        VideoCodecData data = searchData(accId, codecId);
        if(data == null) {
            return -1;
        } else {
            return data.intMap.get("Priority");
        }
    }

    public int getVideoCodecPayload(int accId, int codecId) {
        VideoCodecData data = searchData(accId, codecId);
        if(data == null) {
            return -1;
        } else {
            return data.intMap.get("Payload");
        }
    }

    public int getVideoCodecProfileLevel(int accId, int codecId) {
        VideoCodecData data = searchData(accId, codecId);
        if(data == null) {
            return -1;
        } else {
            return data.intMap.get("ProfileLevel");
        }
    }

    public int getVideoCodecPackageMode(int accId, int codecId) {
        VideoCodecData data = searchData(accId, codecId);
        if(data == null) {
            return -1;
        } else {
            return data.intMap.get("PackageMode");
        }
    }

    public int getVideoCodecMaxBR(int accId, int codecId) {
        VideoCodecData data = searchData(accId, codecId);
        if(data == null) {
            return -1;
        } else {
            return data.intMap.get("MaxBR");
        }
    }

    public int getVideoCodecBandwidth(int accId, int codecId) {
        VideoCodecData data = searchData(accId, codecId);
        if(data == null) {
            return -1;
        } else {
            return data.intMap.get("Bandwidth");
        }
    }
}
