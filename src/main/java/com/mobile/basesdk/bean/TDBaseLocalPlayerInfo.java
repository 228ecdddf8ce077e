package com.mobile.basesdk.bean;

public abstract class TDBaseLocalPlayerInfo {
}
