package org.webrtc.videoengine;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Stand-in for the video engine's renderer factory (outside code shipped with the media engine):
 * it hands out plain SurfaceViews, on which the stand-in engine (org.media.engine.av) draws
 * nothing.
 */
public class ViERenderer {
    public static SurfaceView CreateRenderer(Context context, boolean useOpenGLES2) {
        return new SurfaceView(context);
    }

    public static SurfaceView CreateLocalRenderer(Context context) {
        return new SurfaceView(context);
    }
}
