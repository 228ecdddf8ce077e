/*
 * Answers the splash flow's startup questions: permission, authorization, policy, login and init
 * state, and login agreement. Each one is delegated to the SplashModel or SharedPreferencesModel
 * singleton. prepareResource forwards resource preparation to SplashModel. The class holds no
 * state of its own.
 */
package com.belvalix.mobile.module.main.viewmodel;

import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.main.model.SplashModel;

public class SplashViewModel extends BaseViewModel {

    public SplashViewModel() {
    }

    public boolean getIsPermitted(){
        return SplashModel.getInstance().getIsPermitted();
    }

    public boolean getIsAuthorize(){
        return SplashModel.getInstance().getIsAuthorize();
    }

    public boolean isLoginAgree() {
        return SharedPreferencesModel.getInstance().isLoginAgree();
    }

    public boolean getIsPolicy(){
        return SplashModel.getInstance().getIsPolicy();
    }

    public boolean getIsLogin(){
        return SplashModel.getInstance().getIsLogin();
    }

    public boolean getIsInit(){
        // The local name isFirstUsing actually holds the value of isInit.
        String isFirstUsing= SharedPreferencesModel.getInstance().isInit();
        // Initialized only when the stored string is exactly "1". For example, an empty value or
        // "0" returns false.
        return !SystemTools.isEmpty(isFirstUsing) && isFirstUsing.equals("1");
    }

    public void prepareResource(){
        SplashModel.getInstance().prepareResource();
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
