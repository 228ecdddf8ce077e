/*
 * Stand-in for the Aliyun link kit's local CoAP channel (the kit is not served): its log level
 * has nothing to change.
 */
package com.aliyun.alink.linksdk.alcs.coap;

public class AlcsCoAP {
    public static void setLogLevelEx(int level) {
    }
}
