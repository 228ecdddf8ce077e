/*
 * Checks the cloud for a newer app version and, when one exists, fetches the localized upgrade
 * text. The asynchronous chain runs getNewVersionFromCloud, then requestWebServer if no web server
 * is stored, then getNewVersionInfo, each step triggered from an IntercomRemoteRepository
 * callback. Upgrade flags are saved in SharedPreferencesModel. The text lines are kept in memory
 * and announced through a DisposableFlagModel flag. mIsVersionCheck limits the check to once per
 * process unless a caller forces it or resets the flag.
 */
package com.belvalix.mobile.libcommon.model;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.data.bean.VerCheckBean;
import com.belvalix.mobile.libcommon.data.bean.WebServerBean;
import com.belvalix.mobile.libcommon.data.bean.WebTxtBean;
import com.belvalix.mobile.libcommon.data.http.bean.ApiResult;
import com.belvalix.mobile.libcommon.data.http.bean.ApiWebResult;
import com.belvalix.mobile.libcommon.data.repository.IntercomRemoteRepository;
import com.belvalix.mobile.libcommon.data.response.DataResult;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.PackageTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.google.gson.JsonArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class VerCheckModel extends BaseModel {
    /**
     * Created lazily on the first getInstance call.
     */
    private static VerCheckModel mInstance = null;
    /**
     * Upgrade text lines from the last accepted response; null until one arrives.
     */
    private String[] mVersionUpgradeInfo = null;
    /**
     * Once true, non-forced checks send no request. It is set after a no-upgrade answer or after
     * upgrade text is stored.
     */
    private boolean mIsVersionCheck = false;

    public static VerCheckModel getInstance() {
        if (mInstance == null) {
            mInstance = new VerCheckModel();
        }
        return mInstance;
    }

    /**
     * isForeCheck bypasses mIsVersionCheck. When an upgrade exists, the flag stays unset until the
     * text arrives, so a failed text fetch lets the next call try again.
     */
    public void getNewVersionFromCloud(boolean isForeCheck) {
        if (mApplicationContext == null) {
            return;
        }
        if (!mIsVersionCheck || isForeCheck) {
            IntercomRemoteRepository.getInstance().requestVerCheck(mApplicationContext, new DataResult.Result<ApiResult<VerCheckBean>>() {
                @Override
                public void onSuccess(ApiResult<VerCheckBean> mApiResult) {
                    if (mApiResult == null) {
                        Log.e("url is null");
                        return;
                    }
                    VerCheckBean result = mApiResult.getData();
                    if (result == null) {
                        return;
                    }
                    // Only result code 0 updates the stored flags; any other code leaves the
                    // previous values.
                    if (mApiResult.getResult() == 0) {
                        // forceUpgrade and upgrade are read as 1 meaning true, any other value
                        // false.
                        SharedPreferencesModel.getInstance().setIsForceUpgrade(result.getForceUpgrade() == 1);
                        SharedPreferencesModel.getInstance().setAppLatestVersion(result.getAppLatestVersion());
                        int isUpgrade = result.getUpgrade();
                        SharedPreferencesModel.getInstance().setIsUpgrade(isUpgrade == 1);
                        if (isUpgrade == 1) {
                            // The upgrade text is fetched from the web server, so its address is
                            // requested first when none is stored.
                            String server = SharedPreferencesModel.getInstance().getWebServer();
                            if (SystemTools.isEmpty(server)) {
                                requestWebServer(isForeCheck);
                            } else {
                                getNewVersionInfo(isForeCheck);
                            }
                        } else {
                            if (!mIsVersionCheck || isForeCheck) {
                                mIsVersionCheck = true;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int mErrorNo, String mErrMsg) {
                    // Error -3 clears the force-upgrade flag; other failures leave the stored
                    // value as it was.
                    if (mErrorNo == -3) {
                        SharedPreferencesModel.getInstance().setIsForceUpgrade(false);
                    }
                }
            });
        }
    }

    /**
     * Converts the app language into the code sent in the x-cloud-lang header, defaulting to "en".
     */
    public void getNewVersionInfo(boolean isForeCheck) {
        if (mApplicationContext == null) {
            return;
        }
        String language = PackageTools.getLanguage(mApplicationContext);
        if (SystemTools.isEmpty(language)) {
            language = "en";
        }
        // Example: "ko-KP" becomes "ko-kp" and is sent as "korean"; "zh-TW" becomes "zh-tw" and is
        // sent unchanged; "fr-fr" falls through to "en".
        language = language.toLowerCase();
        String reqLanguage = "en";
        switch (language) {
            case "da":
            case "da-dk":
                reqLanguage = "da";
                break;
            case "vi":
            case "vi-vn":
                reqLanguage = "vi";
                break;
            case "bs-ba":
                reqLanguage = "bs";
                break;
            case "ja-jp":
                reqLanguage = "ja";
                break;
            case "ko-kp":
                reqLanguage = "korean";
                break;
            case "pl-pl":
                reqLanguage = "pl";
                break;
            case "ru-ru":
                reqLanguage = "ru";
                break;
            case "tr-tr":
                reqLanguage = "turkish";
                break;
            case "zh-cn":
            case "zh-tw":
                // Chinese variants keep the full lower-cased tag instead of a short code.
                reqLanguage = language;
                break;
            default:
                break;
        }
        Log.e("request upgrade info ,ori lang is:" + language + ";req lang is:" + reqLanguage);
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("x-cloud-lang", reqLanguage);

        IntercomRemoteRepository.getInstance().requestGetAppUpgradeTXT(headerMap, new DataResult.Result<ApiWebResult<WebTxtBean>>() {
            @Override
            public void onSuccess(ApiWebResult<WebTxtBean> mApiWebResult) {
                if (mApiWebResult == null || mApiWebResult.getWebData() == null) {
                    Log.e("url is null");
                    return;
                }
                try {
                    // Each array element must be a JSON primitive. getAsString on anything else
                    // throws, which is caught below and leaves the stored text unchanged.
                    if (mApiWebResult.getWebCode() == 0) {
                        WebTxtBean result = mApiWebResult.getWebData();
                        JsonArray webInfos = result.getTxt();
                        if (webInfos == null || webInfos.size() < 1) {
                            return;
                        }
                        int size = webInfos.size();
                        String[] webInfoMsg = new String[size];
                        for (int i = 0; i < size; i++) {
                            webInfoMsg[i] = webInfos.get(i).getAsString();
                        }
                        Log.e("UpgradeInfo is " + Arrays.toString(webInfoMsg) + ", check version is " + mIsVersionCheck + ", force check is " + isForeCheck);
                        // A forced check replaces text already stored. Otherwise only the first
                        // successful fetch is kept.
                        if (!mIsVersionCheck || isForeCheck) {
                            setVersionUpgradeInfo(webInfoMsg);
                            mIsVersionCheck = true;
                        }
                    }
                } catch (Exception e) {
                    Log.e(e.toString());
                }
            }

            @Override
            public void onFailure(int mErrorNo, String mErrMsg) {

            }
        });
    }

    /**
     * On result 0, stores the IPv4 and IPv6 web server addresses and then continues with
     * getNewVersionInfo. A failure or non-zero result ends the chain there.
     */
    public void requestWebServer(boolean isForeCheck) {
        IntercomRemoteRepository.getInstance().requestWebService(new DataResult.Result<ApiResult<WebServerBean>>() {
            @Override
            public void onSuccess(ApiResult<WebServerBean> mApiResult) {
                if (mApiResult != null && mApiResult.getData() != null) {
                    if (mApiResult.getResult() == 0) {
                        SharedPreferencesModel.getInstance().setWebServer(mApiResult.getData().getWebServer());
                        SharedPreferencesModel.getInstance().setWebServerIPV6(mApiResult.getData().getWebServerIpv6());
                        getNewVersionInfo(isForeCheck);
                    }
                }
            }

            @Override
            public void onFailure(int mErrorNo, String mErrMsg) {

            }
        });
    }

    public void setVersionUpgradeInfo(String[] versionUpgradeInfo) {
        // Keeps the array reference as given, then posts true to the change flag so observers know
        // to reread getVersionUpgradeInfo.
        mVersionUpgradeInfo = versionUpgradeInfo;
        DisposableFlagModel.getInstance().getIsVersionUpgradeInfoChangeFlag().postValue(true);
    }

    /**
     * Returns the stored array itself, not a copy; null before any text has been stored.
     */
    public String[] getVersionUpgradeInfo() {
        return mVersionUpgradeInfo;
    }

    /**
     * Setting false lets the next non-forced getNewVersionFromCloud call query the cloud again.
     */
    public void setIsVersionCheck(boolean isVersionCheck) {
        mIsVersionCheck = isVersionCheck;
    }
}
