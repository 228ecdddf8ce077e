/*
 * Runs the main screen: a three-tab bottom bar that switches among home, activities and me
 * fragments held in a fixed array, which are added once and then shown or hidden in one container
 * rather than replaced. onCreate keeps a set order: restore saved fragments, watch for the
 * landline prompt, build the bar, show the first or restored tab, then check permissions and
 * request the alarm count. View model LiveData drives the unread badge, the account, update and
 * landline dialogs and a retry of the alarm count. Sticky EventBus messages open the notification,
 * monitor or alarm pages. Back presses go to the selected fragment first, then to a double-press
 * exit that kills the process.
 */
package com.belvalix.mobile.module.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.base.BackHandledInterface;
import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.base.BaseApplication;
import com.belvalix.mobile.libcommon.base.BaseFragment;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.AlarmData;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.datastruct.PushParams;
import com.belvalix.mobile.libcommon.defined.SystemDefined;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.view.bottomnavigationbar.BottomNavigationBar;
import com.belvalix.mobile.libcommon.view.bottomnavigationbar.BottomNavigationBarItem;
import com.belvalix.mobile.libcommon.view.bottomnavigationbar.notification.Notification;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.main.view.fragment.MainActivitiesFragment;
import com.belvalix.mobile.module.main.view.fragment.MainHomeFragment;
import com.belvalix.mobile.module.main.view.fragment.MainMeFragment;
import com.belvalix.mobile.module.main.viewmodel.MainViewModel;
import com.github.mzule.activityrouter.annotation.Router;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Router("main")
public class MainActivity extends BaseActivity<MainViewModel> implements BackHandledInterface {

    /**
     * Null until initBottomNavigationBar runs; setUnreadMsgActivitiesNum and initFragment both
     * check it, so badge updates that come earlier do nothing.
     */
    private BottomNavigationBar mBottomNavigation = null;

    private ArrayList<BottomNavigationBarItem> bottomNavigationItems = new ArrayList<>();
    private BottomNavigationBar.OnTabSelectedListener mOnTabSelectedListener = null;

    private FragmentManager mManager;
    /**
     * One slot per tab, indexed by the BOTTOM_* constants, which must match the order the bar
     * items are added in. Slots fill lazily in changeFragment or from saved state, and filled
     * fragments are only hidden, never removed, so each tab keeps its state.
     */
    private Fragment[] mFragments = new Fragment[3];
    /**
     * Starts at -1, meaning no tab is shown yet, so the first changeFragment call for any position
     * never hits the same-position early return.
     */
    private int mCurPosition = -1;

    /**
     * The fragment that gets the first chance at a back press, set through setSelectedFragment
     * each time changeFragment selects a tab.
     */
    private BaseFragment mBaseFragment = null;

    private static final int BOTTOM_HOME = 0, BOTTOM_ACTIVITIES = 1, BOTTOM_ME = 2;

