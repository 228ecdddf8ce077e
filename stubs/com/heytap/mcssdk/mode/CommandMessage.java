/*
 * Stand-in for HeyTap push's older CommandMessage (com.heytap.mcssdk.mode): the answer to a
 * command the app sent; the app reads nothing of it.
 */
package com.heytap.mcssdk.mode;

public class CommandMessage {
}
