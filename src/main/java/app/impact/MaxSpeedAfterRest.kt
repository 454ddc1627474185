/*
 * Keeps a running maximum of the speed of the newest sample in the parent buffer, and exposes it
 * as an impact feature under a fixed detector name.
 */
package app.impact

import elrimex.ESPFeatureSettings

class MaxSpeedAfterRest(private val parent: SampleBuffer, settings: ESPFeatureSettings)
    : ImpactFeature(settings.maxSpeedAfterRest,
        ImpactState.RestFromImpactPending,
        ImpactState.MaxSpeedAfterRestTooHigh) {

    private val detectorName = "MaxSpeedAfterRest"

    override fun update() {
        val samples = parent
        if (samples.current != null) {
            // The first update seeds the value with the latest speed. Later updates keep the
            // larger of the two, so the value never falls here.
            currentValue = Math.max(currentValue ?: samples.latest().speed, samples.latest().speed)
        }
    }

    override val stateName: String get() {
        return detectorName
    }
}
