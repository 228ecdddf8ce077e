/*
 * Stand-in for AgentWeb's WebChromeClient (com.just.agentweb): the chrome client that a screen
 * hands to AgentWeb.
 */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
