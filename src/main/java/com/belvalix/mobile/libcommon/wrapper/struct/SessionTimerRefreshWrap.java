/*
 * Extends SESSION_TIMER_REFRESHER with a final class that adds no members beyond a super()
 * constructor.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.SESSION_TIMER_REFRESHER;

public final class SessionTimerRefreshWrap extends SESSION_TIMER_REFRESHER {
    public SessionTimerRefreshWrap(){
        super();
    }
}
