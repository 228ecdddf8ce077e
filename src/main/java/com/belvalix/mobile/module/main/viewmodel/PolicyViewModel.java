/*
 * Stores whether the user agreed to the login policy and returns the result reported by
 * SharedPreferencesModel.
 */
package com.belvalix.mobile.module.main.viewmodel;

import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;

public class PolicyViewModel extends BaseViewModel {

    public boolean setIsLoginAgree(boolean isAgree) {
        return SharedPreferencesModel.getInstance().setIsLoginAgree(isAgree);
    }

}
