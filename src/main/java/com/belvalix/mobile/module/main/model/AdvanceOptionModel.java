/*
 * Finds the gateway server for a device code. obtainServer pads the code to 12 characters, sends a
 * GET to a redirect URL, and picks the IPv4 or IPv6 gateway address according to the network
 * model. It then reports host and port to a listener, saves the result in preferences and posts an
 * event. loadServer rebuilds host and port from the server_data preferences file without any
 * request. Both methods return -1 at once when no application context is set. A 0 from
 * obtainServer only means the request was queued; the results arrive later through
 * OnObtainListener.
 */
package com.belvalix.mobile.module.main.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.net.NetModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.utils.VolleyRequestTools;
import com.belvalix.mobile.module.main.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceOptionModel extends BaseModel {
    /**
     * Created lazily by getInstance on first use.
     */
    private static AdvanceOptionModel mInstance = null;
    /**
     * Stays null when no application context existed when the singleton was built; then both
     * methods take the IPv4 path.
     */
    private NetModel mNetModel = null;
    /**
     * Constructor
     */
    public AdvanceOptionModel() {
        if (mApplicationContext != null) {
                mNetModel = NetModel.getInstance();

        }
    }

    /**
     * Gets the single instance of AdvanceOptionModel.
     *
     * @return single instance of AdvanceOptionModel
     */
    public static AdvanceOptionModel getInstance() {
        if (mInstance == null) {
            mInstance = new AdvanceOptionModel();
        }
        return mInstance;
    }

    /**
     * Returns -1 when there is no context or the code is longer than 12 characters; otherwise it
     * returns 0 after queuing the GET.
     */
    public int obtainServer(String mac, OnObtainListener listenter) {
        if (mApplicationContext == null) {
            return -1;
        }

        // An empty code skips the padding and is sent as it is.
        String deviceCode = mac;
        if (!SystemTools.isEmpty(mac)) {
            int macLen = mac.length();
            if (macLen > 12) {
                Log.e("invalid mac or device code or server id");
                return -1;
            }

            // a 10-character code keeps only its first 2 characters
            if (macLen == 10) {
                // macLen is reused as the kept length, so the loop below adds ten zeros.
                macLen = 2;
                deviceCode = deviceCode.substring(0, macLen);
            }

            StringBuilder str = new StringBuilder();//定义变长字符串
            // Left-pads with zeros to 12 characters. For example, ABCD becomes 00000000ABCD, and a
            // 10-character code starting AB becomes 0000000000AB. A 12-character code gets no
            // zeros.
            for (int i = 0; i < 12 - macLen; i++) {
                str.append("0");
            }
            deviceCode = str + deviceCode;
        }

        String url = UrlTools.getGetRedirectUrl(deviceCode);
        VolleyRequestTools.get(url,
                new VolleyRequestTools.ResultCallback<String>(url) {
                    @Override
                    public void onSuccess(String response) {
                        // gateServerV6 starts empty, so the IPv4 path stores an empty IPv6 value.
                        String gateServer, gateServerV6 = "";
                        try {
                            if (TextUtils.isEmpty(response)) {
                                listenter.onFailure(mApplicationContext.getString(R.string.unexpected_response_when_obtain_gateway_server));
                                return;
                            }
                            JSONObject jobj = new JSONObject(response);
                            int result = Integer.parseInt(jobj.getString("result"));
                            // Result 0 reports the server; -1 and any other result code report a
                            // failure.
                            if (result == 0) {
                                gateServer = jobj.getJSONObject("datas").getString("gate_serverV4");

                                if (SystemTools.isEmpty(gateServer)) {
                                    listenter.onFailure(mApplicationContext.getString(R.string.unexpected_response_when_obtain_gateway_server));
                                    return;
                                }

                                String gatewayIp, gatewayPort;
                                // The value must split on ':' into at least a host and a port;
                                // anything after a second colon is ignored.
                                String[] strings = gateServer.split(":");
                                // The IPv4 value is checked even in IPv6 mode, so a valid IPv6
                                // answer with a malformed IPv4 field still fails.
                                if (strings.length < 2) {
                                    listenter.onFailure(mApplicationContext.getString(R.string.unexpected_response_when_obtain_gateway_server));
                                    return;
                                }

                                // In IPv6 mode a missing or malformed gate_serverV6 is caught
                                // here and reported as a failure, and nothing is stored.
                                if(mNetModel != null && !mNetModel.getIsIpv4()) {
                                    gatewayIp = "";
                                    gatewayPort = "";
                                    try {
                                        gateServerV6 = jobj.getJSONObject("datas").getString("gate_serverV6");
                                        // The expected form is [host]:port. Splitting on ']:'
                                        // leaves '[host' and the port, and the leading bracket is
                                        // then removed. A value without ']:' gives a single part,
                                        // and the index 1 read throws into the catch.
                                        String[] strings_v6 = gateServerV6.split("]:");
                                        gatewayIp = strings_v6[0].replace("[", "");
                                        gatewayPort = strings_v6[1];
                                    } catch (Exception e) {
                                        Log.e("Catch an exception:" + e.toString());
                                        listenter.onFailure(mApplicationContext.getString(R.string.unexpected_response_when_obtain_gateway_server));
                                        return;
                                    }
                                    // The listener hears of success before the values below are
                                    // saved and the event is posted.
                                    listenter.onSuccess(gatewayIp, gatewayPort);

                                } else {
                                    gatewayIp = strings[0];
                                    gatewayPort = strings[1];
                                    gateServerV6 = "";
                                    listenter.onSuccess(gatewayIp, gatewayPort);
                                }
                                // Both modes store the raw IPv4 string; the IPv6 string stays
                                // empty in IPv4 mode.
                                SharedPreferencesModel.getInstance().setGateServer(gateServer);
                                SharedPreferencesModel.getInstance().setGateServerIPV6(gateServerV6);
                                SharedPreferencesModel.getInstance().setIsGetGatewayServer(true);
                                // The original mac argument is stored, not the padded deviceCode.
                                SharedPreferencesModel.getInstance().setGatewayMac(mac);
                                SharedPreferencesModel.getInstance().setIsNeedGetRestServer(true);

                                // Posted on the default EventBus only after the values above are
                                // saved, so a subscriber can read them.
                                MessageEvent event = new MessageEvent();
                                event.id = MessageDefined.MSG_MODEL_TO_SERVICE_GET_REGISTER_SERVER;
                                EventBus.getDefault().post(event);
                            } else if (result == -1){
                                // A result of -1 is reported as an invalid mac address.
                                listenter.onFailure(mApplicationContext.getString(R.string.invalid_mac_address));
                                return;
                            } else {
                                listenter.onFailure(mApplicationContext.getString(R.string.unexpected_response_when_obtain_gateway_server));
                            }
                        } catch (JSONException e) {
                            Log.e("Catch an exception:" + e.toString());
                            // Malformed JSON or missing keys give the same message as a transport
                            // failure.
                            listenter.onFailure(mApplicationContext.getString(R.string.login_restful_server_failed));
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        listenter.onFailure(mApplicationContext.getString(R.string.login_restful_server_failed));
                    }
                }, "3.0");
        return 0;
    }

    /**
     * Never sends a request. It returns -1 without calling the listener when no context is set, no
     * gate_server is saved, or the saved value does not split into host and port. Otherwise it
     * calls onSuccess synchronously and returns 0.
     */
    public int loadServer(OnObtainListener listenter) {
        if (mApplicationContext == null) {
            return -1;
        }

        SharedPreferences preferences = mApplicationContext.getSharedPreferences("server_data", Context.MODE_PRIVATE);
        String gateServer = preferences.getString("gate_server", null);
        if (SystemTools.isEmpty(gateServer)) {
            return -1;
        }

        String gatewayIp, gatewayPort;
        // In IPv6 mode the saved gate_server only has to be non-empty; host and port come from
        // gate_server_ipv6.
        if(mNetModel != null &&! mNetModel.getIsIpv4()) {
            gatewayIp = "";
            gatewayPort = "";
            try {
                // A null stored IPv6 value throws inside the try, so the method returns -1 without
                // calling the listener.
                String gateServerV6 = preferences.getString("gate_server_ipv6", null);
                String[] strings = gateServerV6.split("]:");
                // A value without ']:' splits into one part, so this returns -1.
                if (strings.length < 2) {
                    return -1;
                }
                gatewayIp = strings[0].replace("[", "");
                gatewayPort = strings[1];
            } catch (Exception e) {
                Log.e("Catch an exception:" + e.toString());
                return -1;
            }

        } else {
            String[] strings = gateServer.split(":");
            if (strings.length < 2) {
                return -1;
            }
            gatewayIp = strings[0];
            gatewayPort = strings[1];
        }

        listenter.onSuccess(gatewayIp, gatewayPort);
        return 0;
    }


    /**
     * 網絡數據請求結果接收器
     */
    public interface OnObtainListener {

        /**
         * 請求數據失敗
         *
         * @param response
         */
        void onFailure(String response);

        /**
         * 請求數據成功
         *
         * @param gateServerIP,gateServerPort
         */
        void onSuccess(String gateServerIP, String gateServerPort);

    }
}
