/*
 * Sets up the app process. attachBaseContext installs MultiDex, and onCreate runs initApplication
 * (file logging, native libraries, model singletons, log level, activity counting, vendor push)
 * only when the process name matches the package name. Keep-alive guard setup, EventBus
 * registration, MobSDK init and WebView data-directory setup run in every process. A counter of
 * started activities posts foreground and background MessageEvents on EventBus. The EventBus
 * subscriber re-initializes the media model on request. The static instance reference backs the
 * lazily created Volley request queue, which therefore needs onCreate to have run first.
 */
package com.belvalix.mobile.libcommon.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.defined.SystemDefined;
import com.belvalix.mobile.libcommon.model.channel.ChannelModel;
import com.belvalix.mobile.libcommon.model.channel.KeepAliveCallback;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.model.config.AudioCodecModel;
import com.belvalix.mobile.libcommon.model.config.AudioModel;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.model.config.SettingModel;
import com.belvalix.mobile.libcommon.model.config.VideoCodecModel;
import com.belvalix.mobile.libcommon.model.config.VideoModel;
import com.belvalix.mobile.libcommon.model.media.MediaModel;
import com.belvalix.mobile.libcommon.model.media.RtspcModel;
import com.belvalix.mobile.libcommon.model.media.SipModel;
import com.belvalix.mobile.libcommon.model.media.StatusModel;
import com.belvalix.mobile.libcommon.model.net.NetModel;
import com.belvalix.mobile.libcommon.model.notifacition.NotifiyModel;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.OsTools;
import com.belvalix.mobile.libcommon.utils.PackageTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.VersionCheckTools;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.hjq.permissions.XXPermissions;
import com.meizu.cloud.pushsdk.PushManager;
import com.mob.MobSDK;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseApplication extends MultiDexApplication {
    public static final String TAG = BaseApplication.class.getSimpleName();
    /**
     * App ids, keys and secret passed to the vendor push SDK registration calls in initPush.
     */
    public static final String MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String MIPUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";
    public static final String FLY_PUSH_APP_ID = "YOUR_FLYME_PUSH_APP_ID";
    public static final String FLY_PUSH_APP_KEY = "YOUR_FLYME_PUSH_APP_KEY";
    public static final String OPPO_PUSH_APP_KEY = "YOUR_OPPO_PUSH_APP_KEY";
    public static final String OPPO_PUSH_APP_SECRET = "YOUR_OPPO_PUSH_APP_SECRET";

    /**
     * Assigned in onCreate; getVolleyRequestQueue depends on it, so it must not be called before
     * onCreate.
     */
    private static BaseApplication mApplication;
    private static RequestQueue mVolleyRequestQueue;
    /**
     * The model fields are filled only by initModel in the main process; in every other process
     * they stay null.
     */
    protected NetModel mNetModel = null;
    protected AccountModel mAccountModel = null;
    protected DeviceModel mDeviceModel = null;
    protected SettingModel mSettingModel = null;
    protected StatusModel mStatusModel = null;
    protected SipModel mSipModel = null;
    protected AudioModel mAudioModel = null;
    protected VideoModel mVideoModel = null;
    protected AudioCodecModel mAudioCodecModel = null;
    protected VideoCodecModel mVideoCodecModel = null;
    protected MediaModel mMediaModel = null;
    protected NotifiyModel mNotifiyModel = null;
    protected RtspcModel mRtspcModel = null;
    /**
     * Number of activities started and not yet stopped. A change from 0 to 1 means foreground, and
     * a change from 1 to 0 means background.
     */
    private int mAppCount = 0;
    /**
     * Set as the last step of initApplication, so it stays false in any process other than the
     * main one.
     */
    private boolean mIsApplicationlInited = false;
    public static boolean mIsRefreshServerInfo = false;

    /**
     * synchronized so that concurrent first calls create only one queue, built with the
     * application instance.
     */
    public static synchronized RequestQueue getVolleyRequestQueue() {
        if (mVolleyRequestQueue == null) {
            mVolleyRequestQueue = Volley.newRequestQueue(mApplication);
        }
        return mVolleyRequestQueue;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files are
        // loadable by the time initialization starts.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The name is compared with the package name ignoring case. Only the process named after
        // the package runs initApplication, and a null name skips it.
        String processName = SystemTools.getProcessName(this, android.os.Process.myPid());
        if (processName != null && processName.equalsIgnoreCase(PackageTools.getPackageName(this))) {
            initApplication();
        }
        // In every process: the main one starts the guard services, the guard processes watch
        // each other.
        ChannelModel.getInstance().initGuard(this, new KeepAliveCallback() {
            @Override
            public void onSuccess() {
                Log.i("Channel", "Keep alive is working");
            }

            @Override
            public void onFailed(String msg) {
                Log.e("Channel", "Keep alive failed: " + msg);
            }
        });
        mApplication = this;
        // Registering here is what lets onMessageEvent receive MessageEvents, in every process.
        EventBus.getDefault().register(this);//初始化EventBus
        MobSDK.init(this);
        // Called at the end of onCreate so the WebView data directory is set up in each process.
        webviewSetPath(this);
    }

    /**
     * From API 28 the platform does not allow processes to share one WebView data directory. So
     * every process whose name differs from the package name uses its own name as the suffix,
     * while the main process keeps the default directory.
     */
    public void webviewSetPath(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName(context);
            if (!PackageTools.getPackageName(this).equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Scans the running app processes for the one with this pid and returns its name. It returns
     * null for a null context or when no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Each step runs once, in the main process only. Logging comes first so later steps can log to
     * file. The log level is applied after initModel has obtained the settings singleton. The flag
     * is set last, so it reports true only if every earlier step returned without throwing.
     */
    private void initApplication() {
        initXLog();
        loadUserLibs();
        initModel();
        Log.setLogLevel(SettingModel.getInstance().getLogLevel());
        initListener();
        initPush();
        mIsApplicationlInited = true;
    }

    /**
     * Logs every level both to logcat and to one fixed file, XLog.txt, in the app's external "log"
     * directory, with no backups. Files are cleaned after 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms
     * (three days) since last modification. The + "" turns the File into its path string.
     */
    private void initXLog() {
        LogConfiguration config = new LogConfiguration.Builder()
                .logLevel(LogLevel.ALL)        // 指定日志级别，低于该级别的日志将不会被打印
                .tag("SmartPlusLog")                                         // 指定 TAG
                .build();
        Printer androidPrinter = new AndroidPrinter(true);         // 通过 android.util.Log 打印日志的打印器
        String path = getExternalFilesDir("log") + "";
        Printer filePrinter = new FilePrinter
                .Builder(path)         // 指定保存日志文件的路径
                .fileNameGenerator(new ChangelessFileNameGenerator("XLog.txt"))        // 指定日志文件名生成器
                .backupStrategy(new NeverBackupStrategy())                 // 指定日志文件备份策略
                .cleanStrategy(new FileLastModifiedCleanStrategy(3 * 24 * 60 * 60 * 1000L))     //指定日志文件清除策略
                .build();
        XLog.init(config,                                     // 指定日志配置
                androidPrinter,                                  // 添加打印器
                filePrinter);
    }

    //初始化推送
    private void initPush() {
        // Vendor push is set up only when FCM is not enabled. The system string is mapped to a
        // code and then dispatched; for example, "sys_vivo" becomes 2 and initializes PushClient.
        if (!OsTools.isFcmEnable()) {
            String system = OsTools.getSystem();
            int phoneType = -1;
            // There is no default case, so an unrecognised system leaves phoneType at -1.
            switch (system) {
                case "sys_emui":
                    phoneType = 0;
                    break;
                case "sys_oppo":
                    phoneType = 1;
                    break;
                case "sys_vivo":
                    phoneType = 2;
                    break;
                case "sys_flyme":
                    phoneType = 3;
                    break;
                case "sys_miui":
                    phoneType = 4;
                    break;
            }
            switch (phoneType) {
                // The EMUI code registers no push client.
                case 0:
                    break;
                case 1:
                    Log.d("PushLog", "初始化OPPO推送");
                    HeytapPushManager.init(this, true);
                    // The registration callbacks are empty except onGetNotificationStatus, which
                    // only logs.
                    HeytapPushManager.register(this, OPPO_PUSH_APP_KEY, OPPO_PUSH_APP_SECRET, new ICallBackResultService() {
                        @Override
                        public void onRegister(int responseCode, String s) {

                        }

                        @Override
                        public void onUnRegister(int i) {

                        }

                        @Override
                        public void onSetPushTime(int responseCode, String s) {

                        }

                        @Override
                        public void onGetPushStatus(int code, int status) {
                        }

                        @Override
                        public void onGetNotificationStatus(int code, int status) {
                            Log.e("PushLog", "onGetNotificationStatus->" + status);
                        }
                    });
                    Log.d("PushLog", "oRegId = " + HeytapPushManager.getRegisterID());
                    break;
                case 2:
                    Log.d("PushLog", "初始化VIVO推送");
                    PushClient.getInstance(getApplicationContext()).initialize();
                    PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
                        @Override
                        public void onStateChanged(int i) {
                        }
                    });
                    Log.d("PushLog", "vRegId = " + PushClient.getInstance(this).getRegId());
                    break;
                case 3:
                    Log.d("PushLog", "初始化Flyme推送");
                    PushManager.register(this, FLY_PUSH_APP_ID, FLY_PUSH_APP_KEY);
                    Log.d("PushLog", "FlymeToken=" + PushManager.getPushId(this));
                    break;
                // Code 4 and any unrecognised system (-1) both take this branch and register
                // MiPushClient.
                case 4:
                default:
                    Log.d("PushLog", "初始化小米推送");
                    // The push client is registered only when shouldInit confirms this is the main
                    // process.
                    if (shouldInit()) {
                        MiPushClient.registerPush(this, MIPUSH_APP_ID, MIPUSH_APP_KEY);
                        Log.d("PushLog", "mRegId = " + MiPushClient.getRegId(this));
                    }
                    break;
            }
        }
    }

    /**
     * Returns true only when a running process has this pid and a name exactly equal to the
     * package name; the check in onCreate ignores case.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void initListener() {
        registerActivityListener();
    }

    /**
     * Starts and stops are counted across all activities, so switching between the app's own
     * activities posts nothing.
     */
    private void registerActivityListener() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the step from 0 to 1 posts foreground=true. For example: A starts (1, posts
                // true), B starts (2), A stops (1), B stops (0, posts false).
                mAppCount++;
                if (mAppCount == 1) {
                    MessageEvent event = new MessageEvent();
                    event.id = MessageDefined.MSG_RECEIVER_TO_SERVICE_APP_STATUS_FROGROUND;
                    event.object = true;
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Posts the same event id with object=false once no started activity remains.
                mAppCount--;
                if (mAppCount == 0) {
                    MessageEvent event = new MessageEvent();
                    event.id = MessageDefined.MSG_RECEIVER_TO_SERVICE_APP_STATUS_FROGROUND;
                    event.object = false;
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public int getAppCount() {
        return mAppCount;
    }

    public boolean getIsInitApplicationFinish() {
        return mIsApplicationlInited;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Only drops the model references and shuts down version checking before leaving EventBus.
        this.deInitModel();
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    //initial data model
    private int initModel() {
        // ContextUtils is initialized before the singletons are fetched. The method always returns
        // 0.
        ContextUtils.init(this);

        mNetModel = NetModel.getInstance();
        mMediaModel = MediaModel.getInstance();
        mSettingModel = SettingModel.getInstance();//config
        mStatusModel = StatusModel.getInstance();
        mAccountModel = AccountModel.getInstance();
        mDeviceModel = DeviceModel.getInstance();//get current device model
        mAudioCodecModel = AudioCodecModel.getInstance();
        mVideoCodecModel = VideoCodecModel.getInstance();
        mAudioModel = AudioModel.getInstance();
        mVideoModel = VideoModel.getInstance();
        mRtspcModel = RtspcModel.getInstance();
        mSipModel = SipModel.getInstance();
        mNotifiyModel = NotifiyModel.getInstance();

        VersionCheckTools.init(this);

        return 0;
    }

    private void loadUserLibs() {
        // If any library fails to load, System.loadLibrary throws UnsatisfiedLinkError, which
        // stops initApplication before its flag is set.
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("rtspcapi");
        System.loadLibrary("mediaengine");
        System.loadLibrary("tinyxml");
        System.loadLibrary("rllog");
        System.loadLibrary("rllib");
        System.loadLibrary("stun");
        System.loadLibrary("mobilecallback");
        System.loadLibrary("SIP");
        System.loadLibrary("dclientapi");
        System.loadLibrary("nfc_belvalix");
    }

    /**
     * Only nulls the cached references. VersionCheckTools.deInit is the only teardown call, and
     * the method always returns 0.
     */
    private int deInitModel() {
        mNotifiyModel = null;
        mRtspcModel = null;
        mSipModel = null;
        mAudioCodecModel = null;
        mVideoCodecModel = null;
        mAudioModel = null;
        mVideoModel = null;
        mAccountModel = null;
        mDeviceModel = null;
        mSettingModel = null;
        mStatusModel = null;

        mMediaModel = null;
        mNetModel = null;

        VersionCheckTools.deInit();
        return 0;
    }

    /**
     * Re-initializes the media engine when event 5 arrives and the required permissions are granted.
     *
     * @param event the received event
     * @return -1 for a null event or missing permissions, otherwise 0
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public int onMessageEvent(MessageEvent event) {
        if (event == null) {
            return -1;
        }

        // Only the media re-init id is handled; every other id falls through and returns 0.
        if (event.id == MessageDefined.MSG_VIEW_TO_SERVICE_REINIT_MEEDIA) {
            // In processes other than the main one mMediaModel is null, so the request is ignored.
            if (mMediaModel != null) {
                Log.i("reInitMedia");
                // Every permission in SystemDefined.PERMISSIONS must be granted; otherwise the
                // engine is left as it is.
                if (!XXPermissions.isGrantedPermission(BaseApplication.this, SystemDefined.PERMISSIONS)) {
                    Log.i("reInitMedia ,but no permission,just return");
                    return -1;
                }
                // The engine is shut down before it is started again, and initMedia's result is
                // logged.
                mMediaModel.deInitMedia();
                Log.e("Init media result:" + mMediaModel.initMedia());
            }
        }

        return 0;
    }
}
