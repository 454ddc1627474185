package app.car

import app.delegate.SdkDelegate
import logging.Log2

/**
 * A call SdkCore makes on each delegate (notifyDelegates), chosen by kind. Kind 13, the SDK
 * configured by initWithConfig, is the update the app's delegate answers (onSdkUpdated); the other
 * kinds report state changes no delegate callback takes, so they call nothing.
 */
class SdkAction(val kind: Int) : (SdkDelegate) -> Unit {
    override fun invoke(delegate: SdkDelegate) {
        if (kind == 13) delegate.onSdkUpdated()
    }
}

/**
 * Kind 1 reports a new power mode to a delegate (emitPowerMode); kind 0 is SdkCore's first
 * sensor snapshot check after a manual start, which logs the SDK's state.
 */
class ModeAction(val kind: Int, val payload: Any?) : (Any?) -> Unit {
    override fun invoke(target: Any?) {
        when (kind) {
            1 -> (target as SdkDelegate).onPowerModeChanged(payload as PowerMode)
            else -> Log2.debug(SdkCore.TAG, "Sensor snapshot check, trip ${(payload as SdkCore).activeTrip != null}")
        }
    }
}

/**
 * The collectors of the detection flows: each value goes to ImpactTrackingCoroutine in the mode
 * [kind] names (0 a location during a trip, 1 a trip trigger or detector sample, 2 a location for
 * the sensor analysis).
 */
class TriggerHandler(arity: Int, completion: Any?, val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(operation: Any?) {
        ImpactTrackingCoroutine(kind, operation).run()
    }
}

/**
 * The start flags that SDK signals hold (64: Android Auto connected). A flag that is added starts
 * smart trip detection for that reason (SmartTripTrigger), as the other trip triggers do.
 */
object StartFlags {
    private val flags = HashSet<Int>()

    fun add(flag: Int) {
        if (synchronized(flags) { flags.add(flag) }) SmartTripTrigger.triggerSmartTripFromLocation(flag)
    }

    fun remove(flag: Int) = synchronized(flags) { flags.remove(flag) }
}
