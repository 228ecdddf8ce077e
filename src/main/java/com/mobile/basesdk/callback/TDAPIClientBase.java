/*
 * The account client of the IoT platform (the Aliyun IoT SDK): the platform sign-in of the
 * account, and its device, binding and alarm-event calls. Each call is a request to the
 * platform's API gateway, whose reply comes back to the TDWebCallback as a map with the reply's
 * "code" (200 on success), "data", "message" and "localizedMsg"; a request that fails comes back
 * through onFailure.
 */
package com.mobile.basesdk.callback;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientImpl;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps platform sign-in and gateway requests behind one eagerly built singleton that holds no
 * state of its own. The sign-in methods pass a TDLoginCallback to LoginBusiness through an adapter
 * that skips a null callback. Every account, device and event method builds a parameter map with
 * params and hands it, with a path, to send. send issues one IoTRequest and turns the IoTResponse
 * into a plain map for the TDWebCallback. Only the event list call wraps its own TDWebCallback,
 * which reduces that map to text or an integer code for a listener.
 */
public class TDAPIClientBase {
    /**
     * Sent in send as the version of every request, so changing it changes all gateway calls at
     * once.
     */
    private static final String API_VERSION = "1.0.0";
    private static final TDAPIClientBase instance = new TDAPIClientBase();

    public static TDAPIClientBase getInstance() {
        return instance;
    }

    // ------------------------------ sign-in ------------------------------

    public boolean isALiLogin() {
        return LoginBusiness.isLogin();
    }

    public void userLoginWithUserName(String userName, String password, final TDLoginCallback callback) {
        LoginBusiness.login(userName, password, loginCallback(callback));
    }

    public void loginWithAuthCode(String authCode, final TDLoginCallback callback) {
        LoginBusiness.authCodeLogin(authCode, loginCallback(callback));
    }

    public void logout() {
        LoginBusiness.logout();
    }

    /**
     * Both sign-in paths share this adapter; with a null callback the sign-in result goes
     * unreported rather than throwing.
     */
    private static LoginBusiness.ILoginCallback loginCallback(final TDLoginCallback callback) {
        return new LoginBusiness.ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                if (callback != null) {
                    callback.onLoginSuccess();
                }
            }

            @Override
            public void onLoginFailed(int code, String error) {
                if (callback != null) {
                    callback.onLoginFailed(code, error);
                }
            }
        };
    }

    // ------------------------------ account and devices ------------------------------

    public void unregister(TDWebCallback callback) {
        // params() with no arguments yields an empty map, so this request carries no parameters.
        send("/account/unregister", params(), callback);
    }

    public void getDeviceList(TDWebCallback callback) {
        // Requests only page 1 with a page size of 100; no further pages are fetched here.
        send("/device/list", params("pageNo", 1, "pageSize", 100), callback);
    }

    public void getSubDeviceList(String parentIotId, TDWebCallback callback) {
        send("/device/subdevices", params("iotId", parentIotId, "pageNo", 1, "pageSize", 100), callback);
    }

    /**
     * Binds the device named by product key and device name; the reply's data is its IoT id.
     */
    public void bindDevice(String productKey, String deviceName, TDWebCallback callback) {
        send("/device/bind", params("productKey", productKey, "deviceName", deviceName), callback);
    }

    public void unbindDeviceByDeviceId(String iotId, TDWebCallback callback) {
        send("/device/unbind", params("iotId", iotId), callback);
    }

    /**
     * Removes the device from the account that holds it, so that this account can bind it.
     */
    public void kickoff(String productKey, String deviceName, String iotId, TDWebCallback callback) {
        send("/device/kickoff", params("productKey", productKey, "deviceName", deviceName, "iotId", iotId), callback);
    }

    public void updateHostNameByDeviceId(String iotId, String nickName, TDWebCallback callback) {
        send("/device/nickname", params("iotId", iotId, "nickName", nickName), callback);
    }

    // ------------------------------ alarm events ------------------------------

    public void getEventInfoByIotIds(String productKey, List<String> eventIds, boolean withPicture, boolean withExtra, TDWebCallback callback) {
        send("/event/get", params("productKey", productKey, "ids", eventIds,
                "withPicture", withPicture, "withExtra", withExtra), callback);
    }

    public void modifyAlarmReadStatus(String eventIds, TDWebCallback callback) {
        // Takes the ids as one String rather than a list, and always sends isRead 1, so this call
        // can only mark events read.
        send("/event/read", params("ids", eventIds, "isRead", 1), callback);
    }

    /**
     * Loads a page of alarm events of the devices; the listener gets the reply's data as text,
     * or the reply's code.
     */
    public void loadEventListWithDeviceIdArrayInThread(int pageNo, int pageSize, String type, long startTime, long endTime,
                                                       int sortType, String target, String keyword, List<String> iotIds,
                                                       long lastId, int readStatus, int eventType,
                                                       final TDDataSDKLisenter.listener listener) {
        send("/event/list", params("pageNo", pageNo, "pageSize", pageSize,
                "type", type, "startTime", startTime, "endTime", endTime, "sortType", sortType, "target", target,
                "keyword", keyword, "iotIds", iotIds, "lastId", lastId, "readStatus", readStatus, "eventType", eventType),
                new TDWebCallback() {
                    @Override
                    public void onResponse(Map<String, Object> response) {
                        Object code = response.get("code");
                        // Calling equals on Integer.valueOf(200) means a missing code, or one that
                        // is not an Integer (such as a Long 200 or the text "200"), counts as
                        // failure instead of throwing.
                        if (Integer.valueOf(200).equals(code)) {
                            Object data = response.get("data");
                            // A null data becomes empty text, so the listener never receives null
                            // on success.
                            listener.onSuccess(data == null ? "" : data.toString());
                        } else {
                            // A code that is not an Integer, including a missing code, is reported
                            // as -1; a reply with code 404 gives onFailed(404).
                            listener.onFailed(code instanceof Integer ? (Integer) code : -1);
                        }
                    }

                    @Override
                    public void onFailure(Map<String, Object> response, Exception exception) {
                        // A transport failure has no reply code, so it shares -1 with non-integer
                        // codes, and the exception is not passed on.
                        listener.onFailed(-1);
                    }
                });
    }

    // ------------------------------ transport ------------------------------

    private static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        // Reads arguments as key-value pairs; the test i + 1 < length drops a trailing unpaired
        // item, so params("a", 1, "b") yields only {a=1}.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            // Each key must be a String or the cast throws ClassCastException; when a key repeats,
            // the later value replaces the earlier one.
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    private static void send(String path, Map<String, Object> params, final TDWebCallback callback) {
        // Each call builds a fresh IoTRequest; the reply or failure arrives later through this
        // IoTCallback, not as a return value.
        IoTAPIClientImpl.getInstance().send(new IoTRequest(path, API_VERSION, params), new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                if (callback != null) {
                    // A transport failure has no reply, so the map argument is always null here
                    // and callers must read the exception instead.
                    callback.onFailure(null, e);
                }
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                // With a null callback the request is still sent, but its response is dropped.
                if (callback == null) {
                    return;
                }
                // Each reply gets a fresh map with exactly these four keys, which is what callers
                // such as the event list wrapper look up by name.
                Map<String, Object> reply = new HashMap<>();
                reply.put("code", response.getCode());
                reply.put("data", response.getData());
                reply.put("message", response.getMessage());
                reply.put("localizedMsg", response.getLocalizedMsg());
                callback.onResponse(reply);
            }
        });
    }
}
