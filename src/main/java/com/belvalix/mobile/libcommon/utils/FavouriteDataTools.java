/*
 * Assembles the items shown on the favourites page from two persisted stores: card favourites
 * (whole devices) and list favourites (single relays or locks). Each entry carries a DeviceId and
 * AccountSip in its stringMap, and only entries whose AccountSip equals the logged-in SIP account
 * are used. Entries are sorted and resolved to live device objects through the device models,
 * chosen by the type codes 1001 to 1004. updateFavourite prunes favourites of devices that have
 * gone and then signals the change through a shared LiveData flag. synchronizeFavorites fills the
 * list store from the card store when the current account has no list entries yet.
 */
package com.belvalix.mobile.libcommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.belvalix.mobile.libcommon.bean.CameraDeviceBean;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.FavouriteBean;
import com.belvalix.mobile.libcommon.bean.FavouriteRelayBean;
import com.belvalix.mobile.libcommon.bean.Host;
import com.belvalix.mobile.libcommon.bean.LockDeviceBean;
import com.belvalix.mobile.libcommon.bean.NewDeviceData;
import com.belvalix.mobile.libcommon.bean.RelayBean;
import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.model.DevModel;
import com.belvalix.mobile.libcommon.model.NVRModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.model.config.FavouriteBeanModel;
import com.belvalix.mobile.libcommon.model.config.FavouriteRelayBeanModel;
import com.belvalix.mobile.libcommon.model.config.ThirdPartyDeviceCameraModel;
import com.belvalix.mobile.libcommon.model.config.ThirdPartyDeviceModel;
import com.belvalix.mobile.libcommon.params.UnlockParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FavouriteDataTools {
    /**
     * Shared by every caller: updateFavourite's callback posts true here after pruning, and
     * observers obtain it through getFavouriteDataChangeFlag.
     */
    private static BaseLiveData<Boolean> mFavouriteDataFlag = new BaseLiveData<>();
    private static final String TAG="FavouriteLog";

    /**
     * Dispatches on the card-mode preference. Both branches return null when their store is null
     * or empty, and otherwise a list that may still be empty if no entry resolves.
     */
    public static List<Object> getFavouriteData(Context context) {
        if(SharedPreferencesModel.getInstance().isCardMode()) {
            return getFavouriteDataInCard(context);
        }else{
            return getFavouriteDataInList();
        }
    }

    /**
     * Sorts the stored card favourites in place and keeps only those of the login account. Each
     * one is resolved to a live object: a processed DeviceData for 1001, a LockDeviceBean for
     * 1002, a CameraDeviceBean for 1003 or an NVR Host for 1004. Entries whose device lookup
     * returns null are dropped silently.
     */
    public static List<Object> getFavouriteDataInCard(Context context) {
        ArrayList<FavouriteBean> favouriteDatasSrc=getDataInCard();

        if (favouriteDatasSrc == null || favouriteDatasSrc.isEmpty()) {
            Log.i(TAG,"The favourite is null");
            return null;
        }

        // Orders by ascending position, then by descending id. For example, (position 2, id 5),
        // (1, 3) and (1, 7) come out as (1, 7), (1, 3), (2, 5).
        Collections.sort(favouriteDatasSrc, new Comparator<FavouriteBean>() {
            @Override
            public int compare(final FavouriteBean object1, final FavouriteBean object2) {
                int compare=Integer.compare(object1.position, object2.position);
                return compare==0?(object2.id-object1.id):compare;
            }
        });

        List list = new ArrayList();
        for(int i=0;i<favouriteDatasSrc.size();i++){
            FavouriteBean favouriteBean=favouriteDatasSrc.get(i);
            // This is a break, not a continue: the first null entry or null map ends the whole
            // scan, so later favourites are not returned.
            if(favouriteBean==null||favouriteBean.stringMap==null){
                break;
            }

            int type=favouriteBean.type;
            String deviceId = favouriteBean.stringMap.get("DeviceId");
            String accountSip = favouriteBean.stringMap.get("AccountSip");
            String loginAccountSip=SharedPreferencesModel.getInstance().getLoginAccountSip();

            // A missing DeviceId or login account also ends the loop. An entry belonging to
            // another account only skips that entry.
            if(SystemTools.isEmpty(deviceId)||SystemTools.isEmpty(loginAccountSip)){
                break;
            }

            if(SystemTools.isEmpty(accountSip)||!accountSip.equals(loginAccountSip)){
                continue;
            }

            if(type==1001) {
                DeviceData deviceData = DeviceModel.getInstance().getDeviceBySite(deviceId,loginAccountSip);
                if(deviceData != null) {
                    String deviceType = deviceData.stringMap.get("Type");
                    // Only devices whose record has a non-empty Type are shown, after conversion
                    // through DeviceTools.handleDeviceData.
                    if(!TextUtils.isEmpty(deviceType)){
                        list.add(DeviceTools.handleDeviceData(context, deviceData));
                    }
                }
            }else if(type==1002){
                LockDeviceBean lockDeviceBean = ThirdPartyDeviceModel.getInstance().getLockByUUID(deviceId,loginAccountSip);
                if(lockDeviceBean != null) {
                    list.add(lockDeviceBean);
                }
            }else if(type==1003){
                CameraDeviceBean cameraDeviceBean = ThirdPartyDeviceCameraModel.getInstance().getCamera(deviceId,loginAccountSip);
                if(cameraDeviceBean != null) {
                    list.add(cameraDeviceBean);
                }
            }else if(type==1004){
                Host host = NVRModel.getInstance().getNVRById(deviceId);
                if(host != null) {
                    list.add(host);
                }
            }

        }
        return list;
    }

    /**
     * List-mode counterpart of getFavouriteDataInCard, using the same sorting and account
     * filtering. Here a 1001 entry yields the matching RelayBean objects of its device, and 1002
     * yields the lock. Any other type is ignored.
     */
    public static List<Object> getFavouriteDataInList() {
        ArrayList<FavouriteRelayBean> favouriteDatasSrc=getDataInList();
        if (favouriteDatasSrc == null || favouriteDatasSrc.isEmpty()) {
            Log.i(TAG,"The favourite is null");
            return null;
        }
        Collections.sort(favouriteDatasSrc, new Comparator<FavouriteRelayBean>() {
            @Override
            public int compare(final FavouriteRelayBean object1, final FavouriteRelayBean object2) {
                int compare=Integer.compare(object1.position, object2.position);
                return compare==0?(object2.id-object1.id):compare;
            }
        });

        List list = new ArrayList();
        for(FavouriteRelayBean favouriteRelayBean:favouriteDatasSrc){
            if(favouriteRelayBean==null||favouriteRelayBean.stringMap==null){
                break;
            }

            int type=favouriteRelayBean.type;
            String deviceId = favouriteRelayBean.stringMap.get("DeviceId");
            String accountSip = favouriteRelayBean.stringMap.get("AccountSip");
            String relayType = favouriteRelayBean.stringMap.get("RelayType");

            String loginAccountSip=SharedPreferencesModel.getInstance().getLoginAccountSip();

            if(SystemTools.isEmpty(deviceId)||SystemTools.isEmpty(loginAccountSip)){
                break;
            }

            if(SystemTools.isEmpty(accountSip)||!accountSip.equals(loginAccountSip)){
                continue;
            }

            if(type==1001) {
                DeviceData deviceData = DeviceModel.getInstance().getDeviceBySite(deviceId,loginAccountSip);
                if(deviceData != null) {
                    // The device's relays come from the unlock parameters built for it. A null
                    // result or null relay list adds nothing for this entry.
                    UnlockParams unlockParams = getUnlockParams(deviceData);

                    if(unlockParams!=null&&unlockParams.relayList!=null) {
                        for (RelayBean relayBean : unlockParams.relayList) {
                            // A relay matches when its relay_id equals the stored relayId and its
                            // type equals the stored RelayType. Every matching relay in the list
                            // is added, not just the first.
                            if(relayBean!=null&&relayBean.relay_id==favouriteRelayBean.relayId&&!TextUtils.isEmpty(relayType)&&relayBean.type.equals(relayType)){
                                list.add(relayBean);
                            }
                        }
                    }
                }
            }else if(type==1002){
                LockDeviceBean lockDeviceBean = ThirdPartyDeviceModel.getInstance().getLockByUUID(deviceId,loginAccountSip);
                if(lockDeviceBean != null) {
                    list.add(lockDeviceBean);
                }
            }
        }
        return list;
    }

    private static ArrayList<FavouriteBean> getDataInCard(){
        return FavouriteBeanModel.getInstance().getData();
    }

    private static  ArrayList<FavouriteRelayBean> getDataInList(){
        return FavouriteRelayBeanModel.getInstance().getData();
    }

    //Determine if the favorite page has data
    public static  boolean haveFavouriteData() {
        // Scans every entry of the store for the current mode, without stopping early. It returns
        // true if any entry's AccountSip is non-empty and equals the login account; a null store
        // gives false.
        String loginAccountSip = SharedPreferencesModel.getInstance().getLoginAccountSip();
        boolean isCardMode = SharedPreferencesModel.getInstance().isCardMode();
        boolean hasFavouriteData = false;
        if (isCardMode) {
            ArrayList<FavouriteBean> favourites = getDataInCard();
            if (favourites == null) {
                return false;
            }

            for (FavouriteBean favourite : favourites) {
                String accountSip = favourite.stringMap.get("AccountSip");
                if (!TextUtils.isEmpty(accountSip) && !TextUtils.isEmpty(loginAccountSip) && accountSip.equals(loginAccountSip)) {
                    hasFavouriteData = true;
                }
            }
        } else {
            ArrayList<FavouriteRelayBean> favouriteRelays = getDataInList();
            if (favouriteRelays == null) {
                return false;
            }
            for (FavouriteRelayBean favouriteRelay : favouriteRelays) {
                String accountSip = favouriteRelay.stringMap.get("AccountSip");
                if (!TextUtils.isEmpty(accountSip) && !TextUtils.isEmpty(loginAccountSip) && accountSip.equals(loginAccountSip)) {
                    hasFavouriteData = true;
                }
            }
        }
        return hasFavouriteData;
    }

    /**
     * Returns false at once when there are no card favourites. Otherwise it returns true as soon
     * as the asynchronous device fetch is requested, before any pruning has run.
     */
    public static boolean updateFavourite() {
        ArrayList<FavouriteBean> favouriteDatasSrc=getDataInCard();

        if (favouriteDatasSrc == null || favouriteDatasSrc.isEmpty()) {
            return false;
        }

        DevModel.getInstance().getAllData(new CommonCallback<List<Object>>() {
            @Override
            public void onResult(List<Object> t) {
                ArrayList<String> deviceIds=new ArrayList<>();

                // Collects the ids of all devices DevModel currently reports. The first null
                // element stops the collection.
                for(Object data : t){
                    if(data==null){
                        break;
                    }
                    String deviceId = getDeviceId(data);
                    if(!SystemTools.isEmpty(deviceId)){
                        deviceIds.add(deviceId);
                    }
                }

                for(FavouriteBean favouriteBean:favouriteDatasSrc){
                    if(favouriteBean==null||favouriteBean.stringMap==null){
                        break;
                    }

                    String deviceId = favouriteBean.stringMap.get("DeviceId");
                    String accountSip = favouriteBean.stringMap.get("AccountSip");
                    String loginAccountSip=SharedPreferencesModel.getInstance().getLoginAccountSip();

                    // An empty DeviceId, AccountSip or login account stops the pruning for all
                    // remaining entries.
                    if(SystemTools.isEmpty(deviceId)||SystemTools.isEmpty(accountSip)||SystemTools.isEmpty(loginAccountSip)){
                        break;
                    }

                    // Favourites whose device is still reported are kept. The others, if they
                    // belong to the login account, get a second check by MAC before removal.
                    if(deviceIds.contains(deviceId)){
                        continue;
                    }

                    if(!accountSip.equals(loginAccountSip)){
                        continue;
                    }

                    DeviceData deviceData=DeviceModel.getInstance().getDeviceDataByMac(deviceId);

                    // Only when the MAC lookup also finds nothing is the card favourite deleted
                    // for this device and account.
                    if(deviceData==null){
                        Log.i(TAG,"The favourite dev is delete from cloud "+deviceId);

                        FavouriteBeanModel.getInstance().deleteDataByDeviceId(deviceId,accountSip);

                        ArrayList<FavouriteRelayBean> favouriteDatas = FavouriteDataTools.getDataInList();
                        if(favouriteDatas!=null){
                            for(FavouriteRelayBean favouriteRelayBean:favouriteDatas){
                                if(favouriteRelayBean==null||favouriteRelayBean.stringMap==null){
                                    continue;
                                }

                                String relayDeviceId = favouriteRelayBean.stringMap.get("DeviceId");

                                if(TextUtils.isEmpty(relayDeviceId)){
                                    continue;
                                }

                                // Removes the relay favourites of the same device as well. The
                                // deletion uses the card entry's account, not the relay entry's
                                // own AccountSip.
                                if(relayDeviceId.equals(deviceId)){
                                    Log.i(TAG,"The favourite dev(relay) is delete from cloud "+relayDeviceId);
                                    FavouriteRelayBeanModel.getInstance().deleteDataByDeviceId(deviceId,accountSip);
                                }

                            }
                        }

                    }

                }

                // Posted once after the loop, whether or not anything was deleted, so observers
                // reload after every completed check.
                FavouriteDataTools.mFavouriteDataFlag.postValue(true);

            }
        });
        return true;
    }

    public static String getDeviceId(Object deviceData) {
        return DeviceTools.getDeviceId(deviceData);
    }

    /**
     * Reads the owning SIP account from whichever device type is passed in, and returns null for
     * null or any unlisted type. DeviceData uses the key "Account", while lock and camera beans
     * use "account_sip".
     */
    public static String getDeviceAccountSip(Object deviceData) {
        String accountSip=null;
        if (deviceData == null) {
            return null;
        } else if (deviceData instanceof DeviceData) {
            DeviceData device = (DeviceData) deviceData;
            if(device.stringMap!=null){
                accountSip=device.stringMap.get("Account");
            }
        } else if (deviceData instanceof LockDeviceBean) {
            LockDeviceBean device = (LockDeviceBean) deviceData;
            if(device.stringMap!=null){
                accountSip=device.stringMap.get("account_sip");
            }
        } else if (deviceData instanceof CameraDeviceBean) {
            CameraDeviceBean device = (CameraDeviceBean) deviceData;
            if(device.stringMap!=null){
                accountSip=device.stringMap.get("account_sip");
            }
        }else if (deviceData instanceof Host||deviceData instanceof RelayBean) {
            // These objects carry no account of their own, so the logged-in account is assumed.
            accountSip= SharedPreferencesModel.getInstance().getLoginAccountSip();
        } else if (deviceData instanceof NewDeviceData) {
            NewDeviceData device = (NewDeviceData) deviceData;
            accountSip= device.getAccountSip();
        }
        return accountSip;
    }

    public static int getRelayId(Object deviceData) {
        // Any object that is not a RelayBean yields 0.
        return deviceData instanceof RelayBean?((RelayBean)deviceData).relay_id:0;
    }

    /**
     * Migrates card favourites into the list store when the list store is empty or null, or when
     * the login account has no card favourites. A null card store means nothing to migrate.
     * updateRelayFavor itself still refuses if the account already owns list entries.
     */
    public static void synchronizeFavorites(){
        ArrayList<FavouriteBean> favouriteDatasSrc=getDataInCard();
        if (favouriteDatasSrc == null) {
            return;
        }

        ArrayList<FavouriteRelayBean> favouriteDatas = getDataInList();
        String loginAccountSip = SharedPreferencesModel.getInstance().getLoginAccountSip();
        boolean hasCardData = false;
        for (FavouriteBean favouriteBean : favouriteDatasSrc) {
            String accountSip = favouriteBean.stringMap.get("AccountSip");
            if (!TextUtils.isEmpty(accountSip) && !TextUtils.isEmpty(loginAccountSip) && loginAccountSip.equals(accountSip)) {
                hasCardData = true;
            }
        }

        if(favouriteDatas==null||favouriteDatas.isEmpty()){//If the list Favor data is empty after upgrading
            Log.i(TAG,"If the list Favor data is empty after upgrading.");
            updateRelayFavor();
            return;
        }

        if(!hasCardData) {
            Log.i(TAG,"Change Site and list favor data is empty.");
            updateRelayFavor();
        }
    }

    /**
     * Converts card favourites into list favourites, but only when no list favourite belongs to
     * the login account. Every card entry is copied regardless of its own account, each keeping
     * its own DeviceId and AccountSip, and every new entry gets position 0.
     */
    private static void updateRelayFavor(){
        ArrayList<FavouriteBean> favouriteDatasSrc=getDataInCard();
        ArrayList<FavouriteRelayBean> favouriteDatas = getDataInList();
        if (favouriteDatasSrc == null) {
            return;
        }

        String loginAccountSip = SharedPreferencesModel.getInstance().getLoginAccountSip();
        boolean hasList=true;
        // hasList stays true only if no list entry belongs to the login account. Null entries are
        // skipped, and a null list store holds no entry.
        if (favouriteDatas != null) {
            for(FavouriteRelayBean favouriteRelayBean:favouriteDatas){
                if(favouriteRelayBean==null||favouriteRelayBean.stringMap==null){
                    continue;
                }

                String accountSip = favouriteRelayBean.stringMap.get("AccountSip");
                if (!TextUtils.isEmpty(accountSip) && !TextUtils.isEmpty(loginAccountSip) && accountSip.equals(loginAccountSip)) {
                    hasList = false;
                }
            }
        }
        if(!hasList){
            //The site has list data
            return;
        }

        // A null map or empty DeviceId ends the copy, leaving later card entries unconverted.
        for(FavouriteBean favouriteBean:favouriteDatasSrc) {
            if (favouriteBean.stringMap == null) {
                break;
            }

            String deviceId = favouriteBean.stringMap.get("DeviceId");
            if (TextUtils.isEmpty(deviceId)) {
                break;
            }

            String accountSip = favouriteBean.stringMap.get("AccountSip");

            if (favouriteBean.type == 1001) {
                // The device is looked up under the card entry's own account, not the login
                // account.
                DeviceData deviceData = DeviceModel.getInstance().getDeviceBySite(deviceId, accountSip);
                UnlockParams unlockParams = getUnlockParams(deviceData);
                if (unlockParams != null && unlockParams.relayList != null && !unlockParams.relayList.isEmpty()) {
                    // One list favourite is created per relay, storing that relay's id and type so
                    // that getFavouriteDataInList can match it later. For example, a door device
                    // with two relays becomes two list entries.
                    for (int i = 0; i < unlockParams.relayList.size(); i++) {

                        FavouriteRelayBean newFavouriteRelayBean = new FavouriteRelayBean();

                        newFavouriteRelayBean.type = 1001;
                        newFavouriteRelayBean.position = 0;
                        newFavouriteRelayBean.relayId = unlockParams.relayList.get(i).relay_id;

                        newFavouriteRelayBean.stringMap.put("DeviceId", deviceId);
                        newFavouriteRelayBean.stringMap.put("AccountSip", accountSip);
                        newFavouriteRelayBean.stringMap.put("RelayType", unlockParams.relayList.get(i).type);

                        FavouriteRelayBeanModel.getInstance().insertData(newFavouriteRelayBean);
                    }
                }

            }else{
                // Every non-1001 card entry, including types 1003 and 1004, is stored as type 1002
                // without a relayId.
                FavouriteRelayBean newFavouriteRelayBean = new FavouriteRelayBean();
                newFavouriteRelayBean.type = 1002;
                newFavouriteRelayBean.position = 0;
                newFavouriteRelayBean.stringMap.put("DeviceId", deviceId);
                newFavouriteRelayBean.stringMap.put("AccountSip", accountSip);
                FavouriteRelayBeanModel.getInstance().insertData(newFavouriteRelayBean);
            }
        }
    }

    private static UnlockParams getUnlockParams(DeviceData deviceData) {
        // Used both when reading list favourites and when migrating, so both see the same relay
        // list for a device.
        UnlockParams unlockParams = UnlockParamsTools.buildUnlockParams(deviceData, false, true,true);
        return unlockParams;
    }

    public static BaseLiveData<Boolean> getFavouriteDataChangeFlag(){
        return mFavouriteDataFlag;
    }
}
