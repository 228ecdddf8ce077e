/*
 * Bundles the local and remote video SurfaceViews with the remote video's width and height, so the
 * views and the remote frame size travel together.
 */
package com.belvalix.mobile.libcommon.params;

import android.view.SurfaceView;

public final class SurfaceViewsParams {

    public SurfaceView localVideo;
    public SurfaceView remoteVideo;
    public int         remoteVideoWidth;
    public int         remoteVideoHeight;
    
}
