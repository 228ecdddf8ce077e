/*
 * Answers WebView file-chooser requests by opening the system document picker for images. The
 * picked URI goes back once the hosting activity forwards its result to onActivityResult. The
 * pending callback is the only state kept between the two calls.
 */
package com.belvalix.mobile.libcommon.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

public class AgentWebChromeClient extends WebChromeClient {
    private static final int REQUEST_CODE_FILE_CHOOSER = 100;

    private Activity mActivity;
    private ValueCallback<Uri[]> mFilePathCallback;

    public AgentWebChromeClient(Activity activity){
        mActivity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        // An earlier request that is still waiting is answered with null first, so at most one
        // callback is ever pending.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
        return true;
    }

    /**
     * The activity must call this with its results. A cancel or a missing intent yields an empty
     * array, and the callback is cleared so it is answered only once.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && mFilePathCallback != null) {
            Uri[] result = (resultCode == Activity.RESULT_OK && data != null) ? new Uri[]{ data.getData() } : new Uri[0];
            mFilePathCallback.onReceiveValue(result);
            mFilePathCallback = null;
        }
    }

}
