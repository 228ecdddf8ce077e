/*
 * A camera QR-scan screen built on BaseCameraScanFragment that must be hosted by ScanQrActivity.
 * Scan success and failure both go to the activity's showScanResult on the UI thread. The torch
 * button, the album image and the back image are routed through onClick, which first drops repeat
 * clicks on the same view within 2 s. Views are looked up through the activity, and page type 3
 * switches to the tips line and a different title.
 */
package com.belvalix.mobile.libcommon.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.scanner.base.BaseCameraScanFragment;
import com.belvalix.mobile.libcommon.utils.DeviceTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;

public class ScanQrFragment extends BaseCameraScanFragment implements View.OnClickListener, NavigationBar.OnNavigationBarClickListener {
    private static final String ARG_PAGE_TYPE = "pageType";
    /**
     * The window in milliseconds during which a second click on the same view id is ignored.
     */
    private static final long MIN_CLICK_DELAY_TIME = 2000;
    private TextView mTvTurnLight;
    /**
     * It stays -1 unless newInstance supplied arguments. Only the value 3 changes the UI.
     */
    private int mPageType = -1;
    /**
     * Both last-click values start at -1, meaning no click has been recorded yet.
     */
    private long mLastClickTime = -1;
    private long mLastClickId = -1;
    private ProgressBar mProgessBar = null;
    private Toolbar mToolBar = null;
    private TextView mTvToolbar = null;
    private TextView mTvPicture = null;
    private TextView mTvTips = null;

    /**
     * Arguments go in a Bundle so the page type is read again in onCreate, including when the
     * fragment is recreated.
     */
    public static ScanQrFragment newInstance(int pageType) {
        ScanQrFragment fragment = new ScanQrFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_TYPE, pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPageType = getArguments().getInt(ARG_PAGE_TYPE, -1);
        }
    }

    @Override
    public void onResume() {
        // Refreshes the torch label on every resume so it matches isTorchEnable().
        super.onResume();
        updateFlashLightText();
    }

    @Override
    public void initUI() {
        super.initUI();

        if (getActivity() == null) {
            finishActivity();
        }
        mTvTurnLight = getActivity().findViewById(R.id.tv_turn_light);
        mProgessBar = getActivity().findViewById(R.id.scan_pb_progress);
        mTvTips = getActivity().findViewById(R.id.tv_tips);
        if (mTvTurnLight == null || mProgessBar == null || mTvTips == null) {
            finishActivity();
        }

        mTvTurnLight.setOnClickListener(this);
        mTvTips.setVisibility(mPageType == 3 ? View.VISIBLE : View.GONE);
        initNavigationBar();
    }

    private int initNavigationBar() {
        if (getActivity() == null) {
            finishActivity();
        }
        NavigationBar navigationBar = getActivity().findViewById(R.id.navigation_top);
        if (navigationBar == null) {
            return -1;
        }
        // The title is a resource id on both branches, and the navigation bar reports clicks back
        // to this fragment.
        navigationBar.setTitle(mPageType == 3 ? DeviceTools.getTinadyAddTitle() : R.string.scan_qr_code).setBackground(R.drawable.bg_navigationbar)
                .setStatusBarPadding().setLeftImage(R.mipmap.ic_activity_back).setRightImage(R.mipmap.ic_album).setOnNavigationBarClickListener(this);
        if (mToolBar == null || mTvToolbar == null || mTvPicture == null) {
            return -1;
        }
        mTvPicture.setOnClickListener(this);

        return 0;
    }

    private void updateFlashLightText() {
        boolean isTurnLightOn = isTorchEnable();
        if (mTvTurnLight != null) {
            mTvTurnLight.setText(isTurnLightOn ? R.string.turn_light_off : R.string.turn_light_on);
        }
    }

    @Override
    public void onScanResultCallback(boolean isSuccess, String result) {
        Log.e("onScanResultCallback", "result" + result);
        toHandleResult(isSuccess, result);
    }

    @Override
    public void onScanResultFailure(boolean isSuccess) {

        Log.e("onScanResultCallback", "failure");

        toHandleResult(isSuccess, null);
    }

    private void toHandleResult(boolean isSuccess, String result) {

        if (getActivity() != null) {
            // runOnUiThread makes showScanResult run on the main thread whatever thread the
            // callback arrives on. The cast means any host other than ScanQrActivity throws a
            // ClassCastException.
            getActivity().runOnUiThread(() -> {
                if (getActivity() != null) {
                    ((ScanQrActivity) getActivity()).showScanResult(isSuccess, result);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan_qr_code;
    }

    @Override
    public int getPreviewViewId() {
        return R.id.qr_preview_view;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (isFastClick(id)) {
            return;
        }
        if (id == R.id.tv_turn_light) {
            if (mTvTurnLight == null) {
                return;
            }

            // The label is updated after the toggle so it shows the new torch state.
            toggleTorchState();
            updateFlashLightText();
        } else if (id == R.id.iv_navigationbar_right) {
            toOpenAlbum();
        } else if (id == R.id.iv_navigationbar_left) {
            // The activity is notified before it is finished.
            notifyH5BackRoot();
            finishActivity();
        } else {
            Log.e("Bad view id " + v.getId());
        }
    }

    private void finishActivity() {
        if (getActivity() != null) {
            ((ScanQrActivity) getActivity()).finishActivity();
        }
    }

    /**
     * Does nothing until the base class provides a camera scan.
     */
    public void restartCameraScan() {
        if (getCameraScan() != null) {
            getCameraScan().restartCameraScan();
        }
    }

    private void toOpenAlbum() {
        if (getActivity() != null) {
            ((ScanQrActivity) getActivity()).onChoosePicClick();
        }
    }

    private void notifyH5BackRoot() {
        if (getActivity() != null) {
            ((ScanQrActivity) getActivity()).notifyH5BackRoot();
        }
    }

    public void hideProgressBar() {
        if (mProgessBar == null) {
            return;
        }
        mProgessBar.setVisibility(View.GONE);
    }

    public void showProgressBar() {
        if (mProgessBar == null) {
            return;
        }
        mProgessBar.setVisibility(View.VISIBLE);

    }

    /**
     * A click is suppressed only when it is on the same id as the last accepted click and comes 1
     * to 1999 ms after it. Example: id A accepted at t=10000 makes A at t=11500 return true, and A
     * at t=12100 return false and become the new reference. A different id, or a clock that did
     * not advance, is always accepted. Suppressed clicks do not move the window.
     */
    protected boolean isFastClick(int id) {
        if (mLastClickTime < 0 || mLastClickId < 0) {
            mLastClickTime = SystemTools.getCurTime();
            mLastClickId = id;
            return false;
        }
        long diffTime = SystemTools.getCurTime() - mLastClickTime;
        if (mLastClickId != id || diffTime <= 0 || diffTime >= MIN_CLICK_DELAY_TIME) {
            mLastClickTime = SystemTools.getCurTime();
            mLastClickId = id;
            return false;
        }
        return true;
    }


}
