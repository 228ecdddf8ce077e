/*
 * Stand-in for AgentWeb's IAgentWebSettings (com.just.agentweb): sets up a web view's settings.
 */
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);
}
