/*
 * Pairs a lock over Bluetooth LE, then records the pairing in the cloud, inside a countdown that
 * fails the pairing when it runs out. Sticky bus events drive the flow: id 103 carries a status
 * string and, for an unpaired lock, starts pairing on the GATT looked up by the "bsiMac" extra
 * with a fresh random id and password. Id 102 then carries a Boolean; true sends id, password and
 * MAC to the cloud, and false shows the failure dialog. Showing a result stops the timer, and
 * leaving resets the shared AKPtBleTools operate type to -1.
 */
package com.belvalix.mobile.module.setting.view;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.defined.Constant;
import com.belvalix.mobile.libcommon.utils.AKPtBleTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.model.PairBsiModel;
import com.belvalix.mobile.module.setting.viewmodel.PairBsiViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @see BaseActivity
 * @see PairBsiViewModel
 */
public class PairBsiActivity extends BaseActivity<PairBsiViewModel> implements View.OnClickListener {

    private Button mBtnStopPair;
    private NavigationBar mNavigationBar;

    /**
     * Built once and reused, so every result shown during one visit goes through the same dialog.
     */
    private CustomDialog mPariResultDialog = null;

    private String mBsiMac;
    /**
     * Filled only in pairLock and read by sendPairDataToCloud; both it and mBlePwd must be set
     * before the cloud upload runs.
     */
    private String mBleId;
    private String mBlePwd;

