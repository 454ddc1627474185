/*
 * Computes path distances for one configured impact rule and hands them to the ImpactFeature base.
 * On each update, the supplied point's distance along the history to the buffer's start goes to
 * currentValue, and its distance to the buffer's end goes to peakValue. Each secondary constructor
 * passes the callback as the supplier and picks one settings maximum, a pending state, a too-high
 * state and the label that stateName returns. Those overloads differ only by the type of their
 * last parameter, whose value is never read.
 */
package app.impact

import app.common.pathLength
import elrimex.ESPFeatureSettings
import sensor.input.LocationAndActivity

class ImpactPathDistanceRule(
    val pointSupplier: () -> LocationAndActivity?,
    val endpoints: SampleBuffer,
    val history: ArrayDeque<LocationAndActivity>,
    threshold: Double?,
    pendingState: ImpactState,
    restState: ImpactState
) : ImpactFeature(threshold, pendingState, restState) {

    /**
     * Stays empty if only the primary constructor runs, so stateName is then empty too.
     */
    private var label: String = ""

    constructor(
        configStore: SampleBuffer,
        history: ArrayDeque<LocationAndActivity>,
        settings: ESPFeatureSettings,
        callback: ImpactCallback
    ) : this(
        callback,
        configStore,
        history,
        settings.restFromImpactPathDistanceMax,
        ImpactState.RestFromImpactPending,
        ImpactState.RestFromImpactPathDistanceTooHigh
    ) {
        label = "RestFromImpactPathDistance"
    }

    constructor(
        configStore: SampleBuffer,
        history: ArrayDeque<LocationAndActivity>,
        settings: ESPFeatureSettings,
        callback: ImpactCallback,
        willBeUsed: Byte
    ) : this(
        callback,
        configStore,
        history,
        settings.decelerationFromImpactPathDistanceMax,
        ImpactState.DecelerationFromImpactPending,
        ImpactState.DecelerationFromImpactPathDistanceTooHigh
    ) {
        label = "DecelerationFromImpactPathDistance"
    }

    /**
     * Shares ParkingFromImpactPending with the Int and Short overloads; only the settings maximum,
     * the too-high state and the label tell these three apart.
     */
    constructor(
        configStore: SampleBuffer,
        history: ArrayDeque<LocationAndActivity>,
        settings: ESPFeatureSettings,
        callback: ImpactCallback,
        willBeUsed: Char
    ) : this(
        callback,
        configStore,
        history,
        settings.maxDistanceFromParkingPathDistanceMax,
        ImpactState.ParkingFromImpactPending,
        ImpactState.MaxDistanceFromParkingPathDistanceTooHigh
    ) {
        label = "MaxDistanceFromParkingPathDistance"
    }

    constructor(
        configStore: SampleBuffer,
        history: ArrayDeque<LocationAndActivity>,
        settings: ESPFeatureSettings,
        callback: ImpactCallback,
        willBeUsed: Int
    ) : this(
        callback,
        configStore,
        history,
        settings.parkingFromImpactPathDistanceMax,
        ImpactState.ParkingFromImpactPending,
        ImpactState.ParkingFromImpactPathDistanceTooHigh
    ) {
        label = "ParkingFromImpactPathDistance"
    }

    constructor(
        configStore: SampleBuffer,
        history: ArrayDeque<LocationAndActivity>,
        settings: ESPFeatureSettings,
        callback: ImpactCallback,
        willBeUsed: Short
    ) : this(
        callback,
        configStore,
        history,
        settings.parkingFromRestPathDistanceMax,
        ImpactState.ParkingFromImpactPending,
        ImpactState.ParkingFromRestPathDistanceTooHigh
    ) {
        label = "ParkingFromRestPathDistance"
    }

    override val stateName: String get() = label

    /**
     * A null point leaves both values as the previous update set them, and a null endpoint makes
     * the matching value null.
     */
    override fun update() {
        pointSupplier()?.let { point ->
            currentValue = pathDistance(point, endpoints.start, history)
            peakValue = pathDistance(point, endpoints.end, history)
        }
    }

    companion object {
        /**
         * Length of the path that starts at [point] and runs through the later
         * history points up to [compare].
         */
        fun pathDistance(
            point: LocationAndActivity,
            compare: LocationAndActivity?,
            points: ArrayDeque<LocationAndActivity>
        ): Double? = when (compare) {
            null -> null
            // Compared with equals, so a point equal to compare gives 0.0 without walking the
            // history.
            point -> 0.0
            else -> {
                val path = mutableListOf(point)
                for (item in points) {
                    // Only items strictly later than point join the path, in deque order, and
                    // compare is added only if it is also later.
                    if (item.systemTime > point.systemTime) {
                        path.add(item)
                    }
                    // The walk ends at the first item equal to compare, or covers the whole deque
                    // if no item matches. Example: with history A(t=1), B(t=2), C(t=3), D(t=4),
                    // point B and compare D give the path B, C, D; compare A ends the walk at once
                    // and leaves just B.
                    if (item == compare) {
                        break
                    }
                }
                path.pathLength()
            }
        }
    }
}
