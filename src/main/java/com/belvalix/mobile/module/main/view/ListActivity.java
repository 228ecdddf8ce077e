/*
 * Shows a list of devices for one operation mode, read from the launching intent, and sends each
 * item click to the view model as a call, monitor, arming, relay, lock, camera or video action. On
 * creation the mode is read first, then the toolbar and list are set up, and the view model loads
 * the items asynchronously into a new adapter; an update flag later reloads them into that
 * adapter. A relay click shows a progress dialog and starts a five-second timer held by
 * HideControl. The first result, either a matching device MAC from the relay-change flag or the
 * timeout, turns the dialog into success or failure. mCurRelayBean and mIsRelayChanging carry that
 * pending change between the click, the observer and the timer.
 */
package com.belvalix.mobile.module.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.bean.CameraDeviceBean;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.Host;
import com.belvalix.mobile.libcommon.bean.LockDeviceBean;
import com.belvalix.mobile.libcommon.bean.NewDeviceData;
import com.belvalix.mobile.libcommon.bean.RelayBean;
import com.belvalix.mobile.libcommon.callback.CommonCallback;
import com.belvalix.mobile.libcommon.defined.DeviceOperatorType;
import com.belvalix.mobile.libcommon.model.DisposableFlagModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.main.adapter.HomeItemAdapter;
import com.belvalix.mobile.module.main.viewmodel.ListViewModel;

import java.util.List;

public class ListActivity extends BaseActivity<ListViewModel> {

    private HomeItemAdapter mHomeAdapter;
    /**
     * List mode taken from the "operation" intent extra; it picks the title and is passed to both
     * the view-model queries and the adapter.
     */
    private int             mOperation;

    private NavigationBar mNavigationBar;
    private RecyclerView  mRvList;

