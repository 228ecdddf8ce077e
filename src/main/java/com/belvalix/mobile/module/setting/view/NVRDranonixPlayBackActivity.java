/*
 * Plays back recorded video from one channel of a network video recorder through the OpenSDK
 * player, with controls for pause, speed, sound, recording, snapshots, stream quality and seeking.
 * The device id from the intent selects a host; its channel list and captions fill the channel
 * view, and tapping a channel creates a player, queries the recorded files for the chosen time,
 * starts playback and draws the files on the time shaft. Player events come back through one
 * Handler and drive the status text, the progress timer and the password dialog. All controls act
 * on the single mCurrentPlayer and do nothing when it is null, and stopPlayback must run before a
 * new player is created so that only one player is ever bound to the view.
 */
package com.belvalix.mobile.module.setting.view;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.bean.Host;
import com.belvalix.mobile.libcommon.defined.SystemDefined;
import com.belvalix.mobile.libcommon.model.NVRModel;
import com.belvalix.mobile.libcommon.utils.DateTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.view.CWTimeShaft;
import com.belvalix.mobile.libcommon.view.CalendarWindow;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.libcommon.view.PBMCalendar;
import com.belvalix.mobile.libcommon.view.PopupWindowView;
import com.belvalix.mobile.libcommon.view.DranonixChannelView;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.viewmodel.NVRDranonixPlayBackViewModel;
import com.hjq.permissions.XXPermissions;
import com.mobile.opensdk.bean.OpenChannel;
import com.mobile.opensdk.bean.OpenChannelCaption;
import com.mobile.opensdk.bean.OpenPlaybackFile;
import com.mobile.opensdk.config.Enum.StreamType;
import com.mobile.opensdk.config.Enum.VideoDecoderType;
import com.mobile.opensdk.config.Enum.VideoMessage;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.sdk.OpenPlayer;
import com.mobile.opensdk.sdk.OpenSDK;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Implements the channel view, time shaft and calendar listener interfaces so that one activity
 * receives every user action and routes it to the current player.
 */
