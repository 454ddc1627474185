package app.car

import app.sensordata.SensorSample
import com.miridex.common.CommonFragment

/**
 * A one-argument callback selected by [kind]. Kind 1 (TripSubscriptions.sensorFilter) gives the
 * time of a sample's location fix in milliseconds, which a trip snapshot carries. Kind 3 is the
 * triple-tap training success screen's button: the screen ([target]) goes home.
 */
class ActionCallback(val kind: Int, val target: Any? = null) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        1 -> (value as SensorSample).locationTimestamp
        3 -> (target as CommonFragment).navigateToHome()
        else -> Unit
    }
}
