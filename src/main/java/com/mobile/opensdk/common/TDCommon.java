package com.mobile.opensdk.common;

public class TDCommon {
}