public class NVRDranonixPlayBackActivity extends
        BaseActivity<NVRDranonixPlayBackViewModel> implements DranonixChannelView.OnItemClickListener,
        View.OnClickListener, CWTimeShaft.TimeShaftViewDelegate, PBMCalendar.onCalendarClickListener {
    /**
     * Host resolved from the intent's device id; it stays null when the id is missing, and every
     * loading step then returns early.
     */
    private Host mHost;
    private String mDeviceId;

    private NavigationBar mNavigationBar;
    private FrameLayout mPlayView;

    private TextView mTvDate;
    private TextView mTvRecord;
    private TextView mTvCapture;
    private TextView mTvVoice;
    private TextView mTvStreamType;
    private TextView mTvPause;
    private TextView mTvSeconds;
    private TextView mTvStatus;
    private TextView mTvForward;

    private DranonixChannelView mChannelView;
    private CWTimeShaft mCwTimeShaft;

    /**
     * Stream type passed to createPlayer, so changing it needs a new player rather than a call on
     * the running one.
     */
    private StreamType mStreamType = StreamType.StreamType_Main;
    /**
     * Progress timer subscription; non-null means a timer is already running, which keeps
     * startUpdateProgressTimer from starting a second one.
     */
    private Disposable mDisposable;
    /**
     * The only live player; the Handler ignores messages whose player id differs from this one's,
     * so events from a destroyed player cannot change the UI.
     */
    private OpenPlayer mCurrentPlayer;
    private OpenChannel mCurrentPlayChannel;
    private List<OpenChannel> mChannelList;
    /**
     * Recorded files found for the current player and time; null means no query has finished yet,
     * and timeShaftMoved uses it to decide between seeking and querying again.
     */
    private List<OpenPlaybackFile> mAllHardPlayFiles;
    /**
     * Name of the file being recorded; record(false) stops recording only when this is set.
     */
    private String mRecordFile;
    /**
     * Whether playback was running when the activity paused, so onResume resumes only what it
     * paused.
     */
    private boolean mLastPlayBackStatus = false;
    /**
     * Playback position shared by the file query, the time shaft, the progress timer and the
     * calendar; every restart seeks back to it.
     */
    private Calendar mPlaybackTime;

    private String mNVRName;
    private static final String RATE_X = "x";
    /**
     * Highest valid index of mPlayRateArray; forward wraps to index 0 once the index reaches it.
     */
    private int mPlayRateMaxLimit = 2;
    private int[] mPlayRateArray = {1, 2, 4};
    /**
     * Index into mPlayRateArray for the current speed, where 0 is normal speed; it is reset to 0
     * on channel change and on resume.
     */
    private int mVideoRateIndex;

    private boolean mIsFastStopSound = false;
    private long mLastLongClickTime = -1;
    private int mLastLongClickId = -1;
    private Handler mPlayBackHandler = null;
    /**
     * Holds the short first-frame timers from playbackFirstFrame.
     */
    private DisposableContainer mCompositeDisposable = new CompositeDisposable();

    private LinearLayout mLlBtn;
    private CalendarWindow mCalendarWindow;

    private CustomDialog mDecryptDialog;
    private View mEncryptionView;
    /**
     * Last password entered in the decrypt dialog; it is passed to stopRecord when a recording of
     * encrypted video ends.
     */
    private String mPwd = "";

    /**
     * Request codes used both for the runtime permission request and for onActivityResult, so
     * either path ends in handleRecord or handleCapture.
     */
    public static final int REQUEST_RECORD = 1001;
    public static final int REQUEST_SNAPSHOT = 1002;

    /**
     * Creates the event Handler lazily and keeps it, so every player created in this activity
     * reports to the same instance.
     */
    public Handler getPlayBackHandler() {
        if (null == mPlayBackHandler) {
            mPlayBackHandler = new Handler(new Handler.Callback() {

                @Override public boolean handleMessage(Message msg) {

                    // The message's what field is the VideoMessage code and obj carries the id of
                    // the player that sent it; a non-String obj leaves the id empty, and that
                    // never matches a real player.
                    int playerMessage = msg.what;
                    String playerId = "";
                    if (msg.obj instanceof String) {
                        playerId = (String) msg.obj;
                    }
                    Log.i("DranonixLog", "Play id " + playerId + "(" + playerMessage + ")");
                    // Events that arrive after stopPlayback has cleared the player are dropped.
                    if (null == mCurrentPlayer) {
                        return false;
                    }

                    if (!TextUtils.equals(mCurrentPlayer.getPlayerId(), playerId)) {
                        return false;
                    }

                    // The first frame hides the status line and schedules the sound reset and the
                    // progress timer; a finished seek hides the status line and starts the timer
                    // only.
                    if (playerMessage == VideoMessage.VideoPlaybackFirstFrame.getValue()) {
                        playbackFirstFrame();
                        setPlayStatus(-1);
                    } else if (playerMessage == VideoMessage.VideoPlaybackOver.getValue()) {

                    } else if (playerMessage == VideoMessage.VideoPlaybackErrorUrl.getValue()) {
                        ToastTools.showTips(NVRDranonixPlayBackActivity.this, R.string.monitor_play_failed);
                        setPlayStatus(R.string.monitor_play_failed);
                    } else if (playerMessage == VideoMessage.VideoPlaybackGetUrlFailed.getValue()) {
                        ToastTools.showTips(NVRDranonixPlayBackActivity.this, R.string.monitor_play_failed);
                        setPlayStatus(R.string.monitor_play_failed);
                    } else if (playerMessage == VideoMessage.VideoPlaybackSeekReady.getValue()) {
                        playbackSeekReady();
                        setPlayStatus(-1);
                    } else if (playerMessage == VideoMessage.VideoPlaybackEncrypted.getValue()) {
                        //show dialog to input password
                        showDecryptDialog();
                        setPlayStatus(R.string.rpm_video_is_encrypted);
                    } else if (playerMessage == VideoMessage.VideoPlaybackDecryptFailed.getValue()) {
                        showToast(R.string.playback_decryption_failed);
                        setPlayStatus(R.string.playback_decryption_failed);
                    } else if (playerMessage == VideoMessage.VideoPlaybackFullSession.getValue()) {
                        ToastTools.showTips(NVRDranonixPlayBackActivity.this, R.string.the_number_of_exceeded);
                        setPlayStatus(R.string.the_number_of_exceeded);
                    } else if (playerMessage == VideoMessage.VideoPlaybackFullBandWidth.getValue()) {
                        ToastTools.showTips(NVRDranonixPlayBackActivity.this, R.string.device_bandwidth_exceeded);
                        setPlayStatus(R.string.device_bandwidth_exceeded);
                    } else if (playerMessage == VideoMessage.VideoPlaybackFindNoFile.getValue()) {
                        ToastTools.showTips(NVRDranonixPlayBackActivity.this, R.string.there_was_no_recording);
                        setPlayStatus(R.string.there_was_no_recording);
                    } else if (playerMessage == VideoMessage.VideoPlayFailed.getValue()) {
                        ToastTools.showTips(NVRDranonixPlayBackActivity.this, R.string.monitor_play_failed);
                        setPlayStatus(R.string.monitor_play_failed);
                    } else {
                        setPlayStatus(R.string.monitor_play_failed);
                    }
                    return false;
                }
            });
        }

        return mPlayBackHandler;
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_nvr_dranonix_play_back;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the host must be read from the intent before the title is set in
        // initView, and the views must exist before initData's callbacks fill the channel view.
        super.onCreate(savedInstanceState);

        getReceiveData();
        initView();
        initData();
        initListener();
    }

    @Override protected void onResume() {
        super.onResume();
        // Resumes only playback that onPause paused; the first start happens when a channel is
        // tapped.
        onResumeStartPlay();
    }

    @Override protected void onPause() {
        super.onPause();
        onPauseStopPlayBack();
    }

    @Override protected void onDestroy() {
        // Stops and destroys the player, which also ends any recording, then closes the dialog and
        // disposes the progress timer.
        super.onDestroy();
        stopPlayback();
        cancelDecryptDialog();
        ((CompositeDisposable) mCompositeDisposable).clear();
        dispose();
    }

    private void getReceiveData() {
        Intent intent = getIntent();
        mDeviceId = intent.getStringExtra("nvrId");
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }

        // Looks up the host by the id from the intent, and uses its device caption as the title,
        // or the generic recorder string when the caption is empty.
        mHost = mViewModel.getHost(mDeviceId);
        mNVRName = mHost.getDeviceInfo().getStrCaption();

        if (TextUtils.isEmpty(mNVRName)) {
            mNVRName = getString(R.string.nvr);
        }
    }

    public void initView() {

        mNavigationBar = (NavigationBar) findViewById(R.id.navigation_top);
        // The back arrow is debounced with isFastClick before it finishes the activity.
        mNavigationBar.setStatusBarPadding()
                .setBackground(R.drawable.bg_navigationbar)
                .setTitle(mNVRName)
                .setLeftImage(R.drawable.btn_activity_back)
                .setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        if (isFastClick(id)) return;
                        if (id == R.id.iv_navigationbar_left) {
                            finish();
                        }
                    }
                });

        mPlayView = (FrameLayout) findViewById(R.id.fl_view);
        mChannelView = (DranonixChannelView) findViewById(R.id.channel);
        mCwTimeShaft = (CWTimeShaft)findViewById(R.id.cw_time);
        mTvSeconds = (TextView)findViewById(R.id.tv_seconds);
        mTvDate = (TextView)findViewById(R.id.tv_date);
        mTvRecord = (TextView)findViewById(R.id.tv_record);
        mTvCapture = (TextView)findViewById(R.id.tv_snapshot);
        mTvVoice = (TextView)findViewById(R.id.tv_voice);
        mTvStreamType = (TextView)findViewById(R.id.tv_stream_type);
        mTvPause = (TextView)findViewById(R.id.tv_pause);
        mLlBtn = (LinearLayout)findViewById(R.id.ll_btn);
        mTvStatus = (TextView)findViewById(R.id.tv_status);
        mTvForward = (TextView)findViewById(R.id.tv_forward);
    }

    public void initData() {
        getChannelList();
    }

    public void initListener() {
        // The listeners are bound only when every view the guard checks exists, so a layout
        // without one of them leaves all controls inactive.
        if (null == mChannelView
                || null == mTvRecord
                || null == mTvCapture
                || null == mTvVoice
                || null == mTvStreamType
                || null == mTvPause
                || null == mCwTimeShaft
                || null == mTvForward) {

            return;
        }

        mChannelView.setOnItemClickListener(this);
        mTvRecord.setOnClickListener(this);
        mTvCapture.setOnClickListener(this);
        mTvVoice.setOnClickListener(this);
        mTvStreamType.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        mCwTimeShaft.setDelegate(this);
        mTvPause.setOnClickListener(this);
        mTvForward.setOnClickListener(this);
    }

    /**
     * Requests the recorder's channels; success goes on to fetch their names, and failure is only
     * logged, which leaves the channel view empty.
     */
    private void getChannelList() {
        if (null == mHost || null == mHost.getDeviceInfo()) {
            return;
        }

        mViewModel.getChannelList(mHost.getDeviceInfo(),
                new NVRModel.OnRequest<List<OpenChannel>>() {

                    @Override public void onSuccess(List<OpenChannel> events) {
                        updateChannelList(events);
                    }

                    @Override public void onFailure(String error) {
                        Log.i("DranonixLog", "Error message is " + error);
                    }
                });
    }

    /**
     * An empty or null list ends the chain here, so no names are requested and the channel view
     * stays unfilled.
     */
    private void updateChannelList(List<OpenChannel> channelList) {
        if (null == mViewModel || null == channelList || 0 == channelList.size()
                || null == mChannelView || TextUtils.isEmpty(mDeviceId)) {

            return;
        }

        // Kept so that resetChannelsName can match the captions to the channels and taps can later
        // hand back an OpenChannel.
        mChannelList = channelList;

        mViewModel.getChannelListName(mDeviceId, mChannelList,
                new NVRModel.OnRequest<List<OpenChannelCaption>>() {
                    @Override
                    public void onSuccess(List<OpenChannelCaption> openChannelCaption) {
                        // The caption callback can run off the main thread, so the view update is
                        // posted with runOnUiThread.
                        runOnUiThread(() -> resetChannelsName(openChannelCaption));
                    }

                    @Override
                    public void onFailure(String error) {
                        showToast(error);
                        Log.i("DranonixLog", "Error message is " + error);
                    }
                });
    }

    /**
     * Fills the channel view only when both the captions and the stored channel list are
     * non-empty; the view model merges them into the displayed names.
     */
    private void resetChannelsName(List<OpenChannelCaption> channelCaption) {

        if (null == channelCaption || 0 == channelCaption.size()) {
            return;
        }

        if (null == mChannelList || 0 == mChannelList.size() || null == mChannelView || null == mViewModel) {
            return;
        }

        mChannelView.initData(mViewModel.getChannelName(channelCaption, mChannelList), false);
    }

    /**
     * Entry point for a tapped channel, separate from startPlayback(Calendar), which only seeks an
     * existing player.
     */
    private void startPlayBack(OpenChannel channel) {
        if (null == mCwTimeShaft || null == channel) {
            return;
        }

        // Clears the previous channel's files before stopping so the time shaft and seek logic
        // cannot use them for the new channel.
        mAllHardPlayFiles = null;
        stopPlayback();

        // The first channel tap starts at the default playback time; later taps keep the last
        // position, so switching channels plays the same moment.
        if (null == mPlaybackTime) {
            mPlaybackTime = DateTools.getDefaultPlaybackTime();
        }

        // Empties the time shaft at the target time while the new file list is being fetched.
        mCwTimeShaft.refreshTimeShaft(null, mPlaybackTime);

        findPlaybackFilesAndStartPlayback(channel, mPlaybackTime);
    }

    /**
     * Replaces the player with a fresh one for the channel and the current stream type, then asks
     * the recorder for files around the time and starts playback once any are found.
     */
    private void findPlaybackFilesAndStartPlayback(OpenChannel channel, Calendar time) {

        if (null == channel || null == time || null == mViewModel) {
            return;
        }

        // A new player is created for every query, so the old one must be destroyed first to
        // release its view and handler.
        stopPlayback();

        setPlayStatus(R.string.start_finding_video);
        mCurrentPlayChannel = channel;
        // Returns early when the SDK gives no player; the status text stays on the searching
        // message in that case.
        mCurrentPlayer = OpenSDK.getInstance()
                .createPlayer(mDeviceId, mCurrentPlayChannel.getiNum(), mStreamType);
        if (null == mCurrentPlayer) {
            return;
        }

        // The handler must be attached before playback starts or the first-frame and error events
        // would be missed; soft decoding is always chosen.
        mCurrentPlayer.setHandler(getPlayBackHandler());
        mCurrentPlayer.setPlayerView(mPlayView);
        mCurrentPlayer.setVideoDecoderType(VideoDecoderType.DECODER_Soft);

        // Saved before the query so a password entered during it restarts at this time.
        mPlaybackTime = time;

        mViewModel.findPlaybackFileList(mCurrentPlayer, time,
                new OpenListener.FindPlaybackFileListListener() {

                    @Override public void onSuccess(List<OpenPlaybackFile> playbackFilenames) {

                        // The list is created on first success and added to; reversing it after
                        // the add turns the returned order around before it is used for seeking
                        // and drawing.
                        if (null == mAllHardPlayFiles) {
                            mAllHardPlayFiles = new ArrayList<>();
                        }

                        if (null != playbackFilenames && playbackFilenames.size() > 0) {
                            mAllHardPlayFiles.addAll(playbackFilenames);
                            Collections.reverse(mAllHardPlayFiles);
                            // Playback starts before the time shaft is drawn; with no files, a tip
                            // and status say no records were found and the player stays created
                            // but idle.
                            startPlayback(time);
                            refreshTimeShaft(mAllHardPlayFiles, time);
                        } else {
                            runOnUiThread(()->{
                                ToastTools.showTips(NVRDranonixPlayBackActivity.this, R.string.records_found);
                                setPlayStatus(R.string.records_found);
                            });
                        }
                    }

                    @Override public void onError(ErrorMessage error) {
                        showToast(error.getDes());
                        Log.e("DranonixLog", "FindPlaybackFileList error is " + error);
                    }
                });
    }


    /**
     * Seeks the existing player to the time; an empty result string means success, which switches
     * the pause button to its pause state, and any other string is shown as a tip.
     */
    private void startPlayback(Calendar time) {
        if (null == time || null == mCurrentPlayer || null == mViewModel) {
            return;
        }

        String result = mViewModel.startPlayBack(time, mCurrentPlayer);
        // The view model call may run on the SDK callback thread, so only the UI update is posted.
        runOnUiThread(()-> {
            if (TextUtils.isEmpty(result)) {
                setSwitchBtnStatus(true);
            } else {
                ToastTools.showTips(NVRDranonixPlayBackActivity.this, result);
            }
        });
    }

    /**
     * Passing null files with a time clears the drawn records and centres the shaft on that time.
     */
    private void refreshTimeShaft(List<OpenPlaybackFile> mediaFiles, Calendar time) {

        if (null == mCwTimeShaft) {
            return;
        }

        mCwTimeShaft.refreshTimeShaft(mediaFiles, time);
    }

    /**
     * Stops playback on the player without destroying it; an active recording is finished first so
     * the recorded file is closed before the stream stops.
     */
    private void stopPlayerPlay() {
        if (null == mCurrentPlayer || null == mViewModel) {
            return;
        }

        if (mViewModel.getRecordStatus(mCurrentPlayer)) {//get record status
            record(false);
        }

        Log.e("DranonixLog","Stop play back " + mViewModel.stopPlayback(mCurrentPlayer));
    }

    /**
     * Full teardown in a fixed order: stop recording and playback, cancel the progress timer,
     * detach the handler so late events are not delivered, destroy the player and drop its file
     * list.
     */
    private void stopPlayback() {
        if (null == mCurrentPlayer) {
            return;
        }

        stopPlayerPlay();

        if (null != mDisposable) {
            mDisposable.dispose();
            mDisposable = null;
        }

        mCurrentPlayer.setHandler(null);
        OpenSDK.getInstance().destroyPlayer(mCurrentPlayer);
        mAllHardPlayFiles = null;
        mCurrentPlayer = null;
    }

    /**
     * After a seek the progress timer is started again; if it is already running the call does
     * nothing.
     */
    private void playbackSeekReady() {
        startUpdateProgressTimer();
    }

    /**
     * Waits 300 ms on the main thread, then turns sound off when it is already open and back on,
     * so every new stream starts with sound applied, and finally starts the progress timer.
     */
    private void playbackFirstFrame() {
        setPlayStatus(-1);
        Disposable d =
                Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    if (null != mCurrentPlayer && mCurrentPlayer.getOpenSoundStatus()){
                        setPlayerVoice(false);
                    }
                    setPlayerVoice(true);
                    startUpdateProgressTimer();
                });
        mCompositeDisposable.add(d);
    }

    /**
     * Toggles between paused and playing based on the player's own playback status rather than on
     * the button label.
     */
    private void switchPlayback() {
        if (null == mCurrentPlayer) {
            ToastTools.showTips(NVRDranonixPlayBackActivity.this, R.string.did_not_start_playing);
            return;
        }
        doSwitchPlayback(!getPlayBackStatus());
    }

    private void doSwitchPlayback(boolean isPlay) {
        if (null == mCurrentPlayer || null == mViewModel) {
            ToastTools.showTips(this, R.string.did_not_start_playing);
            return;
        }

        // Pausing ends any recording first, since stopping the stream would otherwise leave the
        // file open.
        if (!isPlay) {
            if (mViewModel.getRecordStatus(mCurrentPlayer)) {
                record(false);
            }
            String result = mViewModel.pausePlayback(mCurrentPlayer);
            if (!TextUtils.isEmpty(result)) {
                ToastTools.showTips(NVRDranonixPlayBackActivity.this, R.string.pause_failed);
                return;
            }
        } else {
            // Resuming always returns to normal speed and index 0, so the speed shown by forward
            // starts at 1x again.
            mViewModel.playBackFastForward(mCurrentPlayer, 1);
            mVideoRateIndex = 0;
            String result = mViewModel.resumePlayback(mCurrentPlayer);
            if (!TextUtils.isEmpty(result)) {
                ToastTools.showTips(this, R.string.failed_to_start);
                return;
            }
        }

        // The button changes only when pause or resume succeeded; both failure paths return before
        // this.
        setSwitchBtnStatus(isPlay);
    }

    private void setSwitchBtnStatus(boolean isPlay) {
        if (null == mTvPause) {
            return;
        }

        mTvPause.setText(getString(isPlay ? R.string.pause : R.string.play));
        mTvPause.setCompoundDrawablesWithIntrinsicBounds(0, isPlay ? R.mipmap.ic_nvr_pause
                : R.mipmap.ic_nvr_play, 0, 0);
    }

    /**
     * Steps through the speeds. With the limit 2 and rates {1, 2, 4}, index 0 goes to 1 (2x), 1
     * goes to 2 (4x), and 2 wraps back to 0 (1x).
     */
    private void forward() {
        if (!checkVideoPlay() || null == mViewModel) {
            ToastTools.showTips(NVRDranonixPlayBackActivity.this, R.string.did_not_start_playing);
            return;
        }

        if (mVideoRateIndex >= 0 && mVideoRateIndex < mPlayRateMaxLimit) {
            mVideoRateIndex++;
        } else {
            mVideoRateIndex = 0;
        }

        // The sign check keeps a negative rate from reaching the SDK.
        int rate = mPlayRateArray[mVideoRateIndex];
        if (rate < 0) {
            rate = -rate;
        }

        String result;

        // Going back to 1x restores sound for normal play, sets the rate and resumes; faster rates
        // first run the sound check for fast play.
        if (1 == rate) {
            reductionSoundInNormal();
            result = mViewModel.playBackFastForward(mCurrentPlayer, rate);
            mViewModel.resumePlayback(mCurrentPlayer);
        } else {
            checkSoundOpenInFast();
            result = mViewModel.playBackFastForward(mCurrentPlayer, rate);
        }

        if (TextUtils.isEmpty(result)) {
            // On returning to 1x, playback is restarted at the last progress time so the
            // normal-speed stream continues from where the fast one was.
            if (mVideoRateIndex == 0){
                startPlayback(mPlaybackTime);
            }
            // The tip shows the new speed, for example 4 followed by x.
            showToast(mPlayRateArray[mVideoRateIndex] + RATE_X);
        } else {
            ToastTools.showTips(this, R.string.failed_to_fast_forward);
        }
    }

    /**
     * The value from getOpenSoundStatus is the current sound state and is toggled; turning sound
     * on is refused while the speed is not 1x.
     */
    private void onClickSound() {
        if (!checkVideoPlay() || null == mCurrentPlayer) {
            ToastTools.showTips(this, R.string.did_not_start_playing);
            return;
        }

        boolean isSupport = mViewModel.getOpenSoundStatus(mCurrentPlayer);
        if (!isSupport && mPlayRateArray[mVideoRateIndex] != 1) {
            ToastTools.showTips(this, R.string.sound_is_not_supported);
            return;
        }

        setPlayerVoice(!isSupport);
    }

    /**
     * Applies sound on or off and sets the icon from the outcome: a null result or any error
     * leaves the icon in the off state, so it only shows on after a successful request to turn on.
     */
    private void setPlayerVoice(boolean isOn){
        if (null == mCurrentPlayer || null == mViewModel) {
            return;
        }

        ErrorMessage result = mViewModel.setPlayerVoice(this, isOn, mCurrentPlayer);
        boolean isOpen = false;
        if (null != result) {
            boolean success = result == ErrorMessage.ErrorMessage_Success;
            if (!success) {
                ToastTools.showTips(this, result.getDes(), false);
            }
            isOpen = success && isOn;
        }
        setSoundBtnStatus(isOpen);
    }

    private void setSoundBtnStatus(boolean isOpen) {
        if (null == mTvVoice) {
            return;
        }

        mTvVoice.setCompoundDrawablesWithIntrinsicBounds(0, isOpen ? R.mipmap.ic_sound
                : R.mipmap.ic_sound_no, 0, 0);
    }

    /**
     * Toggles recording. From API 33 no storage permission is checked; below it, recording needs
     * the storage permission, and without it the permission is requested and the result arrives in
     * handleRecord.
     */
    private void onClickRecord() {
        if (!checkVideoPlay() || null == mCurrentPlayer || null == mViewModel) {
            ToastTools.showTips(this, R.string.did_not_start_playing);
            return;
        }

        try {
            boolean recording = mViewModel.getRecordStatus(mCurrentPlayer);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                record(!recording);
            } else {
                if  (checkPermissions( SystemDefined.PERMISSIONS_STORAGE)) {
                    if (mCurrentPlayer != null) {
                        record(!recording);
                    }
                } else {
                    requestPermissions(REQUEST_RECORD, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            }
        } catch (Exception e) {
            Log.e("Permission", "Catch an exception is " + e.toString());
        }
    }

    /**
     * Starting builds a file name from the host's connection type and keeps it only on success;
     * stopping needs that name and passes the stored password along with it.
     */
    private void record(boolean isRecord) {
        if (null == mCurrentPlayer || null == mHost || null == mHost.getDeviceInfo() || null == mViewModel
                || null == mCurrentPlayChannel) {

            return;
        }

        if (isRecord) {
            String recordFile = mViewModel.getRecordName(mHost.getDeviceInfo().getConnectType());
            ErrorMessage result = mViewModel.startRecord(this, recordFile, mCurrentPlayer);
            if (null != result) {
                boolean success = result == ErrorMessage.ErrorMessage_Success;
                if (success) {
                    mRecordFile = recordFile;
                    ToastTools.showTips(this, R.string.start_recording, true);
                } else {
                    mRecordFile = null;
                    ToastTools.showTips(this, result.getDes(), false);
                }
            }
        } else {
            if (!TextUtils.isEmpty(mRecordFile)) {
                ErrorMessage result = mViewModel.stopRecord(this, mCurrentPlayer, mRecordFile, mPwd);
                if (null != result) {
                    if (result == ErrorMessage.ErrorMessage_Success) {
                        ToastTools.showTips(NVRDranonixPlayBackActivity.this, R.string.stop_recording);
                    } else {
                        ToastTools.showTips(this, result.getDes(), false);
                    }
                }
            }
        }

        // The button follows the recording state reported by the player, so a failed start or stop
        // leaves it showing the real state.
        setRecordBtnState(mViewModel.getRecordStatus(mCurrentPlayer));
    }

    /**
     * Called after a permission request; it always starts recording rather than toggling, or shows
     * the permission dialog when the storage permission is still missing.
     */
    public void handleRecord() {
        if (XXPermissions.isGranted(NVRDranonixPlayBackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            record(true);
        } else {
            showRequestPermissionDialog(7,-1);
        }
    }

    public void setRecordBtnState(boolean isRecord) {
        if (null == mTvRecord) {
            return;
        }

        mTvRecord.setText(getString(isRecord ? R.string.recording : R.string.record));
        mTvRecord.setTextColor(ContextCompat.getColor(NVRDranonixPlayBackActivity.this,
                isRecord ? R.color.common_red : R.color.black));
        mTvRecord.setCompoundDrawablesWithIntrinsicBounds(0, isRecord ? R.mipmap.ic_record_press_dranonix:
                R.mipmap.ic_record_dranonix, 0, 0);
    }

    /**
     * Takes a snapshot only while the player reports it is playing; the permission handling
     * matches onClickRecord and ends in handleCapture.
     */
    private void onClickSnapshot() {
        if (!checkVideoPlay()) {
            ToastTools.showTips(this, R.string.did_not_start_playing);
            return;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                capture();
            } else {
                if (checkPermissions(SystemDefined.PERMISSIONS_STORAGE)) {
                    capture();
                } else {
                    requestPermissions(REQUEST_SNAPSHOT, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            }
        } catch (Exception e) {
            Log.e("Permission", "Catch an exception is " + e.toString());
        }
    }

    /**
     * Saves the current frame through the view model and reports success or failure with a toast.
     */
    private void capture() {
        if (null == mHost || null == mCurrentPlayer) {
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
        if (XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            capture();
        } else {
            showRequestPermissionDialog(7, -1);
        }
    }

    /**
     * Opens the stream list with the current type preselected by the position the view model gives
     * for it.
     */
    private void showPopupStream(View view) {
        if (null == view || null == mViewModel || null == mCurrentPlayer || null == mCurrentPlayChannel) {
            showToast(R.string.did_not_start_playing);
            return;
        }

        PopupWindowView popupStream = new PopupWindowView(this);
        popupStream.initData(view, R.array.dranonix_stream_playback, mViewModel.getStreamPosition
                (mStreamType));

        // item order: sub stream, main stream, main smooth stream
        popupStream.setOnItemClickListener(new PopupWindowView.OnItemClickListener() {
            @Override public void onItemClick(int index) {
                if (index == 0) {
                    switchStreamType(StreamType.StreamType_Sub);
                } else if (index == 1) {
                    switchStreamType(StreamType.StreamType_Main);
                } else if (index == 2) {
                    switchStreamType(StreamType.StreamType_MainSmooth);
                }
            }
        });
    }

    /**
     * Changes quality by rebuilding playback: the stream type is fixed when the player is created,
     * so the player is destroyed and the files are queried again for the same channel and time.
     */
    public void switchStreamType(StreamType type) {
        if (null == mCurrentPlayer || null == mViewModel || null == mCurrentPlayChannel) {
            showToast(R.string.did_not_start_playing);
            return;
        }

        mStreamType = type;
        setStreamTypeView();

        refreshTimeShaft(null, mPlaybackTime);
        stopPlayback();
        findPlaybackFilesAndStartPlayback(mCurrentPlayChannel, mPlaybackTime);
    }

    /**
     * The main smooth stream reuses the HD icon and differs only in its label.
     */
    private void setStreamTypeView() {
        if (null == mTvStreamType) {
            return;
        }

        if (mStreamType == StreamType.StreamType_Sub) {
            mTvStreamType.setText(R.string.sd);
            mTvStreamType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_sd, 0, 0);
        } else if (mStreamType == StreamType.StreamType_Main){
            mTvStreamType.setText(R.string.hd);
            mTvStreamType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_hd, 0, 0);
        } else if (mStreamType == StreamType.StreamType_MainSmooth){
            mTvStreamType.setText(R.string.hd_smooth);
            mTvStreamType.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_hd, 0, 0);
        }
    }

    /**
     * At most one password dialog is shown; repeated encrypted events while it is open are
     * ignored.
     */
    private void showDecryptDialog() {
        if (null != mDecryptDialog && mDecryptDialog.isShowing()) {
            return;
        }

        mDecryptDialog = new CustomDialog(this);
        mDecryptDialog.setDialogType(2);
        mDecryptDialog.setTitle(R.string.encryption_password);
        mDecryptDialog.setMessage(R.string.your_video_is_encrypted);
        mDecryptDialog.setInputTypePassword();
        mDecryptDialog.setNegativeButton(R.string.cancel, null);
        mDecryptDialog.setPositiveButton(R.string.confirm, new CustomDialog.OnClickListener() {
            @Override public void onClick(CustomDialog dialog, int which) {
                if (null == dialog) {
                    return;
                }

                // The entered text goes to decryptPlay; cancel has no listener and only closes the
                // dialog.
                decryptPlay(dialog.getInputText1());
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

    /**
     * Positions the calendar using the combined height of the time shaft, channel bar and button
     * row, fetches the record days for the calendar's current month, then selects the day shown in
     * the date label.
     */
    private void showCalendar(View view) {
        if (null == mCwTimeShaft || null == mChannelView || null == mLlBtn || null == mTvDate) {
            return;
        }

        mCalendarWindow = new CalendarWindow(this);
        mCalendarWindow.initView(false, view,
                mCwTimeShaft.getHeight() + mChannelView.getHeight() + mLlBtn.getHeight());
        mCalendarWindow.setDelegate(this);

        Calendar select = Calendar.getInstance();
        if (null != mCalendarWindow) {
            select.setTime(mCalendarWindow.getCurrentMonth());
        }

        // Needs a current player; without one no days are marked.
        getRecordDays(select);

        CharSequence currentDate = mTvDate.getText();
        if (null != currentDate) {
            select = DateTools.calendarFromString(currentDate.toString());
            if (null != mCalendarWindow) {
                mCalendarWindow.setSelectedDay(select);
            }
        }
    }

    /**
     * An empty password only shows a tip. Otherwise it is stored for later recordings, given to
     * the player, the encryption overlay is removed and playback restarts at the saved time.
     */
    private void decryptPlay(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            ToastTools.showTips(this, R.string.password_empty_tips, false);
            return;
        }

        if (null == mCurrentPlayer || null == mViewModel || null == mPlaybackTime) {
            return;
        }

        mPwd = pwd;

        mViewModel.setPlaybackPwd(mCurrentPlayer, pwd);
        if (null != mPlayView && null != mEncryptionView) {
            mPlayView.removeView(mEncryptionView);
            mEncryptionView = null;
        }
        startPlayback(mPlaybackTime);
    }

    private void onResumeStartPlay() {
        if (mLastPlayBackStatus) {
            doSwitchPlayback(true);
        }
    }

    /**
     * Remembers whether playback was running and pauses it, which also ends any recording; without
     * a player the stored flag is left unchanged.
     */
    private void onPauseStopPlayBack() {
        if (null == mCurrentPlayer || null == mViewModel) {
            return;
        }

        mLastPlayBackStatus = getPlayBackStatus();
        if (mLastPlayBackStatus) {
            doSwitchPlayback(false);
        }
    }

    /**
     * True only when a player exists and the view model reports it as playing; recording,
     * snapshot, sound and speed all require this.
     */
    private boolean checkVideoPlay() {
        if (null == mCurrentPlayer) {
            return false;
        }

        return mViewModel.getPlayBackStatus(mCurrentPlayer);
    }

    /**
     * Takes a string resource id to show, or -1 to hide the status line; the encryption overlay is
     * then added for the two encryption statuses.
     */
    private void setPlayStatus(int status) {
        if (null == mTvStatus) {
            return;
        }

        if (status != -1) {
            mTvStatus.setText(status);
            mTvStatus.setVisibility(View.VISIBLE);
        } else {
            mTvStatus.setVisibility(View.GONE);
        }

        setEncryptionBackground(status);
    }

    private void setEncryptionBackground(int status) {
        if (null == mPlayView) {
            return;
        }

        // Adds the overlay view when one of these statuses arrives and none is shown yet;
        // decryptPlay removes it.
        if ((status == R.string.rpm_video_is_encrypted
                || status == R.string.playback_decryption_failed) && null == mEncryptionView) {
            mEncryptionView = new View(this);
            mEncryptionView.setBackgroundResource(R.mipmap.ic_dranonix_encry);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mPlayView.addView(mEncryptionView, lp);
        }
    }

    @Override
    public void onChannelEditName(OpenChannel channel, int position) {

    }

    /**
     * A channel tap resets the speed to 1x before starting, so the new player begins at normal
     * speed.
     */
    @Override
    public void onChannelItemClick(OpenChannel channel) {
        mIsFastStopSound = false;
        mVideoRateIndex = 0;
        startPlayBack(channel);
    }

    /**
     * While the shaft is dragged only the date and time labels change; the seek happens when the
     * finger lifts.
     */
    @Override
    public void onMoveTimeShaftChange(Calendar time) {
        resetShowTime(time);
    }

    /**
     * Seeks to the released time and, when the calendar is open, moves it to that month and day.
     */
    @Override
    public void onMoveTimeShaftChangeUp(Calendar time) {
        timeShaftMoved(time);

        if (null == mCalendarWindow || null == mViewModel) {
            return;
        }

        mCalendarWindow.setMonth(mViewModel.dateToStr(time, "yyyy-MM-dd"));
        mCalendarWindow.setSelectedDay(time);
    }

    /**
     * Seeks without a new query when the stored files cover the time; otherwise it stops playback
     * and queries again for the same channel, which replaces the player. A time later than now
     * stops playback and shows a query failure.
     */
    private void timeShaftMoved(Calendar time){
        if (null == time || null == mCurrentPlayer || null == mViewModel
                || null == mCurrentPlayChannel) {
            return;
        }

        mPlaybackTime = time;

        if (time.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
            mViewModel.stopPlayback(mCurrentPlayer);
            setPlayStatus(R.string.recording_query_failed);
            return;
        }

        if (mViewModel.checkFileExist(mAllHardPlayFiles, time)) {
            startPlayback(time);
        } else {
            stopPlayerPlay();
            findPlaybackFilesAndStartPlayback(mCurrentPlayChannel, time);
        }
    }

    /**
     * Polls the player progress on the main thread, first after 3 seconds and then every second,
     * and moves the time shaft and the saved position while playback is running.
     */
    private void startUpdateProgressTimer() {
        if (null != mDisposable) {
            return;
        }

        mDisposable = Observable.interval(3, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (mCurrentPlayer == null) {
                        return;
                    }

                    if (getPlayBackStatus()) {
                        int[] time = new int[1];
                        mCurrentPlayer.getPlayProgress(time);
                        // A zero progress value means no position yet, so the tick is skipped.
                        if (time[0] == 0) {
                            return;
                        }

                        Date date = new Date();
                        // The progress is seconds read as local wall-clock time; subtracting the
                        // zone offset gives epoch seconds. For example, in a zone 8 hours ahead
                        // the offset is 28,800,000 ms, so 28,800 seconds are subtracted.
                        int timeZoneDelta = TimeZone.getDefault().getOffset(date.getTime()) - TimeZone.getTimeZone("GMT0").getOffset(date.getTime());
                        int timeOfDate = time[0] - timeZoneDelta / 1000;
                        Calendar calendar = Calendar.getInstance();
                        Date newDate = new Date();
                        // Multiplying by 1000L keeps the millisecond value in long arithmetic so
                        // it does not overflow int.
                        newDate.setTime(timeOfDate * 1000L);
                        calendar.setTime(newDate);

                        mPlaybackTime = calendar;

                        mCwTimeShaft.updatePlayTime(calendar);
                    }
                });
    }

    /**
     * Cancels the progress timer and clears the field so a later start can create a new one.
     */
    private void dispose() {
        if (null != mDisposable) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    private void resetShowTime(Calendar calendar) {
        if (null == mViewModel || null == mTvDate || null == mTvSeconds || null == calendar) {
            return;
        }

        mTvDate.setText(mViewModel.dateToStr(calendar, "yyyy-MM-dd"));
        mTvSeconds.setText(mViewModel.dateToStr(calendar, "HH:mm:ss"));
    }

    /**
     * False whenever there is no player or view model, so callers can treat a missing player as
     * not playing.
     */
    private boolean getPlayBackStatus() {
        if (null != mViewModel && null != mCurrentPlayer) {
            return mViewModel.getPlayBackStatus(mCurrentPlayer);
        }

        return false;
    }

    @Override
    public void onWeekClick(int index, String week) {

    }

    @Override public void onTitleClick(String date, Date time) {
    }

    /**
     * Both month arrows refresh the marked record days through getRecordDays().
     */
    @Override public void onLeftRowClick() {
        getRecordDays();
    }

    @Override public void onRightRowClick() {
        getRecordDays();
    }

    /**
     * Takes the calendar returned by monthChange(-1) and requests the record days for it; nothing
     * is requested when the calendar window is closed or no month comes back.
     */
    private void getRecordDays() {
        if (null == mCalendarWindow) {
            return;
        }

        Calendar last = mCalendarWindow.monthChange(-1);
        if (null == last) {
            return;
        }

        getRecordDays(last);
    }

    /**
     * Keeps the time of day shown in the seconds label and combines it with the clicked date,
     * parsed with the pattern yyyy-MM-dd-HH:mm:ss, clears the files so timeShaftMoved queries
     * again, then closes the calendar.
     */
    @Override public void onDayClick(int clickedDay, String clickedDate) {
        if (null == mTvSeconds || null == mCwTimeShaft || null == mCalendarWindow) {
            return;
        }

        Calendar selected = Calendar.getInstance();
        CharSequence current = mTvSeconds.getText();
        if (null != current) {
            selected = DateTools.calendarFromString(clickedDate + "-" + current, "yyyy-MM-dd-HH:mm:ss");
        }

        mAllHardPlayFiles = null;
        mCwTimeShaft.refreshTimeShaft(null, selected);
        timeShaftMoved(selected);
        mCalendarWindow.dismiss();
        mCalendarWindow = null;
    }

    /**
     * Both the activity result and the permission result route the request codes to the same
     * handlers, so either way of returning from a permission prompt continues the action.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD) {
            handleRecord();
        } else if (requestCode == REQUEST_SNAPSHOT) {
            handleCapture();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_RECORD) {
            handleRecord();
        } else if (requestCode == REQUEST_SNAPSHOT) {
            handleCapture();
        }
    }

    /**
     * Requests which days of the month have recordings for the current player and stream type;
     * each position whose flag is 1 is added, so flags {0, 1, 0, 1} give positions 1 and 3 to the
     * calendar.
     */
    private void getRecordDays(Calendar monthCalendar) {
        if (null == mCurrentPlayer || TextUtils.isEmpty(mDeviceId) || null == monthCalendar) {
            return;
        }

        mViewModel.getRecordDaysWithChannelNo(mDeviceId, mCurrentPlayer, mStreamType,
                monthCalendar, new OpenListener.GetRecordDaysListener() {
                    @Override
                    public void onSuccess(int[] days) {
                        List<Integer> dayList = new ArrayList<>();

                        if (null != days) {
                            for (int i = 0; i < days.length; i++) {
                                if (days[i] == 1) {
                                    dayList.add(i);
                                }
                            }
                        }

                        // The calendar may have been closed before the reply arrives, in which
                        // case the result is dropped.
                        if (null != mCalendarWindow) {
                            mCalendarWindow.setSelectedDayByRecord(dayList, false);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        Log.i("DranonixLog", "Get Record Days With Channel No ErrorMessage" + error);
                        showToast(error.getDes());
                    }
                });
    }

    /**
     * All controls share this handler and are debounced by id; forward also passes the longer
     * debounce so speed steps cannot be skipped by rapid taps.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (isFastClick(id)) {
            return;
        }
        if (id == R.id.tv_date) {
            showCalendar(view);
        } else if (id == R.id.tv_record) {
            onClickRecord();
        } else if (id == R.id.tv_voice) {//sound
            onClickSound();
        } else if (id == R.id.tv_snapshot) {//snapshot
            onClickSnapshot();
        } else if (id == R.id.tv_stream_type) {
            showPopupStream(view);
        } else if (id == R.id.tv_pause) {
            switchPlayback();
        } else if (id == R.id.tv_forward) {
            if (isFastClickLong(id)) return;
            forward();
        }
    }

    @Override protected void deInitViewModel() {

    }

    /**
     * Fast play has no sound: an open sound is turned off, and mIsFastStopSound remembers it for
     * the return to normal speed.
     */
    private void checkSoundOpenInFast() {
        if (null != mCurrentPlayer && null != mViewModel && mViewModel.getOpenSoundStatus(mCurrentPlayer)) {
            setPlayerVoice(false);
            mIsFastStopSound = true;
        }
    }

    /**
     * Back at normal speed, the sound that fast play turned off is turned on again.
     */
    private void reductionSoundInNormal() {
        if (mIsFastStopSound) {
            mIsFastStopSound = false;
            setPlayerVoice(true);
        }
    }

    /**
     * Like isFastClick, with a whole second between two taps on the same view, so the speed
     * steps one at a time.
     */
    private boolean isFastClickLong(int viewId) {
        long now = SystemTools.getCurTime();
        if (viewId == mLastLongClickId && now - mLastLongClickTime > 0 && now - mLastLongClickTime < 1000) {
            return true;
        }
        mLastLongClickTime = now;
        mLastLongClickId = viewId;
        return false;
    }
}
