/*
 * Forwards authorization and startup-state queries and page-navigation requests to the
 * AuthorizeModel singleton and returns its results unchanged; the lifecycle hooks only defer to
 * BaseViewModel.
 */
package com.belvalix.mobile.module.main.viewmodel;

import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.main.model.AuthorizeModel;

public class AuthorizeViewModel extends BaseViewModel {
    /**
     * The only setter here; the getIs* flags and goTo* page calls below return whatever
     * AuthorizeModel reports, with nothing cached in this class.
     */
    public boolean setIsAuthorize(boolean value) {
        return AuthorizeModel.getInstance().setIsAuthorize(value);
    }

    public boolean getIsPolicy() {
        return AuthorizeModel.getInstance().getIsPolicy();
    }

    public boolean getIsInit() {
        return AuthorizeModel.getInstance().getIsInit();
    }

    public boolean getIsLogin() {
        return AuthorizeModel.getInstance().getIsLogin();
    }

    public int goToPreferencesPage() {
        return AuthorizeModel.getInstance().goToPreferencesPage();
    }

    public boolean goToAutoStartPage() {
        return AuthorizeModel.getInstance().goToAutoStartPage();
    }
    public boolean goToAppPermissionPage() {
        return AuthorizeModel.getInstance().goToAppPermissionPage();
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
