/*
 * Shows a live monitor video for one device and closes itself when the user leaves, the monitor
 * fails or a 30-second countdown runs out. The router path value is split on "&" into a
 * Base64-encoded stream URL, a sip and a nonce. onCreate uses the sip to load device data through
 * the view model and shows a loading animation; onResume asks the view model to start the monitor.
 * Results come back as MessageEvents on the main thread: the view to embed, call statistics,
 * finish and error. Rotation callbacks switch between a portrait layout and a full-screen
 * landscape layout, tracked by mIsZoomOutView, and loadRemoteVideo scales the video container to
 * fit.
 */
package com.belvalix.mobile.module.media.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.CallStatsData;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.MonitorBean;
import com.belvalix.mobile.libcommon.defined.Constant;
import com.belvalix.mobile.libcommon.params.SurfaceViewsParams;
import com.belvalix.mobile.libcommon.params.UnlockParams;
import com.belvalix.mobile.libcommon.utils.EncryptTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.ScreenRotateUtils;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.module.media.R;
import com.belvalix.mobile.module.media.viewmodel.MonitorViewModel;
import com.bumptech.glide.Glide;

import com.github.mzule.activityrouter.annotation.Router;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The placeholder name in the route is the same key getReceiveData reads from the intent extras,
 * so routed launches and direct intents carry the data the same way.
 */
@Router("monitor/:monitorRtspUrlAndSipAndNonce")
public class MonitorActivity extends BaseActivity<MonitorViewModel> implements ScreenRotateUtils.OrientationChangeListener {
    /**
     * One listener instance serves all ten action buttons; it is created on the first initListener
     * call and reused after that.
     */
    private ButtonClickListener  mClickListener  = null;
    /**
     * Landscape image buttons and portrait text buttons come in pairs, and onClick treats both
     * members of a pair the same way. Only one set is visible at a time, depending on
     * mIsZoomOutView.
     */
    private ImageButton          mIvOpenDoorLand = null;
    private ImageButton          mIvCancelLand   = null;
    private ImageButton          mIvCaptureLand  = null;
    private ImageButton          mIvCallLand     = null;
    private TextView             mTvOpenDoorPortrait = null;
    private TextView             mTvCancelPortrait   = null;
    private TextView             mTvCapturePortrait = null;
    private TextView             mTvCallPortrait    = null;
    /**
     * Both labels show the same countdown value, so the remaining time is visible in either
     * layout.
     */
    protected TextView       mTvTimeCount     = null;
    protected TextView       mTvTimeCountLand = null;

    /**
     * Read by distinguishScreen to pick which layout to apply once the video has started.
     */
    private int mCurrentOrientation = Configuration.ORIENTATION_UNDEFINED;

    /**
     * True while the full-screen landscape layout is shown. loadRemoteVideo reads it to choose its
     * sizing rule, and orientationChange reads it to decide which switch a rotation triggers.
     */
    private boolean mIsZoomOutView = false;

    /**
     * Time of the last automatic switch to landscape. orientationChange uses it to allow at most
     * one such switch every 2000 ms.
     */
    private long   mLastAutoZoomOutTime  = 0;

    private String mTimeNow = "";

    /**
     * Filled by getReceiveData. mRtspUrl holds the decoded URL, and mSip is the key used to look
     * up mDeviceData.
     */
    private String      mRtspUrl          = null;
    private String      mSip              = null;
    private String      mNonce            = null;
    private String      mUid              = null;
    private DeviceData  mDeviceData       = null;
    private final String TAG              = MonitorActivity.class.getSimpleName();
    protected ImageButton        mIbZoomInLand           = null;
    private   ImageButton        mIbZoomOutPortrait      = null;
    protected RelativeLayout     mRlRemoteVideo          = null;
    protected RelativeLayout     mRlBottomActionLand     = null;
    private RelativeLayout       mRlCallActionBarPortrait = null;
    private LinearLayout         mLlActionContainerPortrait = null;
    private View                 mVpaddingBottomPortrait    = null;
    /**
     * Taken from arg1 of the load-surface-views event and later handed to finishMonitor. It is 0
     * until that event arrives.
     */
    private int mMonitorId;

    /**
     * Holds the remote video view and its pixel size. loadRemoteVideo needs the size to scale the
     * container.
     */
    private SurfaceViewsParams   mSurfaceViewsParams = null;
    /**
     * Built from the device data. While it is null, displayUnlock hides both open-door buttons and
     * handleUnlock does nothing.
     */
    private UnlockParams         mUnlockParams       = null;
    private HideControl          mHideControl        = null;

