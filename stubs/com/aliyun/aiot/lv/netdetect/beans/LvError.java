/*
 * Stand-in for LinkVisual's error of a network-check step (the LinkVisual SDK is not served).
 * TaskResult only holds and prints it; no built code reads its members.
 */
package com.aliyun.aiot.lv.netdetect.beans;

public class LvError {
}
