/*
 * Callback contract that receives a request's outcome as one MessageEvent.
 */
package com.belvalix.mobile.libcommon.listener;

import com.belvalix.mobile.libcommon.bean.MessageEvent;

public interface OnRequestListener {
    void onRequestResult(MessageEvent messageEvent);
}
