/*
 * Stand-in for AgentWeb's MiddlewareWebClientBase (com.just.agentweb): a client that sees the
 * web view's events first and passes each on, through super, to the next client of the chain.
 */
package com.just.agentweb;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class MiddlewareWebClientBase extends WebViewClient {
    private android.webkit.WebViewClient mDelegate = new android.webkit.WebViewClient();

    void setDelegate(android.webkit.WebViewClient delegate) {
        mDelegate = delegate;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return mDelegate.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mDelegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mDelegate.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        mDelegate.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        mDelegate.onReceivedSslError(view, handler, error);
    }
}
