/*
 * Stand-in for AgentWeb's AgentWebUIControllerImplBase (com.just.agentweb): a hook that the app's
 * screens leave unset.
 */
package com.just.agentweb;

public class AgentWebUIControllerImplBase {
}
