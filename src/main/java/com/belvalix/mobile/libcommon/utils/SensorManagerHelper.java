/*
 * Detects shake gestures from the accelerometer. The constructor registers the listener at once,
 * at the game sampling rate. onSensorChanged handles at most one sample per 50 ms. It measures how
 * far the acceleration vector moved since the last handled sample, divides by the elapsed
 * milliseconds, scales the result by 10000 and calls the listener when it reaches 5000. stop
 * unregisters the listener and start can register it again. Shakes that happen before
 * setOnShakeListener is called are ignored.
 */
package com.belvalix.mobile.libcommon.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorManagerHelper implements SensorEventListener {

    /**
     * Threshold in the scaled units computed in onSensorChanged. For example, a change of
     * magnitude 25 over 50 ms gives 25 / 50 * 10000 = 5000, which just triggers.
     */
    private final int SPEED_SHRESHOLD = 5000;

    // The time interval between two updates
    private final int UPTATE_INTERVAL_TIME = 50;

    private Context context;
    private OnShakeListener onShakeListener;

    // sensor manager
    private SensorManager sensorManager;

    // three-dimensional acceleration sensor
    private Sensor sensor;

    // last acceleration in x/y/z direction
    private float lastX;
    private float lastY;
    private float lastZ;

    // Time of the last handled update (ms)
    private long lastUpdateTime;

    public SensorManagerHelper(Context context) {
        this.context = context;
        start();
    }

    public void start() {
        // Get sensor manager
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // Get a three-dimensional acceleration sensor
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        // When the device has no accelerometer, nothing is registered and no shakes are ever
        // reported.
        if (sensor != null && sensorManager != null) {
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    // Stop motion detection
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;
        // Samples closer than 50 ms are dropped without updating the last values, so the next
        // delta covers the whole gap.
        if (timeInterval < UPTATE_INTERVAL_TIME) {
            return;
        }
        // The first sample starts from lastUpdateTime 0 and last values of 0. The huge interval
        // makes the speed near zero, so the first sample does not fire.
        lastUpdateTime = currentUpdateTime;

        // Get the acceleration values for the three axes
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // The Euclidean length of the change is divided by elapsed ms and scaled. For example,
        // deltas (3, 4, 0) over 100 ms give 5 / 100 * 10000 = 500, which is below the threshold.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
                * deltaZ)
                / timeInterval * 10000;
        if (speed >= SPEED_SHRESHOLD && onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    // Set up listening
    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    // Shake to listen for interfaces
    public interface OnShakeListener {
        public void onShake();
    }

}