    /**
     * Time of the last back press that showed the exit tip; starting at 0 makes the first press
     * always show the tip rather than exit.
     */
    private long mExitTime = 0;
    /**
     * Both set by restoreFragment and read by initFragment to choose between a fresh start and
     * reselecting the saved tab.
     */
    private boolean mIsRestoreFragment = false;
    private int mRestorePosition = -1;
    /**
     * Cleared once an alarm count request is actually sent, so the server-list observer does not
     * send a second one.
     */
    private boolean mIsNeedRequestUnDealtAlarmCount = true;
    /**
     * Kept as a field so showSetLandlineDialog can avoid stacking two copies and onDestroy can
     * dismiss a visible one.
     */
    private CustomDialog mLandLineDialog = null;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initObserver() {
        super.initObserver();

        if (null != mViewModel) {
            mViewModel.getServerListLoadFinishFlag().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean serverListLoadFinishFlag) {
                    // Second chance for the alarm count: if the call in onCreate was skipped
                    // because the server info flag was not set, this sends the request once the
                    // server list finishes loading; after one request is sent the flag stops
                    // further ones.
                    if (serverListLoadFinishFlag && mIsNeedRequestUnDealtAlarmCount) {
                        requestAlarmCount();
                    }
                }
            });

            mViewModel.getUnreadMsgLiveData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer unreadMsgCount) {
                    setUnreadMsgActivitiesNum(unreadMsgCount);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initFragment, which reads the restore flag and position set here.
        // initBottomNavigationBar must also come first, since initFragment returns early while the
        // bar is null and then sets its current item.
        restoreFragment(savedInstanceState);
        initData();
        initBottomNavigationBar();
        initFragment();

        // These run after the UI is built, so any dialog they raise opens over the finished
        // screen. The alarm count request here may do nothing and be retried by the server-list
        // observer.
        checkPermissionsAndAllocate();
        checkMessageReceivePermission();
        requestAlarmCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A landline dialog still on screen is dismissed so it does not outlive the activity's
        // window.
        if ((null != mLandLineDialog) && mLandLineDialog.isShowing()) {
            mLandLineDialog.dismiss();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, and each call registers a new observer on the matching view model
        // LiveData.
        checkAccountActive();
        checkAccountExpiration();
        checkUpdate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Fragment references and the tab position go into outState before the superclass saves
        // its own state.
        saveFragment(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void deInitViewModel() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After returning with request code 1025, camera and microphone are checked again one by
        // one, and only the missing ones are listed in the dialog, whose exit button ends the app.
        if (requestCode == 1025) {
            boolean bResult = XXPermissions.isGrantedPermission(MainActivity.this,
                    "android.permission.CAMERA");
            boolean bResultAudio = XXPermissions.isGrantedPermission(MainActivity.this,
                    "android.permission.RECORD_AUDIO");
            if (!bResult || !bResultAudio) {
                Log.e("Permission", "Lack camera :" + !bResult + ";Lack audio:" + !bResultAudio);
                showLackPermissionsDialog(!bResult, !bResultAudio);
            } else {
                Log.e("Permission", "all permissions granted");
            }
        }
    }

    private void initData() {

        // Each true value shows the landline contact dialog; false is ignored.
        mViewModel.getIsSetContactLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showSetLandlineDialog();
                }
            }
        });
    }

    private void requestAlarmCount() {
        // Only sends when a view model exists and the application-wide server info flag is set;
        // the need flag is cleared before the call so the observer in initObserver will not repeat
        // it. The count returned is handed to showUnResolvedAlarmDialog.
        if ((null != mViewModel) && BaseApplication.mIsRefreshServerInfo) {
            mIsNeedRequestUnDealtAlarmCount = false;
            mViewModel.requestAlarmCount(new CommonCallback<Integer>() {
                @Override
                public void onResult(Integer result) {

                    showUnResolvedAlarmDialog(result);
                }
            });
        }
    }

    /**
     * The message is the lack_permissions text plus one "\n- name" line for each missing
     * permission; with only the camera missing it is that text followed by "\n- " and the camera
     * string. Exit ends the app, and the other button opens the settings page for just the missing
     * permissions.
     */
    private void showLackPermissionsDialog(boolean isLackCamera, boolean isLackAudio) {
        // With nothing missing no dialog is built.
        if (!isLackCamera && !isLackAudio) {
            return;
        }
        Log.e("Permission", "Lack camera :" + isLackCamera + ";Lack audio:" + isLackAudio);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setDialogType(0);

        String tips = "";
        if (isLackCamera) {
            tips += String.format("\n- %s",
                    getResources().getString(R.string.camera));
        }
        if (isLackAudio) {
            tips += String.format("\n- %s",
                    getResources().getString(R.string.microphone));
        }

        dialog.setTitle(R.string.permission_help);
        dialog.setMessage(getResources()
                .getString(R.string.lack_permissions) + tips);
        dialog.setNegativeButton(R.string.dialog_exit, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                exitApp();
            }
        });
        dialog.setPositiveButton(R.string.go_and_set, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                List<String> permission = new ArrayList<>();
                if (isLackCamera) {
                    permission.add("android.permission.CAMERA");
                }
                if (isLackAudio) {
                    permission.add("android.permission.RECORD_AUDIO");
                }
                XXPermissions.startPermissionActivity(
                        MainActivity.this, permission);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Stores the current tab under "navigationPos" and each filled slot under "Fragment" plus its
     * index, e.g. "Fragment1" for activities; restoreFragment reads the same keys.
     */
    private void saveFragment(Bundle outState) {
        if ((outState != null) && (mFragments != null) && (mFragments.length > 0)) {
            outState.putInt("navigationPos", mCurPosition);
            for (int i = 0; i < mFragments.length; i++) {
                if (mFragments[i] != null) {
                    getSupportFragmentManager().putFragment(outState,
                            "Fragment" + i, mFragments[i]);
                }
            }
        }
    }

    private void restoreFragment(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so the restore flag stays false and initFragment
        // builds tab 0.
        if (null == savedInstanceState) {
            return;
        }
        // Looks fragments up under the same "Fragment" plus index keys saveFragment writes;
        // finding any one marks the activity as restored.
        for (int i = 0; i < 7; i++) {
            Fragment fragment = getSupportFragmentManager().getFragment(
                    savedInstanceState, "Fragment" + i);
            if (null != fragment) {
                mFragments[i] = fragment;
                mIsRestoreFragment = true;
            }
        }
        // Defaults to -1 when no position was saved; with restored fragments but a -1 position,
        // initFragment selects no tab.
        mRestorePosition = savedInstanceState.getInt("navigationPos", -1);
    }

    /**
     * Each tab tap is passed to changeFragment by its position, so the items must be added in the
     * order of the BOTTOM_* constants. The listener returns true to accept the selection.
     */
    private void initBottomNavigationBar() {
        // tap listener
        mOnTabSelectedListener = new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean byUser) {
                Log.i("onTabSelected position is " + position);
                changeFragment(position);
                return true;
            }
        };

        mBottomNavigation = findViewById(R.id.bottom_navigation);

        BottomNavigationBarItem home = new BottomNavigationBarItem(R.string.home,
                R.mipmap.ic_home, R.color.white, R.mipmap.ic_home_selected);
        BottomNavigationBarItem activities = new BottomNavigationBarItem(R.string.activities,
                R.mipmap.ic_activities, R.color.white, R.mipmap.ic_activities_selected);
        BottomNavigationBarItem me = new BottomNavigationBarItem(R.string.me,
                R.mipmap.ic_me, R.color.white, R.mipmap.ic_me_selected);

        bottomNavigationItems.add(home);
        bottomNavigationItems.add(activities);
        bottomNavigationItems.add(me);

        mBottomNavigation.addItems(bottomNavigationItems);
        mBottomNavigation.setForceTint(false);
        mBottomNavigation.setTranslucentNavigationEnabled(true);
        mBottomNavigation.setTitleState(BottomNavigationBar.TitleState.ALWAYS_SHOW);
        mBottomNavigation.setTitleTextSizeInSp(12,11);

        mBottomNavigation.setDefaultBackgroundResource(R.color.white);
        mBottomNavigation.setAccentColor(getResources().getColor(R.color.menu_item_selected));
        mBottomNavigation.setOnTabSelectedListener(mOnTabSelectedListener);
        // mManager is still null at this point, so if this call fires the listener, changeFragment
        // returns at its null check and leaves mCurPosition at -1 for initFragment.
        mBottomNavigation.setCurrentItem(0);
    }

    public void setUnreadMsgActivitiesNum(int num) {
        if (null != mBottomNavigation) {
            // Zero or negative counts set an empty Notification on the activities tab; a positive
            // count is shown as text, e.g. 5 becomes "5".
            if (num <= 0) {
                mBottomNavigation.setNotification(new Notification(), BOTTOM_ACTIVITIES);
            } else {
                mBottomNavigation.setNotification(String.valueOf(num), BOTTOM_ACTIVITIES);
            }
        }
    }

    private void initFragment() {
        if (mBottomNavigation == null) {
            Log.e("mBottomNavigation is null");
            return;
        }

        mManager = getSupportFragmentManager();

        // On a fresh start every slot is cleared and tab 0 is built; after a restore the saved tab
        // is shown again from its restored fragment.
        if (!mIsRestoreFragment) {
            Arrays.fill(mFragments, null);
            changeFragment(0);
            mBottomNavigation.setCurrentItem(0);
        } else {
            if (mRestorePosition >= 0) {
                changeFragment(mRestorePosition);
                mBottomNavigation.setCurrentItem(mRestorePosition);
            }
        }
    }

    private void changeFragment(int position) {
        if ((mManager == null) || (mFragments == null)) {
            return;
        }

        // Tapping the current tab again does nothing, so its fragment is never added twice.
        if (mCurPosition == position) {
            return;
        }
        // The new position is recorded before the transaction is built.
        mCurPosition = position;

        FragmentTransaction transaction = mManager.beginTransaction();

        // The first visit to a tab creates its fragment and adds it to fl_content; later visits,
        // and restored fragments, are shown from their slot.
        if (mFragments[position] == null) {
            switch (position) {
                case BOTTOM_HOME:
                    mFragments[position] = new MainHomeFragment();
                    break;
                case BOTTOM_ACTIVITIES:
                    mFragments[position] = new MainActivitiesFragment();
                    break;
                case BOTTOM_ME:
                    mFragments[position] = new MainMeFragment();
                    break;
                default:
                    break;
            }
            transaction.add(R.id.fl_content, mFragments[position]);
        } else {
            transaction.show(mFragments[position]);
        }

        // Only the selected slot is passed to setSelectedFragment; other existing fragments are
        // hidden and null slots are skipped.
        for (int i = 0; i < mFragments.length; i++) {
            if (position == i) {
                // The cast requires each slot's fragment to be a BaseFragment.
                setSelectedFragment((BaseFragment) mFragments[i]);
            } else if (mFragments[i] != null) {
                transaction.hide(mFragments[i]);
            }
        }
        // The hide, show and add steps are committed together, so only the selected tab stays
        // visible.
        transaction.commit();
    }

    /**
     * check push permission.
     */
    public void checkMessageReceivePermission() {
        if (null == mViewModel) {
            return;
        }
        // The dialog appears when the device needs the check and either the permission is missing
        // or this is the first use. On a first launch it therefore shows even with the permission
        // granted, because onCreate runs this before onResume's checkUpdate clears the first-use
        // flag.
        if (mViewModel.isNeedCheckMessageReceivePermission()) {
            if (!mViewModel.isMessageReceivePermission()
                    || mViewModel.getIsFirstUsing()) {
                showLackNotificationPermissionDialog();
            }
        } else {
            Log.i("current devices do not need to check notification permissions");
        }
    }

    public void checkPermissionsAndAllocate() {

        // Requests the PERMISSIONS_MEDIA group only when it is not fully granted. On denial only
        // camera and microphone are checked again, so denial of other permissions in the group is
        // just logged.
        if (!XXPermissions.isGrantedPermission(
                this, SystemDefined.PERMISSIONS_MEDIA)) {
            Log.e("Permission", "Lack permissions");
            XXPermissions.with(this)
                    .permission(SystemDefined.PERMISSIONS_MEDIA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissionList, boolean isAllGranted) {
                            if (isAllGranted) {
                                Log.i("Permission", "All permissions have been granted");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissionList, boolean isNoLongerAsk) {
                            Log.e("Permission", "Some permissions have been deny");
                            boolean bResult = XXPermissions.isGrantedPermission(MainActivity.this,
                                    "android.permission.CAMERA");
                            boolean bResultAudio = XXPermissions.isGrantedPermission(MainActivity.this,
                                    "android.permission.RECORD_AUDIO");
                            if (!bResult || !bResultAudio) {
                                showLackPermissionsDialog(!bResult, !bResultAudio);
                            } else {
                                Log.e("Permission", "all permissions granted");
                            }
                        }
                    });
        } else {
            Log.i("Permission", "All permissions have been granted");
        }
    }

    private void checkAccountExpiration() {
        if (null == mViewModel) {
            return;
        }

        // A true value shows the expiration dialog, whose OK button logs out and finishes the
        // activity.
        mViewModel.getIsAccountExpirationLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAccountExpiration) {
                if (isAccountExpiration) {
                    showExpirationDialog();
                }

            }

        });

    }

    private void checkAccountActive() {
        if (null == mViewModel) {
            return;
        }

        // The value received is the active flag despite the parameter name; false shows the
        // unactivated dialog.
        mViewModel.getIsAccountActiveLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAccountExpiration) {
                if (!isAccountExpiration) {
                    showUnactivatedDialog();
                }

            }

        });

    }

    private void checkUpdate() {
        if (null == mViewModel) {
            return;
        }

        mViewModel.getIsNeedCheckUpdateLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isNeedCheckUpdate) {
                if (isNeedCheckUpdate) {
                    checkNewVersionFromStore();
                }
            }
        });

        // Clearing first use here, after the first resume, keeps checkMessageReceivePermission
        // from showing its dialog on later launches only because of first use.
        mViewModel.setIsFirstUsing(false);
    }

    /**
     * Returns -1 when the params are null or the alarm id or mac is empty. Otherwise it posts an
     * unlock-alarm event carrying an AlarmData built from both values and returns 0.
     */
    private int handleDoorUnlockMessage(PushParams pushParams) {
        if ((pushParams == null) || SystemTools.isEmpty(pushParams.alarmId)
                || SystemTools.isEmpty(pushParams.alarmMac)) {
            return -1;
        }

        AlarmData alarmData = new AlarmData(pushParams.alarmId, pushParams.alarmMac);
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.id = MessageDefined.MSG_RECEIVER_TO_SERVICE_UNLOCK_ALARM_OPEN_MONITOR;
        messageEvent.object = alarmData;
        EventBus.getDefault().post(messageEvent);
        return 0;
    }

    private void exit() {
        // A second press within 2000 ms exits. For example, a press at 10000 shows the tip and
        // records it; a press at 11500 differs by 1500 and exits; one at 12500 differs by 2500,
        // shows the tip again and resets the time.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastTools.showTips(this, getString(R.string.exit_after_press_again));
            mExitTime = System.currentTimeMillis();
        } else {
            exitApp();
        }
    }

    public void exitApp() {
        // The foreground-status event with false is posted first, while the process is still
        // alive.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.id = MessageDefined.MSG_RECEIVER_TO_SERVICE_APP_STATUS_FROGROUND;
        messageEvent.object = false;
        EventBus.getDefault().post(messageEvent);
        // The Handler is made on the current thread; after 200 ms it starts the home screen and
        // then kills this app's process.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 200);

    }

    private void showExpirationDialog() {
        // Only an OK button is offered; it logs out if a view model exists and finishes the
        // activity.
        CustomDialog dialog = new CustomDialog(this);
        dialog.setDialogType(0);
        dialog.setTitle(R.string.account_experience_content);
        dialog.setPositiveButton(
                R.string.dialog_ok, new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int which) {
                        if (null != mViewModel) {
                            mViewModel.logOut();
                        }
                        finishActivity();
                    }
                });
        dialog.show();
    }

    private void showUnactivatedDialog() {
        // Same flow as the expiration dialog: OK logs out and finishes the activity.
        CustomDialog dialog = new CustomDialog(this);
        dialog.setDialogType(0);
        dialog.setTitle(R.string.account_disactive_content);
        dialog.setPositiveButton(
                R.string.dialog_ok, new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int which) {
                        if (null != mViewModel) {
                            mViewModel.logOut();
                        }
                        finishActivity();
                    }
                });
        dialog.show();
    }

    private void showLackNotificationPermissionDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setDialogType(0);
        dialog.setTitle(R.string.notification_permissions);
        dialog.setMessage(R.string.lack_notification_permissions);
        // Cancel has no listener. The other button asks the view model to open the notification
        // settings page and only logs whether that worked.
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setPositiveButton(R.string.permission_view, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                boolean isResult = mViewModel.openNotificationPermissionPage();
                Log.i("openNotificationPermissionPage result is:" + isResult);
            }
        });
        dialog.show();
    }

    /**
     * Returns -1 without a view model and 0 otherwise, including when a dialog is already showing,
     * which is left as it is. A dialog that exists but is hidden is dismissed and replaced.
     */
    private int showSetLandlineDialog() {
        if (null == mViewModel) {
            return -1;
        }

        if (null != mLandLineDialog) {
            if (mLandLineDialog.isShowing()) {
                Log.e("current is showing");
                return 0;
            }
            mLandLineDialog.dismiss();
            mLandLineDialog = null;
        }

        mLandLineDialog = new CustomDialog(this);
        mLandLineDialog.setDialogType(0);
        // The first-time contact setup gets its own title and message, chosen by the view model.
        mLandLineDialog.setTitle(mViewModel.isFirstSetContact()
                ? R.string.landline_dialog_title_new : R.string.landline_dialog_title);
        mLandLineDialog.setMessage(mViewModel.isFirstSetContact()
                ? R.string.landline_dialog_context_new : R.string.landline_dialog_context);

        mLandLineDialog.setNegativeButton(R.string.ignore, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                if (null != mViewModel) {
                    // Ignore records the choice in the view model; the other button runs
                    // checkContactPermissions with null.
                    mViewModel.setIsUpdateContactIgnore(true);
                }
            }
        });

        mLandLineDialog.setPositiveButton(R.string.set_as_contacts, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                checkContactPermissions(null);
            }
        });
        mLandLineDialog.show();
        return 0;
    }

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        // Called from changeFragment with the newly selected tab's fragment, which then gets first
        // chance at back presses.
        mBaseFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        // If the selected fragment returns true, the press is consumed. Otherwise the back stack
        // is popped, or, when it is empty, the double-press exit runs.
        if (mBaseFragment == null || !mBaseFragment.onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                exit();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Sticky delivery lets push events posted before this subscriber registers still reach it.
     * Each handled case removes its sticky event so it is not delivered again, and unknown ids are
     * left untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent event) {
        switch (event.id) {
            case MessageDefined.MSG_RECEIVER_TO_VIEW_OPEN_NOTIFICATION_PAGE:
                if (null != mViewModel) {
                    mViewModel.openNotificationPage("");
                }
                EventBus.getDefault().removeStickyEvent(event);
                break;
            case MessageDefined.MSG_RECEIVER_TO_VIEW_OPEN_MONITOR_PAGE:

                // arg1 equal to 1 with PushParams is treated as a door unlock; other PushParams
                // open the monitor page by motionMac when it is not null.
                if ((event.arg1 == 1) && (event.object instanceof PushParams)) {
                    handleDoorUnlockMessage((PushParams) event.object);
                } else {
                    if ((null != mViewModel) && event.object instanceof PushParams) {
                        PushParams pushParams = (PushParams) event.object;
                        if (pushParams.motionMac != null) {
                            mViewModel.openMonitorPageByMac(pushParams.motionMac);
                        }
                    }
                }

                EventBus.getDefault().removeStickyEvent(event);
                break;
            case MessageDefined.MSG_RECEIVER_TO_VIEW_OPEN_ALARM_PAGE:
                if (null != mViewModel) {
                    mViewModel.openArmingAlarmLogPage();
                }

                EventBus.getDefault().removeStickyEvent(event);
                break;
            default:
                break;
        }
    }
}
