package com.mobile.basesdk.callback;

public interface TDExternalRenderListener {
}
