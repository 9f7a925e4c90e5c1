package device.info;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.List;

/** Names of the device's sensors, for DeviceInfo's report. */
class SensorCollector {
    private SensorManager sensorManager;

    SensorCollector(Context context) {
        sensorManager = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** The sensors' names joined by ","; "" when there is no sensor service. */
    String getSensorNames() {
        if (sensorManager == null) {
            return "";
        }
        StringBuilder names = new StringBuilder();
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        for (Sensor sensor : sensors) {
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(sensor.getName());
        }
        return names.toString();
    }

    void release() {
        sensorManager = null;
    }
}
