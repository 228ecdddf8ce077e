/*
 * String counterpart of AkcsJsonRequset. It sends the same token and optional api-version headers,
 * uses the same 10-second no-retry policy and captures platform_ver the same way, but adds no
 * Accept or Content-Type header.
 */
package com.belvalix.mobile.libcommon.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AkcsStringRequset extends StringRequest {

    private String mApiVersion = null;
    public AkcsStringRequset(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String apiVersion) {
        super(method, url, listener, errorListener);
        mApiVersion = apiVersion;
        setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1f));
    }

    public AkcsStringRequset(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String apiVersion) {
        // Same as the full constructor, with GET as the method.
        this(Method.GET, url, listener, errorListener, apiVersion);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Read at send time, so the request carries whatever token is current then.
        String token = VolleyRequestTools.mNetToken;
        HashMap<String, String> headers = new HashMap<String, String>();
        if (!SystemTools.isEmpty(mApiVersion)) {
            headers.put("api-version",mApiVersion);
        }
        headers.put("x-auth-token", token);
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Failure to store the version is logged and does not stop the response from being parsed.
        try {
            String platformVer = response.headers.get("platform_ver");
            VersionCheckTools.savePlatformVersion(platformVer);
        }catch (Exception e) {
            Log.e(e.toString());
        }
        return super.parseNetworkResponse(response);
    }

}
