/*
 * Stand-in for the JPush push SDK's notification record (JPush is not served).
 */
package cn.jpush.android.api;

public class NotificationMessage {
}
