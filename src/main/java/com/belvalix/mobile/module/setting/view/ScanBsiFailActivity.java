/*
 * Offers two ways on after a failed BSI lock scan. Scan again posts MessageEvent 104 and closes
 * this screen, and ScanBsiActivity handles 104 by restarting its BLE scan and timeout. The other
 * way is a video link opened through the view model. The video icon and its caption are shown only
 * when OemTools.isInternational() is true.
 */
package com.belvalix.mobile.module.setting.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.OemTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.viewmodel.ScanBsiFailViewModel;

import org.greenrobot.eventbus.EventBus;

public class ScanBsiFailActivity extends BaseActivity<ScanBsiFailViewModel> implements View.OnClickListener {
    private NavigationBar mNavigationBar;
    private Button mBtnScanAgain;
    private ImageView mIvBsiYoutube;
    private TextView mTvBsiYoutube;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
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
                        if(ScanBsiFailActivity.this.isFastClick(id)) {
                            return;
                        }
                        if (id == R.id.iv_navigationbar_left) {
                            ScanBsiFailActivity.this.finish();
                        }
                    }
                });
        mBtnScanAgain = findViewById(R.id.btn_scan_again_fail);
        mIvBsiYoutube = findViewById(R.id.iv_bsi_youtube);
        mTvBsiYoutube = findViewById(R.id.tv_bsi_youtube);
        // If a view is missing, no click listener is set and the video views keep the visibility
        // they have in the layout.
        if (null == mNavigationBar || null == mIvBsiYoutube || null == mTvBsiYoutube) {
            Log.e("Bad layout! Create failed");
            return;
        }

        setYoutubeVisible();
        mBtnScanAgain.setOnClickListener(this);
        mIvBsiYoutube.setOnClickListener(this);
    }

    private void setYoutubeVisible() {
        if (null == mIvBsiYoutube || null == mTvBsiYoutube) {
            return;
        }
        // Icon and caption follow the same flag, so the link is never shown without its label.
        boolean isInternational = OemTools.isInternational();
        mIvBsiYoutube.setVisibility(isInternational ? View.VISIBLE : View.GONE);
        mTvBsiYoutube.setVisibility(isInternational ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only delegates, so the back key keeps the BaseActivity behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scan_bsi_fail;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (isFastClick(id)) {
            return;
        }
        // Only the scan-again button and the video icon have listeners; the caption alone does not
        // react to taps.
        if (id == R.id.btn_scan_again_fail) {
            clickScanAgain();
        } else if (id == R.id.iv_bsi_youtube) {
            clickBsiYoutube();
        }
    }

    private void clickBsiYoutube() {
        if (null == mViewModel) {
            return;
        }
        // The link is handed to the view model's third-party page handler rather than opened here.
        mViewModel.openThirdPartyPage("https://www.youtube.com/watch?v=7qcLw5EyJ8c");
    }

    private void clickScanAgain() {
        // Posted before finish; all fields other than the id are zero or null.
        EventBus.getDefault().post(new MessageEvent(104, 0, 0, null));
        finish();
    }

    @Override
    protected void deInitViewModel() {

    }
}
