/*
 * Extends NETWORK_TYPE with a final class whose only constructor calls super().
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.NETWORK_TYPE;

public final class NetworkTypeWrap extends NETWORK_TYPE {
    public NetworkTypeWrap(){
        super();
    }
}