    private PairTimer mPairTimer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getReceiveData();
        // Started last so mBsiMac is already read when any timeout or result arrives.
        startPairTimer();
    }

    @Override
    protected void deInitViewModel() {
    }

    private void initView() {
        mNavigationBar = (NavigationBar) findViewById(R.id.navigation_top);
        mNavigationBar.setStatusBarPadding()
                .setBackground(R.drawable.bg_navigationbar)
                .setTitle(R.string.pair_lock)
                .setLeftImage(R.drawable.btn_activity_back)
                .setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = view.getId();
                        if (isFastClick(view.getId())) {
                            return;
                        }
                        if (id == R.id.iv_navigationbar_left) {
                            finish();
                        }
                    }
                });

        mBtnStopPair = (Button) findViewById(R.id.btn_stop_pair);
        if (mNavigationBar == null || mBtnStopPair == null) {
            Log.e("Bad layout! Create failed");
            return;
        }
        mBtnStopPair.setOnClickListener(this);
    }

    private void getReceiveData() {
        Intent intent = getIntent();
        // With no intent mBsiMac stays null, so a later successful pair result ends in the failure
        // dialog in sendPairDataToCloud.
        if (intent == null) {
            return;
        }
        mBsiMac = intent.getStringExtra("bsiMac");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelPariResultDialog();
        destroyPairTimer();
        // Resets the operate type even when Stop or the timer already did, so no pairing mode
        // survives the activity.
        setNoOperateType();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pair_bsi;
    }

    private void pairLock(MessageEvent event) {
        if (event.object == null || mViewModel == null) {
            Log.e("BleBsiLog", "The mse object is null");
            return;
        }

        BluetoothGatt gatt = null;
        if (event.object instanceof String) {
            String deviceObj = (String) event.object;
            // The GATT comes from the view model keyed by the lock MAC, so pairing only starts for
            // a lock the view model already holds a connection for.
            gatt = mViewModel.getGatt(mBsiMac);
            if (gatt == null) {
                Log.e("BleBsiLog", "The gatt is null");
                return;
            }

            // "0" means the lock is not paired yet
            if (deviceObj.equals("0")) {
                // The true and false arguments give the id and password separate random four-digit
                // values; both are kept for the cloud upload.
                mBleId = AKPtBleTools.getInstance().randomFourNumber(true);
                mBlePwd = AKPtBleTools.getInstance().randomFourNumber(false);
                AKPtBleTools.getInstance().pairBsi(mBleId, mBlePwd, gatt);
            } else {
                Log.e("BleBsiLog", "This is paired");
            }

        } else {
            Log.e("BleBsiLog", "The device object is not string");
        }
    }

    private void sendPairDataToCloud() {
        // Any missing id, password, MAC or view model is shown as a failed pairing, with the
        // time_out message.
        if (SystemTools.isEmpty(mBleId) || SystemTools.isEmpty(mBlePwd) || SystemTools.isEmpty(mBsiMac) || mViewModel == null) {
            showPariResultDialog(false);
            return;
        }

        mViewModel.sendPairDataToCloud(mBleId, mBlePwd, mBsiMac, new PairBsiModel.OnRequestListener() {
            @Override
            public void onRequestResult(boolean bSucceed) {
                // The third-party device list is refreshed whether or not the upload succeeded,
                // before the result dialog appears; a page already left shows no dialog.
                if (mViewModel != null) {
                    mViewModel.refreshGetThirdDev();
                }
                if (isDestroyed()) {
                    Log.e("BleBsiLog", "The pair page is destroyed");
                    return;
                }
                showPariResultDialog(bSucceed);
            }
        });
    }

    private void startPairTimer() {
        if (mPairTimer == null) {
            // Total length is Constant.BSI_BLE_PAIR_TIMES milliseconds with a one-second tick; the
            // null guard stops a second timer from starting.
            mPairTimer = new PairTimer(Constant.BSI_BLE_PAIR_TIMES, 1000);
            mPairTimer.start();
        }
    }

    private void destroyPairTimer() {
        if (mPairTimer == null) {
            return;
        }
        mPairTimer.cancel();
        mPairTimer = null;
    }

    private void setNoOperateType() {
        AKPtBleTools.getInstance().setOperateType(-1);
    }

    @Override
    public void onClick(View v) {
        if (isFastClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.btn_stop_pair) {
            setNoOperateType();
            finish();
        }
    }

    private void showPariResultDialog(boolean bSuccess) {
        if (mPariResultDialog == null) {
            mPariResultDialog = new CustomDialog(this);
        }

        mPariResultDialog.setDialogType(0);
        mPariResultDialog.setTitle(R.string.pair_lock);
        // Failure of any kind, including a rejected pair or a failed upload, shows the time_out
        // text.
        mPariResultDialog.setMessage(bSuccess ? R.string.paired : R.string.time_out);
        if (bSuccess) {
            mPariResultDialog.setNegativeButton(R.string.back, new CustomDialog.OnClickListener() {
                @Override
                public void onClick(CustomDialog dialog, int whichBtn) {
                    MessageEvent messageEvent = new MessageEvent();
                    // Posts event id 108 before opening the main page and then the third-party
                    // device page, so those screens follow this result.
                    messageEvent.id = 108;
                    EventBus.getDefault().post(messageEvent);
                    mViewModel.openMainPage();
                    mViewModel.openThirdPartyDevicePage();
                    finish();
                }
            });
        } else {
            mPariResultDialog.setPositiveButton(R.string.dialog_ok, new CustomDialog.OnClickListener() {
                @Override
                public void onClick(CustomDialog dialog, int whichBtn) {
                    finish();
                }
            });
        }
        mPariResultDialog.show();
        // Stopping the timer here keeps onFinish from showing a second, failed result after a real
        // one.
        destroyPairTimer();
    }

    private void cancelPariResultDialog() {
        if (mPariResultDialog != null) {
            mPariResultDialog.dismiss();
            mPariResultDialog = null;
        }
    }

    private void showPairResult(MessageEvent event) {
        if (event.object == null) {
            Log.e("BleBsiLog", "The mse object is null");
            return;
        }

        if (event.object instanceof Boolean) {
            // Only a true result moves on to the cloud upload; false ends the flow with the
            // failure dialog.
            boolean bResult = (boolean) event.object;
            if (bResult) {
                sendPairDataToCloud();
            } else {
                showPariResultDialog(false);
            }
        } else {
            Log.e("BleBsiLog", "The mse object is not boolean");
        }
    }

    /**
     * Sticky, so the most recent event posted before this subscriber registered is still delivered
     * to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public int onMessageEvent(MessageEvent event) {
        if (event == null) {
            // A null event returns -1; every other event, handled or not, returns 0.
            return -1;
        }

        switch (event.id) {
            case 103:
                pairLock(event);
                break;
            case 102:
                showPairResult(event);
                break;
            default:
                break;
        }

        return 0;
    }

    private class PairTimer extends CountDownTimer {

        public PairTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            setNoOperateType();
            destroyPairTimer();
            showPariResultDialog(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

    }

}
