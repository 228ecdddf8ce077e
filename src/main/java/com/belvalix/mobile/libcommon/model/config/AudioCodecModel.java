/*
 * Keeps a table of audio codec rows in the app's database, with a cached list used for lookups by
 * account and codec id. The singleton's init creates the table from the integer keys of an
 * AudioCodecData, loads the cache, and seeds preset codecs when the table is empty. Each write
 * goes through the base model and then reloads the cache, all under the inherited mModelSelfLock.
 * A reload swaps in a new list, but clearTable and deleteTable empty the current list in place.
 */
package com.belvalix.mobile.libcommon.model.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.belvalix.mobile.libcommon.bean.AudioCodecData;
import com.belvalix.mobile.libcommon.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class AudioCodecModel extends BaseConfigModel {
    private static AudioCodecModel mInstance;

    private String mTableName = "AudioCodec";
    private String mColId = "rowid";
    private String mIsEnable = "IsEnable";
    private String mName = "Name";
    private ArrayList<AudioCodecData> mAudioCodecDatas = null;

    /**
     * With no application context already set on the base model, the instance is built without
     * init, and the cache stays null until init is called.
     */
    private AudioCodecModel(){
        if(null==mApplicationContext){
            return;
        }

        init(mApplicationContext);
    }

    public synchronized static AudioCodecModel getInstance() {
        if(null==mInstance){
            mInstance = new AudioCodecModel();
        }
        return mInstance;
    }

    @Override
    public void init(Context context){
        super.init(context);

        createTable();
        insertPresetCodecs();
    }

    public void updateCachedData(){
        updateCachedData(null);
    }

    /**
     * Rebuilds the cache from rows ordered by Priority, filtered by the values of data when data
     * is given. A null cursor leaves the old cache in place, and an empty result installs an empty
     * list. Otherwise the reference is replaced only after every row is read, so a reload never
     * changes a list handed out earlier.
     */
    public void updateCachedData(AudioCodecData data){
        synchronized (mModelSelfLock) {
            ArrayList<AudioCodecData> newDatas = new ArrayList<AudioCodecData>();

            Cursor cursor = null;
            if(null==data) {
                cursor = super.getData(mTableName, "Priority", true);
            }else{
                cursor = super.getData(mTableName, convertDataToCV(data), "Priority", true);
            }

            if (cursor == null) {
                return;
            }

            if (!cursor.moveToFirst()) {
                cursor.close();
                mAudioCodecDatas = newDatas;
                return;
            }

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                AudioCodecData data1 = new AudioCodecData();

                data1.id = cursor.getInt(cursor.getColumnIndex(mColId));
                data1.name = cursor.getString(cursor.getColumnIndex(mName));

                // The columns read are the keys of the new object's own intMap, which are the same
                // keys createTable used to make the columns; each value already in the map is
                // overwritten.
                Set<String> set = data1.intMap.keySet();
                Iterator<String> iter = set.iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    int col = cursor.getColumnIndex(key);
                    int value = cursor.getInt(col);
                    data1.intMap.put(key, value);
                }

                newDatas.add(data1);
                cursor.moveToNext();
            }

            cursor.close();
            mAudioCodecDatas = newDatas;
        }
    }


    public int createTable()
    {
        synchronized (mModelSelfLock) {
            Log.i("createTable");
       
            // For example, with keys A and B, the string becomes "rowid INTEGER PRIMARY KEY, Name
            // VARCHAR, A INTEGER, B INTEGER" once the trailing comma and space are cut below.
            String tables = mColId + " INTEGER PRIMARY KEY, " + mName + " VARCHAR, ";
            Set<String> set = new AudioCodecData().intMap.keySet();
            Iterator<String> iter = set.iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                tables += key + " INTEGER, ";
            }
            tables = tables.substring(0, tables.length() - 2);

            int ret = super.createTable(mTableName, tables);

            // Loads the cache right after creation so that insertPresetCodecs, which runs next in
            // init, can count the existing rows.
            updateCachedData();

            return ret;
        }
    }

    public int insertData(AudioCodecData data)
    {
        synchronized (mModelSelfLock) {
            if (data == null) {
                return -1;
            }

            // data.id is not among the values written.
            if (super.insertData(mTableName, mColId, convertDataToCV(data)) < 0) {
                return -1;
            }

            updateCachedData();

            return 0;
        }
    }

    public int clearTable()
    {
        synchronized (mModelSelfLock) {
            // The cache is emptied in place rather than reloaded, so any list that getData()
            // returned earlier becomes empty too.
            if (super.deleteData(mTableName) < 0) {
                return -1;
            }

            if (null != mAudioCodecDatas){
                mAudioCodecDatas.clear();
            }

            return 0;
        }
    }

    public int deleteTable()
    {
        synchronized (mModelSelfLock) {
            // The result of dropping the table is not checked, and 0 is returned in every case.
            super.deleteTable(mTableName);

            if (null != mAudioCodecDatas){
                mAudioCodecDatas.clear();
            }

            return 0;
        }
    }

    public int deleteData(int id)
    {
        synchronized (mModelSelfLock) {
            if (super.deleteData(mTableName, mColId, id) < 0) {
                return -1;
            }

            updateCachedData();

            return 0;
        }
    }

    /**
     * Needs a loaded cache; mAudioCodecDatas stays null until a reload gets a cursor.
     */
    public int getDataCounts(){
        return mAudioCodecDatas.size();
    }

    /**
     * Returns the cached list itself, not a copy.
     */
    public ArrayList<AudioCodecData> getData(){
        return mAudioCodecDatas;
    }

    /**
     * Returns the filtered rows; the shared cache is reloaded in full afterwards, so later
     * getData() and lookups still see every row.
     */
    public ArrayList<AudioCodecData> getData(AudioCodecData data){
        synchronized (mModelSelfLock) {
            updateCachedData(data);
            ArrayList<AudioCodecData> result = mAudioCodecDatas;
            updateCachedData();
            return result;
        }
    }

    public int updateData(AudioCodecData data)
    {
        synchronized (mModelSelfLock) {
            if (data == null) {
                return -1;
            }
            
            Log.i(data.id + " " + convertDataToCV(data).toString());
            
            // Zero rows updated, as when data.id matches no row, counts as failure, and the cache
            // is left as it was.
            if (super.updateData(data.id, mTableName, convertDataToCV(data), mColId) <= 0) {
                return -1;
            }

            updateCachedData();

            return 0;
        }
    }

    /**
     * A null name or a null map entry is left out of the values, so an update built from them
     * leaves those columns as they are.
     */
    private ContentValues convertDataToCV(AudioCodecData data)
    {
        if (data == null) {
            return null;
        }

        ContentValues myContentValues = new ContentValues();

        if (data.name != null){
            myContentValues.put(mName, data.name);
        }

        Set<String> set = data.intMap.keySet();
        Iterator<String> iter = set.iterator();
        while (iter.hasNext()) {
            String key = iter.next();

            if (data.intMap.get(key) == null) {
                continue;
            }

            myContentValues.put(key, data.intMap.get(key));
        }

        return myContentValues;
    }

    // if not found, return null
    private AudioCodecData searchData(int accountId, int codecId) {
        // Negative ids can never match, so they return null without taking the lock.
        if (accountId < 0 || codecId < 0) {
            return null;
        }

        synchronized (mModelSelfLock) {
            int i;
            // A linear scan of the cache in which the first row whose AccountId and CodecId both
            // match wins.
            for (i = 0; i < mAudioCodecDatas.size(); ++i) {
                AudioCodecData data = mAudioCodecDatas.get(i);
                if (data.intMap.get("AccountId") == accountId
                        && data.intMap.get("CodecId") == codecId) {
                    return data;
                }
            }

            return null;
        }
    }

    private int insertPresetCodecs() {
        // A cache of exactly one row is taken as already seeded and reported with -1.
        if(getData().size()==1){
            Log.i("Codes already loaded");
            return -1;
        }

        int codecsNumber = 4;       // codecsNumbers of codec
        int payloads[] = {0, 8, 18, 9};
        String names[] = {"PCMU", "PCMA", "G729", "G722"};

        int number;
        int accountId;
        // The start value is read once, so the outer loop runs only when the cache is empty,
        // seeding account 0. With two or more rows it does not run, and 0 is returned. In the
        // empty case, codec 0 is PCMU with priority 4 and payload 0, followed by PCMA 3/8, G729
        // 2/18 and G722 1/9, each with IsEnable 1.
        for (accountId = getData().size(); accountId < 1; ++accountId) {
            for (number = 0; number < codecsNumber; ++number) {
                AudioCodecData data = new AudioCodecData();
                data.name = names[number];
                data.intMap.put("IsEnable", 1);
                data.intMap.put("AccountId", accountId);
                data.intMap.put("CodecId", number);
                data.intMap.put("Priority", codecsNumber - number);
                data.intMap.put("Payload", payloads[number]);

                insertData(data);
            }
        }

        return 0;
    }

    public boolean isAudioCodecEnable(int accountId, int codecId) {
        AudioCodecData data = searchData(accountId, codecId);
        if (data == null) {
            return false;
        }
        // Any nonzero IsEnable counts as enabled, and a row that is not found reads as disabled.
        return (data.intMap.get("IsEnable") == 0) ? false : true;
    }
   
    public String getAudioCodecName(int accountId, int codecId) {
        AudioCodecData data = searchData(accountId, codecId);
        if (data == null) {
            return null;
        }
        return data.name;
    }
   
    public int getAudioCodecPriority(int accountId, int codecId) {
        AudioCodecData data = searchData(accountId, codecId);
        if (data == null) {
            return -1;
        }
        return data.intMap.get("Priority");
    }

    public int getAudioCodecPayload(int accountId, int codecId) {
        AudioCodecData data = searchData(accountId, codecId);
        if (data == null) {
            return -1;
        }
        return data.intMap.get("Payload");
    }
}
