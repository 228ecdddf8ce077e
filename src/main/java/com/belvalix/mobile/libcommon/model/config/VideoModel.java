/*
 * Keeps the video settings in a single-row SQLite table named Video and mirrors that row in an
 * in-memory VideoData cache for fast reads. The singleton's constructor runs init, which creates
 * the table and loads the cache; if the table is empty, preset values are inserted and read back.
 * insertData and updateData write through the base model and then reload the cache, while
 * clearTable and deleteTable drop it. The stored-setting getters read only the cache under
 * mModelSelfLock and fall back to defaults when it is null, and a few encoder settings are
 * constants in code rather than stored columns.
 */
package com.belvalix.mobile.libcommon.model.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;

import com.belvalix.mobile.libcommon.bean.VideoData;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.wrapper.jni.IMAGE_QUALITY_MODE;
import com.belvalix.mobile.libcommon.wrapper.struct.H264ProfileWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.RateControlModeWrap;

public final class VideoModel extends BaseConfigModel {

    /**
     * Created lazily by getInstance; the constructor also creates the table and loads the cache,
     * so the first getInstance call does database work.
     */
    private static VideoModel mInstance = null;

    private String mTableName;
    private String mColId;

    private VideoData mVideoData;

    /**
     * Row id of the cached row, used as the key in updateData; it stays 1 until updateCachedData
     * reads an actual row.
     */
    private int mRowId = 1;

    /**
     * Device models compared exactly with Build.MODEL in isHwAccelerationEnable; on these the
     * stored hardware acceleration flag is ignored and false is reported.
     */
    private String[] mUnHwAccelerationMobileModelLists = {"MI 2SC", "MI 2S"};

    private VideoModel() {
        mTableName = "Video";
        mColId = "rowid";
        mVideoData = null;

        // mApplicationContext comes from BaseConfigModel; it is filled from the application only
        // when not already set, and must be set before init uses it.
        if (mApplicationContext == null) {
            mApplicationContext = ContextUtils.getApp().getApplicationContext();
        }
        // init must run after the table name and id column are set, because createTable and
        // updateCachedData use them.
        init(mApplicationContext);
    }

    /**
     * Synchronized so concurrent first calls build only one instance, and with it run table
     * creation once.
     */
    public static synchronized VideoModel getInstance() {
        if (mInstance == null) {
            mInstance = new VideoModel();
        }
        return mInstance;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        createTable();
    }

    /**
     * Rebuilds the cache from the first row the base model returns. A null cursor leaves the cache
     * and mRowId as they were. An empty table is seeded by insertPresetData, whose insertData call
     * re-enters this method and then finds the new row; if that insert fails, the cache stays as
     * before.
     */
    public void updateCachedData() {

        VideoData videoData = new VideoData();

        Cursor cursor = super.getData(mTableName);
        if (null == cursor) {
            return;
        }
        if (cursor.moveToFirst()) {

            // Booleans are stored as integers by ContentValues, so any value above zero reads as
            // true; for example 1 gives true and 0 gives false.
            videoData.isHwAcceleration = cursor.getInt(cursor.getColumnIndex("IsHwAcceleration")) > 0 ? true : false;

            videoData.isIpDirectVideoPreview = cursor.getInt(cursor.getColumnIndex("IsIpDirectVideoPreview")) > 0 ? true : false;
            videoData.ipDirectVideoResolution = cursor.getString(cursor.getColumnIndex("IpDirectResolution"));

            videoData.rtspCaching = cursor.getInt(cursor.getColumnIndex("RtspCaching"));

            videoData.isNACK = cursor.getInt(cursor.getColumnIndex("IsNACK")) > 0 ? true : false;
            videoData.isTmmbr = cursor.getInt(cursor.getColumnIndex("IsTmmbr")) > 0 ? true : false;

            videoData.isColorEnhancement = cursor.getInt(cursor.getColumnIndex("IsColorEnhancement")) > 0 ? true : false;

            videoData.imageQuality = cursor.getInt(cursor.getColumnIndex("ImageQuality"));
            videoData.isShowRate = cursor.getInt(cursor.getColumnIndex("IsShowRate")) > 0 ? true : false;
            // Remembered so that updateData targets this same row rather than assuming id 1.
            mRowId = cursor.getInt(cursor.getColumnIndex(mColId));

            cursor.close();
            // The cache reference is assigned only after every column has been read into the new
            // object.
            mVideoData = videoData;
        } else {
            cursor.close();
            insertPresetData();
        }
    }


