package app.car

import app.sensordata.SensorSample

/**
 * A one-argument callback selected by [kind]. Kind 1 (TripSubscriptions.sensorFilter) gives the
 * time of a sample's location fix in milliseconds, which a trip snapshot carries.
 */
class ActionCallback(val kind: Int, val target: Any? = null) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        1 -> (value as SensorSample).locationTimestamp
        else -> Unit
    }
}
