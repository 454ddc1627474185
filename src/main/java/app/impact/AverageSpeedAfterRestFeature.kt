/*
 * Keeps a time-windowed average of recent speed as the rest-phase feature value. Each update()
 * appends the newest sample from the shared SampleBuffer to a SensorBuffer and stores that
 * buffer's average in currentValue.
 */
package app.impact

import app.settings.ui.SettingsModuleLambda
import elrimex.ESPFeatureSettings
import sensor.buffer.SensorBuffer

class AverageSpeedAfterRestFeature(
    val samples: SampleBuffer,
    val settings: ESPFeatureSettings
) : ImpactFeature(settings.averageSpeedAfterRest, ImpactState.RestFromImpactPending, ImpactState.AverageSpeedAfterRestTooHigh) {
    /**
     * A null window setting gives 0 ms, which update() treats as disabled. A 5-second setting
     * gives 5000 ms.
     */
    val restTimer = SensorBuffer((settings.averageSpeedAfterRestWindowInSeconds ?: 0) * 1000L)
    override val stateName = "AverageSpeedAfterRest"

    override fun update() {
        currentValue = null
        //If no averaging window is configured return
        if (restTimer.windowMillis == 0L) {
            return
        }
        //If average speed is not set return
        if (settings.averageSpeedAfterRest == null) {
            return
        }
        //If we don't have any samples
        if (samples.head == null) {
            return
        }
        val previous = samples.latest()
        restTimer.add(previous.systemTime, previous.speed)
        currentValue = restTimer.average(restTimer.samples, SettingsModuleLambda(2))
    }
}
