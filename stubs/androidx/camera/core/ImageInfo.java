/*
 * Stand-in for CameraX's ImageInfo (androidx.camera.core), which no registry here serves: the
 * metadata of a camera frame.
 */
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
