/*
 * Plays live video from the channels of one NVR device in a grid of frames, with controls for
 * talk, record, snapshot, sound, PTZ, stream quality and grid layout. On creation it loads the
 * host from the intent id and fetches the channel list, then the channel names and statuses. When
 * the statuses arrive, it selects the first online channel, and updatePlayChannel creates one
 * OpenPlayer per online channel on the current page, keyed by frame position in mOpenPlayMap.
 * mCurrentPlayer is the player that the controls act on; taps, list clicks and layout changes move
 * it. Player events return through one shared Handler, which updates the status text, starts the
 * bitrate timer and drives the password dialog for encrypted streams. Pausing stops the players,
 * resuming rebuilds them, and destroying releases everything.
 */
package com.belvalix.mobile.module.setting.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.bean.Host;
import com.belvalix.mobile.libcommon.defined.SystemDefined;
import com.belvalix.mobile.libcommon.model.NVRModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.view.GridFrameLayout;
import com.belvalix.mobile.libcommon.view.NVRDranonixPTZView;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.libcommon.view.PopupWindowView;
import com.belvalix.mobile.libcommon.view.DranonixChannelView;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.viewmodel.NVRDranonixPlayViewModel;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.mobile.opensdk.bean.OpenChannel;
import com.mobile.opensdk.bean.OpenChannelCaption;
import com.mobile.opensdk.bean.OpenChannelStatus;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.sdk.OpenPlayer;
import com.mobile.opensdk.sdk.OpenSDK;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * @Description: The page where the NVR video is played
 */
