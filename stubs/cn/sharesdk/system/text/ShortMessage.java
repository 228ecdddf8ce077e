/*
 * Stand-in for ShareSDK's ShortMessage platform (cn.sharesdk.system.text): its name, for ShareSDK.getPlatform.
 */
package cn.sharesdk.system.text;

public final class ShortMessage {
    public static final String NAME = "ShortMessage";
}
