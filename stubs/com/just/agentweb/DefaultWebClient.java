/*
 * Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb): the first client of AgentWeb's
 * chain. It shows the error page when the main frame fails, and keeps links of schemes other than
 * the web's from loading when AgentWeb intercepts them; the rest goes on to the next client.
 */
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class DefaultWebClient extends MiddlewareWebClientBase {
    public enum OpenOtherPageWays {
        ASK
    }

    private final AgentWeb mAgentWeb;
    private final boolean mInterceptUnknownUrl;

    DefaultWebClient(AgentWeb agentWeb, boolean interceptUnknownUrl) {
        mAgentWeb = agentWeb;
        mInterceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if (mInterceptUnknownUrl && !"http".equals(scheme) && !"https".equals(scheme)
                && !"javascript".equals(scheme) && !"about".equals(scheme)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            mAgentWeb.showErrorPage();
        }
        super.onReceivedError(view, request, error);
    }
}
