/*
 * Screen that shows and changes the arming mode of one device, found through the view model from a
 * sipNumber intent extra. onCreate must call receiveIntent before setC312Mode and the first
 * request, because both depend on the device data and the C312 flag that it sets. Button taps send
 * a Set request for the chosen mode, disarm only after a confirmation dialog, and each sent
 * request shows a progress bar. Replies arrive as EventBus messages on the main thread; an arming
 * reply marks the matching button activated and hides the progress bar.
 */
package com.belvalix.mobile.module.alarm.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.ArmingData;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.module.alarm.R;
import com.belvalix.mobile.module.alarm.define.AlarmDefine;
import com.belvalix.mobile.module.alarm.viewmodel.ArmingViewModel;

import com.github.mzule.activityrouter.annotation.Router;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * The route pattern carries a sipNumber parameter; receiveIntent looks for a sipNumber string
 * extra.
 */
@Router("arming/:sipNumber")
public class ArmingActivity extends BaseActivity<ArmingViewModel> {

    private LinearLayout mLlOne;
    private LinearLayout mLlTwo;
    /**
     * C312 widgets: one container holding only away and disarm buttons, shown instead of the two
     * standard containers when mIsC312Mode is set.
     */
    private LinearLayout mLlC312 = null;
    private FrameLayout mFlHome = null;
    private FrameLayout mFlAway = null;
    private FrameLayout mFlAwayC312;
    private FrameLayout mFlDisarm = null;
    private FrameLayout mFlSleep = null;
    private FrameLayout mFlDisarmC312;
    private NavigationBar mNavigationBar;
    /**
     * Set by receiveIntent from the firmware string, read by setC312Mode and updateAlarmStatus,
     * and reset in onDestroy.
     */
    private boolean mIsC312Mode = false;

    /*OnClickListener list value*/
    private ButtonClickListener mClickListener = null;
    /*BadgeView instance*/
    private QBadgeView mBadgeView = null;
    private ProgressBar mProgress = null;

    /*Current alarm mode*/
    private int mCurrentMode = -1;

    /*current DeviceData */
    private DeviceData mDeviceData = null;
    /*disarm dialog*/
    private CustomDialog mDisarmRequestDialog = null;

    /*Click listener for the arming mode buttons*/
    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            int id = v.getId();

            // Returns without action when the inherited isFastClick check reports true for this
            // view id.
            if(isFastClick(id)) {
                return;
            }

