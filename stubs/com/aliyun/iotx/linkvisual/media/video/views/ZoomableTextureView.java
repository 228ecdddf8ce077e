/*
 * Stand-in for the Aliyun LinkVisual media SDK's zoomable video view (the SDK is not served): a
 * plain TextureView that keeps its gesture listener; no picture is ever drawn on it, so there is
 * nothing to zoom.
 */
package com.aliyun.iotx.linkvisual.media.video.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.TextureView;

public class ZoomableTextureView extends TextureView {
    private OnZoomableTextureListener listener;

    public interface OnZoomableTextureListener {
        boolean onSingleTapConfirmed(ZoomableTextureView view, MotionEvent event);

        boolean onDoubleTap(ZoomableTextureView view, MotionEvent event);

        void onLongPress(ZoomableTextureView view, MotionEvent event);

        void onScaleChanged(ZoomableTextureView view, float scale);
    }

    public ZoomableTextureView(Context context) {
        super(context);
    }

    public void setOnZoomableTextureListener(OnZoomableTextureListener listener) {
        this.listener = listener;
    }

    public void zoomOut(boolean animate) {
    }
}
