/*
 * Receives a face status code and text, empty unless it comes from a notification.
 */
package com.belvalix.mobile.libcommon.face.callback;

public interface FaceRegCallback {

    void onResult(int status, String json);

}
