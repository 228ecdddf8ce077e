/*
 * Stores one row of audio processing settings in the app's database and caches it as an AudioData
 * for quick reads. The singleton's init creates the table and loads the cache. When the table is
 * found empty, the load inserts preset settings, and that insert loads the cache again. Writes run
 * under the inherited mModelSelfLock and end by reloading the cache, while each getter falls back
 * to a default when nothing is cached.
 */
package com.belvalix.mobile.libcommon.model.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.belvalix.mobile.libcommon.bean.AudioData;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;

public final class AudioModel extends BaseConfigModel{
    private static AudioModel mInstance;
    private String mTableName = "Audio";
    private String mColId = "rowid";
    private AudioData mAudioData = null;

    /**
     * Fills in the application context itself when none is set, so init runs with a context from
     * ContextUtils.
     */
    private AudioModel(){
        if(null==mApplicationContext){
            mApplicationContext= ContextUtils.getApp().getApplicationContext();
        }
        init(mApplicationContext);
    }

    public synchronized static AudioModel getInstance() {
        if(null==mInstance){
            mInstance = new AudioModel();
        }
        return mInstance;
    }

    @Override
    public void init(Context context){
        super.init(context);
        createTable();
    }

    /**
     * Takes no lock of its own; each caller in this class already holds mModelSelfLock. Only the
     * first row of the result is read, and each flag column becomes true when its stored value is
     * greater than 0.
     */
    public void updateCachedData(){
        AudioData data = new AudioData();

        Cursor cursor = super.getData(mTableName);
        if (cursor == null) {
            return;
        }

        if (!cursor.moveToFirst()) {
            cursor.close();
            mAudioData = null;

            // The preset insert goes through insertData, which reloads the cache again. If that
            // insert fails, it returns before reloading, so an empty table does not cause endless
            // reloads.
            insertPresetData();

            return;
        }

        data.isEchoCancellation = (cursor.getInt(cursor.getColumnIndex("IsCancellation")) > 0);
        data.isCNG = (cursor.getInt(cursor.getColumnIndex("IsCNG")) > 0);
        data.isVAD = (cursor.getInt(cursor.getColumnIndex("IsVAD")) > 0);

        data.isAGCSendingSide = (cursor.getInt(cursor.getColumnIndex("IsAGCSendingSide")) > 0);
        data.isAGCReceivingSide = (cursor.getInt(cursor.getColumnIndex("IsAGCReceivingSide")) > 0);
        data.agcTarget = (cursor.getInt(cursor.getColumnIndex("AGCTarget")));

        cursor.close();
        mAudioData = data;
    }


    public int createTable(){
        synchronized (mModelSelfLock){
            String tables = mColId + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "IsCancellation" + " SMALLINT, " 
                + "IsCNG" + " SMALLINT, " 
                + "IsVAD" + " SMALLINT, " 
                + "IsAGCSendingSide" + " SMALLINT, " 
                + "IsAGCReceivingSide" + " SMALLINT, " 
                + "AGCTarget" + " INTEGER ";
            // On failure the cache is not loaded, so the getters return their defaults.
            if (super.createTable(mTableName, tables) < 0) {
                return -1;
            }

            updateCachedData();

            return 0;
        }
    }

    public int insertData(AudioData data){
        synchronized (mModelSelfLock){
            if (data == null) {
                return -1;
            }

            // A further row can be added, but the cache keeps only the first row the query
            // returns.
            if (super.insertData(mTableName, mColId, convertDataToCV(data)) < 0) {
                return -1;
            }

            updateCachedData();

            return 0;
        }
    }

    public int clearTable(){
        synchronized (mModelSelfLock){
            if (super.deleteData(mTableName) < 0) {
                return -1;
            }

            // The cache stays null after clearing, with no preset reinserted, until the next
            // reload. Until then every flag reads false and the AGC target reads 3.
            mAudioData=null;
            return 0;
        }
    }

    public int deleteTable(){
        synchronized (mModelSelfLock){
            // The result of dropping the table is not checked, and 0 is returned in every case.
            super.deleteTable(mTableName);

            mAudioData=null;
            return 0;
        }
    }

    public AudioData getData(){
        return mAudioData;
    }

    public int updateData(AudioData data){
        synchronized (mModelSelfLock){
            if (data == null) {
                return -1;
            }
            
            Log.i(convertDataToCV(data).toString());

            // Always updates rowid 1, the row the preset insert creates in an empty AUTOINCREMENT
            // table; if that row is gone the table is emptied and the settings are stored as rowid 1.
            ContentValues cv = convertDataToCV(data);
            if (super.updateData(1,mTableName,cv, mColId)<=0) {
                cv.put(mColId, 1);
                if (super.deleteData(mTableName) < 0 || super.insertData(mTableName, mColId, cv) < 0) {
                    return -1;
                }
            }
            updateCachedData();

            return 0;
        }
    }

    private ContentValues convertDataToCV(AudioData data){
        if (data == null) {
            return null;
        }

        ContentValues myContentValues = new ContentValues();

        // Flags are stored as booleans and read back in updateCachedData as true when greater than
        // 0.
        myContentValues.put("IsCancellation", data.isEchoCancellation);
        myContentValues.put("IsCNG", data.isCNG);
        myContentValues.put("IsVAD", data.isVAD);
        myContentValues.put("IsAGCSendingSide", data.isAGCSendingSide);
        myContentValues.put("IsAGCReceivingSide", data.isAGCReceivingSide);
        myContentValues.put("AGCTarget", data.agcTarget);

        return myContentValues;
    }

    /**
     * The presets are echo cancellation off, CNG and VAD on, AGC on for both sides, and an AGC
     * target of 3. The method returns 0 even when the insert fails.
     */
    private int insertPresetData() {
        AudioData audioData = new AudioData();
        audioData.isEchoCancellation = false;
        audioData.isCNG = true;
        audioData.isVAD = true;
        audioData.isAGCSendingSide = true;
        audioData.isAGCReceivingSide = true;
        audioData.agcTarget = 3;

        insertData(audioData);

        return 0;
    }

    public boolean isEchoCancellationEnable() {
        synchronized (mModelSelfLock) {
            if (mAudioData == null) {
                return false;
            }

            return mAudioData.isEchoCancellation;
        }
    }

    public boolean isCngEnable() {
        synchronized (mModelSelfLock) {
            if (mAudioData == null) {
                return false;
            }

            return mAudioData.isCNG;
        }
    }

    public boolean isVadEnable() {
        synchronized (mModelSelfLock) {
            if (mAudioData == null) {
                return false;
            }

            return mAudioData.isVAD;
        }
    }

    public boolean isAgcSendEnable() {
        synchronized (mModelSelfLock) {
            if (mAudioData == null) {
                return false;
            }

            return mAudioData.isAGCSendingSide;
        }
    }

    public boolean isAgcReceivegEnable() {
        synchronized (mModelSelfLock) {
            if (mAudioData == null) {
                return false;
            }

            return mAudioData.isAGCReceivingSide;
        }
    }

    public int getAgcTarget(){
        synchronized (mModelSelfLock) {
            if ( mAudioData == null) {
                // Matches the preset AGC target, so an empty cache and a freshly seeded row give
                // the same value.
                return 3;
            }

           return  mAudioData.agcTarget;
        }
    }

    public int getFilterFactorBase() {
        // A fixed value that is not read from the table.
        return 250;
    }
}
