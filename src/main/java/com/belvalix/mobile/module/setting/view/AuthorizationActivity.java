/*
 * Runs the authorization settings screen, which has rows for a temporary key, a door release PIN
 * and face recognition, plus NFC and Bluetooth unlock toggles. onCreate runs initData, initView
 * and initListener in that order and finishes the activity if any of them returns nonzero. Turning
 * a toggle off goes straight to the view model and shows a spinner. Turning one on first checks
 * whether NFC or Bluetooth is enabled; if not, it opens a system screen and completes the switch
 * in onActivityResult. When the view model's authorization LiveData reports, the spinner is hidden
 * and both toggles are redrawn from the view model's SettingData, which is also re-read on every
 * onResume.
 */
package com.belvalix.mobile.module.setting.view;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.bean.SettingData;
import com.belvalix.mobile.libcommon.callback.BleServerCallBack;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.bean.AuthorizationBean;
import com.belvalix.mobile.module.setting.viewmodel.AuthorizationViewModel;
import com.github.mzule.activityrouter.annotation.Router;

@Router("authorization")
public class AuthorizationActivity extends BaseActivity<AuthorizationViewModel> {

    /**
     * onActivityResult uses these request codes to tell the Bluetooth enable dialog apart from the
     * NFC settings screen, so the two values must differ.
     */
    private static int REQUEST_OPEN_BT_CODE = 100;//请求开启蓝牙权限码
    private static int REQUEST_OPEN_NFC_CODE = 101;//请求开启NFC权限码

    private NavigationBar mNavigationBar = null;
    /**
     * Only updataSettingData assigns this, and only with non-null data. The toggle handlers read
     * isNfcUnlock and isBleUnlock from it to decide which way a switch goes and what value to
     * send.
     */
    private SettingData mSettingData = null;
    private ClickListener mClickListener = null;
    private LinearLayout mLlTempKey = null;
    private LinearLayout mLlDoorPin = null;
    private LinearLayout mLlFaceRecognition = null;
    private ImageView mTbNfcUnlock = null;
    private ImageView mTbBleUnlock = null;
    private TextView mTvNfcCode = null;
    private TextView mTvBleCode = null;
    private ProgressBar mProgess = null;
    private RelativeLayout mRlNfcUnlock = null;
    private RelativeLayout mRlBleUnlock = null;

    /**
     * displayView reads these four flags. The NFC, PIN and BLE flags are fixed once in initData;
     * the temporary key flag follows a LiveData.
     */
    private boolean mIsPinShow = false;
    private boolean mIsTempKeyShow = false;
    private boolean mIsNfcShow = false;
    private boolean mIsBleShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        releaseWakeLock();

        // Each init step returns 0 on success. On failure the code logs and finishes, and the
        // return stops later steps from running without a view model or views.
        if (initData() != 0) {
            Log.e("initData failed");
            finish();
            return;
        }

        if (initView() != 0) {
            Log.e("initView failed");
            finish();
            return;
        }

        if (initListener() != 0) {
            Log.e("initListener failed");
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_authorization;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on every resume brings the toggles up to date after the user comes back from
        // a system settings screen or another page.
        updataSettingData(mViewModel.getSettingData());
    }

    @Override
    protected void deInitViewModel() {

    }

