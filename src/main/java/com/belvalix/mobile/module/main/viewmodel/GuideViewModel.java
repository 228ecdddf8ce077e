/*
 * Gives the guide screen read access to the authorize, policy, init and login flags through the
 * GuideModel singleton; it holds no fields and adds no logic of its own.
 */
package com.belvalix.mobile.module.main.viewmodel;

import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.main.model.AuthorizeModel;
import com.belvalix.mobile.module.main.model.GuideModel;

public class GuideViewModel extends BaseViewModel {
    public boolean getIsAuthorize() {
        return GuideModel.getInstance().getIsAuthorize();
    }

    public boolean getIsPolicy() {
        return GuideModel.getInstance().getIsPolicy();
    }

    public boolean getIsInit() {
        return GuideModel.getInstance().getIsInit();
    }

    public boolean getIsLogin() {
       return GuideModel.getInstance().getIsLogin();
    }

    public int goToPreferencesPage() {
        return GuideModel.getInstance().goToPreferencesPage();
    }

    /**
     * Unlike the getters, this write goes through AuthorizeModel rather than GuideModel, the same
     * call AuthorizeViewModel.setIsAuthorize makes.
     */
    public boolean setIsAuthorize(boolean value) {
        return AuthorizeModel.getInstance().setIsAuthorize(value);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void deInitData() {
        super.deInitData();
    }
}
