/*
 * Turns an Android Auto connection signal into SDK reactions through a suspend function object.
 * The core and kind are fixed when the handler is built, and each invocation carries only the new
 * connected state.
 */
package app.car

import app.car.SdkSettings as SdkRuntime
import logging.Log2

class AndroidAutoStateHandler(
    private val core: SdkCore,
    private val kind: Int,
) : suspend (Boolean) -> Unit {
    /**
     * Kind 0 reports connectivity changes to the delegates. Any other kind only adjusts
     * start flag 64, and only in smart trip detection.
     */
    override suspend fun invoke(state: Boolean) {
        when (kind) {
            0 -> when (state) {
                // Connected maps to action 2 and disconnected to action 3.
                true -> core.notifyDelegates(SdkAction(2))
                false -> core.notifyDelegates(SdkAction(3))
            }
            else -> {
                val tag = SdkCore.TAG
                Log2.debug(tag, "Android auto connected state change $state")
                if (!SdkRuntime.isTripStateActive()) {
                    Log2.debug(tag, "SDK not in smart trip detection mode, ignoring Android auto signal")
                } else {
                    when (state) {
                        // Flag 64 is added only when faster trip start is enabled and the device
                        // monitor already has sensor reasons; with an empty reason set, a connect
                        // leaves the flags unchanged.
                        true -> if (SdkCore.useFasterTripStart() &&
                            SdkRuntime.getDeviceMonitor().sensorReasons.isNotEmpty()
                        ) {
                            StartFlags.add(64)
                        }
                        // Removal on disconnect has no further condition, so it also runs when the
                        // flag was never added.
                        false -> StartFlags.remove(64)
                    }
                }
            }
        }
    }
}
