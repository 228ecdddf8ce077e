/*
 * WorkManager worker that asks the server for a gateway redirect for the stored gateway MAC.
 * doWork runs requestNewRps synchronously and always returns success, even when the request is
 * skipped or the asynchronous call later fails, so WorkManager never retries it. requestNewRps
 * checks the stored MAC and the gate server address against the current address family, pads the
 * MAC to 12 characters and passes it to IntercomRemoteRepository. The redirect result is handed to
 * CheckAPITools.getGateServer with listeners that do nothing.
 */
package com.belvalix.mobile.libcommon.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.belvalix.mobile.libcommon.data.bean.GateRedirectBean;
import com.belvalix.mobile.libcommon.data.http.bean.ApiResult;
import com.belvalix.mobile.libcommon.data.repository.IntercomRemoteRepository;
import com.belvalix.mobile.libcommon.data.response.DataResult;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.net.NetModel;

/**
 * Worker that requests a new rps
 */
public class RequestRpsWorker extends Worker {
    private String mMac;

    public RequestRpsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        requestNewRps();
        return Result.success();
    }

    public void requestNewRps() {
        String mac = SharedPreferencesModel.getInstance().getGatewayMac();
        String server = SharedPreferencesModel.getInstance().getGateServer();
        String ipv6 = SharedPreferencesModel.getInstance().getGateServerIPV6();
        // Skip when the gateway mac or server is missing or not a valid ip
        if (SystemTools.isEmpty(mac) || SystemTools.isEmpty(server)
                || !isIp(server, ipv6)) {
            return;
        }
        obtainServiceNew(mac);
        Log.i("Request new rps");
    }

    /**
     * On an IPv4 network, v4 must be a valid IP. Otherwise v6 must be non-empty and a valid IP. An
     * empty v4 always fails, even on IPv6.
     */
    public boolean isIp(String v4, String v6) {
        if (SystemTools.isEmpty(v4)) {
            return false;
        }

        Boolean isIpV4 = NetModel.getInstance().getIsIpv4();
        return isIpV4 && SystemTools.isIPAddress(v4)
                || (!SystemTools.isEmpty(v6) && !isIpV4 && SystemTools.isIPAddress(v6));
    }

    private void obtainServiceNew(String mac) {
        if (SystemTools.isEmpty(mac)) {
            return;
        }
        this.mMac = mac;
        int length = mMac.length();
        // Values longer than 12 characters are rejected and nothing is requested.
        if (length > 12) {
            Log.e("Invalid mac or device code or server mac");
            return;
        }
        // A 10-character value keeps only its first 2 characters before padding. For example,
        // "AB12345678" becomes "AB" and then "0000000000AB".
        if (length == 10) {
            mac = mac.substring(0, 2);
            length = 2;
        }
        // Left-pad the mac with zeros to 12 characters
        StringBuilder sb = new StringBuilder();
        // Left-pads with zeros up to 12 characters. For example, "12345" gets 7 zeros and becomes
        // "000000012345".
        for (int i = 0; i < 12 - length; i++) {
            sb.append("0");
        }
        sb.append(mac);
        String macAfter = sb.toString();

        if (SystemTools.isEmpty(macAfter)) {
            return;
        }

        IntercomRemoteRepository.getInstance().requestGetRedirect(macAfter, new DataResult.Result<ApiResult<GateRedirectBean>>() {

            @Override
            public void onSuccess(ApiResult<GateRedirectBean> result) {
                // Both listeners are empty, so any effect of the redirect comes only from what
                // getGateServer itself does with the result.
                CheckAPITools.getInstance().getGateServer(result, new CheckAPITools.OnVerifyGateServerListener() {
                    @Override
                    public void onSuccess(String v4, String v6) {
                    }

                    @Override
                    public void onFailure(int failCode) {
                    }
                });
            }

            @Override
            public void onFailure(int failCode, String msg) {
            }
        });
    }
}
