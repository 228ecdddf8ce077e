package com.mobile.basesdk.callback;

public class TDAPIClientBase {
}
