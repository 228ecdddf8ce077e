/*
 * Drives gateway discovery. A gateway id stored in preferences is sent to a redirect service, the
 * old one first and then a backup, which returns IPv4 and IPv6 gate server addresses. The address
 * for the current network family is stored and then verified by fetching the rest server list from
 * it, and that response is written to SharedPreferencesModel. Every result arrives asynchronously
 * through the listener interfaces declared below, and NetModel supplies connectivity and the
 * IPv4/IPv6 choice at each step. The methods share state only through SharedPreferencesModel: gate
 * and rest server addresses plus the two flags set by saveIsGetGateServer. requestRestServer is a
 * separate entry that fetches rest servers only when a plain HTTP gate server is stored without an
 * HTTPS one.
 */
package com.belvalix.mobile.libcommon.utils;

import com.belvalix.mobile.libcommon.data.bean.GateRedirectBean;
import com.belvalix.mobile.libcommon.data.bean.RestServerBean;
import com.belvalix.mobile.libcommon.data.http.bean.ApiResult;
import com.belvalix.mobile.libcommon.data.repository.IntercomRemoteRepository;
import com.belvalix.mobile.libcommon.data.response.DataResult;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.net.NetModel;

public class CheckAPITools {
    /**
     * Created lazily by getInstance; the class has no other fields, so all behaviour depends on
     * NetModel and SharedPreferencesModel.
     */
    private static CheckAPITools mInstance;

    /**
     * Creates the instance on the first call and returns that same object afterward; there is no
     * locking around the null check.
     */
    public static CheckAPITools getInstance() {
        if (mInstance == null) {
            mInstance = new CheckAPITools();
        }
        return mInstance;
    }

    public boolean getNetIsConnected() {
        return NetModel.getInstance().isConnected();
    }

    /**
     * Get the gate server for verification.
     */
    public void getGateServer(ApiResult<GateRedirectBean> apiResultData,
                              final OnVerifyGateServerListener listener) {
        // A null response, a null payload or no connectivity each end as onFailure(-1) before any
        // request is sent.
        if (apiResultData == null || apiResultData.getData() == null || !getNetIsConnected()) {
            if (listener != null) {
                listener.onFailure(-1);
            }
            return;
        }
        Boolean isIPV4 = NetModel.getInstance().getIsIpv4();
        String message = apiResultData.getMessage();
        int result = apiResultData.getResult();
        // Result 0 means the payload holds addresses, and only the one for the current network
        // family is verified. Result -1 is passed on as success with a null gate server and the
        // server's message, so callers must accept a null address. Any other code is failure -1.
        if (result == 0) {
            if (isIPV4) {
                String gateServer = apiResultData.getData().getGateServerV4();
                verifyGateServer(gateServer, true, message, listener);
            } else {
                String gateServer = apiResultData.getData().getGateServerV6();
                verifyGateServer(gateServer, false, message, listener);
            }
        } else if (result == -1) {
            if (listener != null) {
                listener.onSuccess(null, message);
            }
        } else if (listener != null) {
            listener.onFailure(-1);
        }
    }

    /**
     * Verify the gate server.
     *
     * @param gateServer The gate server to be verified.
     * @param isIPV4     Type of gate server.
     */
    public void verifyGateServer(String gateServer, final boolean isIPV4, final String message,
                                 final OnVerifyGateServerListener listener) {
        // An empty address fails with -1 and sends no request.
        if (SystemTools.isEmpty(gateServer)) {
            if (listener != null) {
                listener.onFailure(-1);
            }
            return;
        }

        Boolean isNetWorkIPV4 = NetModel.getInstance().getIsIpv4();
        // The caller's flag must agree with the current network family. A mismatch is reported as
        // -2, the same code as a failed request, and nothing is sent.
        if ((isNetWorkIPV4 && !isIPV4) || (!isNetWorkIPV4 && isIPV4)) {
            Log.e("ServiceInfo", "Net does not match the value.Don not verify.");
            if (listener != null) {
                listener.onFailure(-2);
            }
            return;
        }

        if (!gateServer.contains("https://")) {
            gateServer = String.format("http://%s", gateServer);
        }
        final String finalGateServer = gateServer;
        IntercomRemoteRepository.getInstance().requestRestServer(finalGateServer,
                new DataResult.Result<ApiResult<RestServerBean>>() {

                    @Override
                    public void onSuccess(ApiResult<RestServerBean> data) {
                        if (data != null) {
                            // getRestServer writes the rest and gate servers to preferences; only
                            // its result 0 counts as a verified gate server.
                            int result = getRestServer(data);
                            if (result == 0) {
                                // getRestServer has just cleared the need-rest-server flag, and
                                // saveIsGetGateServer sets it to true again, so after this success
                                // both flags end true.
                                saveIsGetGateServer();
                                if (listener != null) {
                                    listener.onSuccess(finalGateServer, message);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFailure(-1);
                                }
                                Log.e("ApiRetryInfo", "Failed to get rest server");
                            }
                        } else if (listener != null) {
                            // A null response and a transport failure both map to -2, while a
                            // response that getRestServer rejects maps to -1.
                            listener.onFailure(-2);
                        }
                    }

                    @Override
                    public void onFailure(int resultCode, String errMsg) {
                        if (listener != null) {
                            listener.onFailure(-2);
                        }
                    }
                });

    }