    /**
     * Relay of the most recent change request; the relay-change observer matches its deviceMac and
     * the timeout reports against it.
     */
    private RelayBean    mCurRelayBean   = null;
    /**
     * True from the progress dialog until the first success or failure result, so a later or
     * duplicate result for the same change is ignored.
     */
    private boolean      mIsRelayChanging = false;
    private HideControl  mHideControl     = null;
    private CustomDialog mCallDisableDialog = null;
    private CustomDialog mIndoorRelayDialog;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView because the toolbar title depends on mOperation.
        initData();
        initView();
        // Runs after initView so that mRvList exists when the loaded items are attached to it.
        initList();
        // Created last; showIndoorRelayDialog does nothing while this is still null.
        mHideControl = new HideControl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHideControl != null) {
            // Removes any pending timeout so the handler cannot open a dialog after the activity
            // is gone.
            mHideControl.endHideTimer();
        }
        cancelIndoorRelayDialog();
        cancelCallDisableDialog();
    }

    @Override
    protected void deInitViewModel() {

    }

    @Override
    public void initObserver() {
        super.initObserver();
        // Each value posted on this flag is a device MAC and is checked against the pending relay
        // change.
        DisposableFlagModel.getInstance().getIsRelayChangeFlag().observe(this, this::handleUpdateIndoorRelay);
        DisposableFlagModel.getInstance().getUpdateDevFlag().observe(this, isUpdate -> {
            // Reloads the same mode and hands the new items to the existing adapter, building one
            // only when none exists yet.
            if (isUpdate) {
                if (mViewModel != null) {
                    mViewModel.getHomeDataInList(mOperation,
                        new CommonCallback<List<Object>>() {
                            @Override
                            public void onResult(List<Object> datas) {
                                if (datas == null) {
                                    return;
                                }
                                // Posted to the UI thread so the adapter is touched there,
                                // whichever thread delivers the result.
                                runOnUiThread(() -> {
                                    if (mHomeAdapter == null) {
                                        initData(datas);
                                    } else {
                                        mHomeAdapter.updateData(datas);
                                    }
                                });
                            }
                        });
                }
            }
        });
    }

    private void initView() {
        mNavigationBar = findViewById(R.id.navigation_top);
        mRvList = findViewById(R.id.rv_list);

        if (mNavigationBar == null) {
            return;
        }
        mNavigationBar.setBackground(R.drawable.bg_navigationbar)
            .setStatusBarPadding()
            .setTitle(getListTitle())
            .setLeftImage(R.mipmap.ic_activity_back)
            .setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    // Repeated taps on the same view within the base class's fast-click window are
                    // dropped.
                    if (isFastClick(id)) {
                        return;
                    }
                    if (id == R.id.iv_navigationbar_left) {
                        finishActivity();
                    }
                }
            });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvList.setLayoutManager(layoutManager);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Without the extra the mode is -1, and getListTitle then falls back to the call title.
        mOperation = intent.getIntExtra("operation", -1);
    }

    private int getListTitle() {
        // Codes 1, 2, 3, 10 and 4 map to the call, monitor, arming, playback and switch titles;
        // any other value shows the call title.
        if (mOperation == 1) {
            return R.string.call;
        } else if (mOperation == 2) {
            return R.string.monitor;
        } else if (mOperation == 3) {
            return R.string.arming;
        } else if (mOperation == 10) {
            return R.string.playback;
        } else if (mOperation == 4) {
            return R.string.home_switch;
        } else {
            return R.string.call;
        }
    }

    private void initList() {
        // Without a view model nothing loads and the list keeps no adapter.
        if (mViewModel == null) {
            return;
        }
        mViewModel.getHomeDataInList(mOperation, new CommonCallback<List<Object>>() {
            @Override
            public void onResult(List<Object> datas) {
                if (datas == null) {
                    return;
                }
                // A null result leaves the list empty; a non-null one, even an empty list, builds
                // the adapter.
                initData(datas);
            }
        });
    }

    public void initData(List<Object> datas) {
        // Replaces any earlier adapter; the click listener below is the only place item clicks
        // reach the view model.
        mHomeAdapter = new HomeItemAdapter(this, datas, 3, mOperation);

        mHomeAdapter.setOnDeviceItemClickListener(new HomeItemAdapter.OnDeviceItemClickListener() {
            @Override
            public void onDeviceClick(Object... clickParams) {
                if (mViewModel == null) {
                    return;
                }

                if (clickParams == null) {
                    Log.e("bad clickParams");
                    return;
                }

                // Without an Integer operation code the click carries a NewDeviceData and its Operator
                if (clickParams.length < 2 || !(clickParams[1] instanceof Integer)) {
                    if (clickParams[0] instanceof NewDeviceData) {
                        NewDeviceData deviceData = (NewDeviceData) clickParams[0];
                        Object innerDevice = deviceData.getDeviceData();
                        // Offline devices ignore every operator.
                        if (deviceData.isOnline()) {
                            Object operator = clickParams[1];
                            if (operator instanceof NewDeviceData.Operator) {
                                NewDeviceData.Operator op = (NewDeviceData.Operator) operator;
                                // If the wrapped device is not a DeviceData, a new empty
                                // DeviceData is passed on instead.
                                DeviceData operatorDeviceData = new DeviceData();
                                if (innerDevice instanceof DeviceData) {
                                    operatorDeviceData = (DeviceData) innerDevice;
                                }
                                DeviceOperatorType operatorType = op.getOperatorType();
                                switch (operatorType) {
                                    case OPERATOR_CALL:
                                        openCall(operatorDeviceData);
                                        break;
                                    case OPERATOR_MONITOR:
                                        mViewModel.openMonitorPage(operatorDeviceData);
                                        break;
                                    case OPERATOR_ARMING:
                                        mViewModel.onArmingClick(operatorDeviceData);
                                        break;
                                    case OPERATOR_RELAY1:
                                    case OPERATOR_RELAY2:
                                        // Relay operators carry their RelayBean as the operator
                                        // item; any other item type is ignored.
                                        Object exObject = op.getItem();
                                        if (exObject instanceof RelayBean) {
                                            RelayBean relayBean = (RelayBean) exObject;
                                            onIndoorRelayClick(operatorDeviceData, relayBean);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                    return;
                }

                Object clickInfo = clickParams[1];

                Object object = clickParams[0];
                if (object instanceof DeviceData) {
                    DeviceData deviceData = (DeviceData) object;

                    int operation = (int) clickInfo;
                    // DeviceData actions run only when status equals 1; code 1 calls, 2 monitors,
                    // 3 arms and 4 switches a relay.
                    if (deviceData.status == 1) {
                        if (operation == 1) {
                            openCall(deviceData);
                        } else if (operation == 2) {
                            mViewModel.openMonitorPage(deviceData);
                        } else if (operation == 3) {
                            mViewModel.onArmingClick(deviceData);
                        } else if (operation == 4) {
                            // A relay action also needs the RelayBean at index 2; without it the
                            // click is dropped.
                            if (clickParams.length < 3) {
                                return;
                            }

                            Object extraInfo = clickParams[2];
                            if (!(extraInfo instanceof RelayBean)) {
                                return;
                            }

                            Log.e("relay id is->" + extraInfo);
                            RelayBean relayBean = (RelayBean) extraInfo;
                            onIndoorRelayClick(deviceData, relayBean);
                        }
                    }
                } else if (object instanceof LockDeviceBean) {
                    LockDeviceBean lockDeviceBean = (LockDeviceBean) object;
                    // A lock of type 3 that reports connected as 0 ignores clicks; otherwise only
                    // code 6 opens it.
                    if (lockDeviceBean.type == 3
                        && lockDeviceBean.connected == 0) {
                        return;
                    }
                    int operateType = (int) clickInfo;
                    if (operateType == 6) {
                        onThirdPartyDevLockClick(lockDeviceBean);
                    }
                } else if (object instanceof CameraDeviceBean) {
                    CameraDeviceBean cameraDeviceBean = (CameraDeviceBean) object;
                    int operateType = (int) clickInfo;
                    // Cameras respond only to code 7.
                    if (operateType == 7) {
                        mViewModel.onThirdPartyDevCameraClick(cameraDeviceBean);
                    }

                } else if (object instanceof Host) {
                    Host deviceBean = (Host) object;
                    int operateType = (int) clickInfo;
                    Boolean online = deviceBean.getOnline();
                    // A null online state counts as online; only an explicit false blocks the
                    // click.
                    if (online != null && !online){
                        return;
                    }
                    // Code 9 starts live play and code 10 opens playback; other codes do nothing.
                    if (operateType == 9) {
                        mViewModel.onNVRPlayClick(deviceBean);
                    }else  if (operateType == 10){
                        mViewModel.onNVRPlaybackClick(deviceBean);
                    }
                }
            }
        });

        if (mRvList == null) {
            return;
        }
        // Posted to the UI thread because this method is reached from the view-model load
        // callback.
        runOnUiThread(() -> mRvList.setAdapter(mHomeAdapter));
    }

    public void openCall(DeviceData deviceData) {
        if (deviceData == null || mViewModel == null) {
            return;
        }
        // An empty SIP account, or one the view model reports as call-disabled, shows the notice
        // dialog instead of placing a call.
        String sip = mViewModel.getAccountSip(deviceData);

        if (SystemTools.isEmpty(sip) || mViewModel.getCallDisable(sip)) {
            showCallDisableDialog();
        } else {
            mViewModel.onCallClick(deviceData);
        }
    }


    public void onIndoorRelayClick(DeviceData deviceData, RelayBean relayBean) {
        if (deviceData == null || relayBean == null || mViewModel == null) {
            return;
        }
        Log.e("onIndoorRelayClick  relay->" + relayBean.toString());
        // Copies the device MAC onto the relay so handleUpdateIndoorRelay can match the later
        // result; without a stringMap the relay keeps its own deviceMac.
        if (deviceData.stringMap != null)
            relayBean.deviceMac = deviceData.stringMap.get("Mac");

        // The progress dialog goes up and the timeout starts before the request is sent, so a fast
        // result already finds mCurRelayBean and mIsRelayChanging set.
        showIndoorRelayDialog(0, relayBean);
        mViewModel.openIndoorRelay(deviceData, relayBean);
    }

    private void showCallDisableDialog() {
        // Keeps at most one notice dialog: while one is showing, another request is dropped; a
        // hidden one is discarded and rebuilt.
        if (mCallDisableDialog != null) {
            if (mCallDisableDialog.isShowing()) {
                Log.e("Current is showing");
                return;
            } else {
                mCallDisableDialog.dismiss();
                mCallDisableDialog = null;
            }
        }
        mCallDisableDialog = new CustomDialog(this);
        mCallDisableDialog.setDialogType(0);
        mCallDisableDialog.setMessage(R.string.if_you_wish_to_use);
        mCallDisableDialog.setTitle(R.string.notice);
        mCallDisableDialog.setPositiveButton(R.string.dialog_ok, null);
        mCallDisableDialog.show();
    }

    private void cancelCallDisableDialog() {
        if (mCallDisableDialog != null) {
            mCallDisableDialog.dismiss();
            mCallDisableDialog = null;
        }
    }

    // progressFlag: 0 = relay changing, -1 = change failed, 1 = change succeeded
    public void showIndoorRelayDialog(int progressFlag, RelayBean info) {
        if (mHideControl == null) {
            Log.e("Current view is destroyed");
            return;
        }
        if (info == null) {
            Log.e("Bad params");
            return;
        }
        mCurRelayBean = info;
        // A relay_status of 0 picks the open texts and any other value the close texts, for both
        // the progress and the result message.
        boolean isOpen = info.relay_status == 0;
        if (progressFlag == 0) {
            mIsRelayChanging = true;
            // A new change dismisses any earlier result dialog and restarts the five-second
            // timeout.
            cancelIndoorRelayDialog();
            mHideControl.startHideTimer();
        }

        // Result calls reuse the progress dialog when it still exists, so the result replaces the
        // spinner in place.
        if (mIndoorRelayDialog == null) {
            mIndoorRelayDialog = new CustomDialog(this);
            mIndoorRelayDialog.setDialogType(11);
            mIndoorRelayDialog.setCanceledOnTouchOutside(false);
        }
        if (progressFlag == 0) {
            mIndoorRelayDialog.setMessage(String.format(getString(isOpen ? R.string.relay_open : R.string.relay_close), info.door_name));
            mIndoorRelayDialog.setGifCountIcon(R.drawable.gif_loading, -1);
            mIndoorRelayDialog.show();
        } else if (progressFlag == -1) {
            // Drops a result once the change is settled; for example, if the timeout reported
            // failure at five seconds, a success arriving at six seconds is ignored.
            if (!mIsRelayChanging) {
                return;
            }

            mIsRelayChanging = false;
            // Stops the timeout so it cannot overwrite this result with a second failure.
            mHideControl.endHideTimer();
            mIndoorRelayDialog.setMessage(isOpen ? R.string.relay_open_failed : R.string.relay_close_failed);
            mIndoorRelayDialog.setIcon(R.drawable.img_set_failed);
            // Only the result dialog may be dismissed by tapping outside; the progress dialog
            // stays until a result arrives.
            mIndoorRelayDialog.setCanceledOnTouchOutside(true);
            if (!mIndoorRelayDialog.isShowing()) {
                mIndoorRelayDialog.show();
            }
            // The result dialog is hidden after 2000 ms through the dialog's own timer.
            mIndoorRelayDialog.setHideControl(2000);
        } else if (progressFlag == 1) {
            if (!mIsRelayChanging) {
                return;
            }

            mIsRelayChanging = false;
            mHideControl.endHideTimer();
            mIndoorRelayDialog.setMessage(isOpen ? R.string.relay_open_success : R.string.relay_close_success);
            mIndoorRelayDialog.setIcon(R.drawable.img_set_success);
            mIndoorRelayDialog.setCanceledOnTouchOutside(true);
            if (!mIndoorRelayDialog.isShowing()) {
                mIndoorRelayDialog.show();
            }
            // Success also closes after 2000 ms, the same as failure.
            mIndoorRelayDialog.setHideControl(2000);
        }
    }

    private void cancelIndoorRelayDialog() {
        if (mIndoorRelayDialog != null) {
            mIndoorRelayDialog.dismiss();
            mIndoorRelayDialog = null;
        }
    }

    private void handleUpdateIndoorRelay(String mac) {
        // Ignored when no relay change has been made or the relay has no MAC, so a posted MAC
        // cannot match an empty one.
        if (mCurRelayBean == null || TextUtils.isEmpty(mCurRelayBean.deviceMac)) {
            return;
        }
        // Posts for other devices are ignored; a MAC matching the pending relay completes the
        // change through showIndoorRelayDialog.
        if (TextUtils.equals(mCurRelayBean.deviceMac, mac)) {
            int flag = TextUtils.isEmpty(mac) ? -1 : 1;
            showIndoorRelayDialog(flag, mCurRelayBean);
        }
    }
    /**
     * Timeout for a relay change: startHideTimer arms it, endHideTimer cancels it, and if it
     * expires the dialog shows failure.
     */
    public class HideControl {
        private static final int    MSG_HIDE_CHANGE_RELAY_STATUS = 1;
        /**
         * Five seconds from the request to a forced failure result.
         */
        private static final long   HIDE_DELAY_MS                = 5 * 1000;
        private final        Runnable hideRunnable                = new Runnable() {
            @Override
            public void run() {
                // Turns the delayed runnable into a message so handleMessage, on the main looper,
                // does the reporting.
                mHideHandler.obtainMessage(MSG_HIDE_CHANGE_RELAY_STATUS).sendToTarget();
            }
        };

        /**
         * Bound to the main looper, so the dialog code in handleMessage always runs on the UI
         * thread.
         */
        private final HideHandler mHideHandler = new HideHandler(Looper.getMainLooper());

        private HideControl() {
        }

        private void startHideTimer() {
            // Removing first means repeated relay clicks keep only one pending timeout, counted
            // from the latest click.
            mHideHandler.removeCallbacks(hideRunnable);
            mHideHandler.postDelayed(hideRunnable, HIDE_DELAY_MS);
        }

        private void endHideTimer() {
            // Removes only the pending runnable; a message it has already sent is still handled,
            // and is then dropped by the mIsRelayChanging check in showIndoorRelayDialog.
            mHideHandler.removeCallbacks(hideRunnable);
        }

        public class HideHandler extends Handler {
            public HideHandler(Looper looper) {
                super(looper);
            }
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_HIDE_CHANGE_RELAY_STATUS) {
                    // No relay result arrived in time: report the change as failed
                    showIndoorRelayDialog(-1, mCurRelayBean);
                }
            }
        }
    }
}
