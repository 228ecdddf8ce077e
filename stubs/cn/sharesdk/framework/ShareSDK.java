/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), which no registry serves. Sharing is a service
 * that can't be had here: each platform answers a share as one the user cancelled.
 */
package cn.sharesdk.framework;

public final class ShareSDK {
    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform();
    }
}
