/*
 * Stand-in for AgentWeb's WebViewClient (com.just.agentweb): the web view client that a screen
 * hands to AgentWeb.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