    /**
     * Holds mModelSelfLock across table creation and the cache load; the nested insertData call
     * takes the same lock again, which Java monitors allow because they are reentrant.
     */
    public int createTable() {
        synchronized (mModelSelfLock) {
            // Column names here must match those written in convertDataToCV and read in
            // updateCachedData; rowid is declared as the auto-increment primary key, which is the
            // column mColId reads back.
            String sqlString = mColId + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "IsHwAcceleration" + " SMALLINT, " +
                    "IsIpDirectVideoPreview" + " SMALLINT, " +
                    "IpDirectResolution" + " VARCHAR, " +
                    "RtspCaching" + " SMALLINT, " +
                    "IsNACK" + " SMALLINT, " +
                    "IsTmmbr" + " SMALLINT, " +
                    "IsColorEnhancement" + " SMALLINT, " +
                    "ImageQuality" + " INTEGER, " +

                    "IsShowRate" + " SMALLINT ";

            // A negative result from the base model returns before the cache is loaded, leaving
            // mVideoData as it was.
            if (super.createTable(mTableName, sqlString) < 0) {
                return -1;
            }
            updateCachedData();
            return 0;
        }
    }

    /**
     * Returns -1 for null data or a failed insert, and 0 once the insert succeeds and the cache is
     * reloaded from the first row the base model returns.
     */
    public int insertData(VideoData id) {
        synchronized (mModelSelfLock) {
            if (id == null) {
                return -1;
            }
            if (super.insertData(mTableName, mColId, convertDataToCV(id)) < 0) {
                return -1;
            }
            updateCachedData();
            return 0;
        }
    }

    /**
     * Removes the rows but keeps the table; while the cache is null the getters return their
     * fallback values, and the next cache load reseeds the presets because the table is empty.
     */
    public int clearTable() {
        synchronized (mModelSelfLock) {
            if (super.deleteData(mTableName) < 0) {
                return -1;
            }
            mVideoData = null;
            return 0;
        }
    }

    /**
     * Returns 0 whatever the base model reports, after dropping the cache.
     */
    public int deleteTable() {
        synchronized (mModelSelfLock) {
            super.deleteTable(mTableName);
            mVideoData = null;
            return 0;
        }
    }

    /**
     * Returns the cached object itself without taking the lock, or null when no row is cached;
     * changes made to it show up in the other getters.
     */
    public VideoData getData() {
        return mVideoData;
    }

    public int updateData(VideoData id) {
        synchronized (mModelSelfLock) {
            if (id == null) {
                return -1;
            }
            // Updates the row id read by the last cache load, which may differ from 1 after the
            // presets are reseeded. Zero affected rows counts as failure and the cache is not refreshed.
            if (super.updateData(mRowId, mTableName,
                    convertDataToCV(id), mColId) <= 0) {
                return -1;
            } else {
                updateCachedData();
                return 0;
            }
        }
    }


    /**
     * Maps every stored column except rowid, so inserts get a new id from AUTOINCREMENT and
     * updates leave the id unchanged. Boolean fields are put as Boolean values, which
     * updateCachedData reads back as integers.
     */
    private ContentValues convertDataToCV(VideoData videoData) {
        if (videoData == null) {
            return null;
        }

        ContentValues values = new ContentValues();

        values.put("IsHwAcceleration", videoData.isHwAcceleration);
        values.put("IsIpDirectVideoPreview", videoData.isIpDirectVideoPreview);
        values.put("IpDirectResolution", videoData.ipDirectVideoResolution);
        values.put("RtspCaching", videoData.rtspCaching);

        values.put("IsNACK", videoData.isNACK);
        values.put("IsTmmbr", videoData.isTmmbr);

        values.put("IsColorEnhancement", videoData.isColorEnhancement);
        values.put("ImageQuality", videoData.imageQuality);
        values.put("IsShowRate", videoData.isShowRate);

        return values;
    }

