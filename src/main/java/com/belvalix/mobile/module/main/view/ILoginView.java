/*
 * Declares the calls a login view offers: progress, navigation to sign-up and password pages,
 * dialogs, area choice, login-mode switching, and count and code hooks.
 */
package com.belvalix.mobile.module.main.view;

public interface ILoginView {

    int showProgress();

    int hideProgress();

    int gotoSighUpActivity();

    int gotoForgetPasswdActivity();

    int showActivityDialog(int type, String msg);

    void updateChooseAreaButton(boolean changeArea);

    void finishActivity();

    void setLoginEnable();

    void changeLoginMode();

    void showTimeCount();

    void setLoginRecount(long count);

    void getVerCode();
}
