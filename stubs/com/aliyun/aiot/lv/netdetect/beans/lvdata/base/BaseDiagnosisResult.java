/*
 * Stand-in for LinkVisual's base of a diagnosis result (the LinkVisual SDK is not served).
 * DiagnosisInfo only holds it as its params; no built code reads its members.
 */
package com.aliyun.aiot.lv.netdetect.beans.lvdata.base;

public class BaseDiagnosisResult {
}
