/*
 * Stand-in for Huawei HMS Core's HmsInstanceId (com.huawei.hms.aaid), which no registry serves. No
 * HMS push service is here: no token is handed back.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public final class HmsInstanceId {
    private static final HmsInstanceId INSTANCE = new HmsInstanceId();

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    /** Null: there is no push token. */
    public String getToken(String appId, String scope) throws ApiException {
        return null;
    }
}
