/*
 * Delegates favourite handling to shared singletons: toggling an item's favourite state, marking
 * which items in a list are favourites, raising the global favourite-changed flag, and exposing
 * the shared no-device flag.
 */
package com.belvalix.mobile.module.main.viewmodel;

import com.belvalix.mobile.libcommon.datastruct.BaseLiveData;
import com.belvalix.mobile.libcommon.model.DisposableFlagModel;
import com.belvalix.mobile.libcommon.utils.FavouriteDataTools;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.main.model.FavouriteModel;

import java.util.List;

public class FavouriteViewModel extends BaseViewModel {
    
    public void updateFavorite(Object object) {
        // A null item is ignored and never reaches the model.
        if (object == null) {
            return;
        }
        
        FavouriteModel.getInstance().updateFavorite(object);
    }
    
    public List<Object> updateIsFavour(List<Object> rootItemList) {
        return FavouriteModel.getInstance().updateIsFavour(rootItemList);
    }

    public void setDataChange() {
        // Uses postValue, so it can be called from any thread; observers such as
        // HomeFavouriteViewModel then reload their lists.
        FavouriteDataTools.getFavouriteDataChangeFlag().postValue(true);
    }

    public BaseLiveData<Boolean> getIsNoDeviceFlag() {
        return DisposableFlagModel.getInstance().getIsNoDeviceFlag();
    }
}
