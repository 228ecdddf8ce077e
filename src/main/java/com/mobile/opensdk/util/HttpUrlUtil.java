package com.mobile.opensdk.util;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks whether a URL answers at all; call it off the main thread.
 */
public class HttpUrlUtil {
    private static final int TIMEOUT_MS = 5000;

    /**
     * True when a GET of the URL gets an HTTP answer below 400 within the timeout.
     */
    public static boolean checkHttpUrlConnectable(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            return code > 0 && code < 400;
        } catch (Exception e) {
            OpenLogUtil.e("checkHttpUrlConnectable:" + e.getMessage());
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