            // Both disarm buttons open the confirmation dialog instead of sending directly; home
            // maps to indoor, both away buttons to outdoor, and sleep to sleeping.
            if(id == R.id.fl_disarm || id == R.id.fl_disarm_c312) {
                showDisarmDialog();
            } else if(id == R.id.fl_home) {
                requestArming(AlarmDefine.ARMING_MODE_INDOOR, AlarmDefine.ARMING_ACTION_SET);
            } else if(id == R.id.fl_away || id == R.id.fl_away_c312) {
                requestArming(AlarmDefine.ARMING_MODE_OUTDOOR, AlarmDefine.ARMING_ACTION_SET);

            } else if(id == R.id.fl_sleep) {
                requestArming(AlarmDefine.ARMING_MODE_SLEEPING, AlarmDefine.ARMING_ACTION_SET);
            }
        }
    }

    /**
     * initie view, get instance of widget, widget set listener, set element inside
     * @param savedInstanceState
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        releaseWakeLock();

        // Views are looked up before listeners are attached, since initListener returns -1 and
        // attaches nothing if any of the six buttons is null.
        initView();
        initListener();

        mNavigationBar = (NavigationBar) findViewById(R.id.navigation_top);
        mNavigationBar.setStatusBarPadding().setTitle(R.string.arming)
                .setLeftImage(R.drawable.btn_activity_back).setOnNavigationBarClickListener(
                new NavigationBar.OnNavigationBarClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick(v.getId())) {
                            return;
                        }
                        // Only the left image of the navigation bar is handled, and it closes the
                        // activity.
                        if (v.getId() == R.id.iv_navigationbar_left) {
                            finish();
                        }
                    }
                }
        );

        /*get device data from intent*/
        receiveIntent();
        // The layout choice reads mIsC312Mode, so this call has to follow receiveIntent.
        setC312Mode();

        // The Get command is used to get the current arming status
        requestArming(0, AlarmDefine.ARMING_ACTION_GET);

    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * inflate current activity view with xml file
     * @return
     */
    protected int getLayoutResId() {
        return R.layout.alarm_activity_arming;
    }
    /**
     * get instance of widget for current activity
     * @return
     */
    private int initView() {
        mLlOne = (LinearLayout) findViewById(R.id.ll_container_one);
        mLlTwo = (LinearLayout) findViewById(R.id.ll_container_two);
        mLlC312 = (LinearLayout) findViewById(R.id.ll_container_c312);
        mFlAwayC312 = (FrameLayout) findViewById(R.id.fl_away_c312);
        mFlDisarmC312 = (FrameLayout) findViewById(R.id.fl_disarm_c312);
        mFlHome   = (FrameLayout) findViewById(R.id.fl_home);
        mFlAway   = (FrameLayout) findViewById(R.id.fl_away);
        mFlSleep  = (FrameLayout) findViewById(R.id.fl_sleep);
        mFlDisarm = (FrameLayout) findViewById(R.id.fl_disarm);
        mProgress = (ProgressBar) findViewById(R.id.arming_option_pb_progress);

        // Any missing view logs an error, finishes the activity and returns -1, so the layout must
        // define all ten ids.
        if(mFlHome == null || mFlAway == null || mFlSleep == null || mFlDisarm == null
                || mProgress == null || mLlOne == null || mLlTwo == null || mLlC312 == null
                || mFlAwayC312 == null || mFlDisarmC312 == null) {
            Log.e("Bad layout! Create failed");
            finish();
            return -1;
        }

        return 0;
    }

    private int initListener() {
        if(mFlHome == null || mFlAway == null || mFlSleep == null || mFlDisarm == null
                || mFlAwayC312 == null || mFlDisarmC312 == null) {
            return -1;
        }

        // One listener is created and shared by all six buttons; ButtonClickListener tells them
        // apart by view id.
        if(mClickListener == null) {
            mClickListener = new ButtonClickListener();
        }
        /*Scense Button*/
        mFlHome.setOnClickListener(mClickListener);
        mFlAway.setOnClickListener(mClickListener);
        mFlSleep.setOnClickListener(mClickListener);
        mFlDisarm.setOnClickListener(mClickListener);
        mFlAwayC312.setOnClickListener(mClickListener);
        mFlDisarmC312.setOnClickListener(mClickListener);
        return 0;
    }

    private int updateAlarmStatus(int mode) {
        // Activates exactly one of the four standard buttons for a known mode. In C312 mode the
        // two C312 buttons change only for disarm and outdoor, so indoor and sleeping replies
        // leave them as they were. Any other mode value changes nothing and still returns 0.
        if (mFlHome == null || mFlAway == null || mFlSleep == null || mFlDisarm == null) {
            return -1;
        }

        if(mode == AlarmDefine.ARMING_MODE_DISARM) {
            mFlDisarm.setActivated(true);
            mFlSleep.setActivated(false);
            mFlAway.setActivated(false);
            mFlHome.setActivated(false);
            if (mIsC312Mode) {
                mFlDisarmC312.setActivated(true); // update disarm status
                mFlAwayC312.setActivated(false); // update arm status
            }
        } else if(mode == AlarmDefine.ARMING_MODE_INDOOR){
            mFlDisarm.setActivated(false);
            mFlSleep.setActivated(false);
            mFlAway.setActivated(false);
            mFlHome.setActivated(true);
        } else if(mode == AlarmDefine.ARMING_MODE_SLEEPING) {
            mFlDisarm.setActivated(false);
            mFlSleep.setActivated(true);
            mFlAway.setActivated(false);
            mFlHome.setActivated(false);
        } else if(mode == AlarmDefine.ARMING_MODE_OUTDOOR) {
            mFlDisarm.setActivated(false);
            mFlSleep.setActivated(false);
            mFlAway.setActivated(true);
            mFlHome.setActivated(false);
            if (mIsC312Mode) {
                mFlDisarmC312.setActivated(false); // update disarm status
                mFlAwayC312.setActivated(true); // update arm status
            }
        }

        return 0;
    }

    /**
     * get the device data for the sip number from the intent
     * @return
     */
    public int receiveIntent() {
        // Returns -1 without an intent or view model, leaving mDeviceData null, after which
        // requestArming returns -1 and sends nothing.
        if (getIntent() == null || mViewModel == null) {
            return -1;
        }
        String sipNumber = getIntent().getStringExtra("sipNumber");
        mDeviceData = mViewModel.getDeviceData(sipNumber);
        if(mDeviceData != null) {
            String firmware = mDeviceData.stringMap.get("Firmware");
            if(!SystemTools.isEmpty(firmware)) {
                // split takes a regular expression, so the dot is escaped; an unescaped "." would
                // match every character and yield an empty array. For example, "112.3.4" gives
                // ["112","3","4"] and turns on C312 mode, while "1120.1" does not, because the
                // whole first part is compared.
                String[] split = firmware.split("\\.");
                // A firmware string made only of dots, such as ".", splits into an empty array,
                // which this check skips.
                if(split.length > 0) {
                    if(split[0].equals("112")) {
                        mIsC312Mode = true;
                    }
                }
            }
        }
        return 0;
    }

    private void setC312Mode() {
        // Shows either both standard containers or only the C312 container, never both.
        if (mIsC312Mode) {
            mLlOne.setVisibility(View.GONE);
            mLlTwo.setVisibility(View.GONE);
            mLlC312.setVisibility(View.VISIBLE);
        } else {
            mLlOne.setVisibility(View.VISIBLE);
            mLlTwo.setVisibility(View.VISIBLE);
            mLlC312.setVisibility(View.GONE);
        }
    }

    /**
     * send an arming request to the current device
     * @param mode
     * @param action
     * @return
     */
    public int requestArming(int mode, String action) {
        // Returns -1 without device data or a view model, and no progress bar is shown then.
        if (mDeviceData == null || mViewModel == null) {
            return -1;
        }
        // The progress bar stays visible until updtaArmingData hides it on an arming reply.
        showProgress();
        ArmingData requestData = new ArmingData();
        // The target is the device's "Mac" entry and the sender is the view model's user name. The
        // view model's return value is not checked, so 0 means only that the request was handed
        // over.
        requestData.armingToName = mDeviceData.stringMap.get("Mac");
        requestData.armingMode = mode;
        requestData.armingAction = action;
        requestData.armingFromName = mViewModel.getUserName();
        mViewModel.requestArming(requestData);

        return 0;
    }

    public int showProgress() {
        if (mProgress == null) {
            return -1;
        }
        mProgress.setVisibility(View.VISIBLE);
        return 0;
    }

    public int hideProgress() {
        if (mProgress == null) {
            return -1;
        }
        mProgress.setVisibility(View.GONE);
        return 0;
    }

    public int showDisarmDialog() {
        /*new dialog*/
        if(mDisarmRequestDialog != null) {
            if(mDisarmRequestDialog.isShowing()) {
                Log.e("current is showing");
                return 0;
            }else {
                mDisarmRequestDialog.dismiss();
                mDisarmRequestDialog = null;
            }
        }

        mDisarmRequestDialog = new CustomDialog(this);
        /*dialog type*/
        mDisarmRequestDialog.setDialogType(0);
        /*dialog title*/
        mDisarmRequestDialog.setTitle(R.string.arming_confirm_to_disarm);
        /*cancel button*/
        mDisarmRequestDialog.setNegativeButton(R.string.cancel, null);
        /*ok button*/
        mDisarmRequestDialog.setPositiveButton(R.string.dialog_ok, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                // Confirming sends a Set with the disarm mode; the cancel button has no listener
                // and only closes the dialog.
                requestArming(AlarmDefine.ARMING_MODE_DISARM, AlarmDefine.ARMING_ACTION_SET);

            }
        });
        mDisarmRequestDialog.show();
        return 0;
    }

    private int updtaArmingData(MessageEvent event) {
        // Rejects events whose object is null or not ArmingData. Otherwise it applies the reported
        // mode to the buttons, stores it in mCurrentMode and hides the progress bar.
        if(event == null || event.object == null ||
                !(event.object instanceof ArmingData)) {
            return -1;
        }

        ArmingData data = (ArmingData) event.object;
        updateAlarmStatus(data.armingMode);
        mCurrentMode = data.armingMode;
        hideProgress();
        return 0;
    }

    /**
     * Event handling entry
     * @param event
     * @return zero is success
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public int onMessageEvent(MessageEvent event) {
        if(event == null || mViewModel == null) {
            return -1;
        }
        switch (event.id) {

            // arming response from the device
            case MessageDefined.MSG_SERVICE_TO_VIEW_ARMING:
                updtaArmingData(event);
                break;
            // arming menu opened again, refresh the current status
            case MessageDefined.MSG_SERVICE_TO_VIEW_REQUEST_ARMING_INFO:
                // Both Get requests, this one and the one in onCreate, send mode 0, the same value
                // as ARMING_MODE_DISARM.
                requestArming(AlarmDefine.ARMING_MODE_DISARM, AlarmDefine.ARMING_ACTION_GET);
                break;
            default:
                break;
        }
        return 0;
    }

    protected void onDestroy() {
        super.onDestroy();

        // A visible dialog is dismissed before the activity goes away so that its window is not
        // leaked.
        if(mDisarmRequestDialog != null && mDisarmRequestDialog.isShowing()) {
            mDisarmRequestDialog.dismiss();
        }
        mIsC312Mode = false;

    }

    @Override
    protected void deInitViewModel() {

    }

}