public class NVRDranonixPlayActivity extends BaseActivity<NVRDranonixPlayViewModel> implements DranonixChannelView.OnItemClickListener,
        View.OnClickListener, NVRDranonixPTZView.OnPTZListener, GridFrameLayout.OnItemClick {
    /**
     * Request codes used both for the storage permission request and by onActivityResult; either
     * path ends in handleRecord or handleCapture.
     */
    public static final int REQUEST_RECORD = 1001;
    public static final int REQUEST_SNAPSHOT = 1002;

    /**
     * Loaded from the "nvrId" intent extra; stays null when the extra is missing, and every method
     * that needs device info then returns early.
     */
    private Host mHost;
    /**
     * Set by startRealPlay for the player of mCurrentPlayChannel, by updatePlayChannel and by
     * single taps; cleared by stopRealPlay. Record, talk, sound, PTZ and stream changes act only
     * on this player.
     */
    private OpenPlayer mCurrentPlayer; // The channel currently selected for playback
    private OpenChannel mCurrentPlayChannel; // The channel currently displayed for playback
    /**
     * Mirrors the talk button state written by setTalkStatus; startVoiceTalk refuses to start
     * while it is true.
     */
    private boolean mIsTalking;
    /**
     * Layout index passed to GridFrameLayout and to the view model; 0 is the layout that
     * showSingleScreen switches to, and status text and bitrate appear only in that layout.
     */
    private int mCurrentSplitScreen; // Currently in split screen mode
    /**
     * Index into mChannelList; needPlayChannel divides it by the frame count to pick which page of
     * channels is played.
     */
    private int mCurrentChannelPosition; // Current channel position
    private List<OpenChannel> mChannelList;
    private String mDeviceId;
    private String mNVRName;
    /**
     * Name returned by getRecordName, kept only after startRecord succeeds; record(false) does
     * nothing while it is empty.
     */
    private String mRecordFile; // Video recording address
    /**
     * Password entered in the decrypt dialog for the current player; it is passed to stopRecord.
     */
    private String mPwd = "";
    private CustomDialog mEditChannelNameDialog; // Dialog box for editing the channel name
    private CustomDialog mDecryptDialog; // Enter the dialog box for encrypting video passwords
    /**
     * Quality used for every new player in startRealPlay; reset to Main when a different channel
     * index is picked from the list.
     */
    private com.mobile.opensdk.config.Enum.StreamType mStreamType = com.mobile.opensdk.config.Enum.StreamType.StreamType_Main;
    /**
     * Keys are frame positions from GridFrameLayout.getViewPosition. stopRealPlay sets the map to
     * null, which onResumeStartPlay treats as nothing to resume; startRealPlay recreates it.
     */
    private HashMap<Integer, OpenPlayer> mOpenPlayMap = new HashMap<>();
    /**
     * Player ids reported as encrypted that have not yet shown a first frame; a single tap on such
     * a frame reopens the password dialog.
     */
    private List<String> mEncryptedPlayerId = new ArrayList<>(); // Id of encrypted video
    /**
     * Created on the main looper and used to space out player starts in updatePlayChannel.
     */
    private Handler mStartHandler; // Handler that starts playing video with a delay

    private NavigationBar mNavigationBar;
    private DranonixChannelView mChannelView; // Channel list
    private FrameLayout mPlayView; // playback interface
    private TextView mTvTalk; // Talk button
    private TextView mTvRecord; // Record button
    private TextView mTvCapture; // Capture button
    private TextView mTvVoice; // Voice button
    private TextView mTvPtz; // PTZ button
    private TextView mTvStreamType; // Stream type button
    private ImageView mIvSplitScreen; // split screen button
    private ImageView mIvSound; // Sound button
    private ProgressBar mProgress; // progress bar
    private TextView mTvStatus; // It will prompt you video play status
    private TextView mTvSpeed; // Display bitstream
    private TextView mTvStop; // Stop button

    private ViewStub mViewStubPTZ; // PTZ component
    private NVRDranonixPTZView mPTZView; // PTZ view
    /**
     * Polls the current player's receive rate once per second, and only while layout 0 is shown.
     */
    private Timer mByteTimer;
    private LinearLayout mLlSound;
    private LinearLayout mLlSplitScreen;
    private GridFrameLayout mGridFrameLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nvr_dranonix_play;
    }

    @Override
    protected void deInitViewModel() {
    }

    /**
     * The order matters: getReceiveData sets mHost and mNVRName before initView builds the title
     * bar, and initData needs mHost to request the channels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getReceiveData();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeStartPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseStopPlay();
    }

    @Override
    protected void onDestroy() {
        // stopRealPlay ends any recording, talk and sound on the current player before it releases
        // the players; the dialogs are dismissed last.
        super.onDestroy();
        stopTimer();
        if (mStartHandler != null) {
            mStartHandler.removeCallbacksAndMessages(null);
        }
        stopRealPlay();
        cancelDecryptDialog();
        cancelEditChannelNameDialog();
    }

    private void getReceiveData() {
        // A missing or empty extra leaves mHost and the title null, so getChannelList later
        // returns without requesting anything.
        mDeviceId = getIntent().getStringExtra("nvrId");
        if (!TextUtils.isEmpty(mDeviceId)) {
            mHost = mViewModel.getHost(mDeviceId);
            // For a non-empty id, the host returned by getHost is used directly; an empty caption
            // falls back to the generic NVR string.
            mNVRName = mHost.getDeviceInfo().getStrCaption();
            if (TextUtils.isEmpty(mNVRName)) {
                mNVRName = getString(R.string.nvr);
            }
        }
    }

    public void initView() {
        mNavigationBar = findViewById(R.id.navigation_top);

        mNavigationBar.setStatusBarPadding()
                .setBackground(R.drawable.bg_navigationbar)
                .setTitle(mNVRName)
                .setLeftImage(R.drawable.btn_activity_back)
                .setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastClick debounces repeated taps on the same view id.
                        if (isFastClick(v.getId()))
                            return;

                        if (v.getId() == R.id.iv_navigationbar_left) {
                            finish();
                        }
                    }
                });

        mChannelView = findViewById(R.id.channel);
        mTvTalk = findViewById(R.id.tv_talk);
        mTvRecord = findViewById(R.id.tv_record);
        mTvCapture = findViewById(R.id.tv_snapshot);
        mTvVoice = findViewById(R.id.tv_voice);
        mTvPtz = findViewById(R.id.tv_ptz);
        mTvStreamType = findViewById(R.id.tv_stream_type);
        mTvStop = findViewById(R.id.tv_stop);
        mTvSpeed = findViewById(R.id.tv_speed);
        mProgress = findViewById(R.id.progress);
        mTvStatus = findViewById(R.id.tv_status);

        mViewStubPTZ = findViewById(R.id.viewStub_ptz);
        mIvSound = findViewById(R.id.iv_sound);
        mLlSound = findViewById(R.id.ll_sound);
        mLlSplitScreen = findViewById(R.id.ll_split);
        mIvSplitScreen = findViewById(R.id.iv_split);
        mGridFrameLayout = findViewById(R.id.grid_frame_layout);
        // Applies the starting layout, index 0, before any channel is loaded.
        setSplitView();
    }

    public void initData() {
        getChannelList();
    }

    public void initListener() {
        // If any view is missing from the layout, no listener at all is attached.
        if (mChannelView == null || mTvTalk == null || mTvRecord == null || mTvCapture == null || mTvVoice == null || mTvPtz == null
                || mTvStreamType == null || mTvStop == null || mLlSound == null || mLlSplitScreen == null || mGridFrameLayout == null) {
            return;
        }
        mChannelView.setOnItemClickListener(this);
        mTvTalk.setOnClickListener(this);
        mTvRecord.setOnClickListener(this);
        mTvCapture.setOnClickListener(this);
        mTvVoice.setOnClickListener(this);
        mTvPtz.setOnClickListener(this);
        mTvStreamType.setOnClickListener(this);
        mTvStop.setOnClickListener(this);
        mLlSound.setOnClickListener(this);
        mLlSplitScreen.setOnClickListener(this);
        mGridFrameLayout.setListener(this);
    }

    private void getChannelList() {
        if (mHost == null || mHost.getDeviceInfo() == null) {
            return;
        }

        // The request is asynchronous: on success the list goes to updateChannelList, and a
        // failure is only logged, leaving the screen without channels.
        mViewModel.getChannelList(mHost.getDeviceInfo(), new NVRModel.OnRequest<List<OpenChannel>>() {
            @Override
            public void onSuccess(List<OpenChannel> data) {
                updateChannelList(data);
            }

            @Override
            public void onFailure(String error) {
                Log.i("DranonixLog", "Error message is " + error);
            }
        });
    }

    private void updateChannelList(List<OpenChannel> channelList) {
        // An empty list, a missing view or a missing device id ends the chain here, so no names,
        // statuses or playback follow.
        if (mViewModel == null || channelList == null || channelList.size() == 0 || mChannelView == null || TextUtils.isEmpty(mDeviceId)) return;

        mChannelList = channelList;
        // Names and statuses are requested independently and may return in either order; each
        // result is posted to the UI thread and merged into mChannelList by the view model.
        mViewModel.getChannelListName(mDeviceId, mChannelList, new NVRModel.OnRequest<List<OpenChannelCaption>>() {
            @Override
            public void onSuccess(List<OpenChannelCaption> data) {
                runOnUiThread(() -> resetChannelsName(data));
            }

            @Override
            public void onFailure(String error) {
                showToast(error);
                Log.i("DranonixLog", "Error message is " + error);
            }
        });

        // Statuses, not names, lead to playback through resetChannelsStatues.
        mViewModel.getChannelListStatus(mDeviceId, mChannelList, new NVRModel.OnRequest<List<OpenChannelStatus>>() {
            @Override
            public void onSuccess(List<OpenChannelStatus> data) {
                runOnUiThread(() -> resetChannelsStatues(data));
            }

            @Override
            public void onFailure(String error) {
                showToast(error);
                Log.i("DranonixLog", "Error message is " + error);
            }
        });
    }

    private void resetChannelsName(List<OpenChannelCaption> openChannelCaptionList) {
        if (openChannelCaptionList == null || openChannelCaptionList.isEmpty() || mChannelList == null || mChannelList.isEmpty() || mChannelView == null || mViewModel == null)
            return;

        List<OpenChannel> newChannelList = mViewModel.getChannelName(openChannelCaptionList, mChannelList);
        mChannelView.initData(newChannelList, true);
    }

    /**
     * Statuses trigger playback: after the list view is updated, the first online channel becomes
     * current, updatePlayChannel(false) starts its page, and updateProgress hides the spinner when
     * nothing is online.
     */
    private void resetChannelsStatues(List<OpenChannelStatus> openChannelStatusList) {
        if (openChannelStatusList == null || openChannelStatusList.isEmpty() || mChannelList == null || mChannelList.isEmpty() || mChannelView == null || mViewModel == null)
            return;

        List<OpenChannel> newChannelList = mViewModel.getChannelStatus(openChannelStatusList, mChannelList);
        mChannelView.updateData(newChannelList);
        getCurrentPosition();
        updatePlayChannel(false);
        updateProgress();
    }

    /**
     * A missing device id or channel, or any status other than 1, hides the spinner and creates no
     * player. If the SDK returns a null player, the method returns without storing anything.
     */
    private void startRealPlay(OpenChannel channel, FrameLayout frameLayout, int position) {
        if (TextUtils.isEmpty(mDeviceId) || channel == null) {
            setPlayStatus(false, -1);
            return;
        }
        if (channel.getStatus() != 1) {
            showToast(R.string.channel_not_online);
            setPlayStatus(false, -1);
            return;
        }

        OpenPlayer openPlayer = OpenSDK.getInstance().createPlayer(mDeviceId, channel.getiNum(), mStreamType);
        if (openPlayer == null) return;

        // Only the player for mCurrentPlayChannel becomes mCurrentPlayer, so the controls follow
        // the selected channel even when several frames are playing.
        if (mCurrentPlayChannel != null && mCurrentPlayChannel.getiNum() == openPlayer.getChannelNum()) {
            mCurrentPlayer = openPlayer;
            mCurrentPlayer.setVideoStream(mStreamType);
            Log.e("DranonixLog", "The currently selected channel is " + mCurrentPlayer.getChannelNum());
        }

        // All players share one handler, and its messages are told apart by the player id in
        // msg.obj.
        openPlayer.setHandler(getRealPlayHandler());
        openPlayer.setPlayerView(frameLayout);
        // Software decoding is applied to every player, and the player is started before it is
        // stored in the map.
        openPlayer.setVideoDecoderType(com.mobile.opensdk.config.Enum.VideoDecoderType.DECODER_Soft);
        mViewModel.startRealPlay(openPlayer);

        if (mOpenPlayMap == null) {
            mOpenPlayMap = new HashMap<>();
        }
        // Storing under the frame position replaces any earlier player recorded for that frame.
        mOpenPlayMap.put(position, openPlayer);
    }

    /**
     * Created lazily by the first startRealPlay, which runs from mStartHandler on the main looper,
     * so the callbacks run on the main thread as well.
     */
    public Handler mRealPlayHandler = null;

    public Handler getRealPlayHandler() {
        if (mRealPlayHandler == null) {
            mRealPlayHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // A message without a String obj keeps an empty id, which matches no player
                    // and which the encrypted-id helpers ignore.
                    String strPlayId = "";
                    int what, status = -1;
                    if (msg.obj instanceof String) {
                        strPlayId = (String) msg.obj;
                    }
                    what = msg.what;

                    Log.i("DranonixLog", "Play id " + strPlayId + "(" + what + ")");

                    if (what == com.mobile.opensdk.config.Enum.VideoMessage.VideoRealPlayFirstFrame.getValue()) {
                        // The first frame clears the encrypted mark for that player; status stays
                        // -1, so the status text is hidden.
                        removeEncryptedPlayId(strPlayId);
                        realPlayFirstFrame(strPlayId);
                    } else if (what == com.mobile.opensdk.config.Enum.VideoMessage.VideoRealPlayStop.getValue()) { // Playback stopped
                        status = R.string.play_stop;
                    } else if (what == com.mobile.opensdk.config.Enum.VideoMessage.VideoRealPlayDeviceBusy.getValue()) { // Device busy
                        status = R.string.device_busy;
                    } else if (what == com.mobile.opensdk.config.Enum.VideoMessage.VideoRealPlayEncrypted.getValue()) { // Encrypted playback
                        // Records the id and marks its frame; if the player is the current one,
                        // the password dialog opens as well.
                        addEncryptedPlayId(strPlayId);
                        status = R.string.rpm_video_is_encrypted;
                    } else if (what == com.mobile.opensdk.config.Enum.VideoMessage.VideoRealPlayDecryptFailed.getValue()) { // Decryption failed
                        status = R.string.decryption_failed;
                        showToast(R.string.wrong_password_please_enter_again);
                    } else if (what == com.mobile.opensdk.config.Enum.VideoMessage.VideoPlayFailed.getValue()) {
                        status = R.string.monitor_play_failed;
                    }
                    // Every message, including unrecognised ones, hides the spinner. A status of
                    // -1 hides the text; any other value shows it in layout 0, for example the
                    // device-busy string for VideoRealPlayDeviceBusy.
                    setPlayStatus(false, status);

                    // Returning false lets the Handler's own handleMessage run after this
                    // callback.
                    return false;
                }
            });
        }
        return mRealPlayHandler;
    }

    private void realPlayFirstFrame(String strPlayId) {
        setPlayStatus(false, -1);
        // After 500 ms, only a first frame from the current player starts the rate timer and the
        // sound. If the sound already reports open, it is closed without touching the icon and
        // then reopened with an icon update; otherwise it is simply opened.
        new Handler().postDelayed(() -> {
            if (mCurrentPlayer == null || !TextUtils.equals(strPlayId, mCurrentPlayer.getPlayerId())) {
                return;
            }

            getRxBytesPerSec();
            if (mCurrentPlayer.getOpenSoundStatus()) {
                setPlayerVoice(false, false);
                setPlayerVoice(true, true);
            } else {
                setPlayerVoice(true, true);
            }
        }, 500);
    }

    private void stopRealPlay() {
        // Returns before touching the map when there is no current player, so players are only
        // released while one is selected.
        if (mCurrentPlayer == null || mViewModel == null) return;

        // Recording, talk and sound are ended on mCurrentPlayer first, while it still exists,
        // because record and setPlayerVoice return early once it is null.
        stopTimer();

        if (mViewModel.getRecordStatus(mCurrentPlayer)) {
            record(false);
        }

        if (mViewModel.getTalkStatus(mCurrentPlayer)) {
            mViewModel.stopVoiceTalk(mCurrentPlayer);
            setTalkStatus(false);
        }

        if (mViewModel.getOpenSoundStatus(mCurrentPlayer)) {
            setPlayerVoice(false, false);
        }

        if (mOpenPlayMap == null || mOpenPlayMap.isEmpty()) {
            return;
        }
        // Players that are still playing are stopped before being destroyed; the map is then
        // cleared and set to null, so onResumeStartPlay restarts nothing until new players are
        // created.
        for (OpenPlayer openPlayer : mOpenPlayMap.values()) {
            if (openPlayer.getPlayStatus()) {
                mViewModel.stopRealPlay(openPlayer);
            }
            OpenSDK.getInstance().destroyPlayer(openPlayer);
        }
        mOpenPlayMap.clear();
        mOpenPlayMap = null;
        mCurrentPlayer = null;
    }

    private void onClickTalk(View v) {
        // Talk needs a playing current player and the microphone permission; if the permission is
        // denied, the permission dialog is shown instead.
        if (mCurrentPlayer == null || !checkVideoPlay()) {
            showToast(R.string.did_not_start_playing);
            return;
        }

        if (!XXPermissions.isGranted(this, SystemDefined.PERMISSIONS_MICROPHONE)) {
            XXPermissions.with(this)
                    .permission(SystemDefined.PERMISSIONS_MICROPHONE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissionList, boolean allGranted) {
                            if (allGranted) {
                                startTalk(v);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissionList, boolean doNotAskAgain) {
                            showRequestPermissionDialog(8, -1);
                        }
                    });
        } else {
            startTalk(v);
        }
    }

    private void startTalk(View view) {
        if (mCurrentPlayer == null || mViewModel == null) return;

        // If talk is active, it is stopped and any error text from the view model is shown; the
        // button resets in either case.
        if (mViewModel.getTalkStatus(mCurrentPlayer)) {
            String errorMessage = mViewModel.inTalkAndStop(mCurrentPlayer);
            if (!TextUtils.isEmpty(errorMessage)) {
                showToast(errorMessage);
            }

            setTalkStatus(false);
            Log.i("DranonixLog", "Talking and stop voice talk");
        } else {
            if (mHost == null) return;
            OpenHost host = mHost.getDeviceInfo();
            if (host == null) return;

            // Reached when the flag is set but the player reports no talk; the button is reset and
            // nothing starts.
            if (mIsTalking) { // Equipment unsupported
                setTalkStatus(false);
                Log.i("DranonixLog", "Device not support talk, but already click talk and need to set stop talk status");
                return;
            }

            // NetVideoServer devices ask through a popup, while IpCamera devices start talk with
            // true at once; any other device type does nothing.
            int deviceType = host.getDeviceType();
            if (deviceType == com.mobile.opensdk.config.Enum.DevType.NetVideoServer.getValue()) { // NVR device
                if (view != null) {
                    showPopupView(view);
                }
            } else if (deviceType == com.mobile.opensdk.config.Enum.DevType.IpCamera.getValue()) {
                startVoiceTalk(true);
            }
        }
    }

    private void setTalkStatus(boolean talk) {
        if (mTvTalk == null) return;

        mIsTalking = talk;
        mTvTalk.setTextColor(ContextCompat.getColor(this, talk ? R.color.dranonix_talking : R.color.black));
        mTvTalk.setCompoundDrawablesWithIntrinsicBounds(0, talk ? R.mipmap.ic_talk_press : R.mipmap.ic_talk, 0, 0);
    }

    private void showPopupView(View anchorView) {
        if (anchorView == null || mViewModel == null) return;

        PopupWindowView popupWindowView = new PopupWindowView(this);
        popupWindowView.initData(anchorView, R.array.dranonix_talk, -1);
        popupWindowView.setOnItemClickListener(new PopupWindowView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The first popup item passes false to startVoiceTalk and the second passes true.
                if (position == 0) {
                    startVoiceTalk(false);
                } else if (position == 1) {
                    startVoiceTalk(true);
                }
            }
        });
    }

    private void startVoiceTalk(boolean ipc) {
        if (mCurrentPlayer == null || mIsTalking) return;

        // Asynchronous: the button switches to talking only in onSuccess, on the UI thread. An
        // error shows the talk-unsupported toast, and a null error is ignored.
        mCurrentPlayer.startVoiceTalk(ipc, new OpenListener.Listener() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> setTalkStatus(true));
                Log.i("DranonixLog", "Dranonix start voice talk on success");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (errorMessage == null) {
                    return;
                }
                Log.i("DranonixLog", "Dranonix start voice talk " + errorMessage);
                showToast(R.string.video_not_support_talk);
            }
        });
    }

    public void handleTalk() {
        // Only reached from permission results. It shows the permission dialog if the microphone
        // is still not granted, and it does not start talk.
        if (!XXPermissions.isGranted(this, "android.permission.RECORD_AUDIO")) {
            showRequestPermissionDialog(8, -1);
        }
    }

    private void onClickSound(View view) {
        if (!checkVideoPlay() || mCurrentPlayer == null || mViewModel == null) {
            showToast(R.string.did_not_start_playing);
            return;
        }

        // Toggles the sound from the player's reported state, so open becomes closed; the icon
        // changes only when the change succeeds.
        boolean openStatus = mViewModel.getOpenSoundStatus(mCurrentPlayer);
        setPlayerVoice(!openStatus, true);
    }

    private void setPlayerVoice(boolean open, boolean toUpdate) {
        if (mCurrentPlayer == null || mViewModel == null) return;

        // Only ErrorMessage_Success counts as done. Any other value is shown as a tip, and a null
        // result is neither shown nor counted. Passing toUpdate false lets internal resets change
        // the audio without touching the icon.
        ErrorMessage errorMessage = mViewModel.setPlayerVoice(this, open, mCurrentPlayer);
        boolean isDone = false;
        if (errorMessage != null) {
            if (errorMessage == ErrorMessage.ErrorMessage_Success) {
                isDone = true;
            }
            if (!isDone) {
                ToastTools.showTips(this, errorMessage.getDes(), false);
            }
        }
        if (toUpdate && isDone) {
            setSoundBtnStatus(open);
        }
    }

    private void setSoundBtnStatus(boolean open) {
        if (mTvVoice == null) return;

        // Swaps between the sound-on and sound-off icon selectors.
        mIvSound.setImageResource(open ? R.drawable.ic_dranonix_sound_selector : R.drawable.ic_dranonix_sound_off_selector);
    }

    private void onClickRecord() {
        if (!checkVideoPlay() || mCurrentPlayer == null) {
            showToast(R.string.did_not_start_playing);
            return;
        }

        try {
            boolean recordStatus = mViewModel.getRecordStatus(mCurrentPlayer);
            // From Android 13 (TIRAMISU), recording toggles without a storage check. Below that
            // version, WRITE_EXTERNAL_STORAGE is required and, if missing, it is requested with
            // REQUEST_RECORD. Exceptions are logged and swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                record(!recordStatus);
                return;
            }

            if (checkPermissions(SystemDefined.PERMISSIONS_STORAGE)) {
                record(!recordStatus);
            } else {
                requestPermissions(REQUEST_RECORD, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            }
        } catch (Exception e) {
            Log.e("Permission", "Catch an exception is " + e.toString());
        }
    }

    private void record(boolean record) {
        // Does nothing without a current player, host info or selected channel, and then leaves
        // the button unchanged.
        if (mCurrentPlayer == null || mHost == null || mHost.getDeviceInfo() == null || mViewModel == null || mCurrentPlayChannel == null) return;

        if (record) {
            // The file name comes from the view model based on the connection type, and it is kept
            // only if startRecord succeeds.
            String recordName = mViewModel.getRecordName(mHost.getDeviceInfo().getConnectType());
            ErrorMessage errorMessage = mViewModel.startRecord(this, recordName, mCurrentPlayer);
            if (errorMessage != null) {
                if (errorMessage == ErrorMessage.ErrorMessage_Success) {
                    mRecordFile = recordName;
                    ToastTools.showTips(this, R.string.start_recording, true);
                } else {
                    mRecordFile = null;
                    ToastTools.showTips(this, errorMessage.getDes(), false);
                }
            }
        } else {
            // Stopping needs the remembered file name; the stored decrypt password is passed along
            // with it.
            if (!TextUtils.isEmpty(mRecordFile)) {
                ErrorMessage errorMessage = mViewModel.stopRecord(this, mCurrentPlayer, mRecordFile, mPwd);
                if (errorMessage != null) {
                    if (errorMessage == ErrorMessage.ErrorMessage_Success) {
                        ToastTools.showTips(this, R.string.stop_recording);
                    } else {
                        ToastTools.showTips(this, errorMessage.getDes(), false);
                    }
                }
            }
        }
        // The button always follows the player's reported recording status, whatever the outcome
        // of the start or stop.
        setRecordBtnState(mViewModel.getRecordStatus(mCurrentPlayer));
    }

    public void handleRecord() {
        // Shows the permission dialog only if storage is still not granted; a granted result
        // starts nothing by itself.
        if (!XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            showRequestPermissionDialog(7, -1);
        }
    }

    public void setRecordBtnState(boolean state) {
        if (mTvRecord == null) return;

        mTvRecord.setText(getString(state ? R.string.recording : R.string.record));
        mTvRecord.setTextColor(ContextCompat.getColor(this, state ? R.color.common_red : R.color.black));
        mTvRecord.setCompoundDrawablesWithIntrinsicBounds(0, state ? R.mipmap.ic_record_press_dranonix : R.mipmap.ic_record_dranonix, 0, 0);
    }

    private void onClickSnapshot() {
        // Uses the same permission gate as onClickRecord, with REQUEST_SNAPSHOT; it only checks
        // that the current player is playing.
        if (!checkVideoPlay()) {
            showToast(R.string.did_not_start_playing);
            return;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android13
                capture();
                return;
            }

            if (checkPermissions(SystemDefined.PERMISSIONS_STORAGE)) {
                capture();
            } else {
                requestPermissions(REQUEST_SNAPSHOT, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            }
        } catch (Exception e) {
            Log.e("Permission", "Catch an exception is " + e.toString());
        }
    }

    private void capture() {
        // Returns silently without a host, channel or player; otherwise the view model saves the
        // current player's frame, and the boolean result picks the toast.
        if (mHost == null || mCurrentPlayChannel == null || mCurrentPlayer == null || mHost.getDeviceInfo() == null) {
            return;
        }

        boolean result = mViewModel.saveCaptureFile(this, mCurrentPlayer);
        if (result) {
            showToast(R.string.screenshot_successful);
        } else {
            showToast(R.string.screenshot_failed);
        }
    }

    public void handleCapture() {
        if (!XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            showRequestPermissionDialog(7, -1);
        }
    }

    private void showPtz() {
        if (!checkVideoPlay()) {
            showToast(R.string.did_not_start_playing);
            return;
        }

        if (mPTZView == null) {
            // The ViewStub is inflated once and the view is kept; the 200 ms Rx timer delays
            // showing the panel and completes on the main thread.
            mPTZView = (NVRDranonixPTZView) mViewStubPTZ.inflate();
        }
        mPTZView.setPTZListener(this);
        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> mPTZView.setVisibility(View.VISIBLE))
                .subscribe();
    }

    private void controlPTZ(com.mobile.opensdk.config.Enum.PTZ_CMD ptz_cmd) {
        // PTZ commands from the panel go only to the current player and are dropped when there is
        // none.
        if (mCurrentPlayer == null) return;

        mCurrentPlayer.controlPTZ(ptz_cmd);
    }

    private void showPopupStream(View anchorView) {
        if (anchorView == null || mViewModel == null || mCurrentPlayer == null || mCurrentPlayChannel == null) {
            showToast(R.string.did_not_start_playing);
            return;
        }

        PopupWindowView popupWindowView = new PopupWindowView(this);
        // Popup rows map 0 to Sub, 1 to Main and 2 to MainSmooth; the preselected row comes from
        // getStreamPosition(mStreamType).
        popupWindowView.initData(anchorView, R.array.dranonix_stream, mViewModel.getStreamPosition(mStreamType));
        popupWindowView.setOnItemClickListener(new PopupWindowView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    switchStreamType(com.mobile.opensdk.config.Enum.StreamType.StreamType_Sub);
                } else if (position == 1) {
                    switchStreamType(com.mobile.opensdk.config.Enum.StreamType.StreamType_Main);
                } else if (position == 2) {
                    switchStreamType(com.mobile.opensdk.config.Enum.StreamType.StreamType_MainSmooth);
                }
            }
        });
    }

    public void switchStreamType(com.mobile.opensdk.config.Enum.StreamType StreamType) {
        if (mCurrentPlayer == null || mViewModel == null) {
            showToast(R.string.did_not_start_playing);
            return;
        }

        // The rate timer stops here and starts again only when the next first frame of the current
        // player arrives.
        stopTimer();

        mStreamType = StreamType;
        // Only the current player is restarted with the new stream. Other frames keep their stream
        // until their players are recreated, which then use the stored mStreamType.
        mCurrentPlayer.setVideoStream(StreamType);
        setStreamTypeView();
        mViewModel.startRealPlay(mCurrentPlayer);
        Log.e("DranonixLog", "What is the current switch for clarity is " + mCurrentPlayer.getChannelNum());
    }

    private void setStreamTypeView() {
        if (mTvStreamType == null) return;

        if (mStreamType == com.mobile.opensdk.config.Enum.StreamType.StreamType_Sub) {
            mTvStreamType.setText(R.string.sd);
            mTvStreamType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_sd, 0, 0);
        } else if (mStreamType == com.mobile.opensdk.config.Enum.StreamType.StreamType_Main) {
            mTvStreamType.setText(R.string.hd);
            mTvStreamType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_hd, 0, 0);
        } else if (mStreamType == com.mobile.opensdk.config.Enum.StreamType.StreamType_MainSmooth) {
            // MainSmooth shares the HD icon but has its own label; any other value leaves the
            // button unchanged.
            mTvStreamType.setText(R.string.hd_smooth);
            mTvStreamType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_hd, 0, 0);
        }
    }

    private void changeIvSplitScreen() {
        if (mIvSplitScreen == null || mViewModel == null) return;
        mIvSplitScreen.setImageResource(mViewModel.getIvSplitScreen(mCurrentSplitScreen));
    }

    private void showPopupSplitScreen(View anchorView) {
        if (anchorView == null || mViewModel == null) return;

        PopupWindowView popupWindowView = new PopupWindowView(this);
        popupWindowView.initData(anchorView, -1, R.array.ic_dranonix_split_screen, mCurrentSplitScreen, false);
        popupWindowView.setOnItemClickListener(splitScreen -> {
            Log.d("DranonixLog", "Manually switch positions is " + splitScreen);
            // Choosing the active layout does nothing. Any other choice updates the icon and the
            // grid, and updatePlayChannel(true) restarts the page even if the same channels would
            // play.
            if (mCurrentSplitScreen == splitScreen) {
                Log.i("DranonixLog", "The current layout is already this, the screen remains unchanged");
                return;
            }

            mCurrentSplitScreen = splitScreen;
            changeIvSplitScreen();
            setSplitView();
            updatePlayChannel(true);
        });
    }

    private OpenChannel findOriginalChannel(int channelNumber) {
        // Linear search by channel number; returns null when no channel matches, and expects
        // mChannelList to be set.
        for (OpenChannel channel : mChannelList) {
            if (channel.getiNum() == channelNumber) {
                return channel;
            }
        }
        return null;
    }

    private void setSplitView() {
        if (mGridFrameLayout == null) return;

        mGridFrameLayout.setGridSize(mCurrentSplitScreen);
    }

    private void showDecryptDialog(OpenPlayer openPlayer, String strPlayId) {
        if (openPlayer == null) return;

        // Only one password dialog exists at a time; a request that arrives while one is showing
        // is dropped.
        if (mDecryptDialog != null && mDecryptDialog.isShowing()) {
            return;
        }
        mDecryptDialog = new CustomDialog(this);
        mDecryptDialog.setDialogType(2);
        mDecryptDialog.setTitle(R.string.encryption_password);
        mDecryptDialog.setMessage(R.string.your_video_is_encrypted);
        mDecryptDialog.setInputTypePassword();
        mDecryptDialog.setNegativeButton(R.string.cancel, null);
        mDecryptDialog.setPositiveButton(R.string.dialog_ok, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int type) {
                if (dialog == null) return;
                String pwd = dialog.getInputText1();
                // The password is stored in mPwd only if the dialog's player is still current when
                // OK is tapped; decryption is attempted in either case.
                if (mCurrentPlayer != null && TextUtils.equals(mCurrentPlayer.getPlayerId(), strPlayId)) {
                    mPwd = pwd;
                }
                decryptPlay(openPlayer, pwd);
            }
        });
        mDecryptDialog.show();
    }

    private void cancelDecryptDialog() {
        if (mDecryptDialog != null) {
            mDecryptDialog.dismiss();
            mDecryptDialog = null;
        }
    }

    private void showEditChannelNameDialog(OpenChannel openChannel, int position) {
        // Follows the same one-dialog rule; the field is prefilled with the current caption, and
        // OK passes the text, channel and list position to editChannelName.
        if ((mEditChannelNameDialog != null && mEditChannelNameDialog.isShowing()) || openChannel == null) {
            return;
        }
        mEditChannelNameDialog = new CustomDialog(this);
        mEditChannelNameDialog.setDialogType(2);
        mEditChannelNameDialog.setTitle(R.string.modify_channel_name);
        mEditChannelNameDialog.setInputHint1(R.string.please_enter_a_channel_name);
        mEditChannelNameDialog.setNegativeButton(R.string.cancel, null);
        mEditChannelNameDialog.setInputText1(openChannel.getStrCaption());
        mEditChannelNameDialog.setPositiveButton(R.string.dialog_ok,
                new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int type) {
                        editChannelName(dialog.getInputText1(), openChannel, position);
                    }
                });
        mEditChannelNameDialog.show();
    }

    private void cancelEditChannelNameDialog() {
        if (mEditChannelNameDialog != null) {
            mEditChannelNameDialog.dismiss();
            mEditChannelNameDialog = null;
        }
    }

    private void decryptPlay(OpenPlayer openPlayer, String pwd) {
        // An empty password is rejected with a tip. On success, the frame's encryption background
        // is removed; errors are only logged. The encrypted id itself is cleared later by the
        // first-frame message.
        if (TextUtils.isEmpty(pwd) || mViewModel == null) {
            ToastTools.showTips(this, R.string.password_empty_tips, false);
            return;
        }

        if (openPlayer == null) return;
        mViewModel.videoDecrypt(pwd, openPlayer, new OpenListener.Listener() {
            @Override
            public void onSuccess() {
                if (TextUtils.isEmpty(openPlayer.getPlayerId())) return;
                removeEncryptedBackground(openPlayer.getPlayerId());
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                Log.e("DranonixLog", "Video Decrypt " + errorMessage);
            }
        });
    }

    private void getRxBytesPerSec() {
        // The timer runs only in layout 0; any other layout stops it instead.
        if (mCurrentSplitScreen != 0) {
            stopTimer();
            return;
        }

        if (mByteTimer == null) {
            mByteTimer = new Timer();
        }
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (mCurrentPlayer == null) return;
                // Bytes per second are divided by 1024 for display, so 204800 shows as 200kb/s; a
                // reported value of -1 is not shown.
                long rpm = mCurrentPlayer.realPlayGetRxBytesPerSec();
                if (rpm != -1) {
                    setCodeRate((int) (rpm / 1024));
                }
            }
        };
        // Each call schedules another task on the shared Timer with no initial delay and a
        // one-second period; the Timer runs its tasks on its own thread.
        mByteTimer.schedule(timerTask, 0, 1000);
    }

    private void setCodeRate(int rpm) {
        if (mTvSpeed == null) return;

        // Called from the timer thread, so the text is set through runOnUiThread.
        runOnUiThread(() -> mTvSpeed.setText(rpm + "kb/s"));
    }

    public void stopTimer() {
        if (mByteTimer != null) {
            // Cancelling drops every scheduled task; the next getRxBytesPerSec creates a fresh
            // Timer.
            mByteTimer.cancel();
            mByteTimer = null;
        }
        if (mTvSpeed != null) {
            mTvSpeed.setText("");
        }
    }

    private void onResumeStartPlay() {
        // There is nothing to do after stopRealPlay or before any player starts. Otherwise it
        // shows the spinner and forces updatePlayChannel(true) to rebuild the page.
        if (mViewModel == null || mOpenPlayMap == null || mOpenPlayMap.isEmpty()) return;

        setPlayStatus(true, -1);
        updatePlayChannel(true);
    }

    private void onPauseStopPlay() {
        if (mViewModel == null) return;
        try {
            // Recording is ended first; each player is then stopped but not destroyed, and the
            // frames are emptied, so the players stay in mOpenPlayMap for onResume. Any exception
            // is logged and swallowed, including one caused by a null map.
            if (mCurrentPlayer != null && mViewModel.getRecordStatus(mCurrentPlayer)) {
                record(false);
            }

            for (OpenPlayer openPlayer : mOpenPlayMap.values()) {
                mViewModel.stopRealPlay(openPlayer);
            }
            removeAllView();
            stopTimer();
        } catch (Exception e) {
            Log.e("DranonixLog", "Catch an exception is " + e);
        }
    }

    private boolean checkVideoPlay() {
        if (mCurrentPlayer == null) {
            return false;
        }
        // True only when a current player exists and the view model reports it as playing.
        return mViewModel.getPlayStatus(mCurrentPlayer);
    }

    private void editChannelName(String name, OpenChannel channel, int position) {
        // An empty name or a missing dependency shows the cannot-be-empty tip. Names longer than
        // 32 characters are refused, so 33 characters fail and 32 pass. On success, the list row
        // at the given position is renamed on the UI thread.
        if (mChannelView == null || mViewModel == null || channel == null || TextUtils.isEmpty(mDeviceId) || TextUtils.isEmpty(name)) {
            ToastTools.showTips(this, R.string.channel_name_cannot_be_empty);
            return;
        }
        if (name.length() > 32) {
            showToast(R.string.name_too_long);
            return;
        }

        mViewModel.editNVRChannelName(name, channel.getiNum(), mDeviceId, new NVRModel.OnRequest<Object>() {
            @Override
            public void onSuccess(Object data) {
                runOnUiThread(() -> mChannelView.notifyChannelNameChange(name, position));
            }

            @Override
            public void onFailure(String error) {
                showToast(error);
                Log.i("DranonixLog", "Error message is " + error);
            }
        });
    }

    private void setPlayStatus(boolean show, int resId) {
        if (mProgress == null || mTvStatus == null) return;

        // The spinner follows show in every layout, while the status text appears only in layout 0
        // and only when resId is not -1.
        mProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        if (mCurrentSplitScreen == 0) {
            if (resId != -1) {
                mTvStatus.setText(resId);
                mTvStatus.setVisibility(View.VISIBLE);
            } else {
                mTvStatus.setVisibility(View.GONE);
            }
        } else {
            mTvStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the page of channels that contains mCurrentChannelPosition in the current layout.
     * Passing isSplit as true forces a restart; false allows a skip when the same channels are
     * already playing.
     */
    private void updatePlayChannel(boolean isSplit) {
        if (mChannelList == null || mChannelList.isEmpty() || mGridFrameLayout == null || mViewModel == null) return;

        int splitView = mViewModel.getSplitViewSize(mCurrentSplitScreen);
        List<OpenChannel> updateChannelNum = needPlayChannel(mChannelList, splitView, mCurrentChannelPosition);
        // When players exist, placeholders with channel number 0 are left out of the comparison
        // list. The frame of the selected channel is highlighted, and mCurrentPlayer is pointed at
        // that channel's player.
        if (mOpenPlayMap != null && !mOpenPlayMap.isEmpty()) {
            List<OpenChannel> updateChannelList = new ArrayList<>();
            for (int i = 0; i < updateChannelNum.size(); i++) {
                if (updateChannelNum.get(i).getiNum() != 0) {
                    updateChannelList.add(updateChannelNum.get(i));
                }
                if (mCurrentPlayChannel != null && mCurrentPlayChannel.getiNum() == updateChannelNum.get(i).getiNum()) {
                    if (mGridFrameLayout != null) {
                        mGridFrameLayout.setSelect(i);
                    }
                    for (OpenPlayer openPlayer : mOpenPlayMap.values()) {
                        if (openPlayer.getChannelNum() == mCurrentPlayChannel.getiNum()) {
                            mCurrentPlayer = openPlayer;
                        }
                    }
                }
            }

            // Treats the map keys as positions 0 to n-1 and compares each player's channel number
            // with the real channel at the same index. Any mismatch, a different count, or isSplit
            // leads to a full stop.
            if (mOpenPlayMap.size() == updateChannelList.size()) {
                boolean result = true;
                for (int i = 0; i < mOpenPlayMap.size(); i++) {
                    OpenPlayer openPlayer = mOpenPlayMap.get(i);
                    if (openPlayer != null && openPlayer.getChannelNum() != updateChannelList.get(i).getiNum()) {
                        result = false;
                        break;
                    }
                }
                if (result && !isSplit) {
                    Log.d("DranonixLog", "The currently playing screen is the same as the one to be switched, and does not need to be updated.");
                    setPlayStatus(false, -1);
                    return;
                }
            }
            // Every player is destroyed before new ones are built, and recording, talk and sound
            // stop along with them.
            stopRealPlay();
        }
        // The frames are read before they are emptied; channels beyond the number of frames are
        // ignored.
        List<FrameLayout> frameLayouts = mGridFrameLayout.getVisibleFrames();
        removeAllView();
        if (mStartHandler != null) {
            mStartHandler.removeCallbacksAndMessages(null);
        }

        // Prevent playing and updating UI interface from being out of sync
        int index = 0;
        long delayTime = 0;
        for (int i = 0; i < updateChannelNum.size(); i++) {
            if (i >= frameLayouts.size()) break;

            OpenChannel openChannel = findOriginalChannel(updateChannelNum.get(i).getiNum());
            FrameLayout frameLayout = frameLayouts.get(i);
            if (openChannel != null && openChannel.getStatus() == 1) {
                if (mStartHandler == null) {
                    mStartHandler = new Handler(Looper.getMainLooper());
                }
                int position = mGridFrameLayout.getViewPosition(frameLayout);
                if (index > 0) {
                    // Starts are spaced 1500 ms apart, counting only online channels: four online
                    // channels start at 0, 1500, 3000 and 4500 ms. Offline channels and
                    // placeholders leave their frames empty.
                    delayTime += 1500;
                }
                index++;

                Log.e("DranonixLog", index + " Start channel num is " + openChannel.getiNum() + ", delay " + delayTime);
                mStartHandler.postDelayed(() -> {
                    // The frame position captured here becomes the mOpenPlayMap key when
                    // startRealPlay runs.
                    startRealPlay(openChannel, frameLayout, position);
                }, delayTime);
            }
        }
    }

    /**
     * Select the first online channel as the currently selected channel
     */
    private void getCurrentPosition() {
        // If no channel is online, the previous selection and index are kept.
        if (mChannelList == null || mChannelList.isEmpty()) {
            return;
        }

        int size = mChannelList.size();
        for (int i = 0; i < size; i++) {
            OpenChannel openChannel = mChannelList.get(i);
            if (openChannel.getStatus() == 1) {
                Log.i("DranonixLog", "Selected channel is " + openChannel.getStrCaption());
                mCurrentPlayChannel = openChannel;
                mCurrentChannelPosition = i;
                break;
            }
        }
    }

    private void getCurrentPosition(OpenChannel openChannel) {
        if (mChannelList == null || mChannelList.isEmpty()) {
            return;
        }
        // Matches by string id, not by channel number, and leaves the index unchanged when nothing
        // matches.
        for (int i = 0; i < mChannelList.size(); i++) {
            if (TextUtils.equals(mChannelList.get(i).getStrId(), openChannel.getStrId())) {
                mCurrentChannelPosition = i;
                return;
            }
        }
    }

    /**
     * Get the list of channels to show
     *
     * @param channels        All channel lists
     * @param frameSize       Number of frames in the current split screen mode
     * @param challengeNumber The index of the currently selected channel
     * @return The channels to be displayed, padded with channel number 0 for empty frames
     */
    public List<OpenChannel> needPlayChannel(List<OpenChannel> channels, int frameSize, int challengeNumber) {
        List<OpenChannel> displayChannel = new ArrayList<>();
        // Rounds the selected index down to the first index of its page. With 10 channels,
        // frameSize 4 and index 6, the page starts at 4 and indices 4 to 7 are returned; with
        // index 9 it starts at 8, returning 8 and 9 plus two placeholders. frameSize must be
        // non-zero because it is a divisor.
        int displayedChannelNumber = (challengeNumber / frameSize) * frameSize;
        if (displayedChannelNumber < channels.size()) {
            int remainingNumbers = Math.min(displayedChannelNumber + frameSize, channels.size());
            displayChannel.addAll(channels.subList(displayedChannelNumber, remainingNumbers));
        }
        // Placeholders are new channels with number 0, so every page has exactly frameSize
        // entries; updatePlayChannel skips them when comparing.
        while (displayChannel.size() < frameSize) {
            OpenChannel channel = new OpenChannel();
            channel.setiNum(0);
            displayChannel.add(channel);
        }
        StringBuilder str = new StringBuilder();
        str.append("The channels that need to be displayed: ");
        for (OpenChannel openChannel : displayChannel) {
            str.append(openChannel.getiNum()).append(" ");
        }
        Log.d("DranonixLog", str.toString().trim());
        return displayChannel;
    }

    private void showSingleScreen(int position) {
        // A double tap shows the tapped frame's channel alone in layout 0; it is ignored when that
        // frame has no player.
        Log.i("DranonixLog", "Current view position is " + position);
        if (mOpenPlayMap == null) return;
        OpenPlayer openPlayer = mOpenPlayMap.get(position);
        if (openPlayer == null) return;

        mCurrentSplitScreen = 0;
        changeIvSplitScreen();
        setSplitView();

        // Get the currently clicked channel position
        int channelNumber = openPlayer.getChannelNum();
        mCurrentPlayChannel = findOriginalChannel(channelNumber);
        // Channel number minus one is a first guess; getCurrentPosition overrides it with the list
        // index whose string id matches.
        mCurrentChannelPosition = channelNumber - 1;
        getCurrentPosition(mCurrentPlayChannel);
        Log.i("DranonixLog", "[DoubleTap]Current view position is " + position + ", current channel position is " + mCurrentChannelPosition);
        // Forces a rebuild so the selected channel's page plays in the new layout, and then
        // selects the frame at the tapped position.
        updatePlayChannel(true);
        setFrameSelect(position);
    }

    private void removeAllView() {
        if (mGridFrameLayout == null) return;

        // Only removes the views from the visible frames; the players themselves are not stopped
        // here.
        List<FrameLayout> frameLayouts = mGridFrameLayout.getVisibleFrames();
        if (frameLayouts == null || frameLayouts.isEmpty()) return;

        for (FrameLayout frameLayout : frameLayouts) {
            frameLayout.removeAllViews();
        }
    }

    private void setFrameSelect(int position) {
        if (mGridFrameLayout == null) return;
        mGridFrameLayout.selectFrame(position);
    }

    private void addEncryptedPlayId(String strPlayId) {
        if (TextUtils.isEmpty(strPlayId)) {
            return;
        }

        if (mEncryptedPlayerId == null) {
            mEncryptedPlayerId = new ArrayList<>();
        }

        // Duplicate reports for the same id are recorded only once.
        if (!mEncryptedPlayerId.contains(strPlayId)) {
            mEncryptedPlayerId.add(strPlayId);
        }

        // Marks the frame whose player reported encryption by matching the id against every map
        // entry.
        if (mOpenPlayMap != null && !mOpenPlayMap.isEmpty()) {
            for (Map.Entry<Integer, OpenPlayer> entry : mOpenPlayMap.entrySet()) {
                Integer key = entry.getKey();
                OpenPlayer value = entry.getValue();
                if (value != null && TextUtils.equals(value.getPlayerId(), strPlayId)) {
                    if (mGridFrameLayout != null) {
                        mGridFrameLayout.setEncryptionBackground(key);
                    }
                }
            }
        }

        // Only the current player prompts for a password; other frames prompt when they are
        // tapped, through onSingleTap.
        if (mCurrentPlayer != null && TextUtils.equals(mCurrentPlayer.getPlayerId(), strPlayId)) {
            showDecryptDialog(mCurrentPlayer, strPlayId);
        } else {
            Log.i("DranonixLog", "Not the currently selected channel, do not display the dialog box.");
        }
    }

    private void removeEncryptedPlayId(String strPlayId) {
        if (TextUtils.isEmpty(strPlayId)) {
            return;
        }

        if (mEncryptedPlayerId == null || mEncryptedPlayerId.isEmpty()) return;

        if (!TextUtils.isEmpty(strPlayId)) {
            // Called on the first frame, so a player that plays is no longer treated as encrypted.
            mEncryptedPlayerId.remove(strPlayId);
        }
    }

    private void removeEncryptedBackground(String strPlayId) {
        if (TextUtils.isEmpty(strPlayId)) {
            return;
        }

        // Posted to the UI thread because it is reached from the decrypt success callback.
        runOnUiThread(() -> {
            if (mOpenPlayMap != null && !mOpenPlayMap.isEmpty()) {
                for (Map.Entry<Integer, OpenPlayer> entry : mOpenPlayMap.entrySet()) {
                    Integer key = entry.getKey();
                    OpenPlayer value = entry.getValue();
                    if (value != null && TextUtils.equals(value.getPlayerId(), strPlayId)) {
                        if (mGridFrameLayout != null) {
                            mGridFrameLayout.removeEncryptionBackground(key);
                        }
                    }
                }
            }
        });
    }

    // If all channels are offline, the progress bar will be dismissed.
    private void updateProgress() {
        if (mChannelList == null || mChannelList.isEmpty()) return;

        for (OpenChannel openChannel : mChannelList) {
            if (openChannel.getStatus() == 1) { // If a channel is online, return
                return;
            }
        }
        // Reached only when every channel is offline; otherwise player messages hide the spinner.
        setPlayStatus(false, -1);
    }

    @Override
    public void onChannelItemClick(OpenChannel channel) {
        if (channel == null) return;

        // Offline channels are ignored. Selecting a different list index resets the quality to
        // Main.
        if (channel.getStatus() == 1) {

            setPlayStatus(true, -1);
            mCurrentPlayChannel = channel;
            int oldChannelPosition = mCurrentChannelPosition;
            getCurrentPosition(channel);
            if (oldChannelPosition != mCurrentChannelPosition) {
                mStreamType = com.mobile.opensdk.config.Enum.StreamType.StreamType_Main;
                setStreamTypeView();
            }
            // The rebuild is forced only when a current player exists and is not playing;
            // otherwise updatePlayChannel may skip an unchanged page.
            updatePlayChannel(mCurrentPlayer == null || mCurrentPlayer.getPlayStatus() ? false : true);
        }
    }

    @Override
    public void onChannelEditName(OpenChannel channel, int position) {
        showEditChannelNameDialog(channel, position);
    }

    @Override
    public void onClickClose() {
        if (mPTZView != null) {
            mPTZView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMoveRockerEventPTZ(com.mobile.opensdk.config.Enum.PTZ_CMD ptz_cmd) {
        controlPTZ(ptz_cmd);
    }

    @Override
    public void onClickZoomIn(com.mobile.opensdk.config.Enum.PTZ_CMD ptz_cmd) {
        controlPTZ(ptz_cmd);
    }

    @Override
    public void onClickZoomOut(com.mobile.opensdk.config.Enum.PTZ_CMD ptz_cmd) {
        controlPTZ(ptz_cmd);
    }

    @Override
    public void onDoubleTap(int index) {
        showSingleScreen(index);
    }

    @Override
    public void onSingleTap(int index) {
        // A single tap changes which player the controls act on, without restarting anything. If
        // that player is still marked as encrypted, the password dialog reopens.
        if (mOpenPlayMap == null) return;
        OpenPlayer openPlayer = mOpenPlayMap.get(index);
        if (openPlayer != null) {
            mCurrentPlayer = openPlayer;

            if (mEncryptedPlayerId != null) {
                for (int i = 0; i < mEncryptedPlayerId.size(); i++) {
                    if (TextUtils.equals(mEncryptedPlayerId.get(i), mCurrentPlayer.getPlayerId())) {
                        showDecryptDialog(mCurrentPlayer, mCurrentPlayer.getPlayerId());
                    }
                }
            }
            mCurrentPlayChannel = findOriginalChannel(openPlayer.getChannelNum());
            getCurrentPosition(mCurrentPlayChannel);
            setFrameSelect(index);
            Log.i("DranonixLog", "[SingleTap]Current view position is " + index + ", current channel position is " + mCurrentChannelPosition);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return with REQUEST_RECORD, REQUEST_SNAPSHOT or 8, the matching permission is checked
        // again, and the dialog is shown if it is still missing.
        switch (requestCode) {
            case REQUEST_RECORD: // Video recording
                handleRecord();
                break;
            case REQUEST_SNAPSHOT: // Screenshot
                handleCapture();
                break;
            case 8: // Talkback
                handleTalk();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes results the same way as onActivityResult.
        switch (requestCode) {
            case REQUEST_RECORD:
                handleRecord();
                break;
            case REQUEST_SNAPSHOT:
                handleCapture();
                break;
            case 8:
                handleTalk();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are debounced per view id. tv_stop acts only while the current player is playing,
        // and stopRealPlay then releases every player, not just the selected one.
        if (isFastClick(v.getId())) {
            return;
        }

        if (v.getId() == R.id.tv_talk) {
            onClickTalk(v);
        } else if (v.getId() == R.id.tv_record) {
            onClickRecord();
        } else if (v.getId() == R.id.ll_sound) {
            onClickSound(v);
        } else if (v.getId() == R.id.tv_snapshot) {
            onClickSnapshot();
        } else if (v.getId() == R.id.tv_ptz) {
            showPtz();
        } else if (v.getId() == R.id.tv_stream_type) {
            showPopupStream(v);
        } else if (v.getId() == R.id.tv_stop) {
            if (!checkVideoPlay()) {
                showToast(R.string.did_not_start_playing);
                return;
            }
            stopRealPlay();
        } else if (v.getId() == R.id.ll_split) {
            showPopupSplitScreen(v);
        }
    }
}
