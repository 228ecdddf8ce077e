/*
 * Volley JSON request that sends the shared VolleyRequestTools.mNetToken and an optional
 * api-version header with each call. It uses a 10-second timeout with no retries and stores the
 * platform_ver response header through VersionCheckTools before the usual JSON parsing.
 */
package com.belvalix.mobile.libcommon.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AkcsJsonRequset extends JsonObjectRequest {

    private String mApiVersion = null;

    /**
     * Same as the full constructor, with GET as the method.
     */
    public AkcsJsonRequset(String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String apiVersion) {
        this(Method.GET, url, jsonRequest,
                listener, errorListener, apiVersion);
    }

    public AkcsJsonRequset(int method, String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String apiVersion) {
        super(method, url, jsonRequest, listener,
                errorListener);
        mApiVersion = apiVersion;
        // 10 000 ms timeout and zero retries. The backoff multiplier of 1 has no effect without
        // retries.
        setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1f));
    }


    /**
     * Passing some request headers
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The token is read each time headers are built, so a token changed after construction is
        // still sent.
        String token = VolleyRequestTools.mNetToken;
        HashMap<String, String> headers = new HashMap<String, String>();
        if (!SystemTools.isEmpty(mApiVersion)) {
            headers.put("api-version",mApiVersion);
        }
        headers.put("x-auth-token", token);
        headers.put("Accept", "application/json");
        headers.put("Content-Type","application/json; charset=UTF-8");
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                // A missing header gives null, which goes to savePlatformVersion unchanged. Any
                // exception here is logged so that parsing still goes ahead.
                String platformVer = response.headers.get("platform_ver");
                Log.i("platformVer=====" + platformVer);
                VersionCheckTools.savePlatformVersion(platformVer);
            }catch (Exception e) {
                Log.e(e.toString());
            }

            return super.parseNetworkResponse(response);
    }

}