    private int initData() {
        if (null == mViewModel) {
            return -1;
        }
        // This fires when a toggle change completes. It hides the spinner shown by the click
        // handler and shows a failure tip when isSetSuccess is false. It then redraws from the
        // view model's current SettingData, not from the bean.
        mViewModel.getAuthorizationData().observe(this, new Observer<AuthorizationBean>() {
            @Override
            public void onChanged(AuthorizationBean authorizationBean) {
                hideProgress();
                if (!authorizationBean.isSetSuccess) {
                    ToastTools.showTips(AuthorizationActivity.this, R.string.set_failed, false);
                }
                updataSettingData(mViewModel.getSettingData());
            }
        });

        // These three flags are read only once here; unlike the temporary key flag, they do not
        // follow any LiveData.
        mIsNfcShow = mViewModel.isSupportNfc();
        mIsPinShow = mViewModel.isCommunityAccount();
        mIsBleShow = mViewModel.isSupportBle();

        // A lifecycle-bound observer receives values only once the activity is at least started,
        // which is after initView has bound the views. displayView's null check returns early if
        // they are missing.
        mViewModel.getIsShowTempLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShowTemp) {
                mIsTempKeyShow = isShowTemp;
                displayView();
            }
        });
        return 0;
    }

    /**
     * Sets visibility for the temporary key, PIN and NFC rows, then picks backgrounds. The BLE
     * row's visibility is not changed here.
     */
    private void displayView() {
        if ((mLlTempKey == null) || (mLlDoorPin == null) || (mRlNfcUnlock == null)
                || (mRlBleUnlock == null) || (mLlFaceRecognition == null)) {
            return;
        }
        mLlTempKey.setVisibility(mIsTempKeyShow ? View.VISIBLE : View.GONE);
        mLlDoorPin.setVisibility(mIsPinShow ? View.VISIBLE : View.GONE);
        mRlNfcUnlock.setVisibility(mIsNfcShow ? View.VISIBLE : View.GONE);
        // items below the first hidden one also get the top background
        if (!mIsTempKeyShow) {
            // Traced case: temp key hidden, PIN hidden, NFC shown. The NFC row and then the PIN
            // row both get bg_setting_top. If all four flags are false, only the face recognition
            // row gets bg_setting_whole, and the method returns.
            if (!mIsPinShow) {
                if (!mIsNfcShow) {
                    if (!mIsBleShow) {
                        mLlFaceRecognition.setBackgroundResource(R.drawable.bg_setting_whole);
                        return;
                    }
                    mRlBleUnlock.setBackgroundResource(R.drawable.bg_setting_top);
                }
                mRlNfcUnlock.setBackgroundResource(R.drawable.bg_setting_top);
            }
            mLlDoorPin.setBackgroundResource(R.drawable.bg_setting_top);
        }
    }

    /**
     * Returns -1 if any required view is missing, which makes onCreate finish the activity. The
     * navigation bar is configured before that check runs.
     */
    private int initView() {
        mNavigationBar = findViewById(R.id.navigation_top);
        mNavigationBar.setStatusBarPadding()
                .setBackground(R.drawable.bg_navigationbar)
                .setTitle(R.string.authorization)
                .setLeftImage(R.drawable.btn_activity_back)
                .setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = view.getId();
                        if (isFastClick(id)) {
                            return;
                        }
                        if (id == R.id.iv_navigationbar_left) {
                            finish();
                        }
                    }
                });
        mProgess = findViewById(R.id.pb_authorization);
        mLlTempKey = findViewById(R.id.ll_authorization_tempkey);
        mLlDoorPin = findViewById(R.id.ll_door_release_pin);
        mLlFaceRecognition = findViewById(R.id.ll_face_recognition);
        mTbNfcUnlock = findViewById(R.id.tbtn_nfc_unlock);
        mTbBleUnlock = findViewById(R.id.tbtn_ble_unlock);
        mRlNfcUnlock = findViewById(R.id.rl_nfc_unlock);
        mRlBleUnlock = findViewById(R.id.rl_ble_unlock);
        mTvNfcCode = findViewById(R.id.tv_setting_nfc_code);
        mTvBleCode = findViewById(R.id.tv_setting_ble_code);

        if (null == mLlTempKey || null == mLlDoorPin || null == mLlFaceRecognition
                || null == mProgess || null == mTvNfcCode || null == mTbNfcUnlock
                || null == mTbBleUnlock || null == mTvBleCode || null == mRlNfcUnlock || null == mRlBleUnlock) {
            Log.e("Bad layout! Create failed");
            return -1;
        }

        // SDK level 21 is Lollipop. Below it the face recognition row is hidden, so its click path
        // cannot be reached.
        if (Build.VERSION.SDK_INT < 21) {
            Log.e("device don't support face recognition");
            mLlFaceRecognition.setVisibility(View.GONE);
        }
        return 0;
    }

    /**
     * One listener instance serves all five clickable views. It is created only once, so a repeat
     * call reuses it.
     */
    private int initListener() {
        if (mClickListener == null) {
            mClickListener = new ClickListener();
        }
        mLlTempKey.setOnClickListener(mClickListener);
        mLlDoorPin.setOnClickListener(mClickListener);
        mLlFaceRecognition.setOnClickListener(mClickListener);
        mTbNfcUnlock.setOnClickListener(mClickListener);
        mTbBleUnlock.setOnClickListener(mClickListener);
        return 0;
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // The click is dropped when isFastClick reports true for this view id.
            if (isFastClick(viewId)) {
                return;
            }
            if (viewId == R.id.ll_authorization_tempkey) {
                boolean openTempKeyPage = mViewModel.openTempKeyPage();
                if (!openTempKeyPage) {
                    Log.e("open openTempKeyPage error");
                }
            } else if (viewId == R.id.ll_door_release_pin) {
                boolean openDoorReleasePinPage = mViewModel.openDoorReleasePinPage();
                if (!openDoorReleasePinPage) {
                    Log.e("open DoorReleasePinPage error");
                }
            } else if (viewId == R.id.ll_face_recognition) {
                //人脸识别功能开启校验是否连接网络
                if (!mViewModel.isNetConnect()) {
                    // Face recognition is not opened without a network; the user gets a tip
                    // instead.
                    ToastTools.showTips(AuthorizationActivity.this, R.string.net_unavailable_tips);
                    return;
                }
                boolean openFaceRecognition = mViewModel.openFaceRecognition();
                if (!openFaceRecognition) {
                    Log.e("open FaceRecognition error");
                }
            } else if (viewId == R.id.tbtn_nfc_unlock) {
                if (mViewModel == null) {
                    Log.e("mViewModel is null");
                    return;
                }
                // The stored state decides the direction. Off to on goes through
                // requestNfcPermission, which may detour through system settings. On to off is
                // sent straight away with the spinner, which the authorization observer later
                // hides.
                if (!mSettingData.isNfcUnlock) {
                    /* 关闭 -> 开启 */
                    requestNfcPermission();
                } else {
                    showProgress();
                    /* 开启 -> 关闭 */
                    mViewModel.setIsNfcUnlock(false);
                }
            } else if (viewId == R.id.tbtn_ble_unlock) {
                if (mViewModel == null) {
                    Log.e("mViewModel is null");
                    return;
                }
                // Same split for Bluetooth: enabling goes through requesetBlePermission, while
                // disabling shows the spinner and sends false directly.
                if (!mSettingData.isBleUnlock) {
                    /* 关闭 -> 开启 */
                    requesetBlePermission();
                } else {
                    showProgress();
                    /* 开启 -> 关闭 */
                    mViewModel.setIsBleUnlock(false);
                }
            }
        }
    }

    /**
     * 刷新数据
     *
     * @param settingData
     */
    public int updataSettingData(SettingData settingData) {
        // Returns -1 on null and keeps the previous mSettingData. Otherwise it stores the data and
        // redraws both toggles from it.
        if (null == settingData) {
            return -1;
        }
        mSettingData = settingData;
        updateNfcView(mSettingData.isNfcUnlock, mSettingData.nfcCode);
        updateBleView(mSettingData.isBleUnlock);
        return 0;
    }

    public int updateNfcView(boolean isNfcUnlock, String nfcCode){
        // Returns -1 if the view model or toggle views are not ready. Otherwise it swaps the
        // toggle image between the open and cancel drawables.
        if (mViewModel == null || mTvNfcCode == null || mTbNfcUnlock == null) {
            return -1;
        }
        mTbNfcUnlock.setBackground(isNfcUnlock ?
                getResources().getDrawable(R.mipmap.ic_tb_open)
                : getResources().getDrawable(R.mipmap.ic_tb_cancel));
        return 0;
    }

    public int updateBleView(boolean isBleUnlock){
        if (mViewModel == null || mTbBleUnlock == null) {
            return -1;
        }
        // When BLE is unsupported, the code label is replaced with a notice and the toggle is
        // hidden instead of drawn.
        if (!mViewModel.isSupportBle()) {
            mTvBleCode.setText(R.string.do_not_support_ble);
            mTbBleUnlock.setVisibility(View.GONE);
        } else {
            mTbBleUnlock.setBackground(isBleUnlock ?
                    getResources().getDrawable(R.mipmap.ic_tb_open)
                    : getResources().getDrawable(R.mipmap.ic_tb_cancel));
        }
        return 0;
    }

    /**
     * 请求Nfc权限
     */
    public void requestNfcPermission() {
        if (mViewModel == null) {
            return;
        }
        // If NFC is already enabled, the stored state is flipped at once. Otherwise the system NFC
        // settings screen opens, and onActivityResult finishes the switch under
        // REQUEST_OPEN_NFC_CODE.
        if (mViewModel.isNfcEnable()) {
            mViewModel.setIsNfcUnlock(!mSettingData.isNfcUnlock);
        } else {
            startActivityForResult(new Intent("android.settings.NFC_SETTINGS"), REQUEST_OPEN_NFC_CODE);
        }
    }

    /**
     * 请求蓝牙权限
     */
    public int requesetBlePermission() {

        // If Bluetooth is on, the stored state is flipped at once. Otherwise the system enable
        // dialog is shown, and its outcome arrives in onActivityResult under REQUEST_OPEN_BT_CODE.
        if (mViewModel.isBluetoothEnable()) {
            Log.i("ble is enable");
            mViewModel.setIsBleUnlock(!mSettingData.isBleUnlock);
        } else {
            Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBluetooth, REQUEST_OPEN_BT_CODE);
        }
        return 0;
    }

    /**
     * 请求权限回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For Bluetooth, RESULT_OK means the user enabled it. On Lollipop and above, the BLE
        // server callback must reinitialise successfully before the flip and the success tip. Any
        // other result resets the toggle image to off.
        if (requestCode == REQUEST_OPEN_BT_CODE) {
            if (resultCode == RESULT_OK) {
                /*成功打开蓝牙*/
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (BleServerCallBack.getInstance().reInit(this)) {
                        Log.e("reinit success");
                        if (mViewModel != null) {
                            mViewModel.setIsBleUnlock(!mSettingData.isBleUnlock);
                        }
                        ToastTools.showTips(this, R.string.bluetooth_access_succeed, true);
                    } else {
                        Log.e("reinit failed");
                    }
                }
            } else {
                /*打开蓝牙失败*/
                mTbBleUnlock.setBackground(getResources().getDrawable(R.mipmap.ic_tb_cancel));
                ToastTools.showTips(this, R.string.bluetooth_access_failed, false);
            }
        } else if (requestCode == REQUEST_OPEN_NFC_CODE) {
            // For NFC, resultCode is not checked. Success is judged by asking the view model again
            // whether NFC is now enabled.
            if (mViewModel != null && mViewModel.isNfcEnable()) {
                mViewModel.setIsNfcUnlock(!mSettingData.isNfcUnlock);
                ToastTools.showTips(this, R.string.nfc_access_succeed, true);
            } else {
                mTbNfcUnlock.setBackground(getResources().getDrawable(R.mipmap.ic_tb_cancel));
                ToastTools.showTips(this, R.string.nfc_access_failed, false);
            }
        }
    }

    /**
     * Returns -1 when the progress bar was never bound, and 0 once it is shown.
     */
    private int showProgress() {
        if (null == mProgess) {
            return -1;
        }
        mProgess.setVisibility(View.VISIBLE);
        return 0;
    }

    /**
     * Returns -1 when the progress bar was never bound, and 0 once it is hidden.
     */
    private int hideProgress() {
        if (null == mProgess) {
            return -1;
        }
        mProgess.setVisibility(View.GONE);
        return 0;
    }

}
