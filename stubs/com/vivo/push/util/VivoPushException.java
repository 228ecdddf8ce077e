/*
 * Stand-in for vivo push's VivoPushException (com.vivo.push.util): PushClient.initialize failed.
 */
package com.vivo.push.util;

public class VivoPushException extends Exception {
}
