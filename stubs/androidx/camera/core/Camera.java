/*
 * Stand-in for CameraX's Camera (androidx.camera.core), which no registry here serves: a bound
 * camera, which the scanner's ICamera hands out.
 */
package androidx.camera.core;

public interface Camera {
}
