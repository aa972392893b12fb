package lanrito.nebula.musicvisualizer.utilities;

import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Surface;

/**
 * Integrates the gyroscope's angular rate (rad/s) into the device's turn since registering, and
 * turns a model matrix by it. Devices without a gyroscope get no listener and no turn.
 */
public class SensorHandlerGL2 implements SensorEventListener {
    private SensorManager sensorManager;
    private final Sensor gyroscope;
    private final float[] angles = new float[3];
    private long lastTimestamp;
    private boolean registered;

    public SensorHandlerGL2(PackageManager packageManager, SensorManager sensorManager) {
        this.sensorManager = sensorManager;
        gyroscope = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE) && sensorManager != null
                ? sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) : null;
    }

    public synchronized void registerSensorListeners() {
        if (registered || gyroscope == null || sensorManager == null)
            return;
        angles[0] = angles[1] = angles[2] = 0;
        lastTimestamp = 0;
        registered = sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
    }

    public synchronized void unRegisterSensorListeners() {
        if (registered)
            sensorManager.unregisterListener(this);
        registered = false;
    }

    public void destroyThis() {
        unRegisterSensorListeners();
        sensorManager = null;
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        if (lastTimestamp != 0) {
            float dt = (event.timestamp - lastTimestamp) * 1.0e-9f;
            for (int i = 0; i < 3; i++)
                angles[i] += event.values[i] * dt;
        }
        lastTimestamp = event.timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Turns modelMatrix (from offset) against the device's turn, sensitivity degrees per radian,
     * with the device axes mapped to the screen for the display rotation. The result goes to
     * resultMatrix, or into modelMatrix when resultMatrix is null.
     */
    public synchronized void handleGyroscopeRotation(int screenOrientation, int offset, float sensitivity, float[] resultMatrix, float[] modelMatrix) {
        if (!registered)
            return;
        float x = angles[0], y = angles[1];
        switch (screenOrientation) {
            case Surface.ROTATION_90: x = angles[1]; y = -angles[0]; break;
            case Surface.ROTATION_180: x = -angles[0]; y = -angles[1]; break;
            case Surface.ROTATION_270: x = -angles[1]; y = angles[0]; break;
        }
        float[] m = modelMatrix;
        if (resultMatrix != null) {
            System.arraycopy(modelMatrix, offset, resultMatrix, offset, 16);
            m = resultMatrix;
        }
        Matrix.rotateM(m, offset, -x * sensitivity, 1.0f, 0.0f, 0.0f);
        Matrix.rotateM(m, offset, -y * sensitivity, 0.0f, 1.0f, 0.0f);
        Matrix.rotateM(m, offset, -angles[2] * sensitivity, 0.0f, 0.0f, 1.0f);
    }
}
