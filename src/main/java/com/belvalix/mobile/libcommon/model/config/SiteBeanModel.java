/*
 * Persists site records in the Site SQLite table and keeps an in-memory list of them that lookups
 * read. The singleton creates the table when it is built. Inserts, updates and deletes go through
 * the base model and then reload the whole list from the table with updateCachedData. Flags are
 * stored in SMALLINT columns and read back as true when greater than zero, and every key of a new
 * SiteBean's stringMap becomes a VARCHAR column of the same name.
 */
package com.belvalix.mobile.libcommon.model.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.belvalix.mobile.libcommon.bean.SiteBean;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.SystemTools;

import java.util.ArrayList;
import java.util.Set;

public class SiteBeanModel extends BaseConfigModel {
    private String mTableName  = "Site";
    private String mColId      = "Id";
    
    private static SiteBeanModel mInstance = null;
    /**
     * Cache of all rows. It stays null until the first load that gets a cursor, and each reload
     * replaces it with a new list.
     */
    private ArrayList<SiteBean>  mSiteBean = null;
    
    /**
     * Lazily builds the single instance under the class lock; construction creates the table and
     * loads the cache.
     */
    public static synchronized SiteBeanModel getInstance(){
        if(mInstance == null){
            mInstance = new SiteBeanModel();
        }
        return mInstance;
    }
    
    private SiteBeanModel(){
        if(mApplicationContext == null){
            mApplicationContext = ContextUtils.getApp().getApplicationContext();
        }
        init(mApplicationContext);
    }
    
    @Override
    public void init(Context con) {
        super.init(con);
        createTable();
    }
    
    
    /*
     * Create the site table
     */
    public int createTable(){
        synchronized(mModelSelfLock){
            StringBuilder sb = new StringBuilder(mColId + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "siteIsExpire SMALLINT, "
                    + "siteIsActive SMALLINT, "
                    + "siteCheckDev SMALLINT, "
                    + "siteCheckSlave SMALLINT, "
                    + "selected SMALLINT, ");
            
            SiteBean sBean = new SiteBean();
            
            Set<String> keys = sBean.stringMap.keySet();
            for(String key : keys){
                sb.append(key).append(" VARCHAR, ");
            }
            // Drops the trailing ', ' after the last column so the definition ends with a column
            // type.
            String str = sb.substring(0, sb.length()-2);
            sb = new StringBuilder(str);
            
            // Returns -1 if the base create fails; otherwise the cache is loaded from the table
            // and 0 is returned.
            int ret = super.createTable(mTableName, sb.toString());
            if(ret < 0){
                return -1;
            }else{
                updateCachedData();
                return 0;
            }
        }
    }
    
    /*
     * Insert data to table
     */
    public int insertData(SiteBean siteBean){
        synchronized(mModelSelfLock){
            if(siteBean == null){
                return -1;
            }
            ContentValues cvs = convertDataToCV(siteBean);
            // A row id of 0 or less counts as failure and leaves the cache as it was.
            long rowId = super.insertData(mTableName, mColId, cvs);
            if(rowId > 0){
                updateCachedData();
                return 0;
            }else{
                return -1;
            }
        }
    }
    
    /*
     * Clear table data
     */
    public int clearTable(){
        synchronized(mModelSelfLock){
            int ret = super.deleteData(mTableName);
            if(ret < 0){
                return -1;
            }
            
            // The list is cleared in place before the reload, so a reload that gets no cursor
            // still leaves it empty.
            if(mSiteBean != null){
                mSiteBean.clear();
            }
            
            updateCachedData();
            return 0;
        }
    }
    
    /*
     * Delete table
     */
    public int deleteTable(){
        synchronized(mModelSelfLock){
            // The base result is ignored; 0 is always returned and the cache is emptied.
            super.deleteTable(mTableName);
            if(mSiteBean != null){
                mSiteBean.clear();
            }
            return 0;
        }
    }
    
    /*
     * Delete the row with the given id
     */
    public int deleteData(int idx){
        synchronized(mModelSelfLock){
            int ret = super.deleteData(mTableName, mColId, idx);
            if(ret < 0){
                return -1;
            }
            
            updateCachedData();
            return 0;
        }
    }
    
    /*
     * Delete data table information
     */
    public int deleteAllData(){
        synchronized(mModelSelfLock){
            int ret = super.deleteData(mTableName);
            if(ret < 0){
                return -1;
            }
            updateCachedData();
            return 0;
        }
    }
    
    /*
     *  Convert to ContentValues
     */
    public ContentValues convertDataToCV(SiteBean siteBean){
        if(siteBean == null){
            return null;
        }
        
        ContentValues cv = new ContentValues();
        // Flags are written as booleans into the SMALLINT columns. stringMap entries with a null
        // value are left out, so those columns are not part of the write.
        cv.put("selected", siteBean.selected);
        cv.put("siteIsExpire", siteBean.isExpire);
        cv.put("siteIsActive", siteBean.isActive);
        cv.put("siteCheckDev", siteBean.checkDev);
        cv.put("siteCheckSlave", siteBean.checkSlave);

        Set<String> keys = siteBean.stringMap.keySet();
        for(String key : keys){
            if(siteBean.stringMap.get(key) != null){
                cv.put(key, siteBean.stringMap.get(key));
            }
        }
        
        return cv;
    }
    
