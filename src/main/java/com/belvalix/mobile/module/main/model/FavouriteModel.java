/*
 * Keeps the saved favourites in step with the device objects shown in lists. updateFavorite takes
 * one device-like object and, by its runtime type, inserts or deletes a device-level FavouriteBean
 * row and relay-level FavouriteRelayBean rows, all keyed by a device id plus a SIP account.
 * updateIsFavour works the other way: it reads the saved rows and sets isFavor on matching list
 * items, using device rows in card mode and relay rows otherwise. Type codes 1001 to 1004 tie each
 * row to the object class it was written for, so both directions must agree on codes and map keys.
 */
package com.belvalix.mobile.module.main.model;

import android.text.TextUtils;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.CameraDeviceBean;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.FavouriteBean;
import com.belvalix.mobile.libcommon.bean.FavouriteRelayBean;
import com.belvalix.mobile.libcommon.bean.Host;
import com.belvalix.mobile.libcommon.bean.LockDeviceBean;
import com.belvalix.mobile.libcommon.bean.NewDeviceData;
import com.belvalix.mobile.libcommon.bean.RelayBean;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.config.FavouriteBeanModel;
import com.belvalix.mobile.libcommon.model.config.FavouriteRelayBeanModel;
import com.belvalix.mobile.libcommon.params.UnlockParams;
import com.belvalix.mobile.libcommon.utils.FavouriteDataTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.UnlockParamsTools;
import com.mobile.opensdk.bean.OpenHost;

import java.util.ArrayList;
import java.util.List;

public class FavouriteModel extends BaseModel {

    private static FavouriteModel mInstance = null;

    public static FavouriteModel getInstance(){
        if(mInstance == null){
            mInstance = new FavouriteModel();
        }
        return mInstance;
    }

