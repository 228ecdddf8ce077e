/*
 * Lets the user look up a server address and port from a gateway MAC. On creation it binds the
 * views, fills the MAC field from the view model, wires the obtain button and asks the view model
 * for a server obtained earlier. Tapping obtain shows the progress bar and calls obtainServer. Its
 * callback either fills the server address and port views or shows a dialog with the failure
 * message, and in both cases it hides the progress bar. The view fields are set once in initView
 * and read by every later step.
 */
package com.belvalix.mobile.module.main.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.view.NavigationBar;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.main.model.AdvanceOptionModel;
import com.belvalix.mobile.module.main.viewmodel.AdvanceOptionViewModel;
import com.github.mzule.activityrouter.annotation.Router;

@Router("advanceoption")
public class AdvanceOptionActivity extends BaseActivity<AdvanceOptionViewModel> {


    /**
     * Created lazily in initListener and reused, so a second call to initListener does not
     * allocate another listener.
     */
    private ButtonClickListener mClickListener = null;

    /**
     * The same field is filled by initData and read again at click time and in obtainServer.
     */
    private EditText mEtMacAddr = null;
    private TextView mTvObtain = null;
    /**
     * Made visible by showServerIpPort only when both the address and the port are non-empty.
     */
    private LinearLayout mServerContainer = null;
    private TextView mTvServer = null;
    private TextView mTvPort = null;
    private ProgressBar mProgess = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        releaseWakeLock();

