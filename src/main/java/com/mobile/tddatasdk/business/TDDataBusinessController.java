/*
 * Holds the cloud session of the data SDK: the user token that TDDataSDK's requests carry, and the
 * certificate info read from the open platform's init reply.
 */
package com.mobile.tddatasdk.business;

import com.mobile.basesdk.bean.CertInfo;
import com.mobile.jni.CacheckerJNIAPI;

public class TDDataBusinessController {
    private static final TDDataBusinessController instance = new TDDataBusinessController();

    public static TDDataBusinessController getInstance() {
        return instance;
    }

    /**
     * Puts the init reply's certificate info (proNeedInfo) in certInfo as its cert, and has the
     * native certificate checker fill in the rest (p12 and its password, client certificate and
     * key). Returns 0 on success, -1 when there is no info or no checker, or the checker's error.
     */
    public int getCertInfo(String proNeedInfo, CertInfo certInfo) {
        if (proNeedInfo == null || proNeedInfo.isEmpty() || certInfo == null) {
            return -1;
        }
        certInfo.setCert(proNeedInfo);
        CacheckerJNIAPI checker = CacheckerJNIAPI.getInstance();
        if (checker == null) {
            return -1;
        }
        return checker.get_cert_info(certInfo);
    }

    private volatile String userToken = "";

    /**
     * The login token TDDataSDK's requests carry (TDLocalDataManager hands over each new one).
     */
    public void setUserToken(String token) {
        userToken = token == null ? "" : token;
    }

    public String getUserToken() {
        return userToken;
    }
}