    /**
     * Accepts DeviceData, LockDeviceBean, CameraDeviceBean, Host, RelayBean or NewDeviceData. Any
     * other type, or an object without a device id or account, is ignored. The object's isFavor
     * flag decides between writing and deleting, so callers must set it to the new state before
     * calling.
     */
    public void updateFavorite(Object object){
        // One fresh device row serves every branch; each branch fills in type, position 0 and the
        // DeviceId and AccountSip keys before inserting it.
        FavouriteBean favouriteBean = new FavouriteBean();

        if(object instanceof DeviceData) {
            DeviceData deviceData = (DeviceData) object;
            // DeviceData keeps its id under "Mac" and its account under "Account", while the lock
            // and camera beans use "uuid" and "account_sip". Saved rows always use "DeviceId" and
            // "AccountSip".
            String deviceId = deviceData.stringMap.get("Mac");
            String account = deviceData.stringMap.get("Account");
            if(SystemTools.isEmpty(deviceId) || SystemTools.isEmpty(account)){
                return;
            }
            if (deviceData.isFavor) {
                favouriteBean.type = 1001;
                favouriteBean.position= 0;
                favouriteBean.stringMap.put("DeviceId", deviceId);
                favouriteBean.stringMap.put("AccountSip", account);

                FavouriteBeanModel.getInstance().insertData(favouriteBean);

                // Favouriting a whole device also saves one type-1001 relay row per relay in the
                // unlock parameters, copying each relay_id and relay type. If no parameters or
                // relays come back, only the device row is written.
                UnlockParams unlockParams = UnlockParamsTools.buildUnlockParams(deviceData, false,true, true);
                if (unlockParams != null) {
                    ArrayList<RelayBean> relayBeans = unlockParams.relayList;
                    if (relayBeans != null && !relayBeans.isEmpty()) {
                        FavouriteRelayBean favouriteRelayBean = null;
                        for (int i = 0; i < relayBeans.size(); ++i) {
                            favouriteRelayBean = new FavouriteRelayBean();
                            favouriteRelayBean.type = 1001;
                            favouriteRelayBean.position= 0;
                            favouriteRelayBean.relayId = relayBeans.get(i).relay_id;

                            favouriteRelayBean.stringMap.put("DeviceId", deviceId);
                            favouriteRelayBean.stringMap.put("AccountSip", account);
                            favouriteRelayBean.stringMap.put("RelayType", relayBeans.get(i).type);
                            FavouriteRelayBeanModel.getInstance().insertData(favouriteRelayBean);
                        }
                    }
                }
            } else {
                // Relay rows are deleted only when the device-row delete returns 0; any other
                // result leaves them in place.
                if(FavouriteBeanModel.getInstance().deleteDataByDeviceId(deviceId, account) == 0){
                    FavouriteRelayBeanModel.getInstance().deleteDataByDeviceId(deviceId, account);
                }
            }

        }else if(object instanceof LockDeviceBean){
            LockDeviceBean lockDeviceBean = (LockDeviceBean)object;
            String deviceId = lockDeviceBean.stringMap.get("uuid");
            String account = lockDeviceBean.stringMap.get("account_sip");
            if(SystemTools.isEmpty(deviceId) || SystemTools.isEmpty(account)){
                return;
            }
            if(lockDeviceBean.isFavor){
                favouriteBean.type = 1002;
                favouriteBean.position= 0;
                favouriteBean.stringMap.put("DeviceId", deviceId);
                favouriteBean.stringMap.put("AccountSip", account);
                FavouriteBeanModel.getInstance().insertData(favouriteBean);

                // A lock gets a single relay row, with no relayId set, next to its type-1002
                // device row. Unfavouriting deletes both rows unconditionally.
                FavouriteRelayBean favouriteRelayBean = new FavouriteRelayBean();
                favouriteRelayBean.type = 1002;
                favouriteRelayBean.position= 0;
                favouriteRelayBean.stringMap.put("DeviceId", deviceId);
                favouriteRelayBean.stringMap.put("AccountSip", account);
                FavouriteRelayBeanModel.getInstance().insertData(favouriteRelayBean);

            }else{
                FavouriteBeanModel.getInstance().deleteDataByDeviceId(deviceId, account);
                FavouriteRelayBeanModel.getInstance().deleteDataByDeviceId(deviceId, account);
            }
        }else if(object instanceof CameraDeviceBean) {
            CameraDeviceBean cameraDeviceBean = (CameraDeviceBean)object;
            String deviceId = cameraDeviceBean.stringMap.get("uuid");
            String account = cameraDeviceBean.stringMap.get("account_sip");
            if(SystemTools.isEmpty(deviceId) || SystemTools.isEmpty(account)){
                return;
            }

            // Cameras only ever have a type-1003 device row; no relay rows are written or deleted
            // for them.
            if(cameraDeviceBean.isFavor){
                favouriteBean.type = 1003;
                favouriteBean.position= 0;

                favouriteBean.stringMap.put("DeviceId", deviceId);
                favouriteBean.stringMap.put("AccountSip", account);

                FavouriteBeanModel.getInstance().insertData(favouriteBean);

            }else{
                FavouriteBeanModel.getInstance().deleteDataByDeviceId(deviceId, account);
            }
        }else if(object instanceof Host){
            Host host = (Host)object;
            // A Host with no device info is ignored entirely. Its id comes from OpenHost.getStrId,
            // and its account is always the logged-in SIP account, not a value on the object.
            OpenHost info = host.getDeviceInfo();
            if(info != null){
                String deviceId = info.getStrId();
                String account = SharedPreferencesModel.getInstance().getLoginAccountSip();
                if(TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(account)){
                    return;
                }
                if(host.isFavor){
                    favouriteBean.type = 1004;
                    favouriteBean.position= 0;
                    favouriteBean.stringMap.put("DeviceId", deviceId);
                    favouriteBean.stringMap.put("AccountSip", account);
                    FavouriteBeanModel.getInstance().insertData(favouriteBean);
                }else{
                    FavouriteBeanModel.getInstance().deleteDataByDeviceId(deviceId, account);
                }
            }
        }else if(object instanceof RelayBean){
            // A single relay is keyed by its deviceMac and the logged-in SIP account.
            RelayBean relayBean = (RelayBean)object;
            String account = SharedPreferencesModel.getInstance().getLoginAccountSip();
            String deviceId = relayBean.deviceMac;
            if(TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(account)){
                return;
            }
            if(relayBean.isFavor){
                FavouriteRelayBean favouriteRelayBean = new FavouriteRelayBean();
                favouriteRelayBean.type = 1001;
                favouriteRelayBean.position= 0;
                favouriteRelayBean.relayId = relayBean.relay_id;
                favouriteRelayBean.stringMap.put("DeviceId", deviceId);
                favouriteRelayBean.stringMap.put("AccountSip", account);
                favouriteRelayBean.stringMap.put("RelayType", relayBean.type);
                FavouriteRelayBeanModel.getInstance().insertData(favouriteRelayBean);

                // After the relay row is saved, a type-1001 device row is added only if none
                // exists yet for this id and account. Favouriting a second relay of the same
                // device therefore reuses the existing device row.
                FavouriteBean existingFavouriteBean = FavouriteBeanModel.getInstance().getFavouriteByDeviceId(deviceId, account);
                if(existingFavouriteBean == null){
                    favouriteBean.type = 1001;
                    favouriteBean.position= 0;
                    favouriteBean.stringMap.put("DeviceId", deviceId);
                    favouriteBean.stringMap.put("AccountSip", account);
                    FavouriteBeanModel.getInstance().insertData(favouriteBean);
                }
            }else{
                int result;
                // With a relay type, the delete matches id, account, relay_id and type. Without
                // one, it matches id, account and relay_id only.
                if(!TextUtils.isEmpty(relayBean.type)){
                    result = FavouriteRelayBeanModel.getInstance().deleteDataFromRelay(
                            deviceId, account, relayBean.relay_id, relayBean.type);
                }else{
                    result = FavouriteRelayBeanModel.getInstance().deleteDataByDeviceId(deviceId, account, relayBean.relay_id);
                }

                // Drop the device favourite once none of its relays remain
                if(result == 0){
                    ArrayList<FavouriteRelayBean> beans = FavouriteRelayBeanModel.getInstance().getDataByDeviceId(deviceId, account);
                    // The device row is removed only when getDataByDeviceId returns null; any
                    // non-null result keeps it.
                    if(beans == null){
                        FavouriteBeanModel.getInstance().deleteDataByDeviceId(deviceId, account);
                    }
                }
            }
        }else if(object instanceof NewDeviceData){
            NewDeviceData deviceData = (NewDeviceData) object;
            String deviceId = deviceData.getDeviceMac();
            String account = deviceData.getAccountSip();
            if(SystemTools.isEmpty(deviceId) || SystemTools.isEmpty(account)){
                return;
            }

            if (deviceData.isFavor) {
                // Unlike DeviceData, the row type comes from the object, so NewDeviceData of every
                // device type goes through this branch.
                favouriteBean.type = deviceData.getDeviceType();
                favouriteBean.position= 0;
                favouriteBean.stringMap.put("DeviceId", deviceId);
                favouriteBean.stringMap.put("AccountSip", account);

                FavouriteBeanModel.getInstance().insertData(favouriteBean);

                UnlockParams unlockParams = deviceData.getShowHomeRelay();
                // Relay rows are written only for device type 1001 with home relay parameters;
                // other types get just the device row.
                if (unlockParams != null && deviceData.getDeviceType() == 1001) {
                    ArrayList<RelayBean> relayBeans = unlockParams.relayList;

                    if (relayBeans != null && !relayBeans.isEmpty()) {
                        FavouriteRelayBean favouriteRelayBean = null;
                        for (int i = 0; i < relayBeans.size(); ++i) {
                            favouriteRelayBean = new FavouriteRelayBean();
                            favouriteRelayBean.type = 1001;
                            favouriteRelayBean.position= 0;
                            favouriteRelayBean.relayId = relayBeans.get(i).relay_id;

                            favouriteRelayBean.stringMap.put("DeviceId", deviceId);
                            favouriteRelayBean.stringMap.put("AccountSip", account);
                            favouriteRelayBean.stringMap.put("RelayType", relayBeans.get(i).type);
                            FavouriteRelayBeanModel.getInstance().insertData(favouriteRelayBean);
                        }
                    }
                }
            } else {
                // Same rule as for DeviceData: relay rows go only when the device-row delete
                // returns 0.
                if(FavouriteBeanModel.getInstance().deleteDataByDeviceId(deviceId, account) == 0){
                    FavouriteRelayBeanModel.getInstance().deleteDataByDeviceId(deviceId, account);
                }
            }
        }
    }

