/*
 * Runs the intercom call screen for one call. It takes a call id from the intent, asks the view
 * model for that call's display params, and shows one of five states (outgoing, incoming, preview,
 * video talk, audio talk) by switching the portrait and landscape button sets. Call progress
 * arrives as EventBus messages on the main thread; these reload video surfaces, redraw the state,
 * show stream statistics, show tips or hang up. onResumeCall does nothing until media permissions
 * are granted, and the media-init LiveData observer retries it once media setup reports in.
 * Rotation events from ScreenRotateUtils switch between the portrait layout and a full-screen
 * landscape "zoom out" layout, resize the video containers and rotate the camera. All action
 * buttons go through one ButtonClickListener that calls view-model actions such as accept, hang
 * up, mute, speaker, capture, unlock and authorize.
 */
package com.belvalix.mobile.module.media.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.CallStatsData;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.defined.SystemDefined;
import com.belvalix.mobile.libcommon.params.CallActivityParams;
import com.belvalix.mobile.libcommon.params.SurfaceViewsParams;
import com.belvalix.mobile.libcommon.params.UnlockParams;
import com.belvalix.mobile.libcommon.utils.ActivityTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.ScreenRotateUtils;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.module.media.R;
import com.belvalix.mobile.module.media.utils.CallActivityParamsTools;
import com.belvalix.mobile.module.media.viewmodel.CallViewModel;
import com.github.mzule.activityrouter.annotation.Router;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both routes carry a :callId segment, and initReceiveData reads the id back as the "callId"
 * string extra; a missing or non-numeric value makes onResume close the screen.
 */
@Router({"call/:callId", "call/0/0/:callId/unknown/unknown/unknown"})
public class CallActivity extends BaseActivity<CallViewModel> implements View.OnClickListener, ScreenRotateUtils.OrientationChangeListener {
    // UI state codes held in mCurCallStates and switched on by changeCallStatusView; the two
    // talking codes (3 and 4) are also how it detects the first entry into a talk.
    private static final int CALL_STATUS_OUTGOING = 0;
    private static final int CALL_STATUS_INCOMING = 1;
    private static final int CALL_STATUS_PREVIEW = 2;
    private static final int CALL_STATUS_TALKING_VIDEO = 3;
    private static final int CALL_STATUS_TALKING_AUDIO = 4;

    private ImageButton mIvCancelLand;
    private ImageButton mIvAuthorizeLand;
    private ImageButton mIvOpenDoorLand;
    private ImageButton mIvCaptureLand;
    private ImageButton mIvMuteLand;
    private ImageButton mIvCallLand;
    private ImageButton mIvSpeakerLand;
    private TextView mTvAuthorizePortrait;
    private TextView mTvCapturePortrait;
    private TextView mTvCallPortrait;
    private TextView mTvOpenDoorPortrait;
    private TextView mTvCancelPortrait;
    private TextView mTvMutePortrait;
    private TextView mTvSpeakerPortrait;

    // One listener instance serves every portrait and landscape button and the portrait
    // chronometer's text watcher; initListener creates it on first use.
    private ButtonClickListener mClickListener = null;

    protected RelativeLayout mRlRemoteVideo = null;
    protected RelativeLayout mRlLocalVideo = null;
    protected Chronometer mTimeKeeperPortrait = null;
    protected TextView mTvCallState = null;

    protected RelativeLayout mRlCallActionBarPortrait = null;
    protected ImageButton mIbZoomOutPortrait = null;

    protected RelativeLayout mRlBottomActionLand = null;
    protected ImageButton mIbZoomInLand = null;
    protected Chronometer mTimeKeeperLand = null;
    protected LinearLayout mLlActionContainerPortrait = null;

    private View mVpaddingBottomPortrait = null;
    // Last chronometer text seen by onTextChanged; it starts empty, so the first tick always
    // counts as a change.
    private String mTimeNow = "";

    private TextView mTvCallStatesFramerate = null;
    private TextView mTvCallStatesBitrate = null;
    private TextView mTvCallStatesRtt = null;
    private TextView mTvCallStatesLostRate = null;
    private RelativeLayout mRlCallStatus = null;

    // Mute starts off and speaker starts on; changeMute and changeSpeaker flip these and pass the
    // new value to the view model, so the fields and the media layer stay in step only if every
    // toggle goes through those two methods.
    private boolean mIsMute = false;
    private boolean mIsSpeaker = true;
    private Context mContext = null;
    // Raw id from the intent; onResume parses it into mCallIdInt, which stays -1 until a parse
    // succeeds.
    private String mCallId = null;
    private int mCallIdInt = -1;
    // Counts consecutive statistics reports with both framerate under 5 and bitrate under 100;
    // checkSwitchAv resets it to zero on any better report.
    private int mTimerCount = 0;
    // Set by showCall from the current params on every redraw and passed to callCapture when a
    // capture button is pressed.
    private String mDeviceMac = null;
    // Becomes true in onStop. While true, onResumeCall reloads surfaces through
    // resumeCallActivity, and the talking states and loadSurfaceViews leave the chronometers
    // running instead of restarting them. changeCallStatusView clears it when a talk begins.
    private boolean isResumeCall = false;

    // Non-null exactly while the listener is attached to the remote video container;
    // surfaceLayoutAddLayoutListener uses this to ignore repeated add or remove requests.
    private View.OnLayoutChangeListener mOnLayoutChangeListener = null;
    // RTSP stream address taken from the params; unLoadPreRtspSurfaceViews refuses to run while it
    // is empty, so no monitor can be finished before one was loaded.
    private String mRtspUrl = null;
    // Monitor id delivered with the monitor surface-load event and handed back to finishMonitor on
    // unload.
    private int mMonitorId = -1;
    // True while an RTSP preview stream fills the remote container; finishCall, onStop and the
    // accept button check it to release the stream first.
    private boolean mIsRtspView = false;
    // Set in onStop when a stream was showing, so the next onResumeCall starts it again; cleared
    // when the call is accepted or finished so the stream is not reloaded after that.
    private boolean mIsRtspViewEnable = false;
    // Params of the state on screen; showActivity replaces it only after showCall succeeds, so a
    // rejected update keeps the previous state.
    private CallActivityParams mCallActivityParams = null;

    // Surfaces and remote frame size from the last load event; loadRemoteVideo sizes the remote
    // container from these and does nothing while they are null.
    private SurfaceViewsParams mSurfaceViewsParams = null;

    // True while the full-screen landscape layout is shown; loadLocalVideo and loadRemoteVideo
    // pick their sizing rules from it.
    private boolean mIsZoomOutView = false;
    // Time of the last automatic switch to landscape, used by orientationChange to allow at most
    // one such switch per 2000 ms.
    private long mLastAutoZoomOutTime = 0;

    private int mCurCallStates = CALL_STATUS_OUTGOING;

    // Last camera degree applied, so repeated sensor reports of the same angle do not rotate the
    // camera again.
    private int mLastDegree = -1;