        // initView must run first, because initData, initListener and the click handler read the
        // fields it binds. The int results are not checked here, so after a bad layout the later
        // steps still run and stop on their own null checks.
        initView();
        initData();
        initListener();
        // A failure here only hides the progress bar and shows no dialog, unlike obtainServer, so
        // with no stored server the container simply stays hidden.
        loadServer();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.main_activity_advance_option;
    }

    @Override
    protected void deInitViewModel() {

    }

    /**
     * data init
     */
    private void initData() {
        // Returns without touching the field when the view or the view model is missing. An empty
        // MAC from the view model sets the R.string.empty resource instead.
        if (null == mEtMacAddr || mViewModel == null) {
            Log.e("bad params");
            return;
        }

        String  MacAddr = mViewModel.getGatewayMac();
        if (!SystemTools.isEmpty(MacAddr)) {
            mEtMacAddr.setText(MacAddr);
        } else {
            mEtMacAddr.setText(R.string.empty);
        }

    }

    /**
     *  view init
     * @return  0 successful, -1 failed
     */
    private int initView() {
        mEtMacAddr = findViewById(R.id.advance_option_et_mac);
        mTvObtain = findViewById(R.id.tv_obtain);
        mServerContainer = findViewById(R.id.advance_option_rl_server_container);
        mTvServer = findViewById(R.id.advance_option_tv_server);
        mTvPort = findViewById(R.id.advance_option_tv_port);
        mProgess = findViewById(R.id.advance_option_pb_progress);
        NavigationBar navigationBar = findViewById(R.id.navigation_top);

        // Any missing view finishes the activity and returns -1.
        if (null == mEtMacAddr || null == mTvObtain || null == mServerContainer
                || null == mTvServer || null == mTvPort || null == mProgess
                || null == navigationBar) {
            Log.e("Bad layout! Create failed");
            finish();
            return -1;
        }

        navigationBar.setBackground(R.drawable.bg_navigationbar)
                .setStatusBarPadding()
                .setTitle(R.string.advance_option)
                .setLeftImage(R.mipmap.ic_activity_back)
                .setOnNavigationBarClickListener(new NavigationBar.OnNavigationBarClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        // The back arrow goes through the same per-id debounce as the other
                        // buttons, so a quick second tap is dropped.
                        if (isFastClick(id)) {
                            return;
                        }

                        if (id == R.id.iv_navigationbar_left) {
                            finishActivity();
                        }
                    }
                });

        return 0;
    }

    /**
     *        add listener
     * @return  0 successful, -1 failed
     */
    private int initListener() {
        if (null == mTvObtain) {
            Log.e("Bad layout! Create failed");
            finish();
            return -1;
        }

        if (mClickListener == null) {
            mClickListener = new ButtonClickListener();
        }

        mTvObtain.setOnClickListener(mClickListener);

        return 0;
    }

    /**
     * Handles only the obtain button. Two debounce checks run before the id is compared:
     * BaseActivity.isFastDoubleClick and the per-view-id isFastClick.
     */
    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (null == v) {
                return;
            }

            if (BaseActivity.isFastDoubleClick()) {
                return;
            }

            int id = v.getId();

            if (isFastClick(id)) {
                return;
            }

            if (id == R.id.tv_obtain) {
                String macAddr = mEtMacAddr.getText().toString().trim();
                // A field that is blank after trim shows the invalid-MAC tip without showing
                // progress. Otherwise progress is shown first, and obtainServer's paths hide it.
                if (TextUtils.isEmpty(macAddr)) {
                    ToastTools.showTips(AdvanceOptionActivity.this, R.string.invalid_mac_address, false);
                } else {
                    showProgress();
                    obtainServer();
                }
            }
        }
    }

    /**
     *  load the already obtained server
     * @return  0 successful, -1 failed
     */
    private int loadServer() {
        // Without a view model nothing is requested and the progress bar is left as it is.
        if (null == mViewModel) {
            return -1;
        }

        mViewModel.loadServer(new AdvanceOptionModel.OnObtainListener() {
            @Override
            public void onSuccess(String servIp, String servPort) {
                showServerIpPort(servIp, servPort);
                hideProgress();
            }

            @Override
            public void onFailure(String failMessage) {

                hideProgress();
            }
        });

        return 0;
    }
    /**
     *  obtain server
     * @return  0 successful, -1 failed
     */
    private int obtainServer() {
        if (null == mEtMacAddr || null == mViewModel) {
            return -1;
        }

        String mac = mEtMacAddr.getText().toString().trim();

        // More than 12 characters is rejected, which matches a MAC written without separators,
        // e.g. 0A1B2C3D4E5F. On this path the progress bar shown by the click is hidden and the
        // invalid MAC tip is shown.
        if (!SystemTools.isEmpty(mac) && mac.length() > 12) {
            Log.e("invalid mac or device code or server id");
            hideProgress();
            ToastTools.showTips(AdvanceOptionActivity.this, R.string.invalid_mac_address, false);
            return -1;
        }

        // Both callbacks update the view and then hide the progress bar, so the bar goes away
        // whether the lookup succeeds or fails. On success with an empty address or port,
        // showServerIpPort returns -1 and the earlier values stay on screen.
        mViewModel.obtainServer(mac, new AdvanceOptionModel.OnObtainListener() {
            @Override
            public void onSuccess(String servIp, String servPort) {
                showServerIpPort(servIp, servPort);
                hideProgress();
            }

            @Override
            public void onFailure(String failMessage) {
                // Dialog type 0 is passed along with the failure message from the model.
                showActivityDialog(0, failMessage);
                hideProgress();
            }
        });

        return 0;
    }

    /**
     *  show progress bar
     * @return  0 successful, -1 failed
     */
    public int showProgress(){
        // A result of -1 means the bar was never bound. Setting the same visibility twice changes
        // nothing, so repeated calls are harmless.
        if(null == mProgess){
            return -1;
        }

        mProgess.setVisibility(View.VISIBLE);
        return 0;
    }

    /**
     *  hide progress bar
     * @return  0 successful, -1 failed
     */
    public int hideProgress(){
        if(null == mProgess){
            return -1;
        }

        mProgess.setVisibility(View.GONE);
        return 0;
    }

    /**
     * show server ip and port
     * @param ip    ip
     * @param port  port
     * @return      0 successful, -1 failed
     */
    public int showServerIpPort(String ip, String port) {
        // Returns -1 without changing anything when a view is missing or either value is empty.
        // For example, a non-empty address with an empty port leaves the container as it was and
        // keeps any earlier text.
        if (null == mTvPort || null == mTvServer || null == mServerContainer) {
            return -1;
        }

        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)) {
            return -1;
        }

        // Nothing in this class hides the container again, so a later successful lookup just
        // overwrites the values shown.
        mServerContainer.setVisibility(View.VISIBLE);
        mTvPort.setText(port);
        mTvServer.setText(ip);

        return 0;
    }
}
