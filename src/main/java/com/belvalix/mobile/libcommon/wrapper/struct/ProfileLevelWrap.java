/*
 * Extends PROFILE_LEVEL with a final class that adds nothing beyond calling super().
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.PROFILE_LEVEL;

public final class ProfileLevelWrap extends PROFILE_LEVEL {
    public ProfileLevelWrap(){
        super();
    }
}
