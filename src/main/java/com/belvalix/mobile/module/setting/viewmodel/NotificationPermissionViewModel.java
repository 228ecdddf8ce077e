/*
 * Gives the notification permission screen its current permission state and the stored checkbox
 * choices. Most reads and writes go to the SharedPreferencesModel singleton. Notification and
 * overlay state come from checks inherited from BaseViewModel. The battery optimisation state
 * combines the stored choice with a check against the view model's context. Each setter returns
 * the boolean that SharedPreferencesModel gives back.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import android.content.Context;

import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.channel.ChannelModel;
import com.belvalix.mobile.libcommon.utils.RedDotVisibilityTools;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;

public class NotificationPermissionViewModel extends BaseViewModel {
    @Override
    protected void deInitData() {
        super.deInitData();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public boolean isNotificationEnabled() {
        // Uses the inherited isShowNotifyPush check; no stored preference is read here.
        return isShowNotifyPush();
    }

    public boolean isAlertWindowEnabled() {
        return isShowAlertWindow();
    }

    public boolean isIgnoreBatteryEnabled() {
        // Passes both the view model's context and the stored battery-option choice to
        // RedDotVisibilityTools, which makes the decision.
        return RedDotVisibilityTools.isShowIgnoreBattery(mContext, isIgnoreBatteryOptionChecked());
    }

    public boolean isTaskbarLockChecked() {
        return SharedPreferencesModel.getInstance().isTaskbarLockChecked();
    }

    public boolean setIsTaskbarLockChecked(boolean isChecked) {
        return SharedPreferencesModel.getInstance().setIsTaskbarLockChecked(isChecked);
    }

    public boolean isLockScreenChecked() {
        return SharedPreferencesModel.getInstance().isLockScreenChecked();
    }

    public boolean setIsLockScreenChecked(boolean isChecked) {
        return SharedPreferencesModel.getInstance().setIsLockScreenChecked(isChecked);
    }

    public boolean isAlwaysRunChecked() {
        return SharedPreferencesModel.getInstance().isAlwaysRunChecked();
    }

    public boolean setIsAlwaysRunChecked(boolean alwaysRunChecked) {
        return SharedPreferencesModel.getInstance().setIsAlwaysRunChecked(alwaysRunChecked);
    }

    public boolean setIsIgnoreBatteryOptionChecked(boolean checked) {
        return SharedPreferencesModel.getInstance().setIsIgnoreBatteryOptionChecked(checked);
    }

    /**
     * Writes the keep-alive flag through SharedPreferencesModel; there is no getter for this flag
     * in this class.
     */
    public boolean setKeepAlive(boolean checked) {
        return SharedPreferencesModel.getInstance().setKeepAlive(checked);
    }

    public boolean isHuaWeiPopCheck() {
        return SharedPreferencesModel.getInstance().isHuaWeiPopCheck();
    }

    public boolean setIsHuaWeiPopChecked(boolean checked) {
        return SharedPreferencesModel.getInstance().setIsHuaWeiPopCheck(checked);
    }

    public void openPushNotification(Context context) {
        // A null context is ignored, so no settings page is opened and the caller gets no signal.
        if (context == null) {
            return;
        }

        ChannelModel.getInstance().openPushNotification(context);
    }
}
