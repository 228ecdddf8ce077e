/*
 * Forwards a resume action to the shared preferences singleton and returns its boolean result.
 */
package com.belvalix.mobile.libcommon.viewmodel;

import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;

public class GoBackViewModel extends BaseViewModel {
    public boolean setResumeAction(String action){
        return SharedPreferencesModel.getInstance().setResumeAction(action);
    }
}
