/*
 * Registers a listener on the device's default proximity sensor at normal delay. It also holds the
 * state that ProximityListener reads and updates: the sensor, a near flag and a distance
 * threshold. The static accessors give the listener access to these fields.
 */
package app.enrollment;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public class ProximitySensorManager {
    public Sensor proximitySensor;
    public boolean near;
    public SensorManager sensorManager;
    public Context context;
    /**
     * Starts at 3 and is replaced by the sensor's accuracy value whenever that value changes.
     */
    public float threshold = 3;

    public ProximitySensorManager(Application application) {
        context = application.getApplicationContext();
        sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(new ProximityListener(this), proximitySensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public static float getThreshold(ProximitySensorManager manager) {
        return manager.threshold;
    }

    public static boolean isNear(ProximitySensorManager manager) {
        return manager.near;
    }

    public static Sensor getProximitySensor(ProximitySensorManager manager) {
        return manager.proximitySensor;
    }

    /**
     * Returns the value it stored.
     */
    public static float setThreshold(ProximitySensorManager manager, float threshold) {
        manager.threshold = threshold;
        return threshold;
    }

    /**
     * In the listener shown, near is only read, so this setter is the only way it changes.
     */
    public void setNear(boolean near) {
        this.near = near;
    }
}
