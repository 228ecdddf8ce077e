/*
 * Keeps the saved order of home favourites in step with the list the user sees, and fills in
 * missing account fields in stored favourites. insertPosition reads the card-mode preference to
 * pick a store. The card store is FavouriteBeanModel, matched by device id and account SIP. The
 * list store is FavouriteRelayBeanModel, which also matches on relay id. Each matched favourite
 * gets its item's index as its position. Items with no account SIP are matched under the logged-in
 * account from getLogin, and upgradeDB writes that same account into stored favourites that lack
 * one.
 */
package com.belvalix.mobile.module.main.model;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.FavouriteBean;
import com.belvalix.mobile.libcommon.bean.FavouriteRelayBean;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.config.FavouriteBeanModel;
import com.belvalix.mobile.libcommon.model.config.FavouriteRelayBeanModel;
import com.belvalix.mobile.libcommon.utils.FavouriteDataTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;

import java.util.ArrayList;
import java.util.List;

public class HomeFavouriteModel extends BaseModel {

    private static HomeFavouriteModel mInstance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HomeFavouriteModel getInstance() {
        if (null == mInstance) {
            mInstance = new HomeFavouriteModel();
        }

        return mInstance;
    }

    public void insertPosition(List<Object> dataList) {
        if (SharedPreferencesModel.getInstance().isCardMode()) {
            insertPositionInCard(dataList);
        } else {
            insertPositionInList(dataList);
        }
    }

    public void insertPositionInCard(List<Object> dataList) {
        if (null == dataList || dataList.isEmpty()) {
            return;
        }

        // Position is the index in dataList, so for [A, B, C] the favourites of A, B and C get
        // positions 0, 1 and 2. A null item, an empty device id or an item with no stored
        // favourite ends the loop, and later items keep their earlier positions.
        for (int i = 0, len = dataList.size(); i < len; i++) {
            Object object = dataList.get(i);
            if (null == object) {
                break;
            }

            String deviceId = FavouriteDataTools.getDeviceId(object);
            String accountSip = FavouriteDataTools.getDeviceAccountSip(object);
            if (SystemTools.isEmpty(deviceId)) {
                break;
            }

            if (SystemTools.isEmpty(accountSip)) {
                // Items without their own account SIP are looked up under the logged-in account.
                accountSip = getLogin();
            }

            FavouriteBean favouriteBean = FavouriteBeanModel.getInstance().getFavouriteByDeviceId(deviceId, accountSip);
            if (null == favouriteBean) {
                break;
            }

            favouriteBean.position = i;
            FavouriteBeanModel.getInstance().updateData(favouriteBean);
        }

        Log.i("FavouriteLog", "The favourite is " + FavouriteBeanModel.getInstance().getData());
    }

    public void insertPositionInList(List<Object> dataList) {
        if (null == dataList || dataList.isEmpty()) {
            return;
        }

        for (int i = 0, len = dataList.size(); i < len; i++) {
            Object object = dataList.get(i);
            if (null == object) {
                break;
            }

            String deviceId = FavouriteDataTools.getDeviceId(object);
            String accountSip = FavouriteDataTools.getDeviceAccountSip(object);
            // Unlike card mode, the match also needs the relay id, so each relay of one device
            // holds its own position.
            int relayId = FavouriteDataTools.getRelayId(object);
            if (SystemTools.isEmpty(deviceId)) {
                break;
            }

            if (SystemTools.isEmpty(accountSip)) {
                accountSip = getLogin();
            }

            FavouriteRelayBean favouriteBean = FavouriteRelayBeanModel.getInstance().getDataByDeviceId(deviceId, accountSip, relayId);
            if (null == favouriteBean) {
                break;
            }

            favouriteBean.position = i;
            FavouriteRelayBeanModel.getInstance().updateData(favouriteBean);
        }

        Log.i("FavouriteLog", "The favourite is " + FavouriteRelayBeanModel.getInstance().getData());
    }

    public boolean updateFavourite() {
        return FavouriteDataTools.updateFavourite();
    }

    public int upgradeDB() {
        ArrayList<FavouriteBean> favouriteBeans = FavouriteBeanModel.getInstance().getData();
        // Returns -1 when there are no favourites. It also returns -1 as soon as a null bean or a
        // null stringMap is met, and any beans already passed have been saved by then.
        if (null == favouriteBeans || favouriteBeans.isEmpty()) {
            return -1;
        }

        for (FavouriteBean favouriteBean : favouriteBeans) {
            if (null == favouriteBean || null == favouriteBean.stringMap) {
                return -1;
            }

            // Entries that already carry an AccountSip are left as they are, so running this again
            // only touches entries still missing one.
            if (!SystemTools.isEmpty(favouriteBean.stringMap.get("AccountSip"))) {
                continue;
            }

            String accountSip = getLogin();
            favouriteBean.stringMap.put("AccountSip", accountSip);
            FavouriteBeanModel.getInstance().updateData(favouriteBean);
        }

        return 0;
    }

    public String getLogin() {
        return SharedPreferencesModel.getInstance().getLoginAccountSip();
    }
}
