/*
 * Declares the camera and scan controls a scanner view model exposes: preview start and stop, step
 * or line zoom, torch, album image parsing, and restarting the scan.
 */
package com.belvalix.mobile.libcommon.scanner.viewmodel;

import android.net.Uri;

import androidx.camera.core.Camera;

public interface ICamera {
    Camera getCamera();
    void startCamera();
    void stopCamera();
    void zoomIn();
    void zoomOut();
    void zoomTo(float ratio);
    void lineZoomIn();
    void lineZoomOut();
    void lineZoomTo(float ratio);
    void release();
    boolean isTorchEnabled();
    void enableTorch(boolean isTorch);
    boolean hasFlashUnit();
    void parseAlbumImage(Uri uri);
    void restartCameraScan();
}