    /**
     * Default settings written when the table has no row; the RTSP caching preset of 1000 matches
     * the fallback returned by getRtspCaching.
     */
    private int insertPresetData() {


        VideoData videoData = new VideoData();
        videoData.isHwAcceleration = true;

        videoData.isIpDirectVideoPreview = true;
        videoData.ipDirectVideoResolution = "720P";
        videoData.rtspCaching = 1000;

        videoData.isNACK = false;
        videoData.isTmmbr = true;

        videoData.isColorEnhancement = true;
        videoData.isShowRate = false;
        videoData.imageQuality = IMAGE_QUALITY_MODE.IMAGE_QUALITY_MODE_HIGH;

        this.insertData(videoData);

        return 0;
    }

    /**
     * The device model list is checked before the cache, so those models report false even when
     * the cache is null or the stored flag is true.
     */
    public boolean isHwAccelerationEnable() {
        synchronized (mModelSelfLock) {

            for (int j = 0; j < mUnHwAccelerationMobileModelLists.length; j++) {
                if (mUnHwAccelerationMobileModelLists[j].equals(Build.MODEL)) {
                    return false;
                }
            }

            if (mVideoData == null) {
                return false;
            }
            return mVideoData.isHwAcceleration;
        }
    }

    /**
     * Returns a constant without reading the cache or the table, as does isHwEncEnable.
     */
    public boolean isHwDecEnable() {
        return false;
    }

    public boolean isHwEncEnable() {
        return false;
    }

    /**
     * Changes only the cached value, not the table, so the next updateCachedData restores the
     * stored flag. It returns the assigned value, so false comes back both when there is no cache
     * and when false is set.
     */
    public boolean setIsHwAcceleration(boolean isHwAcceleration) {
        synchronized (mModelSelfLock) {
            if (mVideoData == null) {
                return false;
            }

            return mVideoData.isHwAcceleration = isHwAcceleration;
        }
    }

    public boolean isIpDirectPreviewEnable() {
        synchronized (mModelSelfLock) {

            if (mVideoData == null) {
                return false;
            }
            return mVideoData.isIpDirectVideoPreview;
        }
    }

    /**
     * Returns null when no row is cached; otherwise the stored resolution string, which is "720P"
     * after the presets are seeded.
     */
    public String getIpDirectVideoResolution() {
        synchronized (mModelSelfLock) {

            if (mVideoData == null) {
                return null;
            }

            return mVideoData.ipDirectVideoResolution;
        }
    }

    public int getRtspCaching() {
        synchronized (mModelSelfLock) {

            if (mVideoData == null) return 1000;

            return mVideoData.rtspCaching;
        }
    }

    public boolean isColorEnhanceEnable() {
        synchronized (mModelSelfLock) {

            if (mVideoData == null) {
                return false;
            }

            return mVideoData.isColorEnhancement;

        }
    }

    public boolean isShowRateEnable() {
        synchronized (mModelSelfLock) {
            if (mVideoData == null) {
                return false;
            }

            return mVideoData.isShowRate;
        }
    }

    /**
     * Returns 0 when no row is cached; the preset value is IMAGE_QUALITY_MODE_HIGH.
     */
    public int getImageQuality() {
        synchronized (mModelSelfLock) {

            if (mVideoData == null) {
                return 0;
            }

            return mVideoData.imageQuality;
        }
    }

    /**
     * Returns true without reading the cached IsNACK value.
     */
    public boolean isNackEnable() {
        synchronized (mModelSelfLock) {
            return true;
        }
    }


    public boolean isTmmbrEnable() {
        synchronized (mModelSelfLock) {
            if (mVideoData == null) {
                return false;
            }
            return mVideoData.isTmmbr;
        }
    }


    /**
     * This getter and the ones below return constants that are not stored in the Video table, so
     * updateData cannot change them.
     */
    public int getMtu() {
        return 1400;
    }

    public int getH264Profile() {
        return H264ProfileWrap.BASE_PROFILE;
    }

    public int getIdr() {
        return 5;
    }

    public int getH264Level() {
        return 8;
    }

    public int getFramerate() {
        return 30;
    }

    public int getRateControlMode() {
        return RateControlModeWrap.RATE_CRF;
    }

}
