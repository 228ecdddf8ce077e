/*
 * Scans for BSI Bluetooth locks, lists what the view model has found, and lets the user pick one
 * to pair. Sticky EventBus messages drive the scan: id 100 starts the scan UI and its timeout, 101
 * reloads the device list from the view model, and 104, posted by ScanBsiFailActivity, also
 * restarts the BLE scan. mIsScan makes the start and stop paths run once per scan. When ScanTimer
 * expires the scan is stopped, and the fail page opens only if the last list load was empty, as
 * tracked by mToFailPage. Tapping a listed lock either shows a dialog or stops scanning and opens
 * the pairing page.
 */
package com.belvalix.mobile.module.setting.view;

import android.bluetooth.BluetoothGatt;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belvalix.mobile.bsi.bean.BsiLockBean;
import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.defined.Constant;
import com.belvalix.mobile.libcommon.utils.AKPtBleTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.adapter.BsiLockAdapter;
import com.belvalix.mobile.module.setting.viewmodel.ScanBsiViewModel;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanBsiActivity extends BaseActivity<ScanBsiViewModel> implements View.OnClickListener {
    private NavigationBar mNavigationBar;
    private RecyclerView mRVBSILock;
    private Button mBtnScanAgain;
    private LottieAnimationView mLottieScanBsi;
    private TextView mTvBsiScan;
    private BsiLockAdapter mBsiLockAdapter;
    /**
     * True between startScanControl and stopScan; both return early on a repeated call, so the
     * animation and timer are started or torn down only once per scan.
     */
    private Boolean mIsScan = false;
    private ScanTimer mScanTimer = null;
    /**
     * Created on first use and then reused; cancelPariPairedDialog dismisses it and drops the
     * reference.
     */
    private CustomDialog mPariPairedDialog = null;
    /**
     * Starts true, so a timeout before any list load opens the fail page. setDevData sets it false
     * once a non-empty list is shown and back to true on an empty one.
     */
    private boolean mToFailPage = true;

    /**
     * One-shot scan timeout that ignores ticks; only onFinish acts, after
     * Constant.BSI_BLE_SCAN_TIMES milliseconds.
     */
    private class ScanTimer extends CountDownTimer {
        /**
         * Instantiate a new instance of ScanTimer.
         *
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ScanTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // The shared BLE scanner is stopped first, then the screen is reset and the timer
            // cleared, and only then is the fail page considered.
            stopBsiScan();
            stopScan();
            // Leaves for the fail page only when the last setDevData found no device.
            openScanBsiFailPage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        requestBsiPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list on every resume, for example when coming back from the pairing page,
        // which also refreshes mToFailPage.
        setDevData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopScan();
        // Dismissed here so the dialog does not outlive the activity window.
        cancelPariPairedDialog();
        stopBsiScan();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scan_bsi;
    }

    private void initView() {
        mNavigationBar = findViewById(R.id.navigation_top);
        mNavigationBar.setStatusBarPadding().setBackground(R.drawable.bg_navigationbar)
                .setTitle(R.string.add_lock)
                .setLeftImage(R.drawable.btn_activity_back)
                .setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        if(ScanBsiActivity.this.isFastClick(id)) {
                            return;
                        }
                        if (id == R.id.iv_navigationbar_left) {
                            ScanBsiActivity.this.finish();
                        }
                    }
                });
        mRVBSILock = findViewById(R.id.rv_bsi_lock);
        mLottieScanBsi = findViewById(R.id.lottie_scan_bsi);
        mBtnScanAgain = findViewById(R.id.btn_scan_again);
        mTvBsiScan = findViewById(R.id.tv_bsi_scan);
        // If a view is missing, the scan-again listener and the animation setup are both skipped.
        if (null == mNavigationBar || null == mRVBSILock || null == mLottieScanBsi || null == mBtnScanAgain) {
            Log.e("Bad layout! Create failed");
            return;
        }

        mBtnScanAgain.setOnClickListener(this);
        initLottieView();
    }

    private void initLottieView() {
        if (null == mLottieScanBsi) {
            Log.e("BleBsiLog", "Bad layout! ");
            return;
        }
        // Image assets referenced by the animation JSON are loaded from this assets folder.
        mLottieScanBsi.setImageAssetsFolder("lottie_json/images");
        mLottieScanBsi.setAnimation("lottie_json/scan_bsi.json");
    }

    private void startBleScan() {
        if (null == mViewModel) {
            return;
        }
        mViewModel.scanBsiBle();
    }

    private void stopScan() {
        // Returns when no scan is active, so repeat calls from the timer, a pair tap and onDestroy
        // do nothing.
        if (!mIsScan) {
            return;
        }
        stopScanView();
        mIsScan = false;
        destroyScanTimer();
        Log.e("BleBsiLog", "Ble bsi stop scan");
    }

    private void stopScanView() {
        if (null == mBtnScanAgain || null == mLottieScanBsi || null == mTvBsiScan) {
            return;
        }
        mBtnScanAgain.setVisibility(View.VISIBLE);
        mLottieScanBsi.pauseAnimation();
        mTvBsiScan.setVisibility(View.GONE);
    }

    private void openScanBsiFailPage() {
        // A null view model and a found list both fall into the else branch, which only logs.
        if (null != mViewModel && mToFailPage) {
            mViewModel.openScanBsiFailPage();
            Log.i("BleBsiLog", "The scan dev is null");
        } else {
            Log.i("BleBsiLog", "Have bsi data");
        }
    }

    private void startScanTimer() {
        if (null == mScanTimer) {
            // Built only when none exists, so a second call during a scan does not restart the
            // countdown. The 5000 ms tick interval has no effect because onTick is empty.
            mScanTimer = new ScanTimer(Constant.BSI_BLE_SCAN_TIMES, 5000);
            mScanTimer.start();
        }
    }

    private void destroyScanTimer() {
        if (null == mScanTimer) {
            return;
        }
        mScanTimer.cancel();
        // Nulled so that the next startScanTimer builds a new timer instead of skipping on its
        // null check.
        mScanTimer = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (isFastClick(id)) {
            return;
        }
        // 点击重新扫描
        if (id == R.id.btn_scan_again) {
            // Scanning again goes back through the permission request, the same entry point as
            // onCreate.
            requestBsiPermission();
        }
    }

    private void stopBsiScan() {
        // Stops the scan in the shared AKPtBleTools singleton; stopScan only resets this screen's
        // own state.
        AKPtBleTools.getInstance().stopBleScan();
    }

    private void startScanControl() {
        if (mIsScan) {
            return;
        }
        startScanView();
        mIsScan = true;
        startScanTimer();
        Log.i("BleBsiLog", "Start scan ble control.");
    }

    private void startScanView() {
        if (null == mBtnScanAgain || null == mLottieScanBsi) {
            return;
        }
        mBtnScanAgain.setVisibility(View.GONE);
        mLottieScanBsi.playAnimation();
        mTvBsiScan.setVisibility(View.VISIBLE);
    }

    private void setDevData() {
        if (null == mViewModel) {
            Log.e("BleBsiLog", "The layout fail");
            return;
        }
        // The list is shown first and hidden again below if nothing was found.
        setHaveDataView();
        ArrayList<BsiLockBean> list = getBsiLockBeans();
        // Null and empty both count as no result: the grid is hidden and a later timeout will open
        // the fail page.
        if (null == list || 0 == list.size()) {
            Log.e("BleBsiLog", "The result list is null");
            setNoDataView();
            mToFailPage = true;
            return;
        }
        Log.i("BleBsiLog", "Scan dev is " + list);
        setData(list);
        // For example, with two locks found the grid shows both, and a later timeout only logs
        // instead of opening the fail page.
        mToFailPage = false;
    }

    private ArrayList<BsiLockBean> getBsiLockBeans() {
        if (null == mViewModel) {
            return null;
        }
        return mViewModel.getBeanList();
    }

    private void setData(ArrayList<BsiLockBean> list) {
        if (null == mRVBSILock || null == list || 0 == list.size()) {
            Log.e("BleBsiLog", "The data is null");
            return;
        }
        // Each load sets a fresh adapter and a two-column grid, replacing the previous list.
        mBsiLockAdapter = new BsiLockAdapter(list);
        mRVBSILock.setAdapter(mBsiLockAdapter);
        GridLayoutManager gridLayoutManager= new GridLayoutManager(this,2);
        mRVBSILock.setLayoutManager(gridLayoutManager);
        BsiLockAdapter.OnItemClickListener onItemClickListener = new BsiLockAdapter.OnItemClickListener() {
            @Override
            public void onPair(View view, int position, BsiLockBean bean) {
                // Without a GATT handle there is no MAC or address to use, so the tap only logs.
                if (null == mViewModel || null == bean || null == bean.getGatt()) {
                    Log.e("BleBsiLog", "The view model is null");
                    return;
                }
                ScanBsiViewModel scanBsiViewModel = mViewModel;
                String bleMac = scanBsiViewModel.getBsiMac(bean.getGatt());
                String bleId = bean.getBleId();
                Log.i("BleBsiLog", "On pair ble mac is " + bleMac);
                // If no MAC could be read, the dialog is shown with isHave false.
                if (SystemTools.isEmpty(bleMac)) {
                    showPariPairedDialog(false);
                    return;
                }
                boolean isHavePair = scanBsiViewModel.isHaveBsi(bleMac);
                // Any bleId other than "0" never reaches the pairing page. It only gets the
                // dialog, whose message depends on whether the MAC is already known.
                if (!bleId.equals("0")) {
                    showPariPairedDialog(isHavePair);
                    return;
                }
                // With bleId "0", a MAC already known to isHaveBsi shows the dialog; otherwise
                // pairing starts.
                if (isHavePair) {
                    showPariPairedDialog(true);
                } else {
                    // Sets the operate type on the shared BLE tool before the pairing page opens.
                    AKPtBleTools.getInstance().setOperateType(4);
                    BluetoothGatt gatt = bean.getGatt();
                    if (null == gatt || null == gatt.getDevice()) {
                        Log.e("BleBsiLog", "The gatt is null");
                        return;
                    }
                    String address = gatt.getDevice().getAddress();
                    if (SystemTools.isEmpty(address)) {
                        Log.e("BleBsiLog", "The address is null");
                        return;
                    }
                    // Cancels the timeout before leaving, so the timer cannot open the fail page
                    // while pairing is under way.
                    stopScan();
                    scanBsiViewModel.openPairBsiPage(address);
                }
            }
        };
        mBsiLockAdapter.setOnItemClickListener(onItemClickListener);
    }

    private void setHaveDataView() {
        if (null == mRVBSILock) {
            return;
        }
        mRVBSILock.setVisibility(View.VISIBLE);
    }

    private void setNoDataView(){
        if (null == mRVBSILock) {
            return;
        }
        mRVBSILock.setVisibility(View.GONE);
    }

    private void showPariPairedDialog(boolean isHave) {
        if (null == mViewModel) {
            return;
        }
        if (null == mPariPairedDialog) {
            mPariPairedDialog = new CustomDialog(this);
        }
        // Every field is set again on each show because the dialog instance is reused.
        mPariPairedDialog.setDialogType(0);
        mPariPairedDialog.setTitle(R.string.pair_lock);
        mPariPairedDialog.setMessage(isHave ? R.string.the_lock_exists : R.string.the_lock_paired);
        // Back posts event 108, opens the third-party device page and closes this screen.
        mPariPairedDialog.setNegativeButton(R.string.back, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, int which) {
                MessageEvent event = new MessageEvent();
                event.id = 108;
                EventBus.getDefault().post(event);
                mViewModel.openThirdPartyDevicePage();
                finish();
            }
        });
        // No listener is passed, so no code of this activity runs when Select again is tapped.
        mPariPairedDialog.setPositiveButton(R.string.select_again, null);
        mPariPairedDialog.show();
    }

    private void cancelPariPairedDialog() {
        if (null != mPariPairedDialog) {
            mPariPairedDialog.dismiss();
            mPariPairedDialog = null;
        }
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered.
     * Every case touches views, so it runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public int onMessageEvent(MessageEvent event) {
        if (null == event) {
            return -1;
        }
        switch (event.id) {
            default:
                break;
            case 100:
                startScanControl();
                break;
            case 101:
                setDevData();
                break;
            // posted by the fail page when the user asks to scan again
            case 104:
                // The BLE scan is restarted through the view model before the scan UI and timeout,
                // because both were stopped when the timer expired.
                startBleScan();
                startScanControl();
                break;
        }
        return 0;
    }

    @Override
    protected void deInitViewModel() {

    }

    /**
     * Asks for what a BLE scan needs (location, and from Android 12 the Bluetooth permissions, as
     * AKPtBleTools.havePermission checks) and starts the scan once all are granted.
     */
    private void requestBsiPermission() {
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION,
                Permission.BLUETOOTH_SCAN, Permission.BLUETOOTH_CONNECT, Permission.BLUETOOTH_ADVERTISE}
                : new String[]{Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION};
        XXPermissions.with(this)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissionList, boolean allGranted) {
                        if (allGranted) {
                            startBleScan();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionList, boolean doNotAskAgain) {
                        Log.e("BleBsiLog", "Ble scan permissions denied");
                    }
                });
    }
}
