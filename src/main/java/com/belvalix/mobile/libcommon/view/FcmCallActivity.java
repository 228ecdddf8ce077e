/*
 * Shows an incoming-call banner at the top of the screen, over the lock screen, with the call text
 * from the intent and the current notification time. The banner closes after 15 seconds through
 * HideControl, or when a MSG_VIEW_TO_VIEW_CLOSE_FCMCALL event arrives. It also closes when the
 * user taps it, which first asks the view model to open the splash page. onDestroy stops the
 * pending timer so it cannot fire after the activity is gone.
 */
package com.belvalix.mobile.libcommon.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FcmCallActivity extends BaseActivity<BaseViewModel> {

    private HideControl mHideControl = null;

    private RelativeLayout mRlCallBar = null;
    private TextView mTvCallInfo = null;
    private TextView mTvCallTime = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // These flags let the window appear over the keyguard, wake the screen and keep it on
        // while the banner is up.
        params.flags |= (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        window.setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Top gravity pins the window to the top edge, centred horizontally.
        getWindow().setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);

        initView();
        getReceiveData();

        Log.e("onCreate");

        // The 15-second countdown starts in onCreate, not on each resume.
        mHideControl = new HideControl();
        mHideControl.startHideTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

        Log.e("onStop");
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.e("onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.e("onDestroy");
        
        if (null != mHideControl) {
            mHideControl.endHideTimer();
            mHideControl = null;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fcm_call;
    }

    private void initView(){
        mRlCallBar = findViewById(R.id.rl_call_bar);
        mTvCallInfo = findViewById(R.id.tv_call_info);
        mTvCallTime = findViewById(R.id.tv_call_time);

        if (null == mRlCallBar
            || null == mTvCallInfo
            || null == mTvCallTime) {
            Log.e("bad params");
            finish();
        }

        mRlCallBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a view model the tap does nothing and the banner stays.
                if (null != mViewModel) {
                    mViewModel.openSplashPage(false);
                    finish();
                }
            }
        });
    }

    private void getReceiveData() {
        if (null == getIntent()) {
            Log.e("intent is null");
            return;
        }

        String callInfo = getIntent().getStringExtra("callInfo");
        if (TextUtils.isEmpty(callInfo)) {
            Log.e("callInfo is empty");
            finish();
        }

        mTvCallInfo.setText(callInfo);
        // The time shown is taken when onCreate reads the intent.
        mTvCallTime.setText(SystemTools.getCurrentNotificationTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public int onMessageEvent(MessageEvent msg) {
        // close-FCM-call event
        if (msg.id == MessageDefined.MSG_VIEW_TO_VIEW_CLOSE_FCMCALL) {
            Log.e("MSG_VIEW_TO_VIEW_CLOSE_FCMCALL");
            finish();
        }
        return 0;
    }

    @Override
    protected void deInitViewModel() {

    }

    /**
     * Owns the auto-close timer: a Runnable posted with a 15000 ms delay sends MSG_FINISH_ACTIVITY
     * to HideHandler, which finishes the activity.
     */
    public class HideControl {
        private static final int MSG_FINISH_ACTIVITY = 1;
        private Runnable hideRunable = new Runnable() {
            @Override
            public void run() {
                mHideHandler.obtainMessage(MSG_FINISH_ACTIVITY).sendToTarget();
            }
        };

        /**
         * Built during onCreate with no looper given, so the handler uses the main thread's looper
         * and its messages run there.
         */
        private HideHandler mHideHandler = new HideHandler();

        private HideControl() {
        }

        private void startHideTimer() {
            // Removing first means a second call restarts the countdown instead of scheduling two
            // finishes.
            mHideHandler.removeCallbacks(hideRunable);
            mHideHandler.postDelayed(hideRunable, 15000);
        }
        private void endHideTimer() { mHideHandler.removeCallbacks(hideRunable); }

        public class HideHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case MSG_FINISH_ACTIVITY:
                        finish();
                        endHideTimer();
                        break;
                }

            }
        }

    }
}
