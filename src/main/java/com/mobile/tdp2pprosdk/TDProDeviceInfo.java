package com.mobile.tdp2pprosdk;

public class TDProDeviceInfo {
}
