/*
 * Stand-in for ShareSDK's Email platform (cn.sharesdk.system.email): its name, for ShareSDK.getPlatform.
 */
package cn.sharesdk.system.email;

public final class Email {
    public static final String NAME = "Email";
}
