package com.belvalix.mobile.libcommon.utils;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows how the phone is held while a call or monitor screen is shown, through the orientation
 * sensor. The listener gets the angle (0 upright, 90 turned to the right, 270 to the left) and,
 * when it changes, the nearest right angle for the camera. orientationDirection is 1 while the
 * phone is held in landscape, turned to the left, and -1 while turned to the right.
 */
public class ScreenRotateUtils {
    public static int orientationDirection = 1;

    private static ScreenRotateUtils sInstance;

    private final OrientationEventListener mOrientationEventListener;
    private OrientationChangeListener mOrientationChangeListener;
    private int mCameraDegree = -1;

    public interface OrientationChangeListener {
        void orientationChange(int degree);

        void cameraDegreeChange(int degree);
    }

    private ScreenRotateUtils(Context context) {
        mOrientationEventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                onOrientation(orientation);
            }
        };
    }

    public static synchronized ScreenRotateUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ScreenRotateUtils(context.getApplicationContext());
        }
        return sInstance;
    }

    public void setOrientationChangeListener(OrientationChangeListener listener) {
        mOrientationChangeListener = listener;
    }

    public void start(Activity activity) {
        mCameraDegree = -1;
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }
    }

    public void stop() {
        mOrientationEventListener.disable();
    }

    void onOrientation(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        if (orientation >= 225 && orientation <= 315) {
            orientationDirection = 1;
        } else if (orientation >= 45 && orientation <= 135) {
            orientationDirection = -1;
        }
        OrientationChangeListener listener = mOrientationChangeListener;
        if (listener == null) {
            return;
        }
        listener.orientationChange(orientation);
        int cameraDegree = ((orientation + 45) / 90 * 90) % 360;
        if (cameraDegree != mCameraDegree) {
            mCameraDegree = cameraDegree;
            listener.cameraDegreeChange(cameraDegree);
        }
    }
}
