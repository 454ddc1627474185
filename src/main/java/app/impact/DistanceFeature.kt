package app.impact

import app.common.pathLength
import sensor.input.LocationAndActivity

/** Gives the sample a feature measures from: the impact, or the marker of an earlier phase. */
typealias ImpactCallback = () -> LocationAndActivity?

/**
 * A limit on how far (kind 0, metres in a straight line) or how long (kind 1, milliseconds) a
 * phase lies from the origin: the value is measured to the phase's marker, the latest value to the
 * latest sample, so a latest value over the limit can stop the impact before the phase is marked.
 */
abstract class DistanceFeature(
    val origin: ImpactCallback,
    val samples: SampleBuffer,
    threshold: Double?,
    pendingState: ImpactState,
    failureState: ImpactState,
    val kind: Int,
) : ImpactFeature(threshold, pendingState, failureState) {

    override fun update() {
        val from = origin() ?: return
        currentValue = samples.marker?.let { measure(from, it) }
        peakValue = samples.latest?.let { measure(from, it) }
    }

    private fun measure(from: LocationAndActivity, to: LocationAndActivity): Double =
        if (kind == 1) (to.systemTime - from.systemTime).toDouble() else listOf(from, to).pathLength()
}
