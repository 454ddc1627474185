/*
 * Base for listeners that each follow one Android sensor chosen by sensorType. register looks up
 * the default sensor of that type and subscribes this object to it. unregister drops every
 * subscription of this object, and subclasses supply onSensorChanged.
 */
package app.sensor.events

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import logging.Log2

abstract class AbstractSensorListener : SensorEventListener {
    fun register(context: Context) {
        val type = sensorType
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = sensorManager.getDefaultSensor(type)
        // If the device lacks this sensor, only a warning is logged and nothing is registered, so
        // onSensorChanged never fires for it.
        if (sensor == null) {
            Log2.warn("c", "Missing sensor $type")
        } else {
            // sampling period in microseconds
            sensorManager.registerListener(this, sensor, 10000)
        }
    }

    fun unregister(context: Context) {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager.unregisterListener(this)
    }

    abstract val sensorType: Int

    override fun onAccuracyChanged(
        sensor: Sensor,
        accuracy: Int
    ) {
    }

    companion object {
        const val defaultType = 0
    }
}
