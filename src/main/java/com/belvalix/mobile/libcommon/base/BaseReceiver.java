/*
 * Abstract broadcast receiver whose onReceive does nothing until a subclass overrides it.
 */
package com.belvalix.mobile.libcommon.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class BaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
