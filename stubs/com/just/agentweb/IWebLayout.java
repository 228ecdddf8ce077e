/*
 * Stand-in for AgentWeb's IWebLayout (com.just.agentweb): a hook that the app's screens leave unset.
 */
package com.just.agentweb;

public interface IWebLayout {
}
