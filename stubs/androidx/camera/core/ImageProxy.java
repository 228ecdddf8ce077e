/*
 * Stand-in for CameraX's ImageProxy (androidx.camera.core), which no registry here serves: one
 * camera frame for analysis.
 */
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
