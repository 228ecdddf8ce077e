/*
 * Declares no members, so an instance carries no information.
 */
package com.mobile.basesdk.bean;

public class LinkInfo {
}
