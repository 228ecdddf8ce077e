/*
 * Acts as the launch screen: it connects the push channel for the device's system, reads any push
 * notification that opened the app, and after a short delay routes to the main, login, guide or
 * policy page. onCreate connects push and may finish at once when an existing task is only being
 * brought back; otherwise it asks the view model to prepare resources. Each onResume tells the
 * service to leave the foreground and, once the app reports it is initialised, schedules
 * SplashFinishTask for one second later. onPause cancels that timer, so routing happens only if
 * the screen stays resumed for a full second.
 */
package com.belvalix.mobile.module.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvalix.mobile.libcommon.base.BaseActivity;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.datastruct.PushParams;
import com.belvalix.mobile.libcommon.utils.ActivityTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.OsTools;
import com.belvalix.mobile.libcommon.utils.PushMessageTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.module.main.R;
import com.belvalix.mobile.module.main.viewmodel.SplashViewModel;
import com.github.mzule.activityrouter.annotation.Router;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

@Router(value = "splash/:isGoBack", booleanParams = "isGoBack")
public class SplashActivity extends BaseActivity<SplashViewModel> {
    private boolean mIsPreparedResource = false;
    private Timer mTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pushConnect();
        Intent intent = getIntent();
        // Returning while ActivityTools reports an active app, or being relaunched with
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT, means an existing task is resumed, so the splash closes
        // without preparing resources.
        if(intent.getBooleanExtra("isGoBack",false) && ActivityTools.getInstance().isActivate()){
            Log.d("isGoBack && isActivate");
            finish();
            return;
        }else  if (intent != null && ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {
            finish();
            return;
        }
        // The flag is per instance, so prepareResource runs at most once for each splash created.
        if (!mIsPreparedResource){
            mIsPreparedResource = true;
            if(mViewModel != null) {
                mViewModel.prepareResource();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.main_activity_splash;
    }

    @Override
    protected void deInitViewModel() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        showApplicationStatus();
        // Runs on every resume; each call replaces any pending one-second timer once the app is
        // initialised.
        splashFinish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here stops a pending route if the user leaves during the one-second wait; the
        // next onResume schedules a new one.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    private void pushConnect(){
        // FCM, when enabled, takes priority over any vendor channel.
        if(!OsTools.isFcmEnable()){
            String sys = OsTools.getSystem();
            int pushType = -1;
            switch (sys){
                case "sys_emui":
                    pushType = 0;
                    break;
                case "sys_oppo":
                    pushType = 1;
                    break;
                case "sys_vivo":
                    pushType = 2;
                    break;
                case "sys_flyme":
                    pushType = 3;
                    break;
                case "sys_miui":
                    pushType = 4;
                    break;
			}
            // A system matching none of the names keeps -1 and lands in the default branch
            // together with MIUI. Only the EMUI, OPPO and FCM paths read notification extras here.
            switch (pushType){
                case 0:
                    getHMSToken();
                    Log.d("PushLog","华为推送连接");
                    getNotificationInfoFromPush();
                    break;
                case 1:
                    Log.d("PushLog","OPPO推送连接");
                    getNotificationInfoFromPush();
                    break;
                case 2:
                    Log.d("PushLog","VIVO推送连接");
                    break;
                case 3:
                    Log.d("PushLog","Flyme推送连接");
                    break;
                default:
                    Log.d("PushLog","小米推送连接");
            }
        }else {
            Log.d("PushLog","FCM推送连接");
            getNotificationInfoFromPush();
        }
    }
    private void getHMSToken(){
        // The token lookup runs on a new thread so the call to HmsInstanceId stays off the main
        // thread, and the result is handed to the service as an event.
        new Thread() {
            @Override
            public void run() {
                try {
                    final String appId = AGConnectServicesConfig.fromContext(SplashActivity.this).getString("client/app_id");
                    final String token = HmsInstanceId.getInstance(SplashActivity.this).getToken(appId, "HCM");
                    // An empty or null token is dropped without posting an event, and an
                    // ApiException is only logged.
                    if(!TextUtils.isEmpty(token)) {
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.id = MessageDefined.MSG_RECEIVER_TO_SERVICE_HUAWEIPUSH_TOKEN;
                        messageEvent.object = token;
                        EventBus.getDefault().post(messageEvent);
                        Log.d("PushLog","get token succeed");
                    }
                } catch (ApiException e) {
                    Log.e("PushLog","get token failed, " + e);
                }
            }
        }.start();
    }
    /**
     * 通过Push点击的通知栏获取相关的信息
     */
    private void getNotificationInfoFromPush(){
        Bundle bundle = null;
        Intent intent = getIntent();
        if(intent == null){
            Log.e("PushLog","推送 intent is null");
            return;
        }
        if(null != (bundle = intent.getExtras())) {
            Log.d("PushLog","推送 extras ->" + bundle);

            String fcmPushType = bundle.getString("push_type");
            String subCode = bundle.getString("push_type_sub_code");
            String mac =  bundle.getString("mac");
            String alarmMac =  bundle.getString("alarm_mac");
            String alarmId =  bundle.getString("alarm_id");
            Log.e("PushLog","traceid->" + bundle.getString("traceid"));
            PushParams pushParams = new PushParams();
            pushParams.pushType = fcmPushType;
            pushParams.motionMac = mac;
            pushParams.alarmMac = alarmMac;
            pushParams.alarmId = alarmId;
            // A missing sub code yields false, and only the exact string "1" marks an unlock
            // alarm.
            pushParams.isUnlockAlarm = subCode !=null && subCode.equals("1");
            PushMessageTools.handleNotificationEvent(this,pushParams,false);
        }else{
            Log.e("PushLog","推送 extras is null");
        }
    }

    private int showApplicationStatus() {
        MessageEvent msg = new MessageEvent();
        // Always returns 0, and onResume ignores the return value.
        msg.id = MessageDefined.MSG_VIEW_TO_SERVICE_STOP_FOREGROUND;
        EventBus.getDefault().post(msg);
        return 0;
    }

    private int splashFinish() {
        // Before the app is initialised nothing is scheduled, and routing waits for a later
        // resume.
        if(SystemTools.isApplicationInit(this)) {
            // Cancelling the previous timer keeps repeated resumes from queuing more than one
            // route.
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer();
            SplashFinishTask task = new SplashFinishTask();
            mTimer.schedule(task, 1000);
        }
        return 0;
    }

    private class SplashFinishTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's background thread, not the main thread.
            if (mViewModel == null) return;

            // The checks run in order: being logged in wins over being authorised, which wins over
            // prior agreement. A logged-in user also triggers a server reconnect event before the
            // main page opens. With prior agreement the guide page opens, and otherwise the policy
            // page opens.
            if(mViewModel.getIsLogin()) {
                MessageEvent msg = new MessageEvent(MessageDefined.MSG_MODEL_TO_SERVICE_RECONNECT_SERVER, 0, 0, null);
                EventBus.getDefault().post(msg);
                Log.i("openMainPage result:" + mViewModel.openMainPage());
            } else if(mViewModel.getIsAuthorize()) {
                Log.i("openLoginPage result:" + mViewModel.openLoginPage());
            } else if(mViewModel.isLoginAgree()) {
                Log.i("openPolicyPage result:" + mViewModel.openGuidePage());
            } else{
                Log.i("openGuidePage result:" + mViewModel.openPolicyPage());
            }
            // The splash closes after whichever page was requested, whatever result was logged.
            finishActivity();
        }
    }

}
