/*
 * Maps the app's own country, language, push and logging settings onto the IoTSmart platform SDK
 * and its push, account and logging libraries. Setup starts either at initAliSDK(int, ...), which
 * picks a built-in push-channel preset by number, or at initAliSDKNew, which takes a caller-filled
 * TDPushConfig. Both build an IoTSmart.PushConfig and pass it to the private initAliSDK, which
 * quiets logging, calls preInit, applies region, environment and app-key settings and then calls
 * IoTSmart.init. Language tags go through getNewLanguage and getAliSupportLanguage before reaching
 * IoTSmart.setLanguage, and both fall back on the SDK's current country. Two static fields are
 * shared by every instance: a supported-tag list built on first use and one request tracker that
 * openLog registers and unregisters.
 */
package com.mobile.tdalisdk;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.openaccount.ConfigManager;
import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAP;
import com.aliyun.alink.linksdk.tools.ThreadTools;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientImpl;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestWrapper;
import com.aliyun.iot.aep.sdk.apiclient.tracker.Tracker;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.aliyun.iot.aep.sdk.framework.config.GlobalConfig;
import com.aliyun.iot.aep.sdk.log.ALog;
import com.blankj.utilcode.util.ActivityUtils;
import com.mobile.basesdk.bean.TDCountry;
import com.mobile.basesdk.bean.TDPushConfig;
import com.mobile.basesdk.callback.TDSDKListener;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclstring.BCLStringUtils;

import java.util.ArrayList;
import java.util.Locale;

public class TDAliBusinessController {

    /**
     * Built on the first non-empty lookup in getAliSupportLanguage and then reused by every
     * instance.
     */
    private static ArrayList<String> aliSupportLanguages;
    /**
     * Created once by openLog and kept, so unregisterTracker removes the same object that
     * registerTracker added.
     */
    private static Tracker logTracker;

    // 获得阿里CountryBean
    public static TDCountry getAliCountry() {
        // A null country here makes callers fall back to en-US, or skip their callback in
        // showSelectCountryList.
        IoTSmart.Country aliCountry = IoTSmart.getCountry();
        if (aliCountry == null) {
            return null;
        }
        TDCountry devCountry = new TDCountry();
        devCountry.areaName = aliCountry.areaName;
        devCountry.code = aliCountry.code;
        devCountry.domainAbbreviation = aliCountry.domainAbbreviation;
        devCountry.pinyin = aliCountry.pinyin;
        devCountry.isoCode = aliCountry.isoCode;
        return devCountry;
    }

