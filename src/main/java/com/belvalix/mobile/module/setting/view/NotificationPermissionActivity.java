/*
 * Shows a screen of rows, each leading the user to a system or ROM-specific page where a
 * permission that affects notification delivery can be granted: notifications, overlay, battery
 * optimization, background running, lock-screen display, background pop-ups and a taskbar lock
 * tip. onCreate builds the views, hides rows that do not apply to the SDK level or ROM, and makes
 * this activity the click listener for every row. onClick drops fast repeats and dispatches by
 * view id. When a permission is already held, a reused info dialog says so instead of opening
 * settings. Launching tries ROM-specific targets first and falls back to standard Settings
 * intents; the three lazily built dialogs are shared state released in onDestroy.
 */
package com.belvalix.mobile.module.setting.view;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.OsTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.VersionCheckTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.module.setting.R;
import com.github.mzule.activityrouter.annotation.Router;
import com.heytap.msp.push.HeytapPushManager;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under the route name notificationPermission, so other modules can open this screen by
 * route rather than by class.
 */
@Router("notificationPermission")
public class NotificationPermissionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Selectors for showHasPermissionDialog; only OVERLAY, IGNORE_BATTERY and
     * MIUI_POPUP_BACKGROUND map to a title there, and any other value leaves the dialog's title as
     * it was.
     */
    private static final int PERMISSION_NOTIFICATION = 0;
    private static final int PERMISSION_OVERLAY = 1;
    private static final int PERMISSION_IGNORE_BATTERY = 2;
    private static final int PERMISSION_AUTO_START = 3;
    private static final int PERMISSION_MIUI_SHOW_WHEN_LOCK = 4;
    private static final int PERMISSION_MIUI_POPUP_BACKGROUND = 5;
    private static final int PERMISSION_TASKBAR_LOCK = 6;

    /**
     * Request codes for the two screens started with startActivityForResult; onActivityResult only
     * logs them, so the grant state is checked again on the next click rather than on return.
     */
    private static final int OVERLAY_PERMISSION_REQ_CODE = 10;
    private static final int REQUEST_IGNORE_BATTERY_CODE = 11;

    /**
     * Each dialog is created on first use and reused afterward; onDestroy dismisses and clears all
     * three.
     */
    private CustomDialog mHasPermissionDialog = null;
    private CustomDialog mAlwaysRunBackgroundPermissionDialog = null;
    private CustomDialog mTaskbarLockDialog = null;
    private LinearLayout mLlPushNotification;
    private LinearLayout mLlOverLay;
    private LinearLayout mLlIgnoreBattery;
    private LinearLayout mLlAlwaysRun;
    private LinearLayout mLlLockScreenShow;
    private LinearLayout mLlPopupBackground;
    private LinearLayout mLlTaskbarLock;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notification_permission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setClickListener();
    }

    @Override
    protected void deInitViewModel() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from staying attached to the window of a
        // destroyed activity.
        if (mHasPermissionDialog != null) {
            mHasPermissionDialog.dismiss();
            mHasPermissionDialog = null;
        }
        if (mAlwaysRunBackgroundPermissionDialog != null) {
            mAlwaysRunBackgroundPermissionDialog.dismiss();
            mAlwaysRunBackgroundPermissionDialog = null;
        }
        if (mTaskbarLockDialog != null) {
            mTaskbarLockDialog.dismiss();
            mTaskbarLockDialog = null;
        }
    }

    private void initView() {
        mLlPushNotification = (LinearLayout) findViewById(R.id.ll_push_notification);
        mLlOverLay = (LinearLayout) findViewById(R.id.ll_overlay);
        mLlIgnoreBattery = (LinearLayout) findViewById(R.id.ll_ignore_battery);
        mLlAlwaysRun = (LinearLayout) findViewById(R.id.ll_always_run);
        mLlLockScreenShow = (LinearLayout) findViewById(R.id.ll_lock_screen_show);
        mLlPopupBackground = (LinearLayout) findViewById(R.id.ll_popup_background);
        mLlTaskbarLock = findViewById(R.id.ll_taskbar_lock);
        // ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS exists from API 23 (M), so the battery row
        // is hidden below that level.
        mLlIgnoreBattery.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.VISIBLE : View.GONE);
        // The lock-screen and background pop-up rows lead to MIUI permission pages, so they are
        // visible only when OsTools.isMIUI() is true.
        mLlLockScreenShow.setVisibility(OsTools.isMIUI() ? View.VISIBLE : View.GONE);
        mLlPopupBackground.setVisibility(OsTools.isMIUI() ? View.VISIBLE: View.GONE);
        initNavigationBar();
    }

    private void initNavigationBar() {
        NavigationBar navigationBar = findViewById(R.id.navigation_top);
        navigationBar.setStatusBarPadding()
                .setLeftImage(R.drawable.btn_activity_back)
                .setTitle(R.string.notification_permissions)
                .setOnNavigationBarClickListener(v -> {
                    // Only the left back image is handled; a fast repeat tap on it is ignored
                    // before finish is reached.
                    int id = v.getId();
                    if (isFastClick(id)) {
                        return;
                    }
                    if (id == R.id.iv_navigationbar_left) {
                        finish();
                    }
                });
    }

    private void setClickListener() {
        // All rows and the guide text share this activity as listener, so onClick is the single
        // dispatch point; the block runs only when the first four rows were found.
        if (mLlPushNotification != null && mLlOverLay != null && mLlIgnoreBattery != null
                && mLlAlwaysRun != null) {
            mLlPushNotification.setOnClickListener(this);
            mLlOverLay.setOnClickListener(this);
            mLlIgnoreBattery.setOnClickListener(this);
            mLlAlwaysRun.setOnClickListener(this);
            mLlLockScreenShow.setOnClickListener(this);
            mLlPopupBackground.setOnClickListener(this);
            mLlTaskbarLock.setOnClickListener(this);
            findViewById(R.id.tv_permission_guide).setOnClickListener(this);
        }
    }

    private void onPushNotificationClick() {
        Intent intent = new Intent();
        // OsTools.getSystem() returns a ROM key. "sys_oppo" hands off to the Heytap push SDK's own
        // settings opener, while every other key, "sys_vivo" included, takes the SDK-level intent
        // chain below.
        switch (OsTools.getSystem()) {
            case "sys_oppo":
                HeytapPushManager.openNotificationSettings();
                break;

            case "sys_vivo":
            default:
                // API 26+ uses the public notification-settings action with EXTRA_APP_PACKAGE. API
                // 21 to 25 uses the same action string with the older app_package and app_uid
                // extras. Below that only the app details page is opened.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())
                            .putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                            .putExtra("app_package", getPackageName())
                            .putExtra("app_uid", getApplicationInfo().uid);
                } else {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.fromParts("package", getPackageName(), null));
                }
                startActivity(intent);
                break;
        }

    }

    private void onOverLayClick() {
        // Checked in order: a held permission shows the info dialog; MIUI below version 9 uses
        // VersionCheckTools' own request; otherwise API 23+ opens the system overlay page for this
        // package. A device matching none of these (no permission, not MIUI below 9, below API 23)
        // gets no action.
        if (SystemTools.isAlertWindowPermission(this)) {
            // 已经开启了悬浮窗
            showHasPermissionDialog(PERMISSION_OVERLAY);
        } else if (VersionCheckTools.checkIsMiuiRom() && VersionCheckTools.getMiuiVersion() < 9) {  // >=9走最新
            // The outcome is only logged; the row's state is checked again on the next click.
            boolean result = VersionCheckTools.applyMiuiPermission(this);
            Log.d("applyMiuiPermission result is:" + result);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startActivityForResult(
                    new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())),
                    OVERLAY_PERMISSION_REQ_CODE);
        }
    }

    private void onIgnoreBatteryClick() {
        // If the app is already exempt, the info dialog is shown and no settings page is opened.
        boolean isBatteryIgnoreOption = SystemTools.isIgnoreBatteryOption(this);
        Log.e("isIgnoreBatteryOption = " + isBatteryIgnoreOption);
        if (isBatteryIgnoreOption) {
            showHasPermissionDialog(PERMISSION_IGNORE_BATTERY);
            return;
        }

        if (OsTools.isMIUI()) {
            // On MIUI the request goes to the power keeper's per-app configuration page, named by
            // explicit class, with this package's name and display label as extras.
            Intent intent = new Intent("miui.intent.action.HIDDEN_APPS_CONFIG_ACTIVITY");
            intent.setClassName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
            intent.putExtra("package_name", getPackageName());
            intent.putExtra("package_label", getString(R.string.app_name));
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Elsewhere on API 23+ the system prompt to exempt this package is started with
            // REQUEST_IGNORE_BATTERY_CODE.
            startActivityForResult(
                    new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + getPackageName())),
                    REQUEST_IGNORE_BATTERY_CODE);
        }
    }

    private void onAlwaysRunClick() {
        // Opens no settings page directly; the dialog's confirm button calls
        // startToAutoStartSetting.
        showBackgroundRunPermissionDialog();
    }

    private void onPermissionGuideClick() {
        // With no view model there is nothing to delegate to. A false return from
        // openPermissionSettingPage is only logged.
        if (mViewModel == null) {
            return;
        }
        if (!mViewModel.openPermissionSettingPage()) {
            Log.e("open openPermissionSettingPage error");
        }
    }


    private void onLockScreenClick() {
        gotoMiuiPermissionSettingsPage();
    }

    private void onPopupBackgroundClick() {
        // Starts as granted, so below API 19, where AppOpsManager is unavailable, the info dialog
        // is shown instead of the settings page.
        boolean isPopupGranted = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            isPopupGranted = isPopUpWhenBackground();
        }

        if (isPopupGranted) {
            showHasPermissionDialog(PERMISSION_MIUI_POPUP_BACKGROUND);
            return;
        }
        // Reached when the op is not allowed or the reflective check failed; opens the MIUI
        // permission editor.
        gotoMiuiPermissionSettingsPage();
        Log.e("isPopupGranted=" + isPopupGranted);
    }

    private void onTaskbarLockClick() {
        showTaskbarLockTipsDialog();
    }

    /**
     * Static so it needs only a Context; it is called from the background-run dialog's confirm
     * button. It takes the target list for the current ROM key and tries the entries in order,
     * stopping at the first startActivity that does not throw. For example, on "sys_miui" the
     * autostart management activity is tried first, then the security center app itself. If no key
     * matches or every entry throws, the app details page is opened, with general Settings as the
     * last resort.
     */
    public static void startToAutoStartSetting(Context context) {
        boolean xMdxSuccess = false;
        String system = OsTools.getSystem();
        for (Map.Entry<String, List<String>> entry : mAutoStartHashMap.entrySet()) {
            String key = entry.getKey();
            List<String> value = entry.getValue();
            // Keys are distinct even ignoring case, so at most one list is tried; the break only
            // leaves the inner loop.
            if (system.equalsIgnoreCase(key)) {
                for (String action : value) {
                    try {
                        Intent intent;
                        if (action.contains("/")) {
                            intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // An entry containing "/" is a flattened component.
                            // unflattenFromString expands a class part that begins with "."
                            // against the package, as in the "sys_emui" entries. NEW_TASK is added
                            // because the Context may not be an activity.
                            intent.setComponent(ComponentName.unflattenFromString(action));
                        } else {
                            // A bare package name is started through that package's launch intent.
                            intent = context.getPackageManager().getLaunchIntentForPackage(action);
                        }
                        context.startActivity(intent);
                        xMdxSuccess = true;
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (!xMdxSuccess) {
            Log.e("兼容方案");
            try {
                //查看应用信息
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                //打开系统设置
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * One dialog instance serves every type: if it is showing, it is dismissed first, then
     * retitled and shown again. A Type without a case keeps the title from the last use. The
     * confirm button gets no listener.
     */
    private void showHasPermissionDialog(int Type) {
        if (mHasPermissionDialog == null) {
            mHasPermissionDialog = new CustomDialog(this);
            mHasPermissionDialog.setDialogType(0);
        }

        if (mHasPermissionDialog.isShowing()) {
            mHasPermissionDialog.dismiss();
        }

        int titleId = -1;
        switch (Type) {
            case PERMISSION_OVERLAY:
                titleId = R.string.overlay_permission;
                break;
            case PERMISSION_IGNORE_BATTERY:
                titleId = R.string.ignore_battery_optimization;
                break;
            case PERMISSION_MIUI_POPUP_BACKGROUND:
                titleId = R.string.popup_background;
                break;
            default:
                break;
        }
        if (titleId > -1) {
            mHasPermissionDialog.setTitle(titleId);
        }
        mHasPermissionDialog.setMessage(R.string.configuration_set_tips);
        mHasPermissionDialog.setPositiveButton(R.string.confirm, null);
        mHasPermissionDialog.show();
    }

    private void showBackgroundRunPermissionDialog() {
        if (mAlwaysRunBackgroundPermissionDialog == null) {
            mAlwaysRunBackgroundPermissionDialog = new CustomDialog(this);
            mAlwaysRunBackgroundPermissionDialog.setDialogType(0);
        }

        if (mAlwaysRunBackgroundPermissionDialog.isShowing()) {
            mAlwaysRunBackgroundPermissionDialog.dismiss();
        }

        mAlwaysRunBackgroundPermissionDialog.setTitle(R.string.allow_run_background);
        // The message is the enable-steps text followed by the same string used as the title.
        mAlwaysRunBackgroundPermissionDialog.setMessage(getString(R.string.notification_enable_step)
                + getString(R.string.allow_run_background));
        mAlwaysRunBackgroundPermissionDialog.setPositiveButton(R.string.confirm,
                (dialog, which) -> startToAutoStartSetting(this));
        mAlwaysRunBackgroundPermissionDialog.show();
    }

    private void showTaskbarLockTipsDialog() {

        if (mTaskbarLockDialog == null) {
            mTaskbarLockDialog = new CustomDialog(this);
            mTaskbarLockDialog.setDialogType(0);
        }

        if (mTaskbarLockDialog.isShowing()) {
            mTaskbarLockDialog.dismiss();
        }

        mTaskbarLockDialog.setTitle(R.string.taskbar_lock);
        mTaskbarLockDialog.setMessage(R.string.taskbar_lock_tips);
        mTaskbarLockDialog.setPositiveButton(R.string.confirm, null);
        mTaskbarLockDialog.show();
    }
    /**
     * 各系统的自启动设置入口，按顺序尝试：
     * "包名/类名" 直接打开对应界面，
     * 只有包名时打开该应用
     */
    private static final HashMap<String, List<String>> mAutoStartHashMap = new HashMap<String, List<String>>() {
        {
            // Keys must match the output of OsTools.getSystem() ignoring case; a ROM with no key
            // here goes straight to the app details fallback.
            put("sys_miui", Arrays.asList(
                    "com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity",
                    "com.miui.securitycenter"));
            put("sys_emui", Arrays.asList(
                    "com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity",
                    "com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity",
                    "com.huawei.systemmanager/.optimize.process.ProtectActivity",
                    "com.huawei.systemmanager/.optimize.bootstart.BootStartActivity",
                    "com.huawei.systemmanager"));
            put("sys_vivo", Arrays.asList(
                    "com.iqoo.secure/.ui.phoneoptimize.BgStartUpManager",
                    "com.iqoo.secure/.safeguard.PurviewTabActivity",
                    "com.vivo.permissionmanager/.activity.BgStartUpManagerActivity",
                    "com.iqoo.secure",
                    "com.vivo.permissionmanager"));
            put("sys_flyme", Arrays.asList(
                    "com.meizu.safe/.permission.SmartBGActivity",
                    "com.meizu.safe/.permission.PermissionMainActivity",
                    "com.meizu.safe"));
            put("sys_oppo", Arrays.asList(
                    "com.coloros.safecenter/.startupapp.StartupAppListActivity",
                    "com.coloros.safecenter/.permission.startup.StartupAppListActivity",
                    "com.oppo.safe/.permission.startup.StartupAppListActivity",
                    "com.coloros.oppoguardelf/com.coloros.powermanager.fuelgaue.PowerUsageModelActivity",
                    "com.coloros.safecenter/com.coloros.privacypermissionsentry.PermissionTopActivity",
                    "com.coloros.safecenter",
                    "com.oppo.safe",
                    "com.coloros.oppoguardelf"));
        }
    };

    /**
     * 打开MIUI的应用权限设置页
     */
    private void gotoMiuiPermissionSettingsPage() {
        // Does nothing outside MIUI. It tries PermissionsEditorActivity, then
        // AppPermissionsEditorActivity, then the standard app details page, each one only if the
        // previous startActivity threw.
        if (OsTools.isMIUI()) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", getPackageName());
                startActivity(intent);
            } catch (Exception e) {
                try {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter",
                            "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", getPackageName());
                    startActivity(intent);
                } catch (Exception ex) {
                    // The last fallback is not wrapped, so an exception here propagates to the
                    // click handler.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * The int-op overload of checkOpNoThrow is reached by reflection and called with this app's
     * uid and package. Any lookup or invocation failure returns false, so the caller opens the
     * settings page.
     */
    private boolean isPopUpWhenBackground() {
        AppOpsManager ops = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        try {
            Method method = ops.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class);
            // MIUI的后台弹出界面权限操作码
            Object result = method.invoke(ops, 10021, android.os.Process.myUid(), getPackageName());
            // Only MODE_ALLOWED counts as granted; any other mode returned means not granted.
            return (Integer) result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is only logged; the rows check their state again the next time they are
        // clicked.
        Log.i("onActivityResult requestCode = " + requestCode + ",resultCode = " + resultCode + ",resultCode = " + resultCode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Rapid repeat taps on the same id are dropped before dispatch.
        if (isFastClick(id)) {
            return;
        }
        // An id with no branch is ignored.
        if (id == R.id.ll_push_notification) {
            onPushNotificationClick();
        } else if (id == R.id.ll_overlay) {
            onOverLayClick();
        } else if (id == R.id.ll_ignore_battery) {
            onIgnoreBatteryClick();
        } else if (id == R.id.ll_always_run) {
            onAlwaysRunClick();
        } else if (id == R.id.tv_permission_guide) {
            onPermissionGuideClick();
        } else if (id == R.id.ll_lock_screen_show) {
            onLockScreenClick();
        } else if (id == R.id.ll_popup_background) {
            onPopupBackgroundClick();
        } else if (id == R.id.ll_taskbar_lock) {
            onTaskbarLockClick();
        }
    }
}
