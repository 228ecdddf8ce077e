/*
 * Stand-in for PRDownloader (com.downloader), which no registry serves. The app only initialises
 * it and starts no download through it.
 */
package com.downloader;

import android.content.Context;

public final class PRDownloader {
    private PRDownloader() {
    }

    public static void initialize(Context context) {
    }
}