    // 把"语言-地区"转换成阿里使用的语言标记，未知的语言原样返回，格式不对返回空串
    private String getNewLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return "";
        }
        String[] areas = language.split("-");
        if (areas.length != 2) {
            return "";
        }
        // Chinese is the only language whose region matters: "zh-HK", "zh-MO" and "zh-TW" become
        // "zh-TW", and any other region, e.g. "zh-SG", becomes "zh-CN".
        if (TextUtils.equals(areas[0], "zh")) {
            if (TextUtils.equals(areas[1], "HK") || TextUtils.equals(areas[1], "MO") || TextUtils.equals(areas[1], "TW")) {
                language = "zh-TW";
            } else {
                language = "zh-CN";
            }
        } else if (TextUtils.equals(areas[0], "en")) {
            language = "en-US";
        } else if (TextUtils.equals(areas[0], "fr")) {
            language = "fr-FR";
        } else if (TextUtils.equals(areas[0], "de")) {
            language = "de-DE";
        } else if (TextUtils.equals(areas[0], "ko")) {
            language = "ko-KR";
        } else if (TextUtils.equals(areas[0], "es")) {
            language = "es-ES";
        } else if (TextUtils.equals(areas[0], "ru")) {
            language = "ru-RU";
        } else if (TextUtils.equals(areas[0], "it")) {
            language = "it-IT";
        } else if (TextUtils.equals(areas[0], "pl")) {
            language = "pl-PL";
        } else if (TextUtils.equals(areas[0], "nl")) {
            language = "nl-NL";
        } else if (TextUtils.equals(areas[0], "tr")) {
            language = "tr-TR";
        } else if (TextUtils.equals(areas[0], "pt")) {
            language = "pt-PT";
        } else if (TextUtils.equals(areas[0], "vi")) {
            language = "vi-VN";
        } else if (TextUtils.equals(areas[0], "th")) {
            language = "th-TH";
        } else if (TextUtils.equals(areas[0], "ar")) {
            language = "ar-SA";
        } else if (TextUtils.equals(areas[0], "ja")) {
            language = "ja-JP";
        }
        return language;
    }

    // 获取阿里支持的语言
    public String getAliSupportLanguage(String language) {
        // The country is read first because both fallback branches below choose by its domain
        // abbreviation.
        TDCountry aliCountry = getAliCountry();
        language = getNewLanguage(language);
        // An empty result means the input was empty or malformed. The language is then chosen by
        // country: CN gives zh-CN, HK/MO/TW give zh-TW, and any other country or no country gives
        // en-US.
        if (TextUtils.isEmpty(language)) {
            if (aliCountry == null) {
                language = "en-US";
            } else if (TextUtils.equals(aliCountry.domainAbbreviation, "CN")) {
                language = "zh-CN";
            } else if (TextUtils.equals(aliCountry.domainAbbreviation, "HK")
                    || TextUtils.equals(aliCountry.domainAbbreviation, "MO")
                    || TextUtils.equals(aliCountry.domainAbbreviation, "TW")) {
                language = "zh-TW";
            } else {
                language = "en-US";
            }
            return language;
        }

        // 保存支持的语言
        if (aliSupportLanguages == null) {
            aliSupportLanguages = new ArrayList<>();
            aliSupportLanguages.add("zh-CN");
            aliSupportLanguages.add("en-US");
            aliSupportLanguages.add("fr-FR");
            aliSupportLanguages.add("de-DE");
            aliSupportLanguages.add("ko-KR");
            aliSupportLanguages.add("es-ES");
            aliSupportLanguages.add("ru-RU");
            aliSupportLanguages.add("it-IT");
            aliSupportLanguages.add("pl-PL");
            aliSupportLanguages.add("nl-NL");
            aliSupportLanguages.add("tr-TR");
            aliSupportLanguages.add("zh-TW");
            aliSupportLanguages.add("pt-PT");
            aliSupportLanguages.add("vi-VN");
            aliSupportLanguages.add("th-TH");
            aliSupportLanguages.add("ar-SA");
            aliSupportLanguages.add("ja-JP");
            aliSupportLanguages.add("id-ID");
        }
        // Every path out of this method ends on one of the tags in aliSupportLanguages, so
        // IoTSmart.setLanguage never receives anything outside this list.
        if (aliSupportLanguages.contains(language)) {
            return language;
        } else if (TextUtils.equals("zh-HK", language)) {
            // 都规划到zhtw去
            language = "zh-TW";
        } else if (language.contains("el-")) {
            language = "en-US";
        } else {
            // Any other unsupported tag, e.g. "sv-SE", uses the same country rule as the empty
            // case, so with the country set to CN it becomes zh-CN.
            if (aliCountry == null) {
                language = "en-US";
            } else if (TextUtils.equals(aliCountry.domainAbbreviation, "CN")) {
                language = "zh-CN";
            } else if (TextUtils.equals(aliCountry.domainAbbreviation, "HK")
                    || TextUtils.equals(aliCountry.domainAbbreviation, "MO")
                    || TextUtils.equals(aliCountry.domainAbbreviation, "TW")) {
                language = "zh-TW";
            } else {
                language = "en-US";
            }
        }
        return language;
    }

    /**
     * 初始化阿里SDK 加入推送消息的厂商通道
     *
     * @param type      1：mi / 2: firebase
     * @param AppKey    业务方的AppKey
     * @param AppSecret 业务方的AppSecret
     */
    public void initAliSDK(int type, String AppKey, String AppSecret) {
        BCLLog.d("[TDAliBusinessController] initAliSDK Start");
        BCLLog.a("[TDAliBusinessController] initAliSDK Start");
        IoTSmart.PushConfig pushConfig = new IoTSmart.PushConfig();
        // Types 1 and 4 fill only the Xiaomi and OPPO fields, and the other listed types fill only
        // the FCM fields. An unlisted type such as 0 or 12 leaves every vendor field unset, but
        // the SDK is still initialised.
        if (type == 1) {
            pushConfig.xiaomiAppId = "XIAOMI_APP_ID_PLACEHOLDER_1";
            pushConfig.xiaomiAppkey = "XIAOMI_APP_KEY_PLACEHOLDER_1";
            pushConfig.oppoAppKey = "OPPO_APP_KEY_PLACEHOLDER_1";
            pushConfig.oppoAppSecret = "OPPO_APP_SECRET_PLACEHOLDER_1";
        } else if (type == 2) {
            pushConfig.fcmApplicationId = "FCM_APPLICATION_ID_PLACEHOLDER_2";
            pushConfig.fcmSendId = "FCM_SEND_ID_PLACEHOLDER_2";
        } else if (type == 4) {
            pushConfig.xiaomiAppId = "XIAOMI_APP_ID_PLACEHOLDER_4";
            pushConfig.xiaomiAppkey = "XIAOMI_APP_KEY_PLACEHOLDER_4";
            pushConfig.oppoAppKey = "OPPO_APP_KEY_PLACEHOLDER_4";
            pushConfig.oppoAppSecret = "OPPO_APP_SECRET_PLACEHOLDER_4";
        } else if (type == 3) {
            pushConfig.fcmApplicationId = "FCM_APPLICATION_ID_PLACEHOLDER_3";
            pushConfig.fcmSendId = "FCM_SEND_ID_PLACEHOLDER_3";
        } else if (type == 5) {
            pushConfig.fcmApplicationId = "FCM_APPLICATION_ID_PLACEHOLDER_5";
            pushConfig.fcmSendId = "FCM_SEND_ID_PLACEHOLDER_5";
        } else if (type == 6) {
            pushConfig.fcmApplicationId = "FCM_APPLICATION_ID_PLACEHOLDER_6";
            pushConfig.fcmSendId = "FCM_SEND_ID_PLACEHOLDER_6";
        } else if (type == 7) {
            pushConfig.fcmApplicationId = "FCM_APPLICATION_ID_PLACEHOLDER_7";
            pushConfig.fcmSendId = "FCM_SEND_ID_PLACEHOLDER_7";
        } else if (type == 8) {
            pushConfig.fcmApplicationId = "FCM_APPLICATION_ID_PLACEHOLDER_8";
            pushConfig.fcmSendId = "FCM_SEND_ID_PLACEHOLDER_8";
        } else if (type == 9) {
            pushConfig.fcmApplicationId = "FCM_APPLICATION_ID_PLACEHOLDER_9";
            pushConfig.fcmSendId = "FCM_SEND_ID_PLACEHOLDER_9";
        } else if (type == 10) {
            pushConfig.fcmApplicationId = "FCM_APPLICATION_ID_PLACEHOLDER_10";
            pushConfig.fcmSendId = "FCM_SEND_ID_PLACEHOLDER_10";
        } else if (type == 15) {
            pushConfig.fcmApplicationId = "FCM_APPLICATION_ID_PLACEHOLDER_15";
            pushConfig.fcmSendId = "FCM_SEND_ID_PLACEHOLDER_15";
        } else if (type == 16) {
            pushConfig.fcmApplicationId = "FCM_APPLICATION_ID_PLACEHOLDER_16";
            pushConfig.fcmSendId = "FCM_SEND_ID_PLACEHOLDER_16";
        } else if (type == 17) {
            pushConfig.fcmApplicationId = "FCM_APPLICATION_ID_PLACEHOLDER_17";
            pushConfig.fcmSendId = "FCM_SEND_ID_PLACEHOLDER_17";
        } else if (type == 18) {
            pushConfig.fcmApplicationId = "FCM_APPLICATION_ID_PLACEHOLDER_18";
            pushConfig.fcmSendId = "FCM_SEND_ID_PLACEHOLDER_18";
        } else if (type == 19) {
            pushConfig.fcmApplicationId = "FCM_APPLICATION_ID_PLACEHOLDER_18";
            pushConfig.fcmSendId = "FCM_SEND_ID_PLACEHOLDER_18";
        } else if (type == 20) {
            pushConfig.fcmApplicationId = "FCM_APPLICATION_ID_PLACEHOLDER_20";
            pushConfig.fcmSendId = "FCM_SEND_ID_PLACEHOLDER_20";
        } else if (type == 11) {
            pushConfig.fcmApplicationId = "FCM_APPLICATION_ID_PLACEHOLDER_11";
            pushConfig.fcmSendId = "FCM_SEND_ID_PLACEHOLDER_11";
        }

        BCLLog.d("[TDAliBusinessController] initAliSDK Start setPush");
        BCLLog.a("[TDAliBusinessController] initAliSDK Start setPush");
        // AppKey and AppSecret are applied only if both are non-empty.
        initAliSDK(pushConfig, AppKey, AppSecret);
    }

    /**
     * 初始化阿里SDK 加入推送消息的厂商通道
     *
     * @param tdPushConfig 推送配置
     */
    public void initAliSDKNew(TDPushConfig tdPushConfig) {
        // A null config logs and returns without initialising the SDK at all. This differs from an
        // unlisted type in the int overload, which still initialises.
        if (tdPushConfig == null) {
            BCLLog.d("[TDAliBusinessController] initAliSDKNew config is null");
            return;
        }
        IoTSmart.PushConfig pushConfig = new IoTSmart.PushConfig();
        // All six vendor fields are copied unchanged, so empty or null values reach the SDK
        // exactly as the caller set them.
        pushConfig.fcmSendId = tdPushConfig.fcmSendId;
        pushConfig.fcmApplicationId = tdPushConfig.fcmApplicationId;
        pushConfig.oppoAppKey = tdPushConfig.oppoAppKey;
        pushConfig.oppoAppSecret = tdPushConfig.oppoAppSecret;
        pushConfig.xiaomiAppId = tdPushConfig.xiaomiAppId;
        pushConfig.xiaomiAppkey = tdPushConfig.xiaomiAppkey;
        initAliSDK(pushConfig, tdPushConfig.appKey, tdPushConfig.appSecret);
    }

    /**
     * Also called by the private initAliSDK before the init config is built, so the client id is
     * always set before IoTSmart.init runs.
     */
    public void preInit() {
        ConfigManager.getInstance().setGoogleClientId("GOOGLE_CLIENT_ID_PLACEHOLDER");
    }

    // 移除阿里Token监听
    public void releaseAliTokenStatusListener() {
        // Passing null clears the listener installed by setAliTokenStatusListener, so token
        // failures are no longer reported.
        IoTCredentialManageImpl.getInstance(AApplication.getInstance()).setIotTokenInvalidListener(null);
    }

    // 设置当前国家
    public void setAliCountry(TDCountry devCountry, TDSDKListener.TDSelectCountryCallback countryCallback) {
        // devCountry must not be null. Only code, domainAbbreviation and areaName are sent to the
        // SDK; pinyin and isoCode are not.
        IoTSmart.Country aliCountry = new IoTSmart.Country();
        aliCountry.code = devCountry.code;
        aliCountry.domainAbbreviation = devCountry.domainAbbreviation;
        aliCountry.areaName = devCountry.areaName;
        IoTSmart.setCountry(aliCountry, new IoTSmart.ICountrySetCallBack() {
            @Override
            public void onCountrySet(boolean isSet) {
                if (countryCallback != null) {
                    // The callback receives the caller's original devCountry object together with
                    // the SDK's success flag, not a fresh read through getAliCountry.
                    countryCallback.onCountrySelect(devCountry, isSet);
                }
            }
        });
    }

    // 设置当前语言
    public void setAliLanguage(String language) {
        BCLLog.d("Set language：" + OpenAccountSDK.getAndroidContext());
        BCLLog.d("Current language：" + language);
        BCLLog.a("Current language：" + language);
        // The raw tag is normalised first, e.g. "de-AT" becomes "de-DE" and "xx-YY" becomes a
        // country-based fallback, so the SDK only ever receives a supported tag.
        IoTSmart.setLanguage(getAliSupportLanguage(language));
    }

    // 监听阿里Token是否需要刷新
    public void setAliTokenStatusListener(TDSDKListener.TDAliTokenStatusListener tokenStatusListener) {
        // Each call installs a new wrapper through the setter. The failure is logged even when
        // tokenStatusListener is null, and releaseAliTokenStatusListener removes it.
        IoTCredentialManageImpl.getInstance(AApplication.getInstance()).setIotTokenInvalidListener(new IoTTokenInvalidListener() {
            @Override
            public void onIoTTokenInvalid() {
                BCLLog.e("Token failure");
                if (tokenStatusListener != null) {
                    tokenStatusListener.onIoTTokenInvalid();
                }
            }
        });
    }

    /**
     * 设置阿里SDK日志打印级别
     *
     * @param level 日志级别决定打印的日志级别
     */
    public void setLogLevel(int level) {
        // The starting values are always overwritten by the switch, whose default branch also
        // covers any level outside 0 to 4.
        byte iotDebugLevel = 1;
        byte alcsDebugLevel = 2;
        int securityLogDebugLevel = 0;
        // Each level sets three separate values. For example, level 4 gives 5 for the platform log
        // and IoTSmart, 4 for the link-kit log and 0 for the push service. The push value runs the
        // other way from the others: it is 2 at levels 0 and 1 and 0 at levels 2 and 4.
        switch (level) {
            case 0:
                iotDebugLevel = 1;
                alcsDebugLevel = 1;
                securityLogDebugLevel = 2;
                break;
            case 1:
                iotDebugLevel = 2;
                alcsDebugLevel = 1;
                securityLogDebugLevel = 2;
                break;
            case 2:
                iotDebugLevel = 4;
                alcsDebugLevel = 3;
                securityLogDebugLevel = 0;
                break;
            case 3:
                iotDebugLevel = 3;
                alcsDebugLevel = 2;
                securityLogDebugLevel = 1;
                break;
            case 4:
                iotDebugLevel = 5;
                alcsDebugLevel = 4;
                securityLogDebugLevel = 0;
                break;
            default:
                iotDebugLevel = 1;
                alcsDebugLevel = 1;
                securityLogDebugLevel = 2;
                break;
        }
        // Two different ALog classes share the name, so both are fully qualified here. The
        // imported ALog is the platform one that the tracker in openLog uses.
        com.aliyun.iot.aep.sdk.log.ALog.setLevel(iotDebugLevel);
        com.aliyun.alink.linksdk.tools.ALog.setLevel(alcsDebugLevel);
        IoTSmart.setDebugLevel(iotDebugLevel);
        PushServiceFactory.getCloudPushService().setLogLevel(securityLogDebugLevel);
    }

    // 初始化以后选择国家显示，如果选择了国家更新
    public void showSelectCountryList(TDSDKListener.TDSelectCountryCallback countryCallback) {
        // The tag is built from the top activity's configured language and the default locale's
        // country, e.g. "fr" and "CA" give "fr-CA", which is later mapped to "fr-FR". A top
        // activity must exist when this is called.
        String area = Locale.getDefault().getCountry();
        String areaStr = ActivityUtils.getTopActivity().getResources().getConfiguration().locale.getLanguage();
        String newLanguage = BCLStringUtils.format("%s-%s", areaStr, area);
        IoTSmart.showCountryList(new IoTSmart.ICountrySetCallBack() {
            @Override
            public void onCountrySet(boolean isSet) {
                // If the user dismisses the list without choosing (isSet false), nothing happens
                // and countryCallback is not called.
                if (isSet) {
                    TDCountry countryBean = getAliCountry();
                    if (countryBean == null) {
                        return;
                    }
                    // countryCallback must not be null on this path. The language is applied only
                    // after the callback has returned, using the tag captured before the list was
                    // shown.
                    countryCallback.onCountrySelect(countryBean, isSet);
                    String supportLanguage = getAliSupportLanguage(newLanguage);
                    IoTSmart.setLanguage(supportLanguage);
                }
            }
        });
    }

    public void openLog(boolean openLog) {
        // The tracker is built only once, so turning logging off and on again registers and
        // unregisters the same instance.
        if (logTracker == null) {
            logTracker = new Tracker() {
                public final String tag = "APIGatewaySDKDelegate$Tracker";

                @Override
                public void onSend(IoTRequest request) {
                    // High-level request events are logged with ALog.i, while the raw wrapper
                    // events below use ALog.d.
                    ALog.i(tag, "onSend:\r\n" + toString(request));
                }

                @Override
                public void onResponse(IoTRequest request, IoTResponse response) {
                    ALog.i(tag, "onResponse:\r\n" + toString(request) + toString(response));
                }

                @Override
                public void onFailure(IoTRequest request, Exception e) {
                    ALog.i(tag, "onFailure:\r\n" + toString(request) + "ERROR-MESSAGE:" + e.getMessage());
                }

                @Override
                public void onRawFailure(IoTRequestWrapper request, Exception e) {
                    ALog.d(tag, "onRawFailure:\r\n" + toString(request) + "ERROR-MESSAGE:" + e.getMessage());
                    e.printStackTrace();
                }

                @Override
                public void onRawResponse(IoTRequestWrapper request, IoTResponse response) {
                    ALog.d(tag, "onRawResponse:\r\n" + toString(request) + toString(response));
                }

                @Override
                public void onRealSend(IoTRequestWrapper request) {
                    ALog.d(tag, "onRealSend:\r\n" + toString(request));
                }

                private String toString(IoTRequest request) {
                    // A null host and null params both become empty text. Params are serialised to
                    // JSON with fastjson.
                    return "Request:\r\n" + "url:" + request.getScheme() + "://" + ((request.getHost() == null) ? "" : request.getHost()) + request.getPath()
                            + "\r\n" + "apiVersion:" + request.getAPIVersion() + "\r\n"
                            + "params:" + ((request.getParams() == null) ? "" : JSON.toJSONString(request.getParams())) + "\r\n";
                }

                private String toString(IoTRequestWrapper request) {
                    IoTRequest ioTRequest = request.request;
                    // Compared with the plain request form, this adds the payload id and the whole
                    // payload serialised as JSON.
                    return "Request:\r\n" + "id:" + request.payload.getId() + "\r\n" + "apiEnv:" + "\r\n" + "url:" + ioTRequest.getScheme() + "://" + ((TextUtils.isEmpty(request.request.getHost()) ? "" : request.request.getHost())) + ioTRequest.getPath()
                            + "\r\n" + "apiVersion:" + request.request.getAPIVersion() + "\r\n"
                            + "params:" + ((ioTRequest.getParams() == null) ? "" : JSON.toJSONString(ioTRequest.getParams())) + "\r\n"
                            + "payload:" + JSON.toJSONString(request.payload) + "\r\n";
                }

                private String toString(IoTResponse response) {
                    // A null data field is printed as empty text; any other value uses its
                    // toString.
                    return "Response:\r\n" + "id:" + response.getId() + "\r\n" + "code:" + response.getCode() + "\r\n" + "message:"
                            + response.getMessage() + "\r\n" + "localizedMsg:" + response.getLocalizedMsg() + "\r\n" + "data:"
                            + ((response.getData() == null) ? "" : response.getData().toString()) + "\r\n";
                }
            };
        }

        if (openLog) {
            byte alcsDebugLevel = 1;
            // Both ALog levels are set before the process check, so they also take effect in
            // processes that return early below.
            com.aliyun.iot.aep.sdk.log.ALog.setLevel(alcsDebugLevel);

            alcsDebugLevel = 2;
            com.aliyun.alink.linksdk.tools.ALog.setLevel(alcsDebugLevel);
            // 只在主进程中注册请求跟踪
            if (!TextUtils.equals(AApplication.getInstance().getPackageName(),
                    ThreadTools.getProcessName(AApplication.getInstance(), android.os.Process.myPid()))) {
                return;
            }
            // Only reached in the main process, i.e. when the process name equals the package
            // name, so other processes never get the tracker, the debug flags or the push log
            // level set below.
            IoTAPIClientImpl.getInstance().registerTracker(logTracker);
            IoTSmart.setDebugLevel(1);

            IoTSmart.setDebug(true);
            PushServiceFactory.getCloudPushService().setLogLevel(1);
        } else {
            // Turning logging off does not restore the two ALog levels set by the enabling branch.
            // It only drops the tracker, the debug flag and the push log level.
            IoTAPIClientImpl.getInstance().unregisterTracker(logTracker);
            IoTSmart.setDebug(false);
            // Uses -1, the same push log level that initAliSDK sets right after IoTSmart.init.
            PushServiceFactory.getCloudPushService().setLogLevel(-1);
        }
    }

    // ------------------------------ private method ------------------------------------------------------

    /**
     * 初始化阿里SDK
     *
     * @param pushConfig 推送配置
     * @param AppKey     业务方的AppKey
     * @param AppSecret  业务方的AppSecret
     */
    private void initAliSDK(IoTSmart.PushConfig pushConfig, String AppKey, String AppSecret) {
        // The steps run in a fixed order: quiet the logs, call preInit, build the init config,
        // apply environment overrides, call IoTSmart.init, and only then set the push log level
        // and the product scope.
        BCLLog.d("[TDAliBusinessController] initAliSDK setPush Start");
        BCLLog.a("[TDAliBusinessController] initAliSDK setPush Start");
        AlcsCoAP.setLogLevelEx(7);
        // Any Throwable here, including a linkage error from that logging class, is only logged,
        // so initialisation always continues.
        try {
            anet.channel.util.ALog.setPrintLog(false);
        } catch (Throwable t) {
            BCLLog.e("[TDAliBusinessController] initAliSDK setPrintLog " + t);
        }

        BCLLog.d("[TDAliBusinessController] initAliSDK preInit");
        BCLLog.a("[TDAliBusinessController] initAliSDK preInit");
        preInit();
        // The defaults are region type 0, the production environment and debug off. The productEnv
        // value may be replaced below before init reads the config.
        IoTSmart.InitConfig initConfig = new IoTSmart.InitConfig().
                setRegionType(0).
                setProductEnv("production").
        setDebug(false);
        // Both values must be non-empty. If only one is supplied, neither is applied and the
        // config keeps no app key.
        if (!TextUtils.isEmpty(AppKey) && !TextUtils.isEmpty(AppSecret)) {
            IoTSmart.AppKeyConfig appKeyConfig = new IoTSmart.AppKeyConfig();
            appKeyConfig.appKey = AppKey;
            appKeyConfig.appSecret = AppSecret;
            initConfig.setAppKeyConfig(appKeyConfig);
        }
        initConfig.setPushConfig(pushConfig);

        // These baseline environments are set first so that a switched environment below can
        // overwrite them one by one.
        GlobalConfig.getInstance().setApiEnv("release");
        GlobalConfig.getInstance().setBoneEnv("test");
        // 切换过环境时使用切换后的配置
        Env env = Env.getInstance();
        // Overrides apply only when an Env instance exists and reports a switch. Each value
        // replaces its default only if it is non-empty, so a partial switch keeps the defaults for
        // the rest.
        if (env != null && env.isSwitched()) {
            if (!TextUtils.isEmpty(env.getApiEnv())) {
                GlobalConfig.getInstance().setApiEnv(env.getApiEnv());
            }
            if (!TextUtils.isEmpty(env.getBoneEnv())) {
                GlobalConfig.getInstance().setBoneEnv(env.getBoneEnv());
            }
            if (!TextUtils.isEmpty(env.getProductEnv())) {
                initConfig.setProductEnv(env.getProductEnv());
            }
        }
        BCLLog.d("[TDAliBusinessController] IoTSmart.init start");
        BCLLog.a("[TDAliBusinessController] IoTSmart.init start");
        // Everything placed in initConfig and GlobalConfig above must already be set here, because
        // IoTSmart.init takes the config at this point.
        IoTSmart.init(AApplication.getInstance(), initConfig);//阿里IOT平台初始化

        BCLLog.d("[TDAliBusinessController] IoTSmart.init end");
        BCLLog.a("[TDAliBusinessController] IoTSmart.init end");
        // Set after init; a later call to setLogLevel or openLog(true) changes this value again.
        PushServiceFactory.getCloudPushService().setLogLevel(-1);

        BCLLog.d("[TDAliBusinessController] IoTSmart.setProductScope");
        BCLLog.a("[TDAliBusinessController] IoTSmart.setProductScope");
        // Set after IoTSmart.init, as the last step of initialisation.
        IoTSmart.setProductScope("product_scope_published");
    }
}