    /**
     * Returns null for a null or empty list. Otherwise it delegates based on the card-mode
     * preference and returns the delegate's result, which is the same list object with its flags
     * updated in place.
     */
    public List<Object> updateIsFavour(List<Object> deviceList){
        if(deviceList == null || deviceList.isEmpty()){
            return null;
        }
        if(SharedPreferencesModel.getInstance().isCardMode()){
            return updateIsFavourInCard(deviceList);
        }else
            return updateIsFavourInList(deviceList);
    }

    /**
     * Card mode matches device-level rows. An item is marked when a saved row has its type code,
     * the same device id and a non-empty account equal to the item's. Flags are only ever set to
     * true and never cleared, so items must arrive with isFavor false where they are not
     * favourites. The work grows with the number of saved rows times the number of list items.
     */
    public List<Object> updateIsFavourInCard(List<Object> deviceList){
        if(deviceList != null && !deviceList.isEmpty()) {
            // Even with no saved rows, the list is returned unchanged rather than null.
            ArrayList<FavouriteBean> beans = FavouriteBeanModel.getInstance().getData();
            if (beans != null && !beans.isEmpty()) {
                FavouriteBean bean;
                String deviceIdInFav;
                String accountInFav;
                String deviceIdInList;
                int size = beans.size();
                for (int i = 0; i < size; ++i) {
                    bean = beans.get(i);
                    deviceIdInFav = bean.stringMap.get("DeviceId");
                    accountInFav = bean.stringMap.get("AccountSip");

                    // An empty DeviceId ends the whole scan with break, so rows after it are not
                    // applied either.
                    if(SystemTools.isEmpty(deviceIdInFav)){
                        break;
                    }
                    // Rows saved without an account fall back to the logged-in SIP account before
                    // comparing.
                    if(SystemTools.isEmpty(accountInFav)){
                        accountInFav = SharedPreferencesModel.getInstance().getLoginAccountSip();
                    }

                    int listSize = deviceList.size();
                    for (int j = 0; j < listSize; ++j) {
                        Object object = deviceList.get(j);
                        deviceIdInList = FavouriteDataTools.getDeviceId(object);
                        String accountInSip = FavouriteDataTools.getDeviceAccountSip(object);
                        // An item without a device id is skipped, and the scan goes on with the
                        // rest of the list for this row.
                        if(SystemTools.isEmpty(deviceIdInList)){
                            continue;
                        }
                        // Type-1001 rows can match DeviceData, and NewDeviceData matches rows of its
                        // own device type, because updateFavorite writes that code for it.
                        if(bean.type == 1001 && object instanceof DeviceData){
                            DeviceData deviceData = (DeviceData) object;
                            if (deviceIdInFav.equals(deviceIdInList)) {
                                // Example: a row with DeviceId "D1" and AccountSip "a" marks an
                                // item whose FavouriteDataTools id is "D1" and account is "a", but
                                // not one with account "b" or an empty account.
                                if(!SystemTools.isEmpty(accountInSip) && !TextUtils.isEmpty(accountInFav) && accountInFav.equals(accountInSip)){
                                    if (!deviceData.isFavor)
                                        deviceData.isFavor = true;
                                }
                            }
                        } else if(object instanceof NewDeviceData && bean.type == ((NewDeviceData) object).getDeviceType()){
                            NewDeviceData deviceData = (NewDeviceData) object;
                            if (deviceIdInFav.equals(deviceIdInList)) {
                                if(!SystemTools.isEmpty(accountInSip) && !TextUtils.isEmpty(accountInFav) && accountInFav.equals(accountInSip)){
                                    if (!deviceData.isFavor)
                                        deviceData.isFavor = true;
                                }
                            }
                        }else if(bean.type == 1002 && object instanceof LockDeviceBean){
                            LockDeviceBean lockDeviceBean = (LockDeviceBean) object;
                            if (deviceIdInFav.equals(deviceIdInList)) {
                                if(!SystemTools.isEmpty(accountInSip) && !TextUtils.isEmpty(accountInFav) && accountInFav.equals(accountInSip)){
                                    if (!lockDeviceBean.isFavor)
                                        lockDeviceBean.isFavor = true;
                                }
                            }
                        }else if(bean.type == 1003 && object instanceof CameraDeviceBean){
                            CameraDeviceBean cameraDeviceBean = (CameraDeviceBean) object;
                            if (deviceIdInFav.equals(deviceIdInList)) {
                                if(!SystemTools.isEmpty(accountInSip) && !TextUtils.isEmpty(accountInFav) && accountInFav.equals(accountInSip)){
                                    if (!cameraDeviceBean.isFavor)
                                        cameraDeviceBean.isFavor = true;
                                }
                            }
                        }else if(bean.type == 1004 && object instanceof Host){
                            Host host = (Host) object;
                            if (deviceIdInFav.equals(deviceIdInList)) {
                                if(!SystemTools.isEmpty(accountInSip) && !TextUtils.isEmpty(accountInFav) && accountInFav.equals(accountInSip)){
                                    if (!host.isFavor)
                                        host.isFavor = true;
                                }
                            }
                        }
                    }
                }
            }
            return deviceList;
        }

        return null;
    }