    /**
     * Request old rps to get gate server.
     */
    public void requestOldRps(final OnRequestOldRPSListener listener) {
        // The stored gateway id is the key for both the old and the alternate redirect request.
        final String macDeviceServerId = SharedPreferencesModel.getInstance().getGatewayMac();
        if (SystemTools.isEmpty(macDeviceServerId) || !getNetIsConnected()) {
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        // getGateMac pads the id to twelve characters; an id longer than twelve gives null and
        // fails here.
        String mac = getGateMac(macDeviceServerId);
        if (SystemTools.isEmpty(mac)) {
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }

        IntercomRemoteRepository.getInstance().requestGetRedirect(mac,
                new DataResult.Result<ApiResult<GateRedirectBean>>() {
                    @Override
                    public void onSuccess(ApiResult<GateRedirectBean> data) {
                        // With no listener the response is dropped before checkGateServer runs, so
                        // nothing is stored or verified.
                        if (listener == null) {
                            return;
                        }
                        if (data != null) {
                            // Result -1 from the old service is a final failure and does not fall
                            // back to the alternate service.
                            if (data.getResult() == -1) {
                                listener.onFailure();
                                return;
                            }
                            // checkGateServer stores a new address and starts verifying it as a
                            // side effect. A null return, meaning a missing address or one equal
                            // to the stored value, falls back to the alternate service.
                            String gateServer = checkGateServer(data);
                            if (!SystemTools.isEmpty(gateServer)) {
                                listener.onSuccess();
                                Log.i("ApiRetryInfo", "Old rps request is success.");
                            } else {
                                requestAlternateRPS(macDeviceServerId, listener);
                            }
                        } else {
                            listener.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(int resultCode, String errMsg) {
                        Log.e("ApiRetryInfo", "Old rps catch an exception is " + errMsg);
                        // A transport failure of the old service also falls back to the alternate
                        // one.
                        requestAlternateRPS(macDeviceServerId, listener);
                    }
                });
    }

    /**
     * Failed to request old rps,so request alternate rps to get gate server.
     */
    private void requestAlternateRPS(String macDeviceServerId, final OnRequestOldRPSListener listener) {
        // Adapts the old-rps listener to the alternate-rps callbacks and drops the returned
        // address. With an empty id or a null listener nothing is requested and no callback fires.
        if (!SystemTools.isEmpty(macDeviceServerId) && listener != null) {
            requestAlternateRPS(macDeviceServerId, new OnRequestAlternateRPSListener() {
                @Override
                public void onSuccess(String gateServer) {
                    listener.onSuccess();
                }

                @Override
                public void onFailure() {
                    listener.onFailure();
                }
            });
        }
    }

    /**
     * The alternate rps to get the gate server.
     */
    public void requestAlternateRPS(String macDeviceServerId, final OnRequestAlternateRPSListener listener) {
        // A null listener returns at once, so no request is sent and no gate server is stored.
        if (listener == null) {
            return;
        }
        if (SystemTools.isEmpty(macDeviceServerId) || !getNetIsConnected()) {
            listener.onFailure();
            return;
        }
        String mac = getGateMac(macDeviceServerId);
        if (SystemTools.isEmpty(mac)) {
            listener.onFailure();
            return;
        }
        // Uses the backup redirect request. Unlike the old path, the response's result code is not
        // checked here; only what checkGateServer finds in the payload decides the outcome.
        IntercomRemoteRepository.getInstance().requestBKGetRedirect(mac,
                new DataResult.Result<ApiResult<GateRedirectBean>>() {
                    @Override
                    public void onSuccess(ApiResult<GateRedirectBean> data) {
                        if (data != null) {
                            String gateServer = checkGateServer(data);
                            if (!SystemTools.isEmpty(gateServer)) {
                                listener.onSuccess(gateServer);
                                Log.i("ApiRetryInfo", "Alternate rps request is success.");
                            } else {
                                listener.onFailure();
                            }
                        } else {
                            listener.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(int resultCode, String errMsg) {
                        listener.onFailure();
                        Log.e("ApiRetryInfo", "Alternate rps catch an exception is " + errMsg);
                    }
                });
    }

    /**
     * Check whether the new gate server results requested from the rps server are reliable.
     * The ip type of the gate server in the Net matches the ip type of the new gate server.
     *
     * @param data The gate servers received from the rps server.
     * @return gate server,maybe null.
     */
    private String checkGateServer(ApiResult<GateRedirectBean> data) {
        // Both the IPv4 and the IPv6 address must be present, even though only one of them is
        // used.
        if (data == null || data.getData() == null) {
            return null;
        }
        String gateServerV4 = data.getData().getGateServerV4();
        String gateServerV6 = data.getData().getGateServerV6();
        if (SystemTools.isEmpty(gateServerV4) || SystemTools.isEmpty(gateServerV6)) {
            return null;
        }
        // A new or changed address is written to preferences, the flags are set, and
        // verifyGateServer is started with a null listener, so its outcome shows only in what
        // getRestServer writes. The address is returned at once, before verification finishes. An
        // unchanged address returns null so the caller can try another source.
        if (NetModel.getInstance().getIsIpv4()) {
            String oldgateServer = SharedPreferencesModel.getInstance().getGateServer();
            if (SystemTools.isEmpty(oldgateServer)) {
                Log.i("ApiRetryInfo", "Ipv4-Old gate server is null, new gate server is " + gateServerV4);
                SharedPreferencesModel.getInstance().setGateServer(gateServerV4);
                saveIsGetGateServer();
                verifyGateServer(gateServerV4, true, null, null);
                return gateServerV4;
            } else {
                // Exact, case-sensitive string comparison with the stored value; a value that
                // differs only in prefix or letter case counts as new.
                if (gateServerV4.equals(oldgateServer)) {
                    Log.i("ApiRetryInfo", "Ipv4-Alternate rps request gate server is the same as the old.");
                    return null;
                } else {
                    Log.i("ApiRetryInfo", "Ipv4-Alternate rps request gate server is not the same as the old.");
                    SharedPreferencesModel.getInstance().setGateServer(gateServerV4);
                    saveIsGetGateServer();
                    verifyGateServer(gateServerV4, true, null, null);
                    return gateServerV4;
                }
            }
        } else {
            // Same steps as the IPv4 branch, using the IPv6 address and the IPv6 preference keys.
            String oldgateServer = SharedPreferencesModel.getInstance().getGateServerIPV6();
            if (SystemTools.isEmpty(oldgateServer)) {
                Log.i("ApiRetryInfo", "Ipv6-Old gate server is null, new gate server is " + gateServerV6);
                SharedPreferencesModel.getInstance().setGateServerIPV6(gateServerV6);
                saveIsGetGateServer();
                verifyGateServer(gateServerV6, false, null, null);
                return gateServerV6;
            } else {
                if (gateServerV6.equals(oldgateServer)) {
                    Log.i("ApiRetryInfo", "Ipv6-Alternate rps request gate server is the same as the old.");
                    return null;
                } else {
                    Log.i("ApiRetryInfo", "Ipv6-Alternate rps request gate server is not the same as the old.");
                    SharedPreferencesModel.getInstance().setGateServerIPV6(gateServerV6);
                    saveIsGetGateServer();
                    verifyGateServer(gateServerV6, false, null, null);
                    return gateServerV6;
                }
            }
        }
    }

    /**
     * Save get gate server status.
     */
    public void saveIsGetGateServer() {
        // Called after a gate server is stored or a rest server is fetched; within this class only
        // getRestServer sets the need-rest-server flag back to false.
        SharedPreferencesModel.getInstance().setIsGetGatewayServer(true);
        SharedPreferencesModel.getInstance().setIsNeedGetRestServer(true);
    }

    /**
     * Complete the MAC address to 12 digits.
     */
    public String getGateMac(String macDeviceServerId) {
        // Empty input returns null.
        if (!SystemTools.isEmpty(macDeviceServerId)) {
            int macLength = macDeviceServerId.length();
            // An id longer than twelve characters is rejected with null. A length of 10 keeps only
            // the first two characters, which are then padded like a two-character id, so
            // "0123456789" becomes "000000000001".
            if (macLength > 12) {
                Log.e("Invalid mac or device code or server id");
                return null;
            } else if (macLength == 10) {
                macDeviceServerId = macDeviceServerId.substring(0, 2);
                macLength = 2;
            }
            StringBuilder mac = new StringBuilder();
            // Left-pads with zeros to twelve characters: "ABC123" (6) becomes "000000ABC123", and
            // a 12-character id gets no padding.
            for (int i = 0; i < 12 - macLength; i++) {
                mac.append("0");
            }
            mac.append(macDeviceServerId);
            return mac.toString();
        }
        return null;
    }

    /**
     * The interface for verify gate server results.
     * interface args onSuccess,
     * the first parameter is gate server,
     * the second parameter is response message.
     */
    public interface OnVerifyGateServerListener {
        /**
         * gateServer is null when the redirect result was -1; after a verified success it is the
         * address with its http or https prefix.
         */
        void onSuccess(String gateServer, String message);

        /**
         * -1 covers no network, an empty address, a rejected rest server response or an unexpected
         * result code; -2 covers a network family mismatch, a null rest server response or a
         * failed request.
         */
        void onFailure(int errorCode);
    }

    /**
     * The interface for old rps request.
     */
    public interface OnRequestOldRPSListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * The interface for alternate rps request.
     * onSuccess: args String is the server.
     */
    public interface OnRequestAlternateRPSListener {
        /**
         * Only called with a non-empty address.
         */
        void onSuccess(String gateServer);

        void onFailure();
    }

    /*=========================================================
     ===========================================================
     ==================REST SERVER RELATED API================
     ===========================================================
     ==========================================================*/

    /**
     * Get rest server.
     *
     * @param data The result for rps server.
     * @return -1, get data failed. 0,success.
     */
    public int getRestServer(ApiResult<RestServerBean> data) {
        // A missing payload and a non-zero result code both return -1 and leave preferences
        // untouched.
        if (data == null || data.getData() == null) {
            Log.e("ApiRetryInfo", "Rest Server response is empty");
            return -1;
        } else if (data.getResult() != 0) {
            Log.e("ApiRetryInfo", "Rest Server result is " + data);
            return -1;
        }
        RestServerBean restServerData = data.getData();

        Log.i("ApiRetryInfo", "Get rest server response is " + restServerData);
        SharedPreferencesModel.getInstance().setRestServer(restServerData.getRestServer());
        SharedPreferencesModel.getInstance().setRestServerIPV6(restServerData.getRestServerIpv6());
        SharedPreferencesModel.getInstance().setRestServerHttps(restServerData.getRestServerHttps());
        SharedPreferencesModel.getInstance().setRestServerHttpsIPV6(restServerData.getRestServerHttpsIpv6());
        // The HTTPS gate addresses from the response overwrite both the "New" keys and the plain
        // gate server keys, so later reads of getGateServer return the HTTPS value.
        SharedPreferencesModel.getInstance().setGateServerNew(restServerData.getGateSrvNetHttps());
        SharedPreferencesModel.getInstance().setGateServer(restServerData.getGateSrvNetHttps());
        SharedPreferencesModel.getInstance().setGateServerIPV6New(restServerData.getGateSrvNetIpv6Https());
        SharedPreferencesModel.getInstance().setGateServerIPV6(restServerData.getGateSrvNetIpv6Https());
        // Clearing this flag marks the rest server list as fetched.
        SharedPreferencesModel.getInstance().setIsNeedGetRestServer(false);
        return 0;
    }

    /**
     * Request to get rest server.
     */
    public void requestRestServer() {
        SharedPreferencesModel sp = SharedPreferencesModel.getInstance();
        String gatewayServerHttps = sp.getGateServerNew();
        String gatewayServerIPV6Https = sp.getGateServerIPV6New();
        String gatewayServer = sp.getGateServer();
        String gatewayServerIPV6 = sp.getGateServerIPV6();
        Boolean isIPV4 = NetModel.getInstance().getIsIpv4();

        boolean isNeedRequestRestServer = (isIPV4 &&
                !SystemTools.isEmpty(gatewayServer) && !gatewayServer.contains("https://") &&
                SystemTools.isEmpty(gatewayServerHttps))
                || (!isIPV4 && !SystemTools.isEmpty(gatewayServerIPV6) &&
                !gatewayServerIPV6.contains("https://") &&
                SystemTools.isEmpty(gatewayServerIPV6Https));

        if (isNeedRequestRestServer) {
            Log.i("ApiRetryInfo", "Request Rest Server ");
        } else {
            Log.i("ApiRetryInfo", "No request Rest Server ");
            return;
        }

        String server = isIPV4 ? gatewayServer : gatewayServerIPV6;
        final String gate = String.format("http://%s",server);
        if(SystemTools.isEmpty(gate)) return;
        IntercomRemoteRepository.getInstance().requestRestServer(gate,
                new DataResult.Result<ApiResult<RestServerBean>>() {

                    @Override
                    public void onSuccess(ApiResult<RestServerBean> data) {
                        if (data != null) {
                            int result = getRestServer(data);
                            if (result == 0) {
                                saveIsGetGateServer();
                            } else {
                                Log.e("ApiRetryInfo", "Failed to get rest server");
                            }
                        } else {
                            Log.e("ApiRetryInfo", "Rest server data is null. ");
                        }
                    }

                    // Request failures are ignored; since no flag or address changes, a later call
                    // meets the same condition and requests again.
                    @Override
                    public void onFailure(int resultCode, String errMsg) {

                    }
                });
    }
}