    /**
     * Main thread handler used to post layout updates
     */
    private final Handler                       mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {

            // Returning true marks each plain message as handled. Runnables posted through this
            // handler, such as the layout-change one, bypass the callback and run directly.
            return true;
        }

    });

    /**
     * A 10-second timer that posts a hide-control message to its own handler when it fires. The
     * handler's cases take no action on either message code.
     */
    private class HideControl {
        /**
         * Turns the timer expiry into a message, so the handling happens in HideHandler on its
         * looper thread.
         */
        private Runnable hideControlViewRunable = new Runnable() {
            @Override
            public void run() {
                mHideHandler.obtainMessage(MSG_HIDE_CONTROL_VIEW).sendToTarget();
            }
        };

        private static final int MSG_HIDE_OPEN_DOOR_DIALOG = 1;
        private static final int MSG_HIDE_CONTROL_VIEW     = 2;
        /**
         * Built with the no-argument Handler constructor, so it binds to the looper of the thread
         * that creates HideControl, which is the main thread in onCreate.
         */
        private HideHandler mHideHandler = new HideHandler();
        /**
         * Removing the pending runnable before posting restarts the 10-second wait instead of
         * stacking a second expiry, so repeated calls yield one message.
         */
        private void startHideControlViewTimer() {
            mHideHandler.removeCallbacks(hideControlViewRunable);
            mHideHandler.postDelayed(hideControlViewRunable, 10000L);
        }

        private void endHideControlViewTimer() {
            mHideHandler.removeCallbacks(hideControlViewRunable);
        }

        public class HideHandler extends Handler {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    // The empty statement falls through to the next case, so both codes reach the
                    // same break with no effect.
                    case MSG_HIDE_OPEN_DOOR_DIALOG:;
                    case MSG_HIDE_CONTROL_VIEW:
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The order matters. getReceiveData must set mSip before initData looks up the device,
        // initData must run before initView uses mDeviceData for the title, call and unlock
        // buttons, and initListener needs the views that initView binds. If the intent data is
        // invalid, finishActivity is called but the remaining steps still run with null fields.
        super.onCreate(savedInstanceState);
        ScreenRotateUtils.getInstance(getApplicationContext()).setOrientationChangeListener(this);
        mHideControl = new HideControl();
        getReceiveData();
        initData();
        initView();
        initListener();
        String monitorUrl = mRtspUrl;
        if (monitorUrl != null) {
            // Process-wide flags that mark an open monitor and its sip. onDestroy resets them to
            // false and an empty string.
            Constant.isMotion = true;
            Constant.MOTION_SIP = mSip;
            // The animation stays until loadSurfaceViews, showRtspVideoFinished or
            // showRtspVideoError cancels it.
            showRtspVideoLoading(mRtspUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constant.isMotion = false;
        Constant.MOTION_SIP = "";
        // Also drops the stored "MotionMac" entry, so it does not outlive this screen.
        clearHuaWeiSp();
    }

    @Override
    protected void finishActivity() {
        // Detaching the rotation listener first ensures no orientation callback reaches this
        // activity while it is finishing.
        ScreenRotateUtils.getInstance(getApplicationContext()).setOrientationChangeListener(null);
        super.finishActivity();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_monitor;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A cancelled java.util.Timer cannot schedule again, so the field is nulled. That lets
        // initTimeCount create a fresh Timer on the next onResume.
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        if(mTimerTask!=null){
            mTimerTask.cancel();
        }
        // This pairs with the monitor start in onResume, so the stream is only open while the
        // activity is visible.
        if(mIsInMonitor){
            stopSurfaceViews();
        }
    }

    @Override
    protected void deInitViewModel() {

    }

    /**
     * Start play when activity is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onPause cleared the listener, so it is registered again here before the rotation sensing
        // restarts.
        ScreenRotateUtils.getInstance(getApplicationContext()).setOrientationChangeListener(this);
        ScreenRotateUtils.getInstance(this).start(this);
        // mTimeCount is not reset here. If the screen was stopped with 12 seconds left, the
        // countdown resumes from 12 rather than 30.
        initTimeCount();
        if (mViewModel != null && !SystemTools.isEmpty(mRtspUrl)) {
            // The flag is set as soon as the start is requested, so onStop will call finishMonitor
            // even if no surface view ever arrived.
            mIsInMonitor = true;
            Log.e("####################mRtspUrl="+mRtspUrl);
            Log.i("startMonitor result:" + mViewModel.startMonitor(mRtspUrl, mNonce, mUid));
        }

    }

    /**
     * Stop listening to screen rotation when activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the sensor and detaching the listener keeps rotations that happen in the
        // background from changing the layout.
        ScreenRotateUtils.getInstance(this).stop();
        ScreenRotateUtils.getInstance(getApplicationContext()).setOrientationChangeListener(null);
    }

    private void clearHuaWeiSp(){
        SharedPreferences  sp = getSharedPreferences("server_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sp.edit();
        editor.remove("MotionMac");
        // commit writes synchronously on the calling thread. Only this one key is removed from the
        // "server_data" file.
        editor.commit();
    }


    /**
     * Load device data by the sip from the start intent
     */
    private void initData() {
        // Without a view model mDeviceData stays null. initView then skips the title, the unlock
        // params and the Type check, and onClick skips call and capture.
        if (mViewModel == null) {
            return;
        }
        mDeviceData = mViewModel.getDeviceData(mSip);
    }

    /**
     * Get start MonitorActivity intent data
     */
    private int getReceiveData() {
        // Returns 0 when all three fields are set and -1 otherwise. onCreate ignores the result
        // and relies on mRtspUrl staying null.
        Intent intent = getIntent();
        if (intent == null) {
            return -1;
        }

        String rtspUrlAndSip = intent.getStringExtra("monitorRtspUrlAndSipAndNonce");
        if (rtspUrlAndSip == null) {
            ToastTools.showTips(this, R.string.invalid_url, false);
            finishActivity();
            return -1;
        }

        // The expected value is "<base64 url>&<sip>&<nonce>". Base64 text contains no "&", so the
        // encoded URL cannot split early. String.split drops trailing empty parts, so "A&B&"
        // yields 2 parts and is rejected. That means a nonce that passes this check is never
        // empty.
        String[] data = rtspUrlAndSip.split("&");
        if (3 != data.length || SystemTools.isEmpty(data[0])
                || SystemTools.isEmpty(data[1])) {
            ToastTools.showTips(this, R.string.invalid_url, false);
            finishActivity();
            return -1;
        }
        // Only the URL part is decoded. The sip and the nonce are used as they came in.
        mRtspUrl = EncryptTools.Base64Decode(data[0]);
        mSip = data[1];
        mNonce = data[2];
        return 0;
    }

    /**
     * Init landscape or portrait surface views, operation buttons.
     */
    private int initView() {
        mRlRemoteVideo = (RelativeLayout) findViewById
                (R.id.ll_call_talking_video_view);
        // The live-status views feed updateVideoCallStates, which fills them from call statistics
        // events.
        mRlLiveStatus = (RelativeLayout) findViewById(R.id.rl_call_status);
        mTvLiveStatesFramerate = (TextView) findViewById(R.id.tv_call_states_framerate);
        mTvLiveStatesBitrate = (TextView) findViewById(R.id.tv_call_states_bitrate);
        mTvLiveStatesRtt = (TextView) findViewById(R.id.tv_call_rtt);
        mTvLiveStatesLostRate = (TextView) findViewById(R.id.tv_call_lost);

        mRlBottomActionLand = (RelativeLayout) findViewById(R.id.rl_call_full_bottom);
        mIbZoomInLand = (ImageButton) findViewById(R.id.ib_call_zoom_in);
        mIvCancelLand = (ImageButton) findViewById(R.id.iv_cancel_land);
        mIvOpenDoorLand = (ImageButton) findViewById(R.id.ib_open_door_land);
        mIvCaptureLand = (ImageButton) findViewById(R.id.iv_capture_land);
        mIvCallLand = (ImageButton) findViewById(R.id.iv_call_land);

        mNavigationBar = (NavigationBar) findViewById(R.id.navigation_top);
        mRlCallActionBarPortrait = (RelativeLayout) findViewById(R.id.rl_call_voice_action_bar);
        mLlActionContainerPortrait = (LinearLayout)
                findViewById(R.id.ll_call_intercom_action_container);
        mVpaddingBottomPortrait = (View) findViewById(R.id.view_padding_bottom);
        mTvOpenDoorPortrait = (TextView) findViewById(R.id.tv_open_door);
        mTvCancelPortrait = (TextView) findViewById(R.id.tv_cancel);
        mTvCapturePortrait = (TextView) findViewById(R.id.tv_capture);
        mTvCallPortrait = (TextView) findViewById(R.id.tv_call);
        mIbZoomOutPortrait = (ImageButton) findViewById(R.id.ib_call_zoom_out);
        mIvLoading = (ImageView) findViewById(R.id.iv_loading);
        mTvTimeCount = (TextView) findViewById(R.id.tv_live_time_count);
        mTvTimeCountLand = (TextView) findViewById(R.id.tv_live_time_count_land);

        /* Hide Call button for device type "50".*/
        if(null != mDeviceData && "50".equals(mDeviceData.stringMap.get("Type"))){
            mTvCallPortrait.setVisibility(View.GONE);
            mIvCallLand.setVisibility(View.GONE);
        }

        initNavigationBar();
        if(null != mDeviceData){
            String name = mDeviceData.stringMap.get("Name");
            if(null != name){
                updateNavigationBarTitle(name);
            }
            // mViewModel is non-null here, because mDeviceData can only be set after initData's
            // null check on the view model.
            mUnlockParams = mViewModel.buildUnlockParams(mDeviceData);
        }
        // Runs even when there is no device data. In that case mUnlockParams is null and both
        // open-door buttons are hidden.
        displayUnlock();
        int orientation = getCurrentOrientation();
        // On a fresh create mIsZoomOutView is false, so only the landscape branch can change
        // anything. It switches to full screen when the activity starts sideways, and in portrait
        // the layout's own visibility settings stand.
        if (getCurrentOrientation() == Configuration.ORIENTATION_PORTRAIT
                && mIsZoomOutView) {
            mNavigationBar.setVisibility(View.VISIBLE);
            mRlBottomActionLand.setVisibility(View.GONE);
            mRlCallActionBarPortrait.setVisibility(View.VISIBLE);
            mLlActionContainerPortrait.setVisibility(View.VISIBLE);
            mVpaddingBottomPortrait.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mIsZoomOutView = false;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE
                && !mIsZoomOutView) {
            mNavigationBar.setVisibility(View.GONE);
            mRlBottomActionLand.setVisibility(View.VISIBLE);
            mRlCallActionBarPortrait.setVisibility(View.GONE);
            mLlActionContainerPortrait.setVisibility(View.GONE);
            mVpaddingBottomPortrait.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mIsZoomOutView = true;
        }
        return 0;
    }

    /**
     * get current orientation
     */
    private int getCurrentOrientation() {
        Configuration currentConfig = getResources().getConfiguration();
        if (currentConfig == null) {
            // Falls back to portrait when no configuration is available, which keeps the layout
            // that needs no full-screen flag.
            return Configuration.ORIENTATION_PORTRAIT;
        }
        return currentConfig.orientation;
    }

    /**
     * Init navigation bar
     */
    private int initNavigationBar() {
        if (mNavigationBar == null) {
            return -1;
        }
        mNavigationBar.setStatusBarPadding().setBackground(R.drawable.bg_navigationbar);
        return 0;
    }

    /**
     * Update navigation title name
     */
    private void updateNavigationBarTitle(String nameTitle) {
        if (null != nameTitle && null != mNavigationBar) {
            mNavigationBar.setTitle(nameTitle);
        }
    }

    /**
     * Non-null exactly while the listener is attached. surfaceLayoutAddLayoutListener uses that
     * nullness as its attach state.
     */
    private View.OnLayoutChangeListener mOnLayoutChangeListener = null;

    /**
     * Set when a monitor is requested or its view is loaded, and cleared by stopSurfaceViews.
     * onStop and the finish event check it, so finishMonitor is not called twice for one session.
     */
    private boolean                 mIsInMonitor                = false;

    private TextView                mTvLiveStatesFramerate      = null;
    private TextView                mTvLiveStatesBitrate        = null;
    private TextView                mTvLiveStatesRtt            = null;
    private TextView                mTvLiveStatesLostRate       = null;
    private RelativeLayout          mRlLiveStatus               = null;
    private NavigationBar           mNavigationBar              = null;

    /**
     * Set button click listeners
     */

    private int initListener() {

        // All ten buttons must exist. If any is missing, the activity finishes and no button gets
        // a listener.
        if (mIbZoomInLand == null || mIvCancelLand == null || mIvOpenDoorLand == null
            ||mIvCaptureLand == null ||mIvCallLand == null ||mTvOpenDoorPortrait == null ||mTvCancelPortrait == null
            ||mTvCapturePortrait == null ||mTvCallPortrait == null ||mIbZoomOutPortrait == null) {
            Log.e("Bad layout! Create failed");
            finishActivity();
            return -1;
        }

        if (mClickListener == null) {
            mClickListener = new ButtonClickListener();
        }

        mIbZoomInLand.setOnClickListener(mClickListener);
        mIvCancelLand.setOnClickListener(mClickListener);
        mIvOpenDoorLand.setOnClickListener(mClickListener);
        mIvCaptureLand.setOnClickListener(mClickListener);
        mIvCallLand.setOnClickListener(mClickListener);
        mTvOpenDoorPortrait.setOnClickListener(mClickListener);
        mTvCancelPortrait.setOnClickListener(mClickListener);
        mTvCapturePortrait.setOnClickListener(mClickListener);
        mTvCallPortrait.setOnClickListener(mClickListener);
        mIbZoomOutPortrait.setOnClickListener(mClickListener);
        return 0;
    }

    /**
     * Seconds left before the screen closes itself. It starts at 30 and is decremented only by
     * MotionTimerTask on the UI thread.
     */
    private int mTimeCount = 30;
    private Timer mTimer = null;
    private MotionTimerTask mTimerTask = null;

    private int initTimeCount() {
        if(mTvTimeCount == null || mTvTimeCountLand == null){
            return -1;
        }
        // The current value is shown at once, and ticks then arrive every 1000 ms after a 1000 ms
        // delay. Starting from 30, the 30th tick brings it to 0 and closes the activity.
        mTvTimeCount.setText(String.valueOf(mTimeCount));
        mTvTimeCountLand.setText(String.valueOf(mTimeCount));
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // A TimerTask cannot be scheduled again after cancel, so the old one is cancelled and a
        // new instance is created. This leaves a single task decrementing the count.
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = new MotionTimerTask();
        mTimer.schedule(mTimerTask, 1000, 1000);
        return 0;
    }

    /**
     * Display unlock button related views depending on local unlock count
     * info
     */
    private void displayUnlock() {
        if (null == mUnlockParams) {
            Log.i("UnlockInfo", "unlockParams is null, so don't show open door icon");
            mIvOpenDoorLand.setVisibility(View.GONE);
            mTvOpenDoorPortrait.setVisibility(View.GONE);
        } else {
            Log.i("UnlockInfo", "unlockCount is " + mUnlockParams.unlockCount);
            // The buttons show only for a positive unlockCount. Zero or a negative count hides
            // them the same way a missing mUnlockParams does.
            if (mUnlockParams.unlockCount > 0) {
                mTvOpenDoorPortrait.setVisibility(View.VISIBLE);
                mIvOpenDoorLand.setVisibility(View.VISIBLE);
            }else {
                mTvOpenDoorPortrait.setVisibility(View.GONE);
                mIvOpenDoorLand.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handle unlock event when click open door icon
     */
    private void handleUnlock() {
        // Without unlock params there is nothing to offer, which matches displayUnlock hiding the
        // buttons in that case.
        if (null == mUnlockParams) {
            return;
        }
        showSelectDoorDialog(mUnlockParams);
    }

    private ImageView                mIvLoading                  = null;

    /**
     * Show loading animation
     */
    private int showRtspVideoLoading(String rtspUrl) {
        if (rtspUrl == null || mIvLoading == null) {
            return -1;
        }
        mIvLoading.setVisibility(View.VISIBLE);
        // Glide plays the animated loading drawable into the image view. Using the application
        // context ties the request to the app's lifetime rather than this activity's.
        Glide.with(getApplicationContext()).load(R.drawable.gif_loading_monitor).into(mIvLoading);
        return 0;
    }

    /**
     * Cancel loading animation
     */
    private void cancelRtspVideoLoading() {
        if (null == mIvLoading) {
            return;
        }
        mIvLoading.setVisibility(View.GONE);
        // Clearing the Glide request stops the animation and releases the resource held for this
        // view, not only hiding it.
        Glide.with(getApplicationContext()).clear(mIvLoading);
    }

    /**
     * Add remote video view to its container, and display
     */
    public int loadSurfaceViews(final int monitorId, final SurfaceViewsParams surfaceViewsParams) {
        // Returns -1 and keeps the loading animation when the container, the params or the remote
        // view is missing.
        if (null == mRlRemoteVideo || null == surfaceViewsParams || null == surfaceViewsParams.remoteVideo) {
            return -1;
        }

        mSurfaceViewsParams = surfaceViewsParams;
        cancelRtspVideoLoading();
        // Removing old children first keeps exactly one video view in the container. It also
        // detaches the same view when it is delivered again, since a view with a parent cannot be
        // added a second time.
        mRlRemoteVideo.removeAllViews();
        mRlRemoteVideo.addView(surfaceViewsParams.remoteVideo);
        mIsInMonitor = true;
        // Sizes the container for the current layout mode right after the view is added.
        loadRemoteVideo();
        return 0;
    }

    /**
     * Update call status info, such as frame rate, lost rate, rtt time.
     */
    private int updateVideoCallStates(CallStatsData stats, boolean visibility) {
        if (null == mTvLiveStatesFramerate
                || null == mTvLiveStatesBitrate
                || null == mTvLiveStatesRtt
                || null == mTvLiveStatesLostRate
                || null == mRlLiveStatus || null == stats) {
            Log.e("bad params");
            return -1;
        }
        // The flag comes from the view model's isShowRateEnable. When it is false, the panel is
        // hidden and the old texts are left in place.
        if (visibility) {
            mRlLiveStatus.setVisibility(View.VISIBLE);
            mTvLiveStatesFramerate.setText(String.format(getResources()
                            .getString(R.string.call_states_framerate),
                    stats.getFramerate()));
            mTvLiveStatesBitrate.setText(String.format(getResources()
                            .getString(R.string.call_states_bitrate),
                    stats.getBitrate()));
            mTvLiveStatesRtt.setText(String.format(getResources()
                            .getString(R.string.call_states_rtt),
                    stats.getRttTime()));
            // Each value goes into a localized format string. The lost rate additionally gets " %"
            // appended after formatting.
            mTvLiveStatesLostRate.setText(String.format(getResources()
                            .getString(R.string.call_states_lostrate),
                    stats.getLost())
                    + " %");
        } else {
            mRlLiveStatus.setVisibility(View.GONE);
        }
        return 0;
    }

    /**
     * Reset the remote video container to fill its parent.
     */
    private void changeSurfaceLayout() {
        // Undoes the fixed size from loadRemoteVideo by letting the container fill its parent. Its
        // only callers have already checked mRlRemoteVideo for null.
        ViewGroup.LayoutParams layoutParams = mRlRemoteVideo.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mRlRemoteVideo.setLayoutParams(layoutParams);
        mRlRemoteVideo.invalidate();
    }


    /**
     * Stop SurfaceViews display.
     */
    public int stopSurfaceViews() {
        cancelRtspVideoLoading();
        if(mRlRemoteVideo!=null){
            mRlRemoteVideo.removeAllViews();
        }
        // Uses mMonitorId from the load event together with the decoded URL. mMonitorId is still 0
        // if no surface view was loaded.
        mViewModel.finishMonitor(mMonitorId,mRtspUrl);
        mIsInMonitor = false;
        return 0;
    }

    /**
     * Stop playing video
     */
    public int stopVideo() {
        cancelRtspVideoLoading();
        if(mRlRemoteVideo!=null){
            mRlRemoteVideo.removeAllViews();
        }
        // Only the view side is torn down here: the layout listener is detached, while
        // finishMonitor is not called and mIsInMonitor is left as it was.
        surfaceLayoutAddLayoutListener(false);
        return 0;
    }

    /**
     * Change display layout to landscape
     */
    private int showZoomOutView() {
        if (null == mRlBottomActionLand
                || null == mVpaddingBottomPortrait
                || null == mRlCallActionBarPortrait
                || mLlActionContainerPortrait == null
                || mNavigationBar == null) {
            Log.e("Get key objects failed");
            return -1;
        }
        // The flag must be set before loadRemoteVideo, which reads it to apply landscape sizing. A
        // positive ScreenRotateUtils.orientationDirection picks landscape and any other value
        // picks reverse landscape.
        mIsZoomOutView = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mNavigationBar.setVisibility(View.GONE);
        mRlBottomActionLand.setVisibility(View.VISIBLE);
        mRlCallActionBarPortrait.setVisibility(View.GONE);
        mLlActionContainerPortrait.setVisibility(View.GONE);
        mVpaddingBottomPortrait.setVisibility(View.GONE);
        loadRemoteVideo();
        setRequestedOrientation(ScreenRotateUtils.orientationDirection > 0 ? ActivityInfo
                .SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        return 0;
    }

    /**
     * Change display layout to portrait
     */
    private int showZoomInView() {
        if (null == mRlBottomActionLand
                || null == mVpaddingBottomPortrait
                || null == mRlCallActionBarPortrait
                || mLlActionContainerPortrait == null
                || mNavigationBar == null) {
            Log.e("Get key objects failed");
            return -1;
        }
        // Clearing the flag before loadRemoteVideo makes it size the video for half the portrait
        // height.
        mIsZoomOutView = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mNavigationBar.setVisibility(View.VISIBLE);
        mRlBottomActionLand.setVisibility(View.GONE);
        mRlCallActionBarPortrait.setVisibility(View.VISIBLE);
        mLlActionContainerPortrait.setVisibility(View.VISIBLE);
        mVpaddingBottomPortrait.setVisibility(View.VISIBLE);
        loadRemoteVideo();
        return 0;
    }


    /**
     * When the video stream fails to reverse, the remote video fails to load.
     */
    public int showRtspVideoError() {
        // Unlike the error event, which closes the screen, this only shows a message and stops the
        // animation.
        ToastTools.showTips(this,R.string.monitor_load_video_failed,false);
        cancelRtspVideoLoading();
        return 0;
    }

    /**
     * When the video stream is successfully pushed, the video window is displayed and
     * remote video plays successfully.
     */
    public int showRtspVideoFinished() {

        if (null == mRlRemoteVideo) {
            return -1;
        }

        mRlRemoteVideo.setVisibility(View.VISIBLE);
        // Applies the layout for mCurrentOrientation before the animation is removed.
        distinguishScreen();
        cancelRtspVideoLoading();
        return 0;
    }

    /* Distinguish screen.*/
    private int distinguishScreen() {
        if (mRlRemoteVideo == null || mRlBottomActionLand == null
                || mIbZoomOutPortrait == null || mRlCallActionBarPortrait == null
                || mLlActionContainerPortrait == null || mNavigationBar == null) {
            Log.e("Get key objects failed");
            return -1;
        }

        // Only portrait and landscape are handled. Any other value, such as the initial
        // ORIENTATION_UNDEFINED, leaves the layout unchanged and still returns 0.
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mNavigationBar.setVisibility(View.VISIBLE);
            mRlBottomActionLand.setVisibility(View.GONE);
            mRlCallActionBarPortrait.setVisibility(View.VISIBLE);
            mLlActionContainerPortrait.setVisibility(View.VISIBLE);
            mVpaddingBottomPortrait.setVisibility(View.VISIBLE);
            mIsZoomOutView = false;
        } else if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // This branch always requests normal landscape, never the reversed one that
            // showZoomOutView may pick.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mNavigationBar.setVisibility(View.GONE);
            mRlBottomActionLand.setVisibility(View.VISIBLE);
            mRlCallActionBarPortrait.setVisibility(View.GONE);
            mLlActionContainerPortrait.setVisibility(View.GONE);
            mVpaddingBottomPortrait.setVisibility(View.GONE);
            mIsZoomOutView = true;
        }
        return 0;
    }

    /**
     * Load remote video and adapt to horizontal and vertical screens
     */
    private int loadRemoteVideo() {
        if (null == mResources || null == mRlRemoteVideo || null == mSurfaceViewsParams) {
            return -1;
        }

        DisplayMetrics dm = mResources.getDisplayMetrics();
        // Working with the shorter and longer screen sides makes the result independent of how the
        // current display metrics are rotated.
        int small = Math.min(dm.widthPixels, dm.heightPixels);
        int big = Math.max(dm.widthPixels, dm.heightPixels);
        int percentW, percentH;
        // Each percent is the scale at which one video side would fill the space available for it.
        // For a 1080x2340 screen and a 1280x720 video in landscape: percentH = 1080*100/720 = 150
        // and percentW = 2340*100/1280 = 182. A zero remoteVideoWidth or remoteVideoHeight throws
        // ArithmeticException.
        if (mIsZoomOutView) {
            percentH = small * 100
                    / mSurfaceViewsParams.remoteVideoHeight;
            percentW = big * 100
                    / mSurfaceViewsParams.remoteVideoWidth;
        } else {
            // In portrait the video takes up to half of the screen height
            percentH = big / 2 * 100
                    / mSurfaceViewsParams.remoteVideoHeight;
            // Same example in portrait: percentH = 1170*100/720 = 162 and percentW = 1080*100/1280
            // = 84.
            percentW = small * 100
                    / mSurfaceViewsParams.remoteVideoWidth;
        }

        int percent;

        ViewGroup.LayoutParams layoutParams = mRlRemoteVideo.getLayoutParams();

        // The smaller percent is used, so both sides fit while the aspect ratio is kept. In
        // portrait 84 gives 1075x604, and in landscape 150 gives 1920x1080. Integer truncation can
        // leave the result a few pixels short of the available space.
        if (percentH > percentW) {
            percent = percentW;
            layoutParams.width = mSurfaceViewsParams.remoteVideoWidth
                    * percent / 100;
            layoutParams.height = mSurfaceViewsParams.remoteVideoHeight
                    * percent / 100;
        } else {
            percent = percentH;
            layoutParams.width = mSurfaceViewsParams.remoteVideoWidth
                    * percent / 100;
            layoutParams.height = mSurfaceViewsParams.remoteVideoHeight
                    * percent / 100;
        }
        mRlRemoteVideo.setLayoutParams(layoutParams);
        return 0;
    }

    /**
     * Set the surfaceView container to add or remove layout listeners
     */
    private void surfaceLayoutAddLayoutListener(boolean addListener) {
        // Returns early when the requested state already holds. Asking to add while a listener
        // exists does not attach a second one, and asking to remove when none exists does nothing.
        if (null == mRlRemoteVideo
                || addListener == (mOnLayoutChangeListener != null)) {
            return;
        }
        if (addListener) {
            mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
                private final Runnable mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        changeSurfaceLayout();
                    }
                };

                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Layout passes that keep the same bounds are ignored. Without this, the
                    // setLayoutParams in changeSurfaceLayout would trigger another layout and call
                    // back here again.
                    if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                        return;
                    }
                    // Removing the runnable before posting collapses bursts of layout changes into
                    // one pending resize. Posting instead of calling directly changes the params
                    // after the current layout pass has finished.
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.post(mRunnable);
                }
            };

            mRlRemoteVideo.addOnLayoutChangeListener(mOnLayoutChangeListener);
            // Applies the fill-parent size once immediately instead of waiting for the first
            // layout change.
            changeSurfaceLayout();
        } else {
            mRlRemoteVideo.removeOnLayoutChangeListener(mOnLayoutChangeListener);
            mOnLayoutChangeListener = null;
        }
    }

    @Override
    public void orientationChange(int orientation) {
        // Rotations from 45 to 315 degrees inclusive, which includes 180, switch to landscape, at
        // most once per 2000 ms. Rotations from 0 to 44 or above 315 switch back to portrait with
        // no throttle. For example, 90 zooms out and 10 zooms in, while values below 0 match
        // neither branch.
        if ( (orientation >= 45 && orientation <= 315) && !mIsZoomOutView) {
            if (System.currentTimeMillis() - mLastAutoZoomOutTime > 2000) {
                // The timestamp is updated only when a switch actually happens, so the throttle
                // counts from the last switch rather than the last callback.
                mLastAutoZoomOutTime = System.currentTimeMillis();
                showZoomOutView();
            }
        } else if (((orientation >= 0 && orientation < 45)
                || orientation > 315) && mIsZoomOutView) {
            showZoomInView();
        }
    }

    @Override
    public void cameraDegreeChange(int i) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public int onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return -1;
        }
        switch (messageEvent.id) {
            case MessageDefined.MSG_MODEL_TO_VIEW_MONITOR_LOAD_SURFACEVIEWS: {
                // The id is stored before loading so that stopSurfaceViews can later finish this
                // monitor.
                mMonitorId = messageEvent.arg1;
                 SurfaceViewsParams surfaceViewsParams = (SurfaceViewsParams) messageEvent
                 .object;
                 if (null == surfaceViewsParams) {
                  return -1;
                  }
                 loadSurfaceViews(mMonitorId,surfaceViewsParams);
                break;
            }
            case MessageDefined.MSG_SERVICE_TO_VIEW_FINISH_MONITOR: {
                // The check prevents a second finishMonitor after onStop has already stopped the
                // monitor.
                if(mIsInMonitor){
                    stopSurfaceViews();
                }
                break;
            }


            //Loading video failed.
            case MessageDefined.MSG_SERVICE_TO_VIEW_ERROR_MONITOR: {
                ToastTools.showTips(this,R.string.monitor_play_failed,false);
                // A failed monitor closes the screen after the message, whereas showRtspVideoError
                // leaves it open.
                finishActivity();
                break;
            }
            case MessageDefined.MSG_MODEL_TO_VIEW_CALL_STATES: {
                // Only CallStatsData objects are handled. A null object fails the instanceof test
                // and is logged like any other wrong type.
                if (messageEvent.object instanceof CallStatsData) {
                    CallStatsData stats = (CallStatsData) messageEvent.object;
                    if (mViewModel == null) {
                        Log.e("unexpect object");
                        return -1;
                    }
                    updateVideoCallStates(stats, mViewModel.isShowRateEnable());
                } else {
                    Log.e("unexpect object");
                    return -1;
                }
                break;
            }
            default:
                break;
        }
        return 0;
    }

    class MotionTimerTask extends TimerTask{
        @Override
        public void run() {
            // The timer thread hands each tick to the UI thread, so mTimeCount and the labels are
            // only changed on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mTvTimeCount != null && mTvTimeCountLand != null){
                        mTimeCount--;
                        mTvTimeCount.setText(String.valueOf(mTimeCount));
                        mTvTimeCountLand.setText(String.valueOf(mTimeCount));
                        if(mTimeCount <= 0){
                            // After onStop has nulled mTimer, a tick that was already queued still
                            // counts down but does not close the activity.
                            if (mTimer != null) {
                                mTimer.cancel();
                                finishActivity();
                            }
                        }
                    }

                }
            });

        }
    }

    /**
     * Only onClick and onTextChanged do any work. The other interface methods have empty or
     * fixed-result bodies.
     */
    private class ButtonClickListener
            implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, View.OnTouchListener,
            AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, TextWatcher {

        @Override
        public void onClick(final View v) {
            if (v == null) {
                return;
            }
            int id = v.getId();
            // Clicks for which isFastClick(id) returns true are dropped, so the action does not
            // run again.
            if (isFastClick(id)) {
                return;
            }
            // The portrait zoom-out button switches to full-screen landscape, and the landscape
            // zoom-in button switches back to portrait.
            if (id == R.id.ib_call_zoom_out) {
                showZoomOutView();
            } else if (id == R.id.ib_call_zoom_in) {
                showZoomInView();
            } else if (R.id.tv_call == id || R.id.iv_call_land == id) {
                if(null != mDeviceData && !SystemTools.isEmpty(mSip) && mViewModel != null){
                    String name = mDeviceData.stringMap.get("Name");
                    // The monitor closes only when openCallPage reports success. On failure the
                    // user stays on the video.
                    if(mViewModel.openCallPage(mSip,name)){
                        finishActivity();
                    }
                }
            } else if (R.id.tv_open_door == id || R.id.ib_open_door_land == id) {
                handleUnlock();
            } else if (R.id.tv_cancel == id || R.id.iv_cancel_land == id) {
                finishActivity();
            } else if (R.id.tv_capture == id || R.id.iv_capture_land == id) {
                // Capture needs the device's "Mac" value, so it is skipped without device data or
                // a view model.
                if(null == mDeviceData || null == mViewModel){
                    return;
                }
                MonitorBean monitorBean = new MonitorBean();
                monitorBean.mac = mDeviceData.stringMap.get("Mac");
                mViewModel.requestCapture(monitorBean);
                // The finish notice is sent right after the request call returns, in that order.
                mViewModel.notifyCaptureFinish();
            }
        }

        @Override
        public void onCheckedChanged(final RadioGroup group, final int checkedId) {

        }

        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        }

        @Override
        public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position,
                                       final long id) {
            // Returning true consumes the long click, so no further long-click handling runs.
            return true;
        }

        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            // Returning false leaves the touch event to the view's normal handling.
            return false;
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            // The text is stored only when it differs from the current value of mTimeNow.
            if (!mTimeNow.equals(s.toString())) {
                mTimeNow = s.toString();
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {

        }
    }

}