    /**
     * List mode matches relay-level rows instead. RelayBean items need a type-1001 relay row and
     * LockDeviceBean items need a type-1002 one, under the same empty-id, account-fallback and
     * set-only rules as card mode. Other item types are never marked here.
     */
    public List<Object> updateIsFavourInList(List<Object> deviceList){
        if(deviceList == null || deviceList.isEmpty()){
            return null;
        }

        // Returns the list untouched when no relay rows are saved.
        ArrayList<FavouriteRelayBean> beans = FavouriteRelayBeanModel.getInstance().getData();
        if(beans != null && !beans.isEmpty()){
            FavouriteRelayBean bean;
            String deviceIdInFav;
            String accountInFav;
            String deviceIdInList;
            int size = beans.size();
            for(int i = 0; i < size; ++i){
                bean = beans.get(i);
                deviceIdInFav = bean.stringMap.get("DeviceId");
                accountInFav = bean.stringMap.get("AccountSip");
                // As in card mode, this uses break rather than continue, so an empty DeviceId
                // stops all remaining rows.
                if(SystemTools.isEmpty(deviceIdInFav)){
                    break;
                }
                if(SystemTools.isEmpty(accountInFav)){
                    accountInFav = SharedPreferencesModel.getInstance().getLoginAccountSip();
                }

                int listSize = deviceList.size();
                for(int j = 0; j < listSize; ++j){
                    Object object = deviceList.get(j);
                    deviceIdInList = FavouriteDataTools.getDeviceId(object);
                    String accountInSip = FavouriteDataTools.getDeviceAccountSip(object);
                    String relayType = bean.stringMap.get("RelayType");
                    if(SystemTools.isEmpty(deviceIdInList)){
                        continue;
                    }


                    if(bean.type == 1001 && object instanceof RelayBean){
                        RelayBean relayBean = (RelayBean) object;

                        if ( deviceIdInFav.equals(deviceIdInList)){
                            if(!SystemTools.isEmpty(accountInSip) && !TextUtils.isEmpty(accountInFav) && accountInFav.equals(accountInSip)){
                                // A relay also needs the same relay_id and a non-empty relay type
                                // equal to the row's RelayType. Example: a row with relayId 2 and
                                // RelayType "t1" marks a RelayBean with relay_id 2 and type "t1",
                                // but not one with relay_id 2 and an empty type.
                                if(!relayBean.isFavor && relayBean.relay_id == bean.relayId
                                        && !TextUtils.isEmpty(relayBean.type)
                                        && !TextUtils.isEmpty(relayType)
                                        && relayBean.type.equals(relayType)){
                                    relayBean.isFavor = true;
                                }
                            }
                        }
                    }else if(bean.type == 1002 && object instanceof LockDeviceBean){
                        // Locks match on id and account alone; the relayId on their row is not
                        // compared.
                        LockDeviceBean lockDeviceBean = (LockDeviceBean) object;

                        if ( deviceIdInFav.equals(deviceIdInList)){
                            if(!SystemTools.isEmpty(accountInSip) && !TextUtils.isEmpty(accountInFav) && accountInFav.equals(accountInSip)){
                                if(!lockDeviceBean.isFavor){
                                    lockDeviceBean.isFavor = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns the same list object, even when nothing matched.
        return deviceList;
    }


}
