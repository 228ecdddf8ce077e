/*
 * Serves as the shared base for the app's screens: it creates and binds a ViewModel, listens on
 * EventBus for messages from the background service, and turns them into alarm, motion, unlock,
 * update, account and permission dialogs. onCreate resolves the ViewModel, either from
 * initViewModel or by reflection on the subclass's type argument, then sets the layout, wires
 * LiveData observers and registers with EventBus; onDestroy unregisters and dismisses the dialogs
 * held in fields. Request results arrive through onRequestResult, which the class also calls
 * itself from a worker thread after a store version check. Each held dialog kind lives in its own
 * field and is reused or replaced when a new event of that kind arrives. Subclasses fill in hooks
 * such as setTime, setDndScheduleTime, setCountryCode and dealH5Click.
 */
package com.belvalix.mobile.libcommon.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.bean.H5DialogBean;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.defined.Constant;
import com.belvalix.mobile.libcommon.defined.SystemDefined;
import com.belvalix.mobile.libcommon.defined.VersionDefined;
import com.belvalix.mobile.libcommon.listener.OnRequestListener;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.params.UnlockParams;
import com.belvalix.mobile.libcommon.service.MainService;
import com.belvalix.mobile.libcommon.utils.ActivityTools;
import com.belvalix.mobile.libcommon.utils.AppVersionCheckTools;
import com.belvalix.mobile.libcommon.utils.DateTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.PackageTools;
import com.belvalix.mobile.libcommon.utils.SharedPreferencesTools;
import com.belvalix.mobile.libcommon.utils.StatusBarUtil;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.utils.VersionCheckTools;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmDealInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientMotionAlertWrap;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VM is the concrete ViewModel type; onCreate reads it back through reflection, so a subclass
 * should extend BaseActivity<SomeViewModel> directly for that lookup to find it.
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity
        implements OnRequestListener {
    private final static String TAG = BaseActivity.class.getSimpleName();

    /**
     * Filled lazily in onCreate and cleared in onDestroy, so it is only valid between those two
     * calls.
     */
    protected Resources mResources = null;

    /**
     * Both are set only inside aquireWakeLock and cleared by releaseWakeLock, so null means no
     * lock is held.
     */
    private PowerManager mPowerManager = null;
    private PowerManager.WakeLock mWakeLock = null;

    protected TextView mTvToolBarTitle = null;
    /**
     * Copied from the ViewModel in each onResume; when true, a new store version check runs, and
     * cancelling the update dialog ends the process.
     */
    protected boolean mIsNeedForceUpgrade = false;
    /**
     * Set from arg1 == 1 of the version-check result in onRequestResult.
     */
    protected boolean mHaveNewVersion = false;
    /**
     * Gate for showing the update dialog when a version-check result arrives; onResume sets it to
     * true.
     */
    protected boolean mShowDialog = false;

    private Context mContext = null;
    protected String mTitle = null;
    protected ImageButton mIbtnRight = null;

    /**
     * Each dialog kind has its own field so that a newer event can dismiss and replace the older
     * dialog of the same kind, and so onDestroy can close it.
     */
    private CustomDialog mAlarmDialog = null;
    private CustomDialog mMotionDialog = null;
    private CustomDialog mUpgradeDialog = null;
    private CustomDialog mOpenDoorDialog = null;
    private CustomDialog mBleOpenDoorDialog = null;
    private CustomDialog mSelectDoorDialog = null;
    /**
     * Labels for the single-choice list in showSelectDoorDialog, one per relay, in the same order
     * as unlockParams.relayList so the chosen index maps back to a relay.
     */
    private String[] mRelayNames = null;



    private static final int REQUEST_HMS_RESOLVE_ERROR = 1000;

    private CustomDialog mLoadingDialog = null;
    private CustomDialog mAccountExpiredDialog = null;
    private boolean mIsBleUnlocking = false;
    /**
     * Set once in onCreate; stays null only if a subclass's initViewModel and the reflection path
     * both fail, which is why many methods check it.
     */
    protected VM mViewModel = null;

    /**
     * Window shared by isFastClick; a second click on the same view within it counts as too fast.
     */
    private final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * -1 marks "no click recorded yet", so the first call to isFastClick only stores its values
     * and reports false.
     */
    private long mLastClickTime = -1;
    private long mLastClickId = -1;
    /**
     * Kept at -1 when no alarm dialog is showing; cancelAlarmDialog resets it.
     */
    private int mLastAlarmId = -1;//当前告警框对应的告警id，用于同步处理状态
    /**
     * Return 0 or a negative value to skip setContentView, for example when a subclass builds its
     * view by other means.
     */
    protected abstract int getLayoutResId();
    /**
     * Called from onDestroy right after super.onDestroy, before the activity leaves ActivityTools
     * and EventBus.
     */
    protected abstract void deInitViewModel();

    /**
     * Static, so a single timestamp is shared across all activities and all views, unlike the
     * per-instance isFastClick.
     */
    private static long lastClickTime = 0;
    /**
     * A click counts as fast when it comes 1 to 499 ms after the last accepted click; a fast click
     * does not move the timestamp. Example: accepted at 1000, then 1300 gives 300 and returns
     * true, then 1600 gives 600 and returns false and stores 1600. A zero or negative gap, such as
     * a clock step back, is also accepted and resets the timestamp.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( 0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Hook for subclasses: returning a non-null ViewModel skips the reflective lookup in onCreate
     * and also skips its call to init(this).
     */
    protected VM initViewModel(){
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both the enter transition here and the exit transition in finish are zeroed, so screens
        // switch without animation.
        overridePendingTransition(0, 0);

        // Window features must be requested before any content is set, hence before setContentView
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除title
        super.onCreate(savedInstanceState);
        mViewModel = initViewModel();
        if (null == mViewModel){
            // The generic superclass of the concrete class carries its type argument; e.g. class
            // Foo extends BaseActivity<FooViewModel> yields FooViewModel.class. If the class is
            // not parameterized at that level, the lookup falls back to BaseViewModel.
            Type type = getClass().getGenericSuperclass();
            Class mClass = BaseViewModel.class;
            if (type instanceof ParameterizedType){
                mClass = (Class) (((ParameterizedType)type)
                        .getActualTypeArguments()[0]);
            }
            // ViewModelProviders keeps the instance scoped to this activity across configuration
            // changes, so after a rotation the same ViewModel is returned and init(this) runs on
            // it again.
            mViewModel = (VM) createViewModel(this, mClass);
            mViewModel.init(this);
        }

        // The layout is set after the ViewModel exists, so a subclass can use mViewModel while its
        // views inflate and bind.
        int layoutResId = getLayoutResId();
        if (layoutResId > 0) {
            setContentView(layoutResId);
        }
        // Observers need mViewModel, so this call must stay after the ViewModel is resolved above.
        initObserver();
        ActivityTools.getInstance().addActivity(this);
        if (mResources == null) {
            mResources = getResources();
        }

        //非全局适配状态栏
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);

        // The lock is taken and released right away; with ACQUIRE_CAUSES_WAKEUP and
        // ON_AFTER_RELEASE this turns the screen on as the activity opens and lets it stay on for
        // a short time afterwards instead of holding it.
        if (aquireWakeLock() != 0) {
            Log.e("aquire WakeLock failed");
        }
        if (releaseWakeLock() != 0) {
            Log.e("release WakeLock failed");
        }
        // The subscriber method is sticky, so registering here immediately delivers the latest
        // sticky MessageEvent, if one was posted, to onBaseMessageEvent.
        EventBus.getDefault().register(this);

        //创建/获取媒体实例
        if (mViewModel != null){
            mViewModel.initMedia();
        }

    };

    /**
     * Same provider lookup as createViewModel, but the class is untyped and the result is cast to
     * whatever T the caller expects.
     */
    protected <T extends ViewModel> T viewModelProviders(AppCompatActivity appCompatActivity,
                                                         Class cls){
        T viewModel = (T) ViewModelProviders.of(appCompatActivity).get(cls);
        return viewModel;
    }



    public <T extends ViewModel> T createViewModel(FragmentActivity activity,
                                                   Class<T> cls) {
        return ViewModelProviders.of(activity).get(cls);
    }


    /**
     * Both observers are bound to this activity's lifecycle, so they stop with it and need no
     * manual removal.
     */
    public void initObserver(){
        if (mViewModel != null){
            mViewModel.getNetConnectStatusChangeFlag().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean connected) {
                    // After the toast, the flag is reset to true so that a later false value is a
                    // real change and shows the tip again.
                    if (!connected){
                        ToastTools.showTips(BaseActivity.this, R.string.net_unavailable_tips);
                        mViewModel.getNetConnectStatusChangeFlag().postValue(true);
                    }
                }
            });
            mViewModel.getAccountExpireFlag().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean accountExpire) {
                    // Posting false afterwards clears the flag, so a new observer, for example
                    // after a rotation, does not receive the old true value and open the dialog
                    // twice.
                    if (accountExpire){
                        Log.e("accountExpire=" + accountExpire);
                        showAccountExpiredDialog();
                        mViewModel.getAccountExpireFlag().postValue(false);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service is started again if it stopped while the app was in the background, then
        // told by event to leave foreground mode now that a screen is visible.
        startMainService();
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.id = MessageDefined.MSG_VIEW_TO_SERVICE_STOP_FOREGROUND;
        EventBus.getDefault().post(messageEvent);
        if (mViewModel != null){
            // The ViewModel's value takes priority; without a ViewModel the flag keeps whatever it
            // held before.
            mIsNeedForceUpgrade = mViewModel.getIsForceUpgrade();
        }
        mShowDialog = true;
        if (mIsNeedForceUpgrade){
            checkNewVersionFromStore();
        }
        // Pending call notifications are cleared on resume unless ActivityTools reports the FCM
        // call activity, which leaves that notification in place.
        if (null != mViewModel && !ActivityTools.getInstance().isFcmCallActivity()){
            mViewModel.cancelCallNotification();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dialog sound stops while the activity is not in front; the dialogs themselves stay open.
        if (mAlarmDialog != null && mAlarmDialog.isShowing()) {
            mAlarmDialog.stopDialogBgm();
        }
        if (mMotionDialog != null && mMotionDialog.isShowing()) {
            mMotionDialog.stopDialogBgm();
        }
    }

    /**
     * Uses the application context so the service is not bound to this activity's lifetime. From
     * Android O on, a service started from the background must be started as a foreground service,
     * hence the version split.
     */
    protected void startMainService() {
        if (!SystemTools.isMainServiceRunning(this)) {
            Log.e("ServiceInfo", "MainService is destroy,restart now");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.i("ServiceInfo", "startForegroundService");
                getApplicationContext().startForegroundService(new Intent(getApplicationContext(),
                        MainService.class));
            } else {
                Log.i("ServiceInfo", "startService");
                getApplicationContext().startService(new Intent(getApplicationContext(), MainService.class));
            }
        } else {
            Log.i("ServiceInfo", "MainService is running");
        }
    }


    @Override
    protected void onDestroy() {
        // Dialogs are dismissed after unregistering from EventBus, so no event can reopen one
        // during teardown.
        super.onDestroy();
        deInitViewModel();
        ActivityTools.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
        mResources = null;
        cancelLoadDialog();
        cancelAlarmDialog();
        cancelMotionDialog();
        cancelOpenDoorDialog();
        cancelSelectDoorDialog();
        cancelAccountExpiredDialog();
        cancelBleOpenDoorDialog();
    }

    /**
     * Runs on the main thread because every branch builds or updates UI. Returns -1 when the event
     * or ViewModel is missing and 0 otherwise, including when a dialog is skipped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public int onBaseMessageEvent(MessageEvent messageEvent) {
        if (null == messageEvent || null == mViewModel){
            return -1;
        }
        switch (messageEvent.id) {
            case MessageDefined.MSG_SERVICE_TO_VIEW_LOGOUT_TO_LOGIN: // sign out
                mViewModel.logOut();
                finishActivity();
                break;
            case MessageDefined.MSG_MODEL_TO_VIEW_SHOW_H5_DIALOG: // H5 dialog
                // Dialog events reach every registered activity; the top-activity check lets only
                // the visible screen show the dialog, so it does not appear once per stacked
                // activity.
                if (!ActivityTools.isTopActivy(this.getClass().getSimpleName(), this) ||
                    !(messageEvent.object instanceof H5DialogBean)) {
                    Log.e("H5", "showH5Dialog is no in top");
                    return 0;
                }
                showH5Dialog((H5DialogBean) messageEvent.object);
                break;

            case MessageDefined.MSG_SERVICE_TO_VIEW_ALARM: { // alarm
                if (!ActivityTools.isTopActivy(this.getClass().getSimpleName(), this)) {
                    return 0;
                }
                showAlarmDialog(messageEvent);
            }
            break;
            case MessageDefined.MSG_SERVICE_TO_VIEW_MOTION: // motion alert
                if (!ActivityTools.isTopActivy(this.getClass().getSimpleName(), this)) {
                    return 0;
                }
                showMotionDialog(messageEvent);
                break;
            case MessageDefined.MSG_SERVICE_TO_VIEW_ALARM_DEAL: // alarm dealt
                if (!ActivityTools.isTopActivy(this.getClass().getSimpleName(), this)) {
                    return 0;
                }
                showAlarmDealDialog(messageEvent);
                break;
            case MessageDefined.MSG_SERVICE_TO_VIEW_START_BLE_UNLOCK: // BLE unlocking started
                if (!ActivityTools.isTopActivy(this.getClass().getSimpleName(), this)) {
                    Log.e("showBleOpenDoorDialog failed,but continue");
                    return 0;
                }
                showBleOpenDoorDialog(0);
                break;
            case MessageDefined.MSG_SERVICE_TO_VIEW_SAVE_RECORD_TIME: // schedule time
                // Each value starts as a single space; if parsing fails partway, fields read
                // before the failure keep their parsed values and the rest stay as a space.
                String startDay = " ";
                String stopDay = " ";
                String beginTime = " ";
                String stopTime = " ";
                String dateFlag = " ";
                String jsonObjStr = (String) messageEvent.object;
                try {
                    JSONObject jsonObj = new JSONObject(jsonObjStr);
                    startDay = jsonObj.getString("startDay");
                    stopDay = jsonObj.getString("stopDay");
                    beginTime = jsonObj.getString("startTime");
                    stopTime = jsonObj.getString("stopTime");
                    dateFlag = jsonObj.getString("dateFlag");
                    // arg1 == 3 marks a do-not-disturb schedule, whose times are passed on as
                    // received. For other schedules, minutes gain seconds, e.g. "08:30" becomes
                    // "08:30:00".
                    if (messageEvent.arg1 != 3) {
                        if (!SystemTools.isEmpty(beginTime)) {
                            beginTime = beginTime + ":00";
                        }
                        if (!SystemTools.isEmpty(stopTime)) {
                            stopTime = stopTime + ":00";
                        }
                    }
                } catch (JSONException e) {
                    Log.e(e.toString());
                }
                if (messageEvent.arg1 == 3) {
                    setDndScheduleTime(beginTime, stopTime);
                } else {
                    setTime(startDay, stopDay, beginTime, stopTime, dateFlag);
                }
                break;

            case MessageDefined.MSG_SERVICE_TO_VIEW_BLE_UNLOCK_RESULT: // BLE unlocking result
                if (!ActivityTools.isTopActivy(this.getClass().getSimpleName(), this)) {
                    Log.e("showBleOpenDoorDialog failed,but continue");
                    return 0;
                }
                showBleOpenDoorDialog(messageEvent.arg1);
                break;
            case MessageDefined.MSG_VIEW_TO_VIEW_SAVE_COUNTRY_CODE: // country code
                // The object is cast to String, so this message must carry the country code as a
                // String.
                setCountryCode((String) messageEvent.object);
                break;
            default:
                break;
        }

        return 0;
    }

    protected void cancelAlarmDialog() {
        if (mAlarmDialog != null) {
            mAlarmDialog.dismiss();
            mAlarmDialog = null;
            // Reset so that a later deal event for the closed alarm no longer matches and cannot
            // dismiss a newer one.
            mLastAlarmId = -1;
        }
    }

    protected void cancelMotionDialog() {
        if (mMotionDialog != null) {
            mMotionDialog.dismiss();
            mMotionDialog = null;
        }
    }
    /**
     * Default does nothing; subclasses override it to act on the action and action string of the
     * button that was tapped.
     */
    protected void dealH5Click(String action, String actionStr) {
        return;
    }

    protected void showH5Dialog(H5DialogBean h5Dialog) {
        if (null == h5Dialog) {
            return;
        }
        // The confirm array must hold exactly three entries: [0] button label, [1] action, [2]
        // action string; any other shape drops the whole dialog.
        if (h5Dialog.confirm == null || h5Dialog.confirm.length != 3) {
            Log.e("error");
            return;
        }

        final String mConfirmH5Action = h5Dialog.confirm[1];
        final String mConfirmH5SActionStr = h5Dialog.confirm[2];
        String mConfirmH5Content = h5Dialog.confirm[0];
        Log.i("H5", "ShowDialog mConfirmH5Action=" + mConfirmH5Action);
        Log.i("H5", "ShowDialog mConfirmH5SActionStr=" + mConfirmH5SActionStr);

        CustomDialog h5Dlg = new CustomDialog(this);
        if (h5Dialog.title != null) {
            h5Dlg.setTitle(h5Dialog.title);
        }
        if (h5Dialog.content != null) {
            h5Dlg.setMessage(h5Dialog.content);
        }
        h5Dlg.setPositiveButton(mConfirmH5Content, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                dealH5Click(mConfirmH5Action, mConfirmH5SActionStr);
            }
        });
        boolean hasNegativeButton = false;
        // The cancel button is optional: an absent or empty array gives no negative button, and a
        // non-empty array that is not exactly three entries is also ignored.
        if (h5Dialog.cancel != null && h5Dialog.cancel.length != 0) {
            hasNegativeButton = true;
        }
        if (hasNegativeButton && h5Dialog.cancel.length == 3) {
            final String mCancelH5Action = h5Dialog.cancel[1];
            final String mCancelH5SActionStr = h5Dialog.cancel[2];
            String mCancelH5Content = h5Dialog.cancel[0];
            Log.i("H5", "ShowDialog cancelH5Action=" + mCancelH5Action);
            Log.i("H5", "ShowDialog cancelH5ActionStr=" + mCancelH5SActionStr);
            h5Dlg.setNegativeButton(mCancelH5Content, new CustomDialog.OnClickListener() {
                @Override
                public void onClick(CustomDialog dialog, int which) {
                    dealH5Click(mCancelH5Action, mCancelH5SActionStr);
                }
            });
        }
        h5Dlg.show();
    }

    protected void showAlarmDialog(MessageEvent messageEvent) {
        if (null == messageEvent || !(messageEvent.object instanceof DclientAlarmInfoWrap)) {
            Log.e("bad mse");
            return;
        }

        DclientAlarmInfoWrap alarmInfo = (DclientAlarmInfoWrap) messageEvent.object;
        // Alarms without a type text are dropped, since that text is the fallback content in every
        // branch below.
        if (SystemTools.isEmpty(alarmInfo.getAlarm_type())) {
            return;
        }
        String szID = alarmInfo.getAlarm_id();
        // A non-numeric id is logged and leaves mLastAlarmId unchanged, so deal events cannot
        // match it to this dialog.
        try {
            if (!SystemTools.isEmpty(szID)) {
                mLastAlarmId = Integer.parseInt(szID);
            }
        } catch (Exception e) {
            Log.e("Catch an exception:" + e.toString());
        }
        String alarmContent;
        //平台版本不低于5200且UnAlarmCustomize不为自定义时，UnAlarmZone，UnAlarmLocation，告警类型联动显示
        int mCurPlatformVersion = VersionCheckTools.checkPlatformVersion(this);
        String[] alarmZoneArray = getResources().getStringArray(R.array.alarm_zone);
        String[] alarmLocationArray = getResources().getStringArray(R.array.alarm_location);
        String[] alarmTypeArray = getResources().getStringArray(R.array.alarm_code);
        // Codes from the event are 1-based and the string arrays are 0-based, hence the minus one;
        // a code of 0 gives index -1 and fails the range check.
        int alarmZoneIndex = (int) (alarmInfo.getUnAlarmZone() - 1);
        int alarmLocationIndex = (int) (alarmInfo.getUnAlarmLocation() - 1);
        int alarmTypeIndex = (int) (alarmInfo.getAlarm_code() - 1);
        // Platform version and the customize flag choose the format. Example: zone 2, location 3,
        // code 4 gives "Address-zone[1] location[2] code[3]". Code 1 (index 0) always shows the
        // raw type text, codes 7 and 8 show only their array name, and any index outside its array
        // falls back to the raw type.
        if (mCurPlatformVersion >= VersionDefined.PLATFORM_VERSION_V5_2
                && alarmInfo.getUnAlarmCustomize() != 1) {
            if (alarmTypeIndex == 0) {
                alarmContent = String.format("%s-%s", alarmInfo.getAddress(), alarmInfo.getAlarm_type());
            } else if (alarmTypeIndex == 6 || alarmTypeIndex == 7) {
                alarmContent = String.format("%s-%s", alarmInfo.getAddress(), alarmTypeArray[alarmTypeIndex]);
            } else if (alarmZoneIndex < 0 || alarmZoneIndex >= alarmZoneArray.length
                    || alarmLocationIndex < 0
                    || alarmLocationIndex >= alarmLocationArray.length
                    || alarmTypeIndex < 0
                    || alarmTypeIndex >= alarmTypeArray.length) {
                alarmContent = String.format("%s-%s", alarmInfo.getAddress(), alarmInfo.getAlarm_type());
            } else {
                alarmContent = String.format("%s-%s %s %s",
                        alarmInfo.getAddress(), alarmZoneArray[alarmZoneIndex],
                        alarmLocationArray[alarmLocationIndex],
                        alarmTypeArray[alarmTypeIndex]);
            }
        } else {
            alarmContent = String.format("%s-%s", alarmInfo.getAddress(), alarmInfo.getAlarm_type());
        }

        // cancelAlarmDialog clears mLastAlarmId, so the id parsed above is saved and put back
        // after the old dialog is closed.
        int alarmId = mLastAlarmId;
        cancelAlarmDialog();
        mLastAlarmId = alarmId;
        mAlarmDialog = new CustomDialog(this);
        mAlarmDialog.setDialogType(0);
        mAlarmDialog.setTitle(R.string.dialog_waring);
        mAlarmDialog.setMessage(alarmContent);
        if (!SystemTools.isEmpty(alarmInfo.getAlarm_time())) {
            mAlarmDialog.setSecondMessage(alarmInfo.getAlarm_time());
        }
        // Code 1 also gets a view action that opens the monitor page for the alarm's device MAC;
        // the result is only logged.
        if (alarmInfo.getAlarm_code() == 1) {
            mAlarmDialog.setPositiveButton(R.string.dialog_view, new CustomDialog.OnClickListener() {
                @Override
                public void onClick(CustomDialog dialog, int which) {
                    if (mViewModel != null){
                        boolean result = mViewModel.openMonitorPageByMac(alarmInfo.getMac());
                        Log.i("openMonitorPage result: " + result);
                    }
                }
            });
        }

        // Tapping deal sends the alarm id to the service as a deal request; the service's later
        // deal event is what closes a matching dialog.
        mAlarmDialog.setPositiveButton(R.string.deal_alarm, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.object = alarmInfo.getAlarm_id();
                messageEvent.id = MessageDefined.MSG_VIEW_TO_SERVICE_DEAL_ALARM;
                EventBus.getDefault().post(messageEvent);
            }
        });
        mAlarmDialog.setNegativeButton(R.string.cancel, null);
        mAlarmDialog.setOnCloseListener(new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(CustomDialog dialog) {
                // The close listener clears the shared "notification dialog showing" flag set
                // below; for code 1, closing also sends a deal request, as tapping deal does.
                SystemTools.setNotificationDialogShow(false);
                if (alarmInfo.getAlarm_code() == 1) {
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.object = alarmInfo.getAlarm_id();
                    messageEvent.id = MessageDefined.MSG_VIEW_TO_SERVICE_DEAL_ALARM;
                    EventBus.getDefault().post(messageEvent);
                }
            }
        });
        mAlarmDialog.show();
        // The flag is raised only after show(), so it reflects a dialog that is on screen.
        SystemTools.setNotificationDialogShow(true);
        mAlarmDialog.startDialogBgm("receive_alarm_on.wav");
        mAlarmDialog.startVibrator();
    }

    protected void showAlarmDealDialog(MessageEvent messageEvent) {
        if (null == messageEvent || !(messageEvent.object instanceof DclientAlarmDealInfoWrap)) {
            Log.e("bad mse");
            return;
        }

        // Deal events have their own wrapper type with differently named getters, but the content
        // is built by the same rules as in showAlarmDialog.
        DclientAlarmDealInfoWrap alarmInfo = (DclientAlarmDealInfoWrap) messageEvent.object;

        String szID = alarmInfo.getSzID();
        try {
            if (!SystemTools.isEmpty(szID)) {
                // Only the alarm dialog whose id matches is closed; e.g. an open dialog for alarm
                // 42 closes when a deal for "42" arrives, and a deal for "43" leaves it open.
                if (mLastAlarmId == Integer.parseInt(szID)) {
                    cancelAlarmDialog();
                }
            }
        } catch (Exception e) {
            Log.e("Catch an exception:" + e.toString());
        }
        String alarmContent;
        //平台版本不低于5200且UnAlarmCustomize不为自定义时，UnAlarmZone，UnAlarmLocation，告警类型联动显示
        int mCurPlatformVersion = VersionCheckTools.checkPlatformVersion(this);
        String[] alarmZoneArray = getResources().getStringArray(R.array.alarm_zone);
        String[] alarmLocationArray = getResources().getStringArray(R.array.alarm_location);
        String[] alarmTypeArray = getResources().getStringArray(R.array.alarm_code);
        int alarmZoneIndex = (int) (alarmInfo.getUnAlarmZone() - 1);
        int alarmLocationIndex = (int) (alarmInfo.getUnAlarmLocation() - 1);
        int alarmTypeIndex = (int) (alarmInfo.getNAlarmCode() - 1);
        if (mCurPlatformVersion >= VersionDefined.PLATFORM_VERSION_V5_2
                && alarmInfo.getUnAlarmCustomize() != 1) {
            if (alarmTypeIndex == 0) {
                alarmContent = String.format("%s-%s", alarmInfo.getSzDevName(), alarmInfo.getSzType());
            } else if (alarmTypeIndex == 6 || alarmTypeIndex == 7) {
                alarmContent = String.format("%s-%s", alarmInfo.getSzDevName(), alarmTypeArray[alarmTypeIndex]);
            } else if (alarmZoneIndex < 0 || alarmZoneIndex >= alarmZoneArray.length
                    || alarmLocationIndex < 0
                    || alarmLocationIndex >= alarmLocationArray.length
                    || alarmTypeIndex < 0
                    || alarmTypeIndex >= alarmTypeArray.length) {
                alarmContent = String.format("%s-%s", alarmInfo.getSzDevName(), alarmInfo.getSzType());
            } else {
                alarmContent = String.format("%s-%s %s %s",
                        alarmInfo.getSzDevName(), alarmZoneArray[alarmZoneIndex],
                        alarmLocationArray[alarmLocationIndex],
                        alarmTypeArray[alarmTypeIndex]);
            }
        } else {
            alarmContent = String.format("%s-%s", alarmInfo.getSzDevName(), alarmInfo.getSzType());
        }

        // Held only in a local variable, unlike mAlarmDialog, so later events cannot find, replace
        // or close it.
        CustomDialog alarmDealDialog = new CustomDialog(this);
        alarmDealDialog.setDialogType(0);
        alarmDealDialog.setTitle(R.string.deal_alarm_title);
        alarmDealDialog.setMessage(alarmContent);
        if (!SystemTools.isEmpty(alarmInfo.getSzTime())) {
            alarmDealDialog.setSecondMessage(alarmInfo.getSzTime());
        }
        alarmDealDialog.setNegativeButton(R.string.cancel, null);
        alarmDealDialog.show();
        alarmDealDialog.startDialogBgm("deal_alarm_ding.wav");
        alarmDealDialog.startVibrator();
    }

    protected void showMotionDialog(MessageEvent messageEvent) {
        if (null == messageEvent || !(messageEvent.object instanceof DclientMotionAlertWrap)) {
            Log.e("bad mse");
            return;
        }

        DclientMotionAlertWrap dclientMotionAlertWrap = (DclientMotionAlertWrap) messageEvent.object;
        // Events whose MAC is empty, or whose MAC has no display name in DeviceModel, are dropped
        // without a dialog.
        if (SystemTools.isEmpty(dclientMotionAlertWrap.getMac())) {
            Log.e("device mac is null");
            return;
        }
        String deviceName = DeviceModel.getInstance().getDisplayNameByMac(dclientMotionAlertWrap.getMac());
        if (SystemTools.isEmpty(deviceName)) {
            Log.e("device name is null");
            return;
        }
        // Stream address, number and capture id are read now and captured by the click handler, so
        // the view action uses the values from this event.
        final String rtspUrl = DeviceModel.getInstance().getRtspAddressUrlByMac(dclientMotionAlertWrap.getMac());
        final String sip = DeviceModel.getInstance().getDisplayNumberByMac(dclientMotionAlertWrap.getMac());
        final String motionId = String.valueOf(dclientMotionAlertWrap.getCapture_id());
        String alarmContent = String.format(getResources().getString(R.string.motion_content),
                deviceName);
        String motionTime = null;
        try {
            // Shows the time the dialog opens, not a time carried in the event.
            motionTime = DateTools.longToString(DateTools.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            Log.e("Catch an exception:" + e.toString());
        }

        cancelMotionDialog();
        mMotionDialog = new CustomDialog(this);
        mMotionDialog.setDialogType(0);
        mMotionDialog.setTitle(R.string.dialog_waring);
        mMotionDialog.setMessage(alarmContent);
        mMotionDialog.setSecondMessage(motionTime);
        mMotionDialog.setPositiveButton(R.string.dialog_view, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                // When a call or monitor screen is active, the user first confirms leaving it;
                // otherwise the monitor page opens directly.
                if (ActivityTools.getInstance().isCallActivity()
                        || ActivityTools.getInstance().isMonitorActivity()) {
                    showKeepCurrentPageDialog(rtspUrl, sip, motionId);
                } else {
                    if (mViewModel != null) {
                        mViewModel.openMonitorPage(rtspUrl, sip, motionId);
                    }
                }
            }
        });
        mMotionDialog.setNegativeButton(R.string.cancel, null);
        mMotionDialog.setOnCloseListener(new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(CustomDialog dialog) {
                SystemTools.setNotificationDialogShow(false);
            }
        });
        mMotionDialog.show();
        mMotionDialog.startDialogBgm("receive_alarm_on.wav");
        mMotionDialog.startVibrator();
        SystemTools.setNotificationDialogShow(true);
    }

    /**
     * Confirms leaving the current call or monitor screen, then opens the monitor page for the
     * motion event.
     */
    private void showKeepCurrentPageDialog(final String rtspUrl, final String sip, final String motionId) {
        final CustomDialog confirmDialog = new CustomDialog(this);
        confirmDialog.setTitle(R.string.dialog_waring);
        confirmDialog.setMessage(R.string.confirm_view_content);
        // The flag picks the wording: it sets a second message when true and replaces the main
        // message when false.
        if (Constant.isMotion) {
            confirmDialog.setSecondMessage(R.string.live_view_confirm_view_message);
        } else {
            confirmDialog.setMessage(R.string.confirm_view_message);
        }
        confirmDialog.setNegativeButton(R.string.cancel, null);
        confirmDialog.setPositiveButton(R.string.dialog_ok, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                if (ActivityTools.getInstance().isCallActivity()
                        || ActivityTools.getInstance().isMonitorActivity()) {
                    // finishActivity closes this activity, which ActivityTools has just reported
                    // as a call or monitor screen.
                    finishActivity();
                }
                // The monitor page opens 500 ms later on the Timer's thread, giving the closing
                // screen time to go; the task cancels its Timer after one run so the thread ends.
                final Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (mViewModel != null) {
                            mViewModel.openMonitorPage(rtspUrl, sip, motionId);
                        }
                        timer.cancel();
                    }
                };
                timer.schedule(timerTask, 500);
            }
        });
        confirmDialog.show();
    }

    protected void showUnResolvedAlarmDialog(int num) {
        // Zero or a negative count shows nothing; otherwise the count is formatted into the
        // message, e.g. 3 unresolved alarms.
        if (num <= 0) {
            return;
        }
        CustomDialog showDialog = new CustomDialog(this);
        String alarmContent = String.format(getResources().getString(R.string.unresolved_alarm_content),
                String.valueOf(num));
        showDialog.setMessage(alarmContent);
        String busyModeDate = null;
        try {
            busyModeDate = DateTools.longToString(DateTools.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            Log.e("Catch an exception:" + e.toString());
        }
        showDialog.setSecondMessage(busyModeDate);
        showDialog.setPositiveButton(R.string.dialog_view, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                if (mViewModel != null) {
                    mViewModel.openArmingAlarmLogPage();
                }
            }
        });
        showDialog.setNegativeButton(R.string.cancel, null);
        showDialog.show();
    }

    private void cancelSelectDoorDialog() {
        if (mSelectDoorDialog != null) {
            mSelectDoorDialog.dismiss();
            mSelectDoorDialog = null;
        }
    }

    private void cancelOpenDoorDialog() {
        if (mOpenDoorDialog != null) {
            mOpenDoorDialog.dismiss();
            mOpenDoorDialog = null;
        }
    }

    public void showSelectDoorDialog(UnlockParams unlockParams) {
        if (unlockParams == null) {
            return;
        }
        // Both a positive count and a non-empty relay list are required; the loop below reads
        // unlockCount entries, so relayList must hold at least that many.
        if (unlockParams.unlockCount <= 0 || unlockParams.relayList == null
                || unlockParams.relayList.isEmpty()) {
            Log.e("unlockCount is 0");
            return;
        }
        cancelSelectDoorDialog();
        mSelectDoorDialog = new CustomDialog(this);
        // A single door gets a yes/no confirmation for the first relay; several doors get a
        // single-choice list with nothing preselected (-1).
        if (unlockParams.unlockCount == 1) {
            mSelectDoorDialog.setDialogType(0);
            mSelectDoorDialog.setMessage(R.string.open_door_tips);
            mSelectDoorDialog.setPositiveButton(R.string.dialog_yes, new CustomDialog.OnClickListener() {
                @Override
                public void onClick(CustomDialog dialog, int which) {
                    handleRelayUnlock(unlockParams, unlockParams.relayList.get(0).relay_id);
                }
            });
        } else {
            mRelayNames = new String[unlockParams.unlockCount];
            for (int i = 0; i < unlockParams.unlockCount; ++i) {
                mRelayNames[i] = unlockParams.relayList.get(i).door_name;
            }
            mSelectDoorDialog.setDialogType(4);
            mSelectDoorDialog.setTitle(R.string.choose_relay_title);
            mSelectDoorDialog.setSingleChoiceItems(mRelayNames, -1, new CustomDialog.OnClickListener() {
                @Override
                public void onClick(CustomDialog dialog, int which) {
                    // The tapped index maps into relayList because mRelayNames was filled in the
                    // same order.
                    handleRelayUnlock(unlockParams, unlockParams.relayList.get(which).relay_id);

                }
            });
        }
        mSelectDoorDialog.setNegativeButton(R.string.cancel, null);
        mSelectDoorDialog.show();
        // Passes 5 * 1000 ms to setHideControl after the dialog is shown.
        mSelectDoorDialog.setHideControl(5 * 1000);
    }

    public void showOpenDoorDialog(int result) { //0-unlocking, 1-open door success, -1-open door failed
        if (isDestroyed()) {
            Log.e("current view is destroyed");
            return;
        }
        // One dialog is reused for the whole unlock sequence: progress (0), then failure (-1) or
        // success (1) updates the same instance. Other values only create it.
        if (mOpenDoorDialog == null) {
            mOpenDoorDialog = new CustomDialog(this);
            mOpenDoorDialog.setDialogType(11);
            mOpenDoorDialog.setCanceledOnTouchOutside(true);
        }
        if (result == 0) {
            // Dismissing before re-showing restarts the progress state when a new unlock begins
            // while an earlier result is still visible.
            if (mOpenDoorDialog.isShowing()) {
                mOpenDoorDialog.dismiss();
            }
            mOpenDoorDialog.setMessage(R.string.trying_to_open_the_door);
            mOpenDoorDialog.setIcon(R.drawable.img_open_door_process);
            mOpenDoorDialog.show();
        } else if (result == -1) {
            mOpenDoorDialog.setMessage(R.string.open_door_failed);
            mOpenDoorDialog.setIcon(R.drawable.img_open_door_failed);
            if (!mOpenDoorDialog.isShowing()) {
                mOpenDoorDialog.show();
            }
            // Result dialogs pass 2 * 1000 ms to setHideControl; the progress state does not.
            mOpenDoorDialog.setHideControl(2 * 1000);
        } else if (result == 1) {
            mOpenDoorDialog.setMessage(R.string.open_door_success);
            mOpenDoorDialog.setIcon(R.drawable.img_open_door_succeed);
            if (!mOpenDoorDialog.isShowing()) {
                mOpenDoorDialog.show();
            }
            mOpenDoorDialog.setHideControl(2 * 1000);
        }
    }

    public void showBleOpenDoorDialog(int result) { //0-unlocking, 1-open door success, -1-open door failed
        if (isDestroyed()) {
            Log.e("current view is destroyed");
            return;
        }
        // Unlike showOpenDoorDialog, a new BLE attempt throws away the old dialog and builds a
        // fresh one.
        if (result == 0) {
            cancelBleOpenDoorDialog();
        }
        if (mBleOpenDoorDialog == null) {
            mBleOpenDoorDialog = new CustomDialog(this);
            mBleOpenDoorDialog.setDialogType(11);
            // During unlocking the dialog cannot be dismissed by touching outside; a result
            // re-enables that below.
            mBleOpenDoorDialog.setCanceledOnTouchOutside(false);
        }
        if (result == 0) {
            mBleOpenDoorDialog.setMessage(R.string.trying_to_open_the_door);
            mBleOpenDoorDialog.setIcon(R.drawable.gif_ble_open_door_process);
            mBleOpenDoorDialog.show();
            // Sound plays only during the unlocking state; cancelBleOpenDoorDialog, via dismiss,
            // is what closes the dialog.
            mBleOpenDoorDialog.startDialogBgm("ble_unlocking.wav");
        } else if (result == -1) {
            mBleOpenDoorDialog.setMessage(R.string.open_door_failed);
            mBleOpenDoorDialog.setIcon(R.drawable.img_open_door_failed);
            mBleOpenDoorDialog.setCanceledOnTouchOutside(true);
            if (!mBleOpenDoorDialog.isShowing()) {
                mBleOpenDoorDialog.show();
            }
            mBleOpenDoorDialog.setHideControl(2 * 1000);
        } else if (result == 1) {
            mBleOpenDoorDialog.setMessage(R.string.open_door_success);
            mBleOpenDoorDialog.setIcon(R.drawable.img_open_door_succeed);
            mBleOpenDoorDialog.setCanceledOnTouchOutside(true);
            if (!mBleOpenDoorDialog.isShowing()) {
                mBleOpenDoorDialog.show();
            }
            mBleOpenDoorDialog.setHideControl(2 * 1000);
        }
    }

    private void cancelBleOpenDoorDialog() {
        if (mBleOpenDoorDialog != null) {
            mBleOpenDoorDialog.dismiss();
            mBleOpenDoorDialog = null;
        }
    }

    private void showAccountExpiredDialog() {
        // The instance is reused, but its message and button are set again on each call.
        if (mAccountExpiredDialog == null) {
            mAccountExpiredDialog = new CustomDialog(this);
        }
        mAccountExpiredDialog.setDialogType(0);
        mAccountExpiredDialog.setMessage(R.string.account_experience_content);
        mAccountExpiredDialog.setPositiveButton(R.string.dialog_ok, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                if (mViewModel == null) {
                    Log.e("bad view");
                }
                mViewModel.logOut();
                finishActivity();
            }
        });
        // Outside touches are ignored so the only way out is the OK button, which logs out and
        // closes the screen.
        mAccountExpiredDialog.setCanceledOnTouchOutside(false);
        mAccountExpiredDialog.show();
    }

    private void cancelAccountExpiredDialog() {
        if (mAccountExpiredDialog != null) {
            mAccountExpiredDialog.dismiss();
            mAccountExpiredDialog = null;
        }
    }

    /**
     * Signing out only finishes this activity; any other cleanup is up to the caller or subclass.
     */
    public void signOut() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish so the zero exit transition replaces the default one.
        overridePendingTransition(0, 0);
    }

    protected void finishActivity() {
        finish();
    }

    /**
     * Fetches the power service and builds the lock on first use, then acquires it; returns 0 in
     * every case.
     */
    protected int aquireWakeLock() {
        if (mPowerManager == null) {
            mPowerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
        }
        if (mWakeLock == null) {
            mWakeLock = mPowerManager.newWakeLock(
                    PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE
                            | PowerManager.FULL_WAKE_LOCK,
                    "Activity.Power.wakelock");
        }
        mWakeLock.acquire();
        return 0;
    }

    /**
     * Also drops the PowerManager reference, so the next aquireWakeLock fetches the service again;
     * returns 0 whether or not a lock was held.
     */
    protected int releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }

        if (mPowerManager != null) {
            mPowerManager = null;
        }

        return 0;
    }

    /**
     * Skipped once the activity is destroyed, since a dialog cannot be shown on a dead window.
     */
    protected void showLoadDialog(int resid) {
        if (isDestroyed()) {
            Log.e("current view is destroyed");
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new CustomDialog(this);
            mLoadingDialog.setDialogType(12);
            mLoadingDialog.setCanceledOnTouchOutside(true);
        }
        // Dismissing first lets a repeated call swap the message while the dialog is up, e.g. from
        // one loading text to another.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog.setIcon(R.drawable.gif_loading);
        mLoadingDialog.setMessage(resid);
        mLoadingDialog.show();
    }

    protected void cancelLoadDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * The action argument is not used; the content is shown as a toast and 0 is returned.
     */
    public int showActivityDialog(int action, String content) {
        ToastTools.showTips(this, content);

        return 0;
    }

    /**
     * Receives results of requests made by this activity, and also the version-check result from
     * checkNewVersionFromStore, which calls it on a worker thread.
     */
    @Override
    public void onRequestResult(MessageEvent messageEvent) {
        if( messageEvent == null ) {
            Log.e("bad mse");
            return;
        }

        switch (messageEvent.id) {
            case MessageDefined.MSG_REQUEST_RESULT_OPENDOOR: // unlock result
                // arg1 == 0 means the door opened; every other value is shown as a failure.
                if (messageEvent.arg1 == 0) {
                    ToastTools.showTips(this, R.string.open_door_success, true);
                    if (mViewModel != null){
                        mViewModel.notifyOpenDoorSuccess();
                    }
                } else {
                    ToastTools.showTips(this, R.string.open_door_failed, false);
                }
                break;
            case MessageDefined.MSG_REQUEST_SET_CALL_TYPE: // set call type result
                if (messageEvent.arg1 == 0) {
                    ToastTools.showTips(this, R.string.set_call_type_success, true);
                } else {
                    ToastTools.showTips(this, R.string.set_call_type_failed, false);
                }
                break;

            case MessageDefined.MSG_REQUEST_RESULT_VERSION_CHECK: // check update result
                // The result is posted to EventBus as well, so other subscribers see the version
                // check too.
                EventBus.getDefault().post(messageEvent);
                // arg1 is 1 for a newer store version, 0 for up to date and -1 for a failed check;
                // only 1 leads to the update dialog.
                mHaveNewVersion = messageEvent.arg1 == 1 ? true:false;
                if (mShowDialog && mHaveNewVersion) {
                    showUpdateDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns -1 when the update dialog is already open, and 0 otherwise, including when this
     * activity is not on top.
     */
    public int showUpdateDialog() {
        if (mUpgradeDialog != null && mUpgradeDialog.isShowing()) {
            Log.e("current dialog show");
            return -1;
        }
        if (!ActivityTools.isTopActivy(getClass().getSimpleName(), BaseActivity.this)) {
            Log.e("is no topActivity");
            return 0;
        }
        new Thread() {
            public void run() {
                // The UI work is posted to the main thread, so this method can be called from the
                // version-check worker thread.
                BaseActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        String version = PackageTools.getVersion(BaseActivity.this);
                        // Subtitle and details come from preferences that checkNewVersionFromStore
                        // writes; with nothing stored, the installed version and empty details are
                        // shown.
                        String content = SharedPreferencesTools.getString(BaseActivity.this,
                                "notification_data", "notification_version", version);
                        String details = SharedPreferencesTools.getString(BaseActivity.this,
                                "notification_data", "notification_feature", "");
                        Log.i("VersionInfo", "details=" + details);
                        Log.i("VersionInfo", "content=" + content);
                        Log.i("VersionInfo", "showUpdateDialog");
                        if (null != mUpgradeDialog) {
                            mUpgradeDialog.dismiss();
                            mUpgradeDialog = null;
                        }

                        mUpgradeDialog = new CustomDialog(BaseActivity.this);
                        mUpgradeDialog.setCanceledOnTouchOutside(false);
                        mUpgradeDialog.setDialogType(0);
                        mUpgradeDialog.setCenterIcon(R.mipmap.ic_upgrade);
                        mUpgradeDialog.setTitle(R.string.update);
                        mUpgradeDialog.setSubTitle(content);
                        mUpgradeDialog.setMessage(details);
                        mUpgradeDialog.setPositiveButton(R.string.upgrade, new CustomDialog.OnClickListener() {
                            @Override
                            public void onClick(CustomDialog dialog, int which) {
                                Intent intent = new Intent();
                                // Opens the store page for this package so the user can update.
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en"));
                                intent.setAction(Intent.ACTION_VIEW);
                                startActivity(intent);
                            }
                        });
                        mUpgradeDialog.setNegativeButton(R.string.cancel, new CustomDialog.OnClickListener() {
                            @Override
                            public void onClick(CustomDialog dialog, int which) {
                                // In force-upgrade mode, refusing the update by cancel or close
                                // ends the whole process, so the old version cannot be used.
                                if (mIsNeedForceUpgrade) {
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }
                            }
                        });
                        mUpgradeDialog.setClickCloseButton(new CustomDialog.OnClickListener() {
                            @Override
                            public void onClick(CustomDialog dialog, int which) {
                                if (mIsNeedForceUpgrade) {
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }
                            }
                        });
                        mUpgradeDialog.show();
                    }
                });
            }
        }.start();
        return 0;
    }

    public void checkNewVersionFromStore() {
        // A resource flag turns the store check off for builds that should not look for updates.
        if (!getResources().getBoolean(R.bool.isNeedCheckForUpdates)) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                AppVersionCheckTools versionCheckTools = new AppVersionCheckTools(PackageTools.getPackageName(getBaseContext()),
                        getBaseContext());
                String curVersion = PackageTools.getVersion(getBaseContext());
                String lastCheckVersion = SharedPreferencesTools.getString(getBaseContext(), "notification_data", "notification_version", curVersion);
                String curPlayStoryVersion = null;
                try {
                    MessageEvent msg = new MessageEvent();
                    msg.id = MessageDefined.MSG_REQUEST_RESULT_VERSION_CHECK;
                    // get() blocks this worker thread until the store lookup finishes; an
                    // exception there is caught below and no result is delivered.
                    curPlayStoryVersion = versionCheckTools.execute(new String[0]).get();

                    Log.i("VersionInfo", "curVersion=" + curVersion);
                    Log.i("VersionInfo", "lastCheckVersion=" + lastCheckVersion);
                    Log.i("VersionInfo", "curPlayStoryVersion=" + curPlayStoryVersion);

                    // Example: an empty store version gives arg1 -1; a positive
                    // compareVersion(store, installed) gives 1; an equal or lower store version
                    // gives 0.
                    if (TextUtils.isEmpty(curPlayStoryVersion)) {
                        msg.arg1 = -1;
                        msg.arg2 = R.string.check_upgrade_error;
                    } else if (VersionCheckTools.compareVersion(curPlayStoryVersion, curVersion) > 0) {
                        msg.arg1 = 1;
                        msg.arg2 = R.string.have_new_version;
                    } else {
                        msg.arg1 = 0;
                        msg.arg2 = R.string.latest_version;
                    }

                    // Caches the store version, or the installed one when the lookup gave nothing,
                    // for showUpdateDialog to show as its subtitle.
                    SharedPreferencesTools.putString(getApplicationContext(),
                            "notification_data",
                            "notification_version", SystemTools.isEmpty(curPlayStoryVersion) ? curVersion : curPlayStoryVersion);

                    onRequestResult(msg);
                } catch (Exception e) {
                    Log.e("Catch an exception:" + e.toString());
                }
            }
        }).start();
    }

    /**
     * Reads the stored force-upgrade flag, false when unset; onResume takes the flag from the
     * ViewModel instead.
     */
    public boolean getIsForceUpgrade() {
        return SharedPreferencesTools.getBoolean(this, "update_data",
                "is_force_upgrade", false);
    }

    //子类实现
    public int setTime(String mStartDate, String mStopDate, String mStartTime, String mStopTime,
                       String mWeekdays) {
        // Receives the start and end dates, the times with seconds added by onBaseMessageEvent,
        // and the date flag as mWeekdays; the default returns 0 and does nothing.
        return 0;
    }

    /**
     * Receives do-not-disturb times exactly as they came in the event; the default returns 0.
     */
    public int setDndScheduleTime(String startTime, String stopTime) {
        return 0;
    }

    /**
     * Default only logs the code and returns 0.
     */
    public int setCountryCode(String countryCode) {
        Log.i("setCountryCode=" + countryCode);
        return 0;
    }

    /**
     * A null phones array adds the default contact; a non-null array adds those numbers. If
     * permission must be requested, contacts are added only when every permission was granted;
     * partial or denied grants add nothing.
     */
    protected void checkContactPermissions(String[] phones) {
        if (XXPermissions.isGrantedPermission(BaseActivity.this,
                SystemDefined.PERMISSIONS_CONTACT)){
            if (phones != null){
                addContactToPhone(phones);
            } else {
                addContactToPhone();
            }
        }else {
            Log.e("Lack permissions");
            XXPermissions.with(this)
                    .permission(SystemDefined.PERMISSIONS_CONTACT)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            Log.i("All permissions have been granted");
                            if (all) {
                                if (phones != null){
                                    addContactToPhone(phones);
                                } else {
                                    addContactToPhone();
                                }
                            }
                        }
                    });
        }

    }

    protected void addContactToPhone(){
        if (mViewModel == null){
            return;
        }
        // Only a result of 0 shows the success toast and clears the update-contact flag; other
        // results are silent.
        int result = mViewModel.addContactsToPhone(getResources().getString(R.string.doorphone_call_number));
        if (result == 0){
            ToastTools.showTips(this, R.string.adding_succeeded, true);
            mViewModel.setIsUpdateContact(false);
        }
    }

    protected void addContactToPhone(String[] phones){
        if (mViewModel == null){
            return;
        }
        // Null or empty input returns before touching the ViewModel.
        if (phones == null || phones.length <=0){
            return;
        }
        int result = mViewModel.addContactsToPhone(getResources().getString(R.string.doorphone_call_number), phones);
        if (result == 0){
            ToastTools.showTips(this, R.string.adding_succeeded, true);
            mViewModel.setIsUpdateContact(false);
        }
    }


    /**
     * A resource id of 0, which RequestCode gives for codes without a message, shows nothing.
     */
    protected void showToast(int resId) {
        if (resId > 0) {
            ToastTools.showTips(this, resId);
        }
    }

    protected void showToast(String text) {
        // Null or empty text is skipped, so callers may pass optional messages directly.
        if (!TextUtils.isEmpty(text)) {
            ToastTools.showTips(this, text);
        }
    }

    protected boolean checkPermissions(String[] permissions) {
        return XXPermissions.isGranted(this, permissions);
    }

    /**
     * Asks for the permissions with the request code that onRequestPermissionsResult dispatches
     * on.
     */
    protected void requestPermissions(int requestCode, String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * Tells the user that a permission is missing (7: storage, 8: microphone) and offers the
     * app's permission settings. A message id of -1 names the missing permission in the default
     * text.
     */
    protected void showRequestPermissionDialog(int permissionType, int messageResId) {
        // Only type 8 picks microphone; 7 and every other value fall back to storage.
        final String[] permissions = permissionType == 8
                ? SystemDefined.PERMISSIONS_MICROPHONE : SystemDefined.PERMISSIONS_STORAGE;
        CustomDialog dialog = new CustomDialog(this);
        dialog.setDialogType(0);
        dialog.setTitle(R.string.permission_help);
        // With -1, the default text gets a line naming the permission, e.g. the lack-permissions
        // text followed by "- " and the storage name for type 7.
        if (messageResId == -1) {
            dialog.setMessage(getString(R.string.lack_permissions) + String.format("\n- %s",
                    getString(permissionType == 8 ? R.string.microphone : R.string.storage)));
        } else {
            dialog.setMessage(messageResId);
        }
        dialog.setPositiveButton(R.string.go_and_set, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                // Opens the settings screen for exactly the permission group chosen above.
                XXPermissions.startPermissionActivity(BaseActivity.this, permissions);
            }
        });
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

    /**
     * Per-instance and per-view: e.g. view 5 clicked at 1000 is stored; view 5 again at 1300 gives
     * 300 < 500 and returns true without updating; view 5 at 1600 gives 600 and returns false,
     * storing 1600. A click on another view is never fast and becomes the new reference.
     */
    protected boolean isFastClick(int viewId) {
        if (mLastClickTime < 0 || mLastClickId < 0) {
            mLastClickTime = SystemTools.getCurTime();
            mLastClickId = viewId;
            return false;
        }
        long curTime = SystemTools.getCurTime();
        long deltaTime = curTime - mLastClickTime;
        // A zero or negative delta, such as from a clock change, is treated as a normal click and
        // resets the reference.
        if (mLastClickId == viewId && (deltaTime > 0 && deltaTime < MIN_CLICK_DELAY_TIME)) {
            return true;
        }

        mLastClickTime = SystemTools.getCurTime();
        mLastClickId = viewId;
        return false;
    }

    /**
     * Shows the progress state first, then maps the unlock result: arg1 0 becomes 1 (success) and
     * anything else becomes -1 (failure) for showOpenDoorDialog.
     */
    private void handleRelayUnlock(UnlockParams unlockParams, int relayId) {
        if (mViewModel == null || unlockParams == null){
            return;
        }
        showOpenDoorDialog(0);
        mViewModel.unlockDoor(unlockParams, relayId, new OnRequestListener() {
            @Override
            public void onRequestResult(MessageEvent messageEvent) {
                if (messageEvent == null) {
                    Log.e("bad mse");
                    return;
                }
                switch (messageEvent.id) {
                    case MessageDefined.MSG_REQUEST_RESULT_OPENDOOR: // unlock result
                        showOpenDoorDialog(messageEvent.arg1 == 0 ? 1 : -1);
                        // Success is also reported to the ViewModel so it can act on the opened
                        // door; failures are only shown.
                        if (mViewModel != null && messageEvent.arg1 == 0){
                            mViewModel.notifyOpenDoorSuccess();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
