package com.belvalix.mobile.libcommon.utils;

import android.net.Uri;

/**
 * Reads the parts of the links that open the app.
 */
public class UrlParser {

    /**
     * The host and path of the link without scheme and query ("call.app/dial" of
     * "belvalix://call.app/dial?number=100"), null for a link without host.
     */
    public static String getUrlHostAndPath(String url) {
        if (SystemTools.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (SystemTools.isEmpty(uri.getHost())) {
            return null;
        }
        String path = uri.getPath();
        return uri.getHost() + (path == null ? "" : path);
    }

    public static String getUriParam(Uri uri, String key) {
        if (uri == null || key == null || uri.isOpaque()) {
            return null;
        }
        return uri.getQueryParameter(key);
    }
}
