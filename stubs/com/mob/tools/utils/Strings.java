/*
 * Stand-in for MobSDK's Strings (com.mob.tools.utils): the app's strings, through the context
 * that MobSDK.init keeps.
 */
package com.mob.tools.utils;

import com.mob.MobSDK;

public final class Strings {
    private Strings() {
    }

    public static String getString(int resId) {
        return MobSDK.getContext().getString(resId);
    }
}
