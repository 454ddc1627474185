package app.sensor

import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.TriggerEvent
import android.hardware.TriggerEventListener
import app.car.SmartTripTrigger
import logging.Log2

/** The significant motion sensor that SdkCore.start arms; stop and shutdown clear it. */
class SignificantMotionTrigger {
    var sensor: Sensor? = null

    companion object {
        @JvmField
        val lock = Any()
    }
}

/**
 * Fires once when the device starts moving significantly: it asks for a smart trip detection check
 * (reason 4, as an activity transition does) and arms the sensor again while it is set.
 */
class SignificantMotionListener(
    private val trigger: SignificantMotionTrigger,
    private val manager: SensorManager,
) : TriggerEventListener() {
    override fun onTrigger(event: TriggerEvent?) {
        Log2.debug("SignificantMotion", "Significant motion detected")
        SmartTripTrigger.triggerSmartTripFromLocation(4)
        synchronized(SignificantMotionTrigger.lock) {
            trigger.sensor?.let { manager.requestTriggerSensor(this, it) }
        }
    }
}
