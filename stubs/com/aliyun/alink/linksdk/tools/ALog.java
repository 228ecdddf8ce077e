/*
 * Stand-in for the Aliyun link kit's log level (the kit is not served); the stand-in logs nothing.
 */
package com.aliyun.alink.linksdk.tools;

public class ALog {
    public static void setLevel(byte level) {
    }
}
