/*
 * Receives proximity sensor readings for a ProximitySensorManager and posts ProximitySensorEvent
 * on the default EventBus. A reading whose first value lies within plus or minus the manager's
 * threshold counts as near, and any other reading as far. Either event is posted only while the
 * manager's near flag is set.
 */
package app.enrollment;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener2;

import app.event.ProximitySensorEvent;

public class ProximityListener implements SensorEventListener2 {
    public final ProximitySensorManager manager;

    public ProximityListener(ProximitySensorManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        // Accuracy updates from other sensors are ignored; for the proximity sensor, the accuracy
        // value becomes the new threshold.
        if (sensor == ProximitySensorManager.getProximitySensor(manager))
            ProximitySensorManager.setThreshold(manager, i);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.values.length > 0) {
            // Example: with the default threshold of 3, readings of 0 or 2.5 are in range and post
            // true, while 5 posts false.
            if (sensorEvent.values[0] >= -ProximitySensorManager.getThreshold(manager) &&
                    sensorEvent.values[0] <= ProximitySensorManager.getThreshold(manager)) {
                if (ProximitySensorManager.isNear(manager)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ProximitySensorEvent(true));
                }
            } else {
                if (ProximitySensorManager.isNear(manager)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ProximitySensorEvent(false));
                }
            }
        }
    }

    @Override
    public void onFlushCompleted(Sensor sensor) {

    }
}
