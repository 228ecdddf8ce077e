package com.mobile.basesdk.bean;

/**
 * Extra data of a PTZ command; none is needed by the calls made.
 */
public class Client_PTZ_UserData {
}