    /*
     * Update data table information
     */
    public int updateData(SiteBean siteBean){
        synchronized(mModelSelfLock){
            if(siteBean == null){
                return -1;
            }
            ContentValues cvs = convertDataToCV(siteBean);
            Integer ret = super.updateData(siteBean.id, mTableName, cvs, mColId);
            // Returns -1 when the base update reports no row changed; the cache is reloaded only
            // on success.
            if(ret <= 0){
                return -1;
            }else{
                updateCachedData();
                return 0;
            }
        }
    }
    
    /*
     * Make the given site the selected one
     */
    public int updateSelectSite(SiteBean bean){
        // Unselects every other cached site, writing each change directly without a reload, then
        // writes the given bean with whatever selected value the caller gave it. The cache is
        // reloaded once at the end, and only when that final write changed a row.
        synchronized(mModelSelfLock){
            if(bean == null || mSiteBean == null){
                return -1;
            }
            // Deselect every other site
            for(SiteBean siBean : mSiteBean){
                if(siBean == null){
                    // Iteration stops at the first null entry, so sites after it keep their
                    // selected flag.
                    break;
                }
                // Sites are told apart by id; the entry sharing the argument's id is left to the
                // final write.
                if(bean.id != siBean.id){
                    if(siBean.selected){
                        siBean.selected = false;
                        super.updateData(siBean.id, mTableName, convertDataToCV(siBean), mColId);
                    }
                }
            }
            
            // Save the given site's state
            Integer ret = super.updateData(bean.id, mTableName, convertDataToCV(bean), mColId);
            if(ret <= 0){
                return -1;
            }else{
                updateCachedData();
                return 0;
            }
        }
    }
    
    
    /**
     * Returns the first site whose account string equals sipAccount, skipping sites with an empty
     * account. Returns null as soon as it meets a site with no stringMap, even if a later site
     * would match.
     */
    public SiteBean getSiteBean(String sipAccount){
        synchronized(mModelSelfLock){
            if(mSiteBean == null){
                return null;
            }
            for(SiteBean siteBean : mSiteBean){
                if(siteBean.stringMap == null){
                    return null;
                }
                String currentAcount = siteBean.stringMap.get("account");
                if(SystemTools.isEmpty(currentAcount)){
                    continue;
                }
                if(currentAcount.equals(sipAccount)){
                    return siteBean;
                }
            }
            return null;
        }
    }
    
    
    /*
     * Update cache data table information
     */
    public void updateCachedData() {
        updateCachedData(null);
    }

    /*
     * Update cache data
     */
    public void updateCachedData(SiteBean key) {
        ArrayList<SiteBean> list = new ArrayList<SiteBean>();
        ContentValues cv = null;
        Cursor cursor = null;
        if(key == null){
            cursor = super.getData(mTableName);
        }else{
            cv = convertDataToCV(key);
            cursor = super.getData(mTableName, cv);
        }
        
        if(cursor == null){
            super.closeDb();
            return;
        }
        if(!cursor.moveToFirst()){
            cursor.close();
            super.closeDb();
            mSiteBean = list;
            return;
        }
        
        cursor.moveToFirst();
        while (!(cursor.isAfterLast())) {
            SiteBean bean = new SiteBean();

            int idx = 0;
            idx = cursor.getColumnIndex(mColId);
            bean.id = cursor.getInt(idx);
            int selected = cursor.getInt(cursor.getColumnIndex("selected"));
            bean.selected = (selected > 0)?true:false;
            
            int isExpire = cursor.getInt(cursor.getColumnIndex("siteIsExpire"));
            int isActive = cursor.getInt(cursor.getColumnIndex("siteIsActive"));
            int checkDev = cursor.getInt(cursor.getColumnIndex("siteCheckDev"));
            int checkSlave = cursor.getInt(cursor.getColumnIndex("siteCheckSlave"));
            bean.isExpire = (isExpire > 0)?true:false;
            bean.isActive = (isActive > 0)?true:false;
            bean.checkDev = (checkDev > 0)?true:false;
            bean.checkSlave = (checkSlave > 0)?true:false;

            // Only the keys defined by a new SiteBean's stringMap are read back, each from its
            // same-named column.
            Set<String> keys = bean.stringMap.keySet();

            for (String str_key : keys) {
                idx = cursor.getColumnIndex(str_key);
                bean.stringMap.put(str_key, cursor.getString(idx));
            }
            list.add(bean);
            cursor.moveToNext();
        }
        cursor.close();
        mSiteBean = list;
    }
    
    /*
     * Get cache data information
     */
    public ArrayList<SiteBean> getData(){
        // Returns the cached list itself; reloads replace it, while clearTable and deleteTable
        // clear it in place.
        synchronized(mModelSelfLock){
            return mSiteBean;
        }
    }
}