    // Runnables posted here run on the main thread; the callback consumes any plain message by
    // returning true.
    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    });

    // Taken from the params in the preview and talking states, with isPreview set to match the
    // state; while null the open-door buttons stay hidden and handleUnlock does nothing.
    private UnlockParams mUnlockParams = null;
    private CustomDialog mSelectAuthorizeDialog = null;

    // Owns the 10-second timer that hides the landscape controls; it is built in onCreate so its
    // handler binds to the main thread.
    private HideControl mHideControl = null;

    // Number sent with an authorize request: 1 by default, twice the door count when the view
    // model reports any doors (for example 3 doors gives 6), and otherwise the last value picked
    // in the authorize dialog.
    private int mAuthorizeNumber = 1;
    private boolean mIsAuthorizeCall = false;

    // Gate for onResumeCall; set when every media permission is granted and cleared when any
    // request is denied.
    private boolean mIsPermissionAllGranted = false;

    private NavigationBar mNavigationBar = null;

    private ImageView mIvVoiceCall = null;

    private CustomDialog mSwitchAVDialog = null;

    // Last camera degree from cameraDegreeChange, -1 until one arrives; loadSurfaceViews applies
    // it again to newly loaded surfaces.
    private int mCurrentRotation = -1;

    // Set only when loadRtspSurfaceViews starts a monitor with media ready; while false, every
    // change of the media-init LiveData triggers another onResumeCall.
    private boolean mIsCallSuccess = false;


    // Wires up the screen. initView must run before initListener, because initListener checks the
    // fields initView fills and closes the screen if any of them is missing.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The rotation helper is an application-wide instance, so the listener is set here and
        // cleared to null in onDestroy; otherwise the instance would keep calling a destroyed
        // activity.
        ScreenRotateUtils.getInstance(getApplicationContext()).setOrientationChangeListener(this);
        mContext = this;

        // Check Permissions
        checkPermissions();

        // Open ScreenLight
        if (0 != aquireWakeLock()) {
            Log.e("aquire WakeLock failed");
        }

        // Keeps the screen on, turns it on and shows the call over the lock screen, dismissing the
        // keyguard, so a call that arrives while the device is locked can be seen; onDestroy
        // clears all four flags.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        window.setAttributes(layoutParams);

        mHideControl = new HideControl();

        // InitData
        initReceiveData();

        // InitView
        initView();

        initListener();

        // Styles the bar found by initView and sets the default title, which each show method
        // later replaces with the remote display name.
        initNavigationBar(R.string.intercom);

        // A door count of zero or less leaves the default of 1.
        if (mViewModel.getDoorNumber() > 0) {
            mAuthorizeNumber = mViewModel.getDoorNumber() * 2;
        }

        // Tell outside we in CallPage
        MessageEvent messageEvent = new MessageEvent();
        // Tells other parts of the app through EventBus that the call page is now open.
        messageEvent.id = MessageDefined.MSG_VIEW_TO_VIEW_CLOSE_FCMCALL;
        EventBus.getDefault().post(messageEvent);
    }

    // Returns -1 without styling anything when the layout has no navigation bar, and 0 once
    // padding, background and title are set.
    private int initNavigationBar(int titleRes) {
        mNavigationBar = (NavigationBar) findViewById(R.id.navigation_top);

        if (mNavigationBar == null) {
            return -1;
        }

        mNavigationBar
                .setStatusBarPadding()
                .setBackground(R.drawable.bg_navigationbar)
                .setTitle(titleRes);
        return 0;
    }

    // A null name or a missing bar leaves the current title in place.
    private void updateNavigationBarTitle(String title) {
        if (null != title && null != mNavigationBar) {
            mNavigationBar.setTitle(title);
        }
    }

    // Sets mIsPermissionAllGranted, the flag that gates onResumeCall. When a permission is missing
    // it asks for all media permissions; the answer arrives asynchronously, so a full grant must
    // call onResumeCall itself, because onResume may already have passed the gate while it was
    // closed. A partial grant (all false) changes nothing. A denial shows help text and finishes,
    // which also hangs up.
    private void checkPermissions() {
        if(!XXPermissions.isGrantedPermission(this, SystemDefined.PERMISSIONS_MEDIA)) {
            Log.e("Lack permissions");
            XXPermissions.with(this)
                    .permission(SystemDefined.PERMISSIONS_MEDIA)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if(all) {
                                Log.i("All permissions have been granted");
                                MessageEvent messageEvent = new MessageEvent();
                                // Asks the service to set media up again now that it may use the
                                // devices.
                                messageEvent.id = MessageDefined.MSG_VIEW_TO_SERVICE_REINIT_MEEDIA;
                                EventBus.getDefault().post(messageEvent);
                                mIsPermissionAllGranted = true;

                                onResumeCall();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            Log.e("Some permission has been denied!" +
                                    " It will lead to failed of audio/video call, now hung up current call");
                            mIsPermissionAllGranted = false;
                            ToastTools.showTips(CallActivity.this, R.string.permission_help_content, false);
                            CallActivity.this.finishActivity();
                        }
                    });
        } else {
            // Permissions were granted earlier, but media may still be uninitialized, for example
            // when the call screen is opened directly; then the service is asked to set it up, and
            // the LiveData observer takes over once setup reports in.
            mIsPermissionAllGranted = true;
            boolean hasInit = mViewModel != null && mViewModel.isMediaInit();
            if(!hasInit) {
                Log.i("outline call,should reInit");
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.id = MessageDefined.MSG_VIEW_TO_SERVICE_REINIT_MEEDIA;
                EventBus.getDefault().post(messageEvent);
            }

            Log.i("All permissions have been granted,isMediaInit :" + hasInit);
        }
    }


    // Starts the rotation sensor, which onPause stops, then parses the call id and shows the call.
    // finish() only schedules closing, so onResumeCall still runs; mCallIdInt keeps its earlier
    // value, which is -1 on a first resume with a bad id.
    @Override
    protected void onResume() {
        super.onResume();

        ScreenRotateUtils.getInstance(this).start(this);

        try {
            mCallIdInt = Integer.parseInt(mCallId);
        } catch (Exception e) {
            Log.e("Bad callId" + e.toString());
            CallActivity.this.finish();
        }

        if (mCallIdInt < 0) {
            Log.e("Invalid callId");
            CallActivity.this.finish();
        }

        onResumeCall();
    }

    // Falls back to portrait when no configuration is available.
    private int getCurrentOrientation(){
        Configuration configuration = getResources().getConfiguration();
        if (null == configuration){
            return Configuration.ORIENTATION_PORTRAIT;
        }

        return configuration.orientation;
    }

    // Shows the current call; it is called from onResume, from a full permission grant and from
    // the media-init observer. If no params exist or they cannot be shown and the view model has
    // no call, the screen closes and the app restarts unless another activity is under the call
    // screen. The app also restarts when params exist without a call. After a stop it restarts a
    // stream that was showing and reloads surfaces through resumeCallActivity.
    private void onResumeCall() {
        // Nothing happens before permissions are granted; the grant callback calls this method
        // again.
        if(!mIsPermissionAllGranted || mViewModel == null) {
            return;
        }

        mCallActivityParams = mViewModel.displayCall(mCallIdInt);

        if (null == mCallActivityParams
                || 0 != showCall(mCallActivityParams)) {
            if (mCallIdInt >= 0 && !mViewModel.isHasCall()) {
                Log.e("isHasCall false");
                CallActivity.this.finish();
                if (!ActivityTools.getInstance().isHavingActvityBeforeCall()) {
                    Log.e("bad call");
                    this.restartApp();
                }
            }
        }

        if (!mViewModel.isHasCall() && mViewModel.isHasParams()) {
            this.restartApp();
        }

        // True only after onStop unloaded a stream; the stream is started again with the current
        // params.
        if (mIsRtspViewEnable && null != mCallActivityParams) {
            loadRtspSurfaceViews(mCallActivityParams);
        }

        if(isResumeCall) {
            resumeCallActivity(mCallIdInt);
        }
    }

    // Each change of the media-init LiveData calls onResumeCall again until mIsCallSuccess is set,
    // so a call opened before media was ready gets shown once setup finishes.
    @Override
    public void initObserver() {
        super.initObserver();

        if(mViewModel == null) {
            return;
        }

        mViewModel.getIsMediaInitLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Log.e("media init ok,now call status is:" + mIsCallSuccess);
                if(!mIsCallSuccess) {
                    Log.e("try to resume call");
                    onResumeCall();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScreenRotateUtils.getInstance(this).stop();
    }

    // Undoes what onCreate set up: the rotation listener, the lock-screen and screen-on flags, the
    // wake lock and any authorize dialog. If the view model still has a call, it is hung up, and
    // the view model is told the call page has closed.
    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.i("onDestory");

        ScreenRotateUtils.getInstance(getApplicationContext()).setOrientationChangeListener(null);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // CloseScreenLight
        releaseWakeLock();

        cancelSelectAuthorizeDialog();

        // Tell outside we finish CallPage
        if (null != mViewModel) {
            if (mViewModel.isHasCall() == true) {
                this.finishCall();
            }

            mViewModel.notifyCallFinish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_call;
    }

    // Marks that the next resume is a return from the background. A showing RTSP stream is
    // released and flagged so that onResumeCall starts it again.
    @Override
    protected void onStop() {
        super.onStop();

        isResumeCall = true;

        if (mIsRtspView) {
            mIsRtspViewEnable = true;
            unLoadPreRtspSurfaceViews();
        }
    }

    @Override
    protected void deInitViewModel() {

    }

    // Returns -1 when there is no intent; a missing extra leaves mCallId null, which onResume then
    // fails to parse.
    private int initReceiveData() {
        if (null == getIntent()) {
            return -1;
        }

        mCallId = this.getIntent().getStringExtra("callId");
        return 0;
    }

    // Registers the shared listener on both button sets. It returns -1 and finishes the screen
    // when any button is missing, so a layout change that drops a view closes the call page
    // instead of failing later.
    private int initListener() {
        if (mIbZoomOutPortrait == null ||
                mTvOpenDoorPortrait == null || mTvCancelPortrait == null ||
                mTvCapturePortrait == null || mTvCallPortrait == null ||
                mTvAuthorizePortrait == null || mTvMutePortrait == null
                || mIbZoomInLand == null
                || mIvAuthorizeLand == null ||
                mIvOpenDoorLand == null || mIvCancelLand == null ||
                mIvCaptureLand == null || mTimeKeeperPortrait == null
                || mIvCallLand == null ||
                mIvMuteLand == null
                || mTvSpeakerPortrait == null || mIvSpeakerLand == null
        ) {
            Log.e("Bad layout! Create failed");
            finish();
            return -1;
        }


        if (mClickListener == null) {
            mClickListener = new ButtonClickListener();
        }

        mTvOpenDoorPortrait.setOnClickListener(mClickListener);
        mTvCancelPortrait.setOnClickListener(mClickListener);
        mTvCapturePortrait.setOnClickListener(mClickListener);
        mTvCallPortrait.setOnClickListener(mClickListener);
        mTvMutePortrait.setOnClickListener(mClickListener);
        mTvAuthorizePortrait.setOnClickListener(mClickListener);
        mTvSpeakerPortrait.setOnClickListener(mClickListener);

        mIbZoomOutPortrait.setOnClickListener(mClickListener);

        mIbZoomInLand.setOnClickListener(mClickListener);
        mIvOpenDoorLand.setOnClickListener(mClickListener);
        mIvAuthorizeLand.setOnClickListener(mClickListener);
        mIvCancelLand.setOnClickListener(mClickListener);
        mIvCaptureLand.setOnClickListener(mClickListener);
        mIvCallLand.setOnClickListener(mClickListener);
        mIvMuteLand.setOnClickListener(mClickListener);
        mIvSpeakerLand.setOnClickListener(mClickListener);

        // The chronometer's text changes on each tick, which reaches onTextChanged in the shared
        // listener.
        mTimeKeeperPortrait.addTextChangedListener(mClickListener);

        return 0;
    }

    // Looks up both the landscape and the portrait views. A missing view logs, finishes the screen
    // and returns -1, and later methods repeat similar null checks before touching views.
    private int initView() {
        mRlRemoteVideo = findViewById(R.id.ll_call_talking_video_view);
        mRlLocalVideo = findViewById(R.id.rl_local_video);

        mRlCallStatus = findViewById(R.id.rl_call_status);
        mTvCallState = findViewById(R.id.tv_call_state);
        mTvCallStatesFramerate = findViewById(R.id.tv_call_states_framerate);
        mTvCallStatesBitrate = findViewById(R.id.tv_call_states_bitrate);

        mTvCallStatesRtt = findViewById(R.id.tv_call_rtt);
        mTvCallStatesLostRate = findViewById(R.id.tv_call_lost);

        /** land **/
        mRlBottomActionLand = findViewById(R.id.rl_call_full_bottom);

        mIbZoomInLand = findViewById(R.id.ib_call_zoom_in);
        mIvCancelLand = findViewById(R.id.iv_cancel_land);
        mIvOpenDoorLand = findViewById(R.id.ib_open_door_land);
        mIvAuthorizeLand = findViewById(R.id.ib_authorize_land);

        mIvCaptureLand = findViewById(R.id.iv_capture_land);
        mIvMuteLand = findViewById(R.id.iv_mic_mute_land);
        mIvSpeakerLand = findViewById(R.id.iv_speaker_land);
        mIvCallLand = findViewById(R.id.iv_call_land);
        mTimeKeeperLand = findViewById(R.id.cm_call_time_kepper_land);

        /** portrait **/
        mNavigationBar = findViewById(R.id.navigation_top);

        mTimeKeeperPortrait = findViewById(R.id.cm_call_time_kepper);
        mVpaddingBottomPortrait = findViewById(R.id.view_padding_bottom);

        mLlActionContainerPortrait = findViewById(R.id.ll_call_intercom_action_container);
        mRlCallActionBarPortrait = findViewById(R.id.rl_call_voice_action_bar);
        mTvOpenDoorPortrait = findViewById(R.id.tv_open_door);
        mTvCancelPortrait = findViewById(R.id.tv_cancel);
        mTvCapturePortrait = findViewById(R.id.tv_capture);
        mTvCallPortrait = findViewById(R.id.tv_call);
        mTvMutePortrait = findViewById(R.id.tv_mic_mute);
        mTvAuthorizePortrait = findViewById(R.id.tv_authorize);
        mTvSpeakerPortrait = findViewById(R.id.tv_speaker);

        mIbZoomOutPortrait = findViewById(R.id.ib_call_zoom_out);

        // Calling layout
        mIvVoiceCall = findViewById(R.id.iv_voice_call);

        if (null == mRlRemoteVideo || null == mRlLocalVideo
                || null == mRlCallStatus
                || null == mTvCallState
                || null == mTvCallStatesFramerate
                || null == mTvCallStatesBitrate
                || null == mTvCallStatesRtt || null == mTvCallStatesLostRate
                || null == mNavigationBar
                || null == mTimeKeeperPortrait
                || null == mVpaddingBottomPortrait || null == mLlActionContainerPortrait
                || null == mRlCallActionBarPortrait
                || mTvOpenDoorPortrait == null || mTvCancelPortrait == null
                || mTvCapturePortrait == null || mTvCallPortrait == null
                || mTvMutePortrait == null || mTvAuthorizePortrait == null || mTvSpeakerPortrait == null || mIvSpeakerLand == null
                || mIbZoomOutPortrait == null || mIvAuthorizeLand == null
                || mRlBottomActionLand == null || mIbZoomInLand == null || mIvCancelLand == null
                || mIvOpenDoorLand == null || mIvCaptureLand == null || mIvMuteLand == null ||
                mIvCallLand == null || mTimeKeeperLand == null
        ) {
            Log.e("bad layout");
            finish();
            return -1;
        }

        return 0;
    }

    //  callback onEventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public int onMessageEvent(MessageEvent event) {
        // Handles EventBus events on the main thread. Hang-up closes the screen, and display
        // updates redraw the state. Surface events carry the call id or monitor id in arg1 and the
        // surfaces in object. Statistics events must carry CallStatsData. They update the stats
        // panel, and outside preview they feed the low-quality counter. Tips show the event's
        // text. The int result is only a status: -1 marks an event that was dropped.
        switch (event.id) {
            case MessageDefined.MSG_MODEL_TO_VIEW_CALL_HANDUP:
                handupCall();
                break;
            case MessageDefined.MSG_MODEL_TO_VIEW_CALL_UPDATE_DISPLAY:
                showActivity((CallActivityParams) event.object);
                break;
            case MessageDefined.MSG_MODEL_TO_VIEW_CALL_LOAD_SURFACEVIEWS:
                loadSurfaceViews(event.arg1, (SurfaceViewsParams) event.object);
                break;
            case MessageDefined.MSG_MODEL_TO_VIEW_MONITOR_LOAD_SURFACEVIEWS:
                SurfaceViewsParams surfaceViewsParams = (SurfaceViewsParams) event.object;
                if (null == surfaceViewsParams) {
                    return -1;
                }

                loadPreRtspSurfaceViews(event.arg1, surfaceViewsParams);
                break;

            case MessageDefined.MSG_RTSP_TO_SERVICE_ERROR_MONITOR:
                showRtspVideoError();
                break;

            case MessageDefined.MSG_MODEL_TO_VIEW_CALL_STATES:

                if (!(event.object instanceof CallStatsData)) {
                    Log.e("unexpect object");
                    return -1;
                }

                CallStatsData callStatsData = (CallStatsData) event.object;
                updateVideoCallStates(callStatsData, mViewModel.isShowRateEnable());

                // Preview calls show statistics but are left out of the low-quality counting.
                if (CallActivityParamsTools.isPreviewCall(mCallActivityParams)) {
                    return -1;
                }

                checkSwitchAv(callStatsData.getFramerate(), callStatsData.getBitrate());
                break;
            case MessageDefined.MSG_MODEL_TO_VIEW_CALL_SHOW_TIPS:
                showTips((String) event.object);
                break;
            default:
                break;
        }

        return 0;
    }

    // Called on the return from the background: the view model rebuilds the call's surfaces, which
    // are placed again, and the saved params are redrawn. Because isResumeCall is still true here,
    // the chronometers keep counting from their original base. It returns -1 when no params or
    // view model exist.
    private int resumeCallActivity(int callId) {
        if (null == mCallActivityParams || null == mViewModel) {
            return -1;
        }

        SurfaceViewsParams surfaceViewsParams = mViewModel.reloadCallSurfaceView(callId);
        loadSurfaceViews(callId, surfaceViewsParams);

        return showActivity(mCallActivityParams);
    }

    // Applies an update pushed by the model. The params are stored and passed back to the view
    // model only when showCall accepts them, so a failed redraw keeps the previous state
    // everywhere.
    private int showActivity(CallActivityParams callActivityParams) {
        setVolumeValue(callActivityParams.volumeMaxValue, callActivityParams.volumeCurrentValue);

        if (0 != showCall(callActivityParams)) {
            Log.e("show call failed");
            return -1;
        }

        mCallActivityParams = callActivityParams;

        if (null != mViewModel) {
            mViewModel.updateCallActivityParams(mCallActivityParams);
        }


        return 0;
    }

    // Chooses the view for the params. The checks run in this order and the first match wins, so
    // RTSP incoming and RTSP audio-talk params take their RTSP paths even if a later check would
    // also accept them. Params matching no check return -1, which makes onResumeCall consider
    // closing the screen.
    private int showCall(CallActivityParams callActivityParams) {
        if (null == callActivityParams) {
            return -1;
        }

        Log.i("call status is " + callActivityParams.callStatus);

        this.setDeviceMac(mViewModel.getDeviceMac(callActivityParams));

        if (CallActivityParamsTools.isIncomingInRtsp(callActivityParams)) {
            Log.d("showRtspInIncoming");
            return showRtspInIncoming(callActivityParams);
        }

        if (CallActivityParamsTools.isAudioTalkInRtsp(callActivityParams)) {
            Log.d("showRtspInAudioTalk");
            return showRtspInAudioTalk(callActivityParams);
        }

        if (CallActivityParamsTools.isIncomingCall(callActivityParams)) {
            Log.d("showIncomingCall");
            return showIncomingCall(callActivityParams);
        }

        if (CallActivityParamsTools.isOutgoingCall(callActivityParams)) {
            Log.d("showOutgoingCall");
            return showOutgoingCall(callActivityParams);
        }

        if (CallActivityParamsTools.isPreviewCall(callActivityParams)) {
            Log.d("showPreviewCall");
            return showPreviewCall(callActivityParams);
        }

        if (CallActivityParamsTools.isVideoTalkingCall(callActivityParams)) {
            Log.d("showVideoTalkingCall");
            return showVideoTalkingCall(callActivityParams);
        }

        if (CallActivityParamsTools.isAudioTalkingCall(callActivityParams)) {
            Log.d("showAudioTalkingCall");
            return showAudioTalkingCall(callActivityParams);
        }

        Log.e("Bad params, we don't known what status [" + callActivityParams.callStatus + "] it is.");
        return -1;
    }


    // An RTSP incoming call is shown as a preview with the remote stream started on top; either
    // step failing returns -1.
    private int showRtspInIncoming(CallActivityParams callActivityParams) {
        if (mViewModel == null) {
            return -1;
        }

        if (0 != showPreviewCall(callActivityParams)) {
            Log.e("showPreviewCall failed");
            return -1;
        }

        if (0 != loadRtspSurfaceViews(callActivityParams)) {
            return -1;
        }

        return 0;
    }

    // Uses the video-talking layout, so the remote container stays visible and the timer runs, and
    // then starts the RTSP stream in it.
    private int showRtspInAudioTalk(CallActivityParams callActivityParams) {
        if (0 != showVideoTalkingCall(callActivityParams)) {
            Log.e("showVideoTalkingCall failed");
            return -1;
        }

        if (0 != loadRtspSurfaceViews(callActivityParams)) {
            return -1;
        }

        return 0;
    }

    // Switches every button, label and container to the given state and records it in
    // mCurCallStates. It does nothing when any view is missing. INVISIBLE hides a button but keeps
    // its space in the portrait row, while GONE removes it, so the choice between the two keeps
    // the remaining buttons in place.
    private void changeCallStatusView(int callStatus, CallActivityParams callActivityParams) {
        if (null == mRlRemoteVideo || null == mRlLocalVideo ||
                null == mRlCallStatus
                || null == mTvCallState
                || null == mTvCallStatesFramerate
                || null == mTvCallStatesBitrate
                || null == mTvCallStatesRtt || null == mTvCallStatesLostRate
                || null == mNavigationBar
                || null == mTimeKeeperPortrait
                || null == mVpaddingBottomPortrait
                || null == mLlActionContainerPortrait
                || null == mRlCallActionBarPortrait
                || mTvOpenDoorPortrait == null || mTvCancelPortrait == null
                || mTvCapturePortrait == null || mTvCallPortrait == null || mTvMutePortrait == null || mTvAuthorizePortrait == null
                || mIbZoomOutPortrait == null
                || mIvAuthorizeLand == null
                || mRlBottomActionLand == null
                || mIbZoomInLand == null || mIvCancelLand == null
                || mIvOpenDoorLand == null || mIvCaptureLand == null || mIvMuteLand == null
                || mIvCallLand == null || mTimeKeeperLand == null
                || mIvSpeakerLand == null || mTvSpeakerPortrait == null
        ) {
            Log.e("bad layout");
            return;
        }

        // A talk that begins after a return from the background is a new talk, so its timer
        // starts from zero.
        if ((callStatus == CALL_STATUS_TALKING_VIDEO || callStatus == CALL_STATUS_TALKING_AUDIO)
                && mCurCallStates != CALL_STATUS_TALKING_VIDEO
                && mCurCallStates != CALL_STATUS_TALKING_AUDIO) {
            isResumeCall = false;
        }

        mCurCallStates = callStatus;

        // For the outgoing, incoming and preview states, the layout follows the current
        // orientation: landscape without zoom switches to the full-screen controls, and portrait
        // while zoomed switches back. The talking states skip this and keep the layout as it is.
        int curOri = getCurrentOrientation();

        if (mCurCallStates == CALL_STATUS_OUTGOING
                || mCurCallStates == CALL_STATUS_INCOMING
                || mCurCallStates == CALL_STATUS_PREVIEW) {

            if (curOri == Configuration.ORIENTATION_PORTRAIT && mIsZoomOutView){
                mNavigationBar.setVisibility(View.VISIBLE);
                mRlBottomActionLand.setVisibility(View.GONE);

                mRlCallActionBarPortrait.setVisibility(View.VISIBLE);
                mLlActionContainerPortrait.setVisibility(View.VISIBLE);
                mVpaddingBottomPortrait.setVisibility(View.VISIBLE);

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mIsZoomOutView = false;
            }else if (curOri == Configuration.ORIENTATION_LANDSCAPE && !mIsZoomOutView){
                mNavigationBar.setVisibility(View.GONE);
                mRlBottomActionLand.setVisibility(View.VISIBLE);

                mRlCallActionBarPortrait.setVisibility(View.GONE);
                mLlActionContainerPortrait.setVisibility(View.GONE);
                mVpaddingBottomPortrait.setVisibility(View.GONE);

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mIsZoomOutView = true;
            }

        }

        switch (mCurCallStates) {
            // Outgoing: only cancel and zoom remain, the status text shows the call state, the
            // local preview is removed and the timer is hidden.
            case CALL_STATUS_OUTGOING: {
                mRlLocalVideo.removeAllViews();
                mRlLocalVideo.setVisibility(View.GONE);

                mTvCallState.setText(CallActivityParamsTools.getStatusDescription(mResources, callActivityParams));
                mTvCallState.setVisibility(View.VISIBLE);

                mIvVoiceCall.setVisibility(View.GONE);
                mTvOpenDoorPortrait.setVisibility(View.INVISIBLE);
                mTvAuthorizePortrait.setVisibility(View.INVISIBLE);
                mIvOpenDoorLand.setVisibility(View.GONE);
                mIvAuthorizeLand.setVisibility(View.GONE);
                mTvCancelPortrait.setVisibility(View.VISIBLE);
                mTvCancelPortrait.setText(R.string.cancel);
                mIvCancelLand.setVisibility(View.VISIBLE);

                mTvCapturePortrait.setVisibility(View.GONE);
                mTvCallPortrait.setVisibility(View.GONE);
                mIvCallLand.setVisibility(View.GONE);
                mTvMutePortrait.setVisibility(View.GONE);
                mIvMuteLand.setVisibility(View.GONE);
                mIvCaptureLand.setVisibility(View.GONE);
                mTvSpeakerPortrait.setVisibility(View.GONE);
                mIvSpeakerLand.setVisibility(View.GONE);
                mIbZoomOutPortrait.setVisibility(View.VISIBLE);
                mTimeKeeperPortrait.setVisibility(View.INVISIBLE);

            }
            break;
            // Incoming: decline and accept. The landscape capture button appears only for RTSP
            // incoming calls, whose stream gives something to capture.
            case CALL_STATUS_INCOMING: {
                mRlLocalVideo.removeAllViews();
                mRlLocalVideo.setVisibility(View.GONE);
                mIbZoomOutPortrait.setVisibility(View.VISIBLE);
                mTvCallState.setVisibility(View.VISIBLE);
                mTvOpenDoorPortrait.setVisibility(View.INVISIBLE);
                mTvAuthorizePortrait.setVisibility(View.INVISIBLE);
                mTvCancelPortrait.setVisibility(View.VISIBLE);
                mTvCancelPortrait.setText(R.string.decline);
                mTvCapturePortrait.setVisibility(View.INVISIBLE);
                mTvCallPortrait.setVisibility(View.VISIBLE);
                mTvCallPortrait.setText(R.string.accept);
                mTvMutePortrait.setVisibility(View.GONE);
                mTvSpeakerPortrait.setVisibility(View.GONE);
                mTimeKeeperPortrait.setVisibility(View.INVISIBLE);
                mIvVoiceCall.setVisibility(View.GONE);

                mIvCallLand.setVisibility(View.VISIBLE);
                mIvCancelLand.setVisibility(View.VISIBLE);
                mIvOpenDoorLand.setVisibility(View.GONE);
                mIvAuthorizeLand.setVisibility(View.GONE);
                mIvSpeakerLand.setVisibility(View.GONE);
                mIvMuteLand.setVisibility(View.GONE);

                if (CallActivityParamsTools.isIncomingInRtsp(callActivityParams)) {
                    mIvCaptureLand.setVisibility(View.VISIBLE);
                } else {
                    mIvCaptureLand.setVisibility(View.GONE);
                }
            }
            break;
            // Preview: both video containers are shown with decline and accept. Open door appears
            // only when the unlock params allow at least one unlock; for example, an unlockCount
            // of 0 hides it and keeps its portrait space.
            case CALL_STATUS_PREVIEW: {
                mRlRemoteVideo.setVisibility(View.VISIBLE);
                mRlLocalVideo.setVisibility(View.VISIBLE);
                mIvVoiceCall.setVisibility(View.GONE);
                mIbZoomOutPortrait.setVisibility(View.VISIBLE);
                mTvCancelPortrait.setText(R.string.decline);
                mTvCancelPortrait.setVisibility(View.VISIBLE);
                mTvCallPortrait.setVisibility(View.VISIBLE);
                mTvCallPortrait.setText(R.string.accept);
                mTvMutePortrait.setVisibility(View.GONE);
                mTvSpeakerPortrait.setVisibility(View.GONE);
                mTimeKeeperPortrait.setVisibility(View.INVISIBLE);

                if (CallActivityParamsTools.isIncomingInRtsp(callActivityParams)) {
                    mTvCapturePortrait.setVisibility(View.VISIBLE);
                } else {
                    mTvCapturePortrait.setVisibility(View.INVISIBLE);
                }

                mIvAuthorizeLand.setVisibility(View.GONE);
                mIvCallLand.setVisibility(View.VISIBLE);
                mIvCancelLand.setVisibility(View.VISIBLE);
                mIvSpeakerLand.setVisibility(View.GONE);
                mIvMuteLand.setVisibility(View.GONE);

                if (CallActivityParamsTools.isIncomingInRtsp(callActivityParams)) {
                    mIvCaptureLand.setVisibility(View.VISIBLE);
                } else {
                    mIvCaptureLand.setVisibility(View.GONE);
                }

                mUnlockParams = callActivityParams.unlockParams;

                if (mUnlockParams != null) {
                    mUnlockParams.isPreview = true;
                    Log.i("UnlockInfo", "unlockCount is " + mUnlockParams.unlockCount);
                    if (mUnlockParams.unlockCount > 0) {
                        mTvOpenDoorPortrait.setVisibility(View.VISIBLE);
                        mIvOpenDoorLand.setVisibility(View.VISIBLE);
                        mTvAuthorizePortrait.setVisibility(View.GONE);
                    } else {
                        mTvAuthorizePortrait.setVisibility(View.INVISIBLE);
                        mTvOpenDoorPortrait.setVisibility(View.INVISIBLE);
                        mIvOpenDoorLand.setVisibility(View.GONE);
                    }
                } else {
                    Log.i("UnlockInfo", "unlockParams is null, so don't show open door icon");
                    mIvOpenDoorLand.setVisibility(View.GONE);
                    mTvOpenDoorPortrait.setVisibility(View.GONE);
                }
            }
            break;
            // Video talk: hang up and mute. The timer starts unless this is a resumed talk. An
            // authorize call replaces open door with authorize in both layouts, after the unlock
            // rules have run, so the authorize rule wins.
            case CALL_STATUS_TALKING_VIDEO: {
                mTvCallState.setText(CallActivityParamsTools.getStatusDescription(mResources, callActivityParams));
                mRlRemoteVideo.setVisibility(View.VISIBLE);
                mRlLocalVideo.setVisibility(View.VISIBLE);
                mIvVoiceCall.setVisibility(View.GONE);
                mIbZoomOutPortrait.setVisibility(View.VISIBLE);
                mTvOpenDoorPortrait.setVisibility(View.INVISIBLE);
                mTvAuthorizePortrait.setVisibility(View.INVISIBLE);

                mIvOpenDoorLand.setVisibility(View.GONE);
                mIvAuthorizeLand.setVisibility(View.GONE);
                mTvCancelPortrait.setVisibility(View.VISIBLE);
                mTvCancelPortrait.setText(R.string.hang_up);
                mIvCancelLand.setVisibility(View.VISIBLE);
                mTvCapturePortrait.setVisibility(View.GONE);

                mTvCallPortrait.setVisibility(View.GONE);
                mIvCallLand.setVisibility(View.GONE);

                if (CallActivityParamsTools.isIncomingInRtsp(callActivityParams)) {
                    mIvCaptureLand.setVisibility(View.VISIBLE);
                } else {
                    mIvCaptureLand.setVisibility(View.GONE);
                }
                mTvMutePortrait.setVisibility(View.VISIBLE);
                mIvMuteLand.setVisibility(View.VISIBLE);
                mTvSpeakerPortrait.setVisibility(View.GONE);
                mIvSpeakerLand.setVisibility(View.GONE);

                mTimeKeeperPortrait.setVisibility(View.VISIBLE);

                mUnlockParams = callActivityParams.unlockParams;

                if (mUnlockParams != null) {
                    mUnlockParams.isPreview = false;
                    Log.i("UnlockInfo", "unlockCount is " + mUnlockParams.unlockCount);
                    if (mUnlockParams.unlockCount > 0) {
                        mTvOpenDoorPortrait.setVisibility(View.VISIBLE);
                        mIvOpenDoorLand.setVisibility(View.VISIBLE);
                    } else {
                        mTvOpenDoorPortrait.setVisibility(View.GONE);
                        mIvOpenDoorLand.setVisibility(View.GONE);
                    }
                } else {
                    Log.i("UnlockInfo", "unlockParams is null, so don't show open door icon");
                    mIvOpenDoorLand.setVisibility(View.GONE);
                    mTvOpenDoorPortrait.setVisibility(View.GONE);
                }

                if (!isResumeCall) {
                    startTimer();
                }
                mIsAuthorizeCall = CallActivityParamsTools.isAuthorizeCall(callActivityParams);

                if (mIsAuthorizeCall) {
                    mTvOpenDoorPortrait.setVisibility(View.GONE);
                    mIvOpenDoorLand.setVisibility(View.GONE);
                    mTvAuthorizePortrait.setVisibility(View.VISIBLE);
                    mIvAuthorizeLand.setVisibility(View.VISIBLE);
                } else {
                    mTvAuthorizePortrait.setVisibility(View.GONE);
                    mIvAuthorizeLand.setVisibility(View.GONE);
                }
            }
            break;
            // Audio talk: the local preview is dropped and a voice icon is shown. Mute and speaker
            // are offered, and the statistics panel is hidden. The open-door and authorize rules
            // match video talk.
            case CALL_STATUS_TALKING_AUDIO: {
                mTvCallState.setText(CallActivityParamsTools.getStatusDescription(mResources, callActivityParams));

                mRlLocalVideo.removeAllViews();
                mRlLocalVideo.setVisibility(View.GONE);

                mIvVoiceCall.setVisibility(View.VISIBLE);
                mIbZoomOutPortrait.setVisibility(View.VISIBLE);
                mTvOpenDoorPortrait.setVisibility(View.INVISIBLE);
                mTvAuthorizePortrait.setVisibility(View.INVISIBLE);
                mTvCancelPortrait.setText(R.string.hang_up);
                mTvCancelPortrait.setVisibility(View.VISIBLE);

                mTvCapturePortrait.setVisibility(View.GONE);
                mTvCallPortrait.setVisibility(View.GONE);
                mTvMutePortrait.setVisibility(View.VISIBLE);
                mTvSpeakerPortrait.setVisibility(View.VISIBLE);

                mTimeKeeperPortrait.setVisibility(View.VISIBLE);

                mTvCallState.setText(CallActivityParamsTools.getStatusDescription(mResources, callActivityParams));

                mUnlockParams = callActivityParams.unlockParams;

                if (mUnlockParams != null) {
                    mUnlockParams.isPreview = false;
                    Log.e("UnlockInfo", "unlockCount is " + mUnlockParams.unlockCount);
                    if (mUnlockParams.unlockCount > 0) {
                        mTvOpenDoorPortrait.setVisibility(View.VISIBLE);
                        mIvOpenDoorLand.setVisibility(View.VISIBLE);
                    } else {
                        mTvOpenDoorPortrait.setVisibility(View.GONE);
                        mIvOpenDoorLand.setVisibility(View.GONE);
                    }
                } else {
                    Log.e("UnlockInfo", "unlockParams is null, so don't show open door icon");
                    mIvOpenDoorLand.setVisibility(View.GONE);
                    mTvOpenDoorPortrait.setVisibility(View.GONE);
                }

                mRlCallStatus.setVisibility(View.GONE);
                mTvCallStatesFramerate.setVisibility(View.GONE);
                mTvCallStatesBitrate.setVisibility(View.GONE);

                if (!isResumeCall) {
                    startTimer();
                }
                mIsAuthorizeCall = CallActivityParamsTools.isAuthorizeCall(callActivityParams);

                if (mIsAuthorizeCall) {
                    mTvOpenDoorPortrait.setVisibility(View.GONE);
                    mIvOpenDoorLand.setVisibility(View.GONE);
                    mTvAuthorizePortrait.setVisibility(View.VISIBLE);
                    mIvAuthorizeLand.setVisibility(View.VISIBLE);
                } else {
                    mTvAuthorizePortrait.setVisibility(View.GONE);
                    mIvAuthorizeLand.setVisibility(View.GONE);
                }

                mIvSpeakerLand.setVisibility(View.VISIBLE);
                mIvCancelLand.setVisibility(View.VISIBLE);
                mIvMuteLand.setVisibility(View.VISIBLE);
                mIvCallLand.setVisibility(View.GONE);
            }

            break;
            default:
                break;
        }
    }

    // Sets the title to the remote display name and switches to the outgoing layout; it returns -1
    // only for null params, so layout problems inside changeCallStatusView still count as success.
    private int showOutgoingCall(CallActivityParams callActivityParams) {
        if (null == callActivityParams) {
            Log.e("params is null");
            return -1;
        }

        this.updateNavigationBarTitle(callActivityParams.remoteDisplayname);

        changeCallStatusView(CALL_STATUS_OUTGOING, callActivityParams);
        return 0;
    }

    private int showIncomingCall(CallActivityParams callActivityParams) {
        if (null == callActivityParams) {
            Log.e("params is null");
            return -1;
        }

        this.updateNavigationBarTitle(callActivityParams.remoteDisplayname);

        changeCallStatusView(CALL_STATUS_INCOMING, callActivityParams);
        return 0;
    }

    // Besides the preview layout, it records whether this is an authorize call.
    private int showPreviewCall(CallActivityParams callActivityParams) {
        if (null == callActivityParams) {
            Log.e("params is null");
            return -1;
        }

        this.updateNavigationBarTitle(callActivityParams.remoteDisplayname);

        changeCallStatusView(CALL_STATUS_PREVIEW, callActivityParams);

        mIsAuthorizeCall = CallActivityParamsTools.isAuthorizeCall(callActivityParams);
        return 0;
    }

    private int showVideoTalkingCall(CallActivityParams callActivityParams) {
        if (null == callActivityParams) {
            Log.e("params is null");
            return -1;
        }

        this.updateNavigationBarTitle(callActivityParams.remoteDisplayname);

        changeCallStatusView(CALL_STATUS_TALKING_VIDEO, callActivityParams);
        return 0;
    }

    private int showAudioTalkingCall(CallActivityParams callActivityParams) {
        if (null == callActivityParams) {
            Log.e("params is null");
            return -1;
        }

        this.updateNavigationBarTitle(callActivityParams.remoteDisplayname);
        changeCallStatusView(CALL_STATUS_TALKING_AUDIO, callActivityParams);
        return 0;
    }

    // Places newly delivered surfaces. The params are saved first, because loadRemoteVideo sizes
    // from them. The last camera rotation is applied again, and each container is cleared so it
    // holds only the new surface. The chronometers restart unless this is a resume. It returns -1
    // if the surfaces or containers are missing.
    private int loadSurfaceViews(int callId, SurfaceViewsParams surfaceViewsParams) {
        if (null == surfaceViewsParams || null == mRlRemoteVideo || null == mRlLocalVideo) {
            return -1;
        }

        mSurfaceViewsParams = surfaceViewsParams;

        if (mCurrentRotation != -1){
            rotateCallCameraView(mCurrentRotation);
        }

        //Load LocalVideo
        mRlLocalVideo.removeAllViews();
        this.loadLocalVideo();
        mRlLocalVideo.addView(surfaceViewsParams.localVideo);

        //Load RemoteVideo
        mRlRemoteVideo.removeAllViews();
        mRlRemoteVideo.addView(surfaceViewsParams.remoteVideo);
        this.loadRemoteVideo();

        if (!isResumeCall) {
            startTimer();
        }
        return 0;
    }

    // Records the params and stream address and marks the stream as showing. The monitor starts
    // only when media is ready; otherwise it returns 0 and waits, and the media-init observer
    // calls onResumeCall, which comes back here through showCall.
    private int loadRtspSurfaceViews(CallActivityParams rtspCallActivityParams) {
        if (null == rtspCallActivityParams
                || null == mRlRemoteVideo || null == mViewModel) {
            return -1;
        }

        mCallActivityParams = rtspCallActivityParams;
        mIsRtspView = true;
        mRtspUrl = rtspCallActivityParams.rtspAddress;

        if (mViewModel.isMediaInit()) {
            mIsCallSuccess = true;
            mViewModel.startMonitor(mCallActivityParams);
        } else {
            Log.e("Waiting for media init success...");
        }

        return 0;
    }

    // Puts the monitor's remote surface into the remote container and sizes it. A view can have
    // only one parent, so it is detached from its previous container first. When it has no parent,
    // that step throws, the exception is caught and the add still goes ahead.
    private int loadPreRtspSurfaceViews(int monitorId, SurfaceViewsParams surfaceViewsParams) {

        if (null == surfaceViewsParams
                || null == mRlRemoteVideo) {
            return -1;
        }

        mSurfaceViewsParams = surfaceViewsParams;
        mMonitorId = monitorId;

        //Load RemoteVideo
        mRlRemoteVideo.removeAllViews();
        try {
            ((ViewGroup)surfaceViewsParams.remoteVideo.getParent()).removeView(surfaceViewsParams.remoteVideo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRlRemoteVideo.addView(surfaceViewsParams.remoteVideo);
        mIsRtspView = true;
        this.loadRemoteVideo();
        return 0;
    }

    // Clears the remote container and ends the monitor with its id and address. It returns -1 and
    // leaves mIsRtspView set when no address was ever recorded.
    private int unLoadPreRtspSurfaceViews() {
        if (null == mViewModel
                || null == mRlRemoteVideo || SystemTools.isEmpty(mRtspUrl)) {
            return -1;
        }

        mRlRemoteVideo.removeAllViews();
        mViewModel.finishMonitor(mMonitorId, mRtspUrl);
        mIsRtspView = false;
        return 0;
    }

    // Remote hang-up path: finishActivity hangs up through the view model and then closes the
    // screen.
    private int handupCall() {
        finishActivity();
        return 0;
    }

    /*mute*/
    private int changeMic() {
        // Shows the microphone as live by clearing the activated state on both mute buttons;
        // changeMicMute sets it.
        if (mTvMutePortrait == null || mIvMuteLand == null) {
            return -1;
        }

        mTvMutePortrait.setActivated(false);
        mIvMuteLand.setActivated(false);
        return 0;
    }

    /*mute*/
    private int changeMicMute() {
        if (mTvMutePortrait == null || mIvMuteLand == null) {
            return -1;
        }

        mTvMutePortrait.setActivated(true);
        mIvMuteLand.setActivated(true);
        return 0;
    }

    /*speaker*/
    private int changeSpeakerView() {
        // The activated state marks earpiece mode: speaker on leaves both buttons unactivated, and
        // speaker off activates them.
        if (mTvSpeakerPortrait == null || mIvSpeakerLand == null) {
            return -1;
        }

        mTvSpeakerPortrait.setActivated(!mIsSpeaker);
        mIvSpeakerLand.setActivated(!mIsSpeaker);
        return 0;
    }

    /*isShow volume*/
    private void changeVolumeControlVisible() {

    }

    /*set volume value*/
    private void setVolumeValue(int maxSize, int curS) {

    }

    // Shows the text through showTipsByTrans; it returns -1 only before mContext is set in
    // onCreate.
    private int showTips(String content) {
        if (null == mContext) {
            return -1;
        }

        ToastTools.showTipsByTrans(mContext, content);
        return 0;
    }

    // A failed RTSP stream stops the call timer, tells the user and releases the monitor if one is
    // showing.
    private int showRtspVideoError() {
        stopTimer();
        ToastTools.showTips(this, R.string.load_video_failed, false);
        if (mIsRtspView) {
            unLoadPreRtspSurfaceViews();
        }

        return 0;
    }

    // With isShow true, fills framerate, bitrate, round-trip time and loss from the format
    // strings, adding " %" after the loss figure; with it false, the panel is hidden. It returns
    // -1 when the stats or the main views are missing.
    private int updateVideoCallStates(CallStatsData callStatsData, boolean isShow) {
        if (null == mRlCallStatus || null == mTvCallStatesBitrate
                || null == mTvCallStatesFramerate || null == callStatsData) {
            Log.e("bad params");
            return -1;
        }

        if (isShow) {
            mRlCallStatus.setVisibility(View.VISIBLE);
            mTvCallStatesFramerate.setText(
                    String.format(
                            getResources().getString(R.string.call_states_framerate),
                            callStatsData.getFramerate()));
            mTvCallStatesBitrate.setText(
                    String.format(
                            getResources().getString(R.string.call_states_bitrate),
                            callStatsData.getBitrate()));

            mTvCallStatesRtt.setText(String.format(getResources().getString(R.string.call_states_rtt),
                    callStatsData.getRttTime()));
            mTvCallStatesLostRate.setText(String.format(getResources().getString(R.string.call_states_lostrate),
                    callStatsData.getLost()) + " %");
        } else {
            mRlCallStatus.setVisibility(View.GONE);
        }

        return 0;
    }

    // Both limits must be crossed: framerate 3 with bitrate 80 adds one to the count, while
    // framerate 3 with bitrate 150 resets it to 0.
    private int checkSwitchAv(int framerate, int bitrate) {
        if (framerate < 5 && bitrate < 100) {
            mTimerCount++;
        } else {
            mTimerCount = 0;
        }

        return 0;
    }

    private int restartApp() {
        if (mViewModel == null) {
            return -1;
        }

        mViewModel.restartApp();
        return 0;
    }

    private int setDeviceMac(String mac) {
        mDeviceMac = mac;
        return 0;
    }

    // Replaces any open switch dialog with a new one; OK asks the view model to switch the call
    // between audio and video, and cancel only closes it.
    private int showSwitchAvDialog() {
        if (null == mContext || null == mViewModel) {
            return -1;
        }

        if (null != mSwitchAVDialog) {
            mSwitchAVDialog.dismiss();
            mSwitchAVDialog = null;
        }

        mSwitchAVDialog = new CustomDialog(this);
        mSwitchAVDialog.setDialogType(0);
        mSwitchAVDialog.setMessage(R.string.switch_av_call);
        mSwitchAVDialog.setNegativeButton(R.string.cancel, null);
        mSwitchAVDialog.setPositiveButton(R.string.dialog_ok, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                mViewModel.switchCallAV();
            }
        });

        mSwitchAVDialog.show();
        return 0;
    }

    // Sizes the local preview from the screen's short and long sides, with the same start in
    // either rotation: width is the short side, height the long side. On a 1080x2340 screen,
    // zoomed out gives width 2340/3.55 = 659 and height 659*100/165 = 399. In portrait, height
    // becomes 1080/3.55 = 304 and width 304*100/120 = 253. Without call params it shrinks to 1x1.
    private int loadLocalVideo() {
        if (null == mResources
                || null == mRlLocalVideo
                ) {
            return -1;
        }

        DisplayMetrics dm = mResources.getDisplayMetrics();
        ViewGroup.LayoutParams params = mRlLocalVideo.getLayoutParams();

        int nRotation = this.getWindowManager().getDefaultDisplay().getRotation();

        if (Surface.ROTATION_90 == nRotation
                || Surface.ROTATION_270 == nRotation
                ) {
            //Land
            params.width = dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels;
            params.height = dm.widthPixels > dm.heightPixels ? dm.widthPixels : dm.heightPixels;
        } else {
            //Portrait
            params.width = dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels;
            params.height = dm.widthPixels > dm.heightPixels ? dm.widthPixels : dm.heightPixels;
        }

        if (null != mCallActivityParams) {
            int tmp = params.width;

            if (mIsZoomOutView) {
                params.width = params.height;
                params.height = tmp;
                params.width = (int) (1.0 * params.width / 3.55);
                params.height = params.width * 100 / 165;

            } else {
                params.width = params.height / 2;
                params.height = tmp;
                params.height = (int) (1.0 * params.height / 3.55);
                params.width = params.height * 100 / 120;
            }
        } else {
            params.width = 1;
            params.height = 1;
        }


        mRlLocalVideo.setLayoutParams(params);
        return 0;
    }

    // Scales the remote frame to fit a box while keeping its aspect ratio, using whole
    // percentages. Zoomed out, the box is long side by short side; in portrait, it is short side
    // by half the long side. The smaller factor wins. On a 1080x2340 screen, a 1280x720 frame in
    // portrait gives height factor 162 and width factor 84, so the frame is 1075x604. Zoomed out,
    // the factors are 150 and 182, giving 1920x1080.
    private int loadRemoteVideo() {
        if (null == mResources
                || null == mRlRemoteVideo
                || null == mSurfaceViewsParams
                ) {
            return -1;
        }

        DisplayMetrics dm = mResources.getDisplayMetrics();

        int minScreenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        int maxScreenWidth = Math.max(dm.widthPixels, dm.heightPixels);
        int halfMaxScreenWidth = maxScreenWidth / 2;

        int widthFactor = 0;
        int heightFactor = 0;
        int factor = 0;

        if (mIsZoomOutView) {
            heightFactor = minScreenWidth * 100 / mSurfaceViewsParams.remoteVideoHeight;
            widthFactor = maxScreenWidth * 100 / mSurfaceViewsParams.remoteVideoWidth;
        } else {
            heightFactor = halfMaxScreenWidth * 100 / mSurfaceViewsParams.remoteVideoHeight;
            widthFactor = minScreenWidth * 100 / mSurfaceViewsParams.remoteVideoWidth;
        }

        ViewGroup.LayoutParams params = mRlRemoteVideo.getLayoutParams();

        if (heightFactor > widthFactor) {
            factor = widthFactor;
            params.width = mSurfaceViewsParams.remoteVideoWidth * factor / 100;
            params.height = mSurfaceViewsParams.remoteVideoHeight * factor / 100;
        } else {
            factor = heightFactor;
            params.width = mSurfaceViewsParams.remoteVideoWidth * factor / 100;
            params.height = mSurfaceViewsParams.remoteVideoHeight * factor / 100;
        }

        mRlRemoteVideo.setLayoutParams(params);
        return 0;
    }

    /*Silence*/
    private int changeMute() {
        mIsMute = !mIsMute;
        if (mIsMute) {
            this.changeMicMute();
        } else {
            this.changeMic();
        }

        return mViewModel.changeMute(mIsMute);
    }

    private int volumeAdd() {
        return 0;
    }

    private int volumeSub() {
        return 0;
    }

    /*Switch*/
    private void changeSpeaker() {
        mIsSpeaker = !mIsSpeaker;

        if (mIsSpeaker){
            ToastTools.showLongTips(this, R.string.change_to_speaker_tips);
        }
        this.changeSpeakerView();
        mViewModel.changeSpeaker(mIsSpeaker);
    }

    private void onDateChanged() {

    }

    // Restarts both chronometers from now, so the portrait and landscape displays begin together
    // at zero; it returns -1 if either is missing.
    private int startTimer() {
        if (null == mTimeKeeperPortrait
                || null == mTimeKeeperLand) {
            return -1;
        }

        stopTimer();
        mTimeKeeperLand.setBase(SystemClock.elapsedRealtime());
        mTimeKeeperPortrait.setBase(SystemClock.elapsedRealtime());

        mTimeKeeperPortrait.start();
        mTimeKeeperLand.start();
        return 0;
    }

    private int stopTimer() {
        if (null == mTimeKeeperPortrait || null == mTimeKeeperLand) {
            return -1;
        }

        mTimeKeeperLand.stop();
        mTimeKeeperPortrait.stop();
        return 0;
    }

    // Switches to the full-screen landscape layout. mIsZoomOutView is set before both containers
    // are resized, because the sizing reads it. The screen then turns to landscape or reverse
    // landscape, chosen by the sign of the rotation helper's orientationDirection.
    private int showZoomOutView() {
        if (null == mRlRemoteVideo || null == mRlBottomActionLand
                || mIbZoomOutPortrait == null
                || null == mRlCallActionBarPortrait
                || mTvCallState == null
                || null == mLlActionContainerPortrait || null == mNavigationBar

        ) {
            Log.e("Get key objects failed");
            return -1;
        }

        mIsZoomOutView = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mNavigationBar.setVisibility(View.GONE);
        mRlBottomActionLand.setVisibility(View.VISIBLE);

        mRlCallActionBarPortrait.setVisibility(View.GONE);
        mLlActionContainerPortrait.setVisibility(View.GONE);
        mVpaddingBottomPortrait.setVisibility(View.GONE);

        this.loadLocalVideo();
        this.loadRemoteVideo();

        setRequestedOrientation(ScreenRotateUtils.orientationDirection > 0
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

        return 0;
    }

    // Returns to the portrait layout, lets the window show its status bar again, fixes the
    // orientation to portrait and resizes both containers for the portrait rules.
    private int showZoomInView() {
        if (null == mRlRemoteVideo || null == mRlBottomActionLand
                || mIbZoomOutPortrait == null
                || null == mRlCallActionBarPortrait
                || mTvCallState == null
                || null == mLlActionContainerPortrait
                || null == mNavigationBar

        ) {
            Log.e("Get key objects failed");
            return -1;
        }

        mIsZoomOutView = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mNavigationBar.setVisibility(View.VISIBLE);
        mRlBottomActionLand.setVisibility(View.GONE);

        mRlCallActionBarPortrait.setVisibility(View.VISIBLE);
        mLlActionContainerPortrait.setVisibility(View.VISIBLE);
        mVpaddingBottomPortrait.setVisibility(View.VISIBLE);

        this.loadLocalVideo();
        this.loadRemoteVideo();

        return 0;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    // Back hangs up the call and closes the screen, and returning true stops the default back
    // handling; other keys go to the base class.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                if (null != mViewModel) {
                    mViewModel.hangupCall();
                }
                this.finish();
                return true;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    // Passes the degree to the view model and returns its result, or -1 without a view model.
    public int rotateCallCameraView(int degree) {
        if (null == mViewModel) {
            return -1;
        }

        return mViewModel.rotateCallCameraView(degree);
    }

    public boolean isVideoTalkingCall() {
        return CallActivityParamsTools.isVideoTalkingCall(mCallActivityParams);
    }

    // Makes the remote container fill its parent and redraws it.
    private void changeSurfaceLayout() {
        if (mRlRemoteVideo == null) {
            return;
        }
        ViewGroup.LayoutParams params = mRlRemoteVideo.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mRlRemoteVideo.setLayoutParams(params);
        mRlRemoteVideo.invalidate();
    }

    // Attaches or detaches a listener that keeps the remote container filling its parent. A
    // request that matches the current state is ignored. On each bounds change, any pending resize
    // is removed before a new one is posted, so a burst of changes leads to one resize, and it
    // runs after the current layout pass rather than inside it.
    private void surfaceLayoutAddLayoutListener(boolean isAdd) {
        if (mRlRemoteVideo == null || isAdd == (mOnLayoutChangeListener != null)) {
            return;
        }

        if (isAdd) {
            mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
                private final Runnable mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        changeSurfaceLayout();
                    }
                };
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.post(mRunnable);
                    }

                }
            };

            mRlRemoteVideo.addOnLayoutChangeListener(mOnLayoutChangeListener);
            changeSurfaceLayout();

        } else {
            mRlRemoteVideo.removeOnLayoutChangeListener(mOnLayoutChangeListener);
            mOnLayoutChangeListener = null;
        }
    }

    // Sends the remote user name and the chosen number to the view model and returns its result,
    // or -1 when there is no view model or no params.
    private int handleAuthorize() {
        if (mViewModel == null) {
            return -1;
        }

        if (mCallActivityParams != null) {
            Log.e("mAuthorizeNumber=" + mAuthorizeNumber + ";mIsAuthorizeCall" + mIsAuthorizeCall);
            return mViewModel.handleAuthorize(mCallActivityParams.remoteUsername, mAuthorizeNumber);
        }

        return -1;
    }

    // Does nothing until a preview or talking state has stored unlock params; otherwise it opens
    // the door selection with them.
    private void handleUnlock() {
        if (mUnlockParams == null) {
            return;
        }

        showSelectDoorDialog(mUnlockParams);
    }

    // Opens a number picker limited to 1 through 100, starting at the current authorize number,
    // after closing any earlier one. Confirming stores the number, so the next dialog opens with
    // it, then sends the request and shows a toast when the send returns 0.
    private void createSelectAuthorizeDialog() {
        cancelSelectAuthorizeDialog();
        mSelectAuthorizeDialog = new CustomDialog(this);
        mSelectAuthorizeDialog.setDialogType(13);
        mSelectAuthorizeDialog.setTitle(R.string.authorize_title);
        mSelectAuthorizeDialog.setNumber(mAuthorizeNumber);
        mSelectAuthorizeDialog.setNumberPickerMinAndMaxValue(1, 100);
        mSelectAuthorizeDialog.setOnNumberChangedListener(R.string.cancel, R.string.confirm, new CustomDialog.OnNumberSetListener() {
            @Override
            public void onNumberSet(int number) {
                mAuthorizeNumber = number;
                if (handleAuthorize() == 0) {
                    ToastTools.showTips(CallActivity.this, R.string.send_success, true);
                    Log.d("send success");
                }
            }
        });

        mSelectAuthorizeDialog.show();
    }

    // Safe to call when no dialog exists; onDestroy calls it so an open picker does not outlive
    // the screen.
    private void cancelSelectAuthorizeDialog() {
        if (mSelectAuthorizeDialog != null) {
            mSelectAuthorizeDialog.dismiss();
            mSelectAuthorizeDialog = null;
        }
    }

    // Of its interfaces, only onClick and onTextChanged do any work; the other callbacks are
    // empty, and onTouch returns false so touches are not consumed.
    private class ButtonClickListener
            implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
            View.OnTouchListener, AdapterView.OnItemClickListener, TextWatcher {
        ButtonClickListener() {

        }

        /**
         * Ignores clicks without a view model and repeats that isFastClick rejects for this id.
         * Portrait and landscape ids map to the same action. Accept first releases any RTSP
         * preview and disables its reload, so the stream does not compete with the answered call.
         * Unknown ids are only logged.
         */
        @Override
        public void onClick(View view) {
            if (null == mViewModel) {
                return;
            }

            int nId = view.getId();

            if (isFastClick(nId)) {
                return;
            }

            if (nId == R.id.tv_cancel || nId == R.id.iv_cancel_land) {
                finishCall();

            } else if (nId == R.id.tv_call || nId == R.id.iv_call_land) {
                if (mIsRtspView) {
                    unLoadPreRtspSurfaceViews();
                    mIsRtspViewEnable = false;
                }

                mViewModel.acceptCall();
            } else if (nId == R.id.tv_mic_mute || nId == R.id.iv_mic_mute_land) {
                changeMute();
            } else if (nId == R.id.tv_speaker || nId == R.id.iv_speaker_land) {
                changeSpeaker();
            } else if (nId == R.id.ib_call_zoom_out) {
                showZoomOutView();
            } else if (nId == R.id.ib_call_zoom_in) {
                showZoomInView();
            } else if (nId == R.id.iv_capture_land || nId == R.id.tv_capture) {
                mViewModel.callCapture(mDeviceMac);
            } else if (nId == R.id.ib_open_door_land || nId == R.id.tv_open_door) {
                handleUnlock();
            } else if (nId == R.id.tv_authorize || nId == R.id.ib_authorize_land) {
                createSelectAuthorizeDialog();
            } else {
                Log.e("Bad view id " + nId);
            }
        }

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {

        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return false;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Calls onDateChanged once per distinct chronometer text and remembers that text for the
         * next comparison.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!mTimeNow.equals(s.toString())) {
                onDateChanged();
                mTimeNow = s.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    // With isUserHandle false, visible landscape controls are hidden and the hide timer is
    // cancelled. Any other call shows them and restarts the 10-second timer, which later calls
    // back with false.
    private int changeControlViewVisibility(boolean isUserHandle) {
        if (mRlBottomActionLand == null) {
            return -1;
        }

        if (isUserHandle == false && mRlBottomActionLand.isShown()) {
            mRlBottomActionLand.setVisibility(View.INVISIBLE);
            if (mHideControl != null) {
                mHideControl.endHideControlViewTimer();
            }
        } else {
            mRlBottomActionLand.setVisibility(View.VISIBLE);
            if (mHideControl != null) {
                mHideControl.startHideControlViewTimer();
            }
        }

        return 0;
    }

    // Hangs up before the base class closes the screen, so every path through finishActivity ends
    // the call.
    @Override
    protected void finishActivity() {
        this.finishCall();
        super.finishActivity();
    }

    // Releases any RTSP monitor and disables its reload before asking the view model to hang up;
    // it does nothing without a view model.
    public void finishCall() {
        if (mViewModel == null) {
            return;
        }

        if (mIsRtspView) {
            unLoadPreRtspSurfaceViews();
            mIsRtspViewEnable = false;
        }

        mViewModel.hangupCall();
    }

    /**
     * The activity is declared a click listener; its clicks take the same path as the action
     * buttons' listener.
     */
    @Override
    public void onClick(View v) {
        if (mClickListener != null) {
            mClickListener.onClick(v);
        }
    }

    // Any angle from 45 to 315, upside down included, switches to landscape if not already there,
    // at most once per 2000 ms. For example, reports of 90 at t and at t+1500 ms switch once.
    // Angles under 45 or over 315 return to portrait if zoomed out, and negative angles match
    // neither range and are ignored.
    @Override
    public void orientationChange(int degree) {
        if ((degree >= 45 && degree <= 315) && !mIsZoomOutView){
            if ( (System.currentTimeMillis() - mLastAutoZoomOutTime) > 2000 ){
                mLastAutoZoomOutTime = System.currentTimeMillis();
                showZoomOutView();
            }
        }else if ((degree >= 0 && degree < 45) || degree > 315){
            if (mIsZoomOutView){
                showZoomInView();
            }
        }

    }

    // Applies a new camera angle only during a video talk, skipping negative angles and repeats.
    // The angle is kept in mCurrentRotation so loadSurfaceViews can apply it to surfaces loaded
    // later.
    @Override
    public void cameraDegreeChange(int degree) {
        /*判断是否变化*/
        if ( degree < 0  || !isVideoTalkingCall() || (mLastDegree == degree) ){
            return ;
        }

        mLastDegree = degree;

        mCurrentRotation = degree;
        rotateCallCameraView(degree);
    }

    // Hides the landscape controls after 10 seconds of no user action. The handler field is built
    // with the enclosing HideControl, which onCreate creates on the main thread, so its messages
    // are handled there.
    public class HideControl{
        private  static  final  int MSG_HIDE_CONTROL_VIEW = 2;
        private HideHandler mHideHandler = new HideHandler();

        private HideControl() {
        }

        public class HideHandler extends Handler {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case MSG_HIDE_CONTROL_VIEW:
                        changeControlViewVisibility(false);
                        break;
                }
            }

        }

        /**
         * Sends a message instead of hiding directly, so the hide always goes through
         * HideHandler's message handling.
         */
        private Runnable hideControlViewRunable = new Runnable() {
            @Override
            public void run() {
                mHideHandler.obtainMessage(MSG_HIDE_CONTROL_VIEW).sendToTarget();
            }
        };

        /**
         * Removes any pending run before scheduling a new one, so each call restarts the full
         * 10000 ms countdown.
         */
        private void startHideControlViewTimer(){
            mHideHandler.removeCallbacks(hideControlViewRunable);
            mHideHandler.postDelayed(hideControlViewRunable,10000);
        }

        /**
         * Cancels a pending run so the controls stay visible until the timer is started again.
         */
        private void endHideControlViewTimer(){
            mHideHandler.removeCallbacks(hideControlViewRunable);
        }
    }
}
