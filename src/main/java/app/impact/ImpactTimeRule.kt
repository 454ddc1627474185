/*
 * Configures three time-limit rules on DistanceFeature. Each constructor passes one maximum from
 * settings, a pending state, a too-late state and the constant 1, and sets the label that
 * stateName reports. The type of the last parameter (none, Byte or Char) only selects the
 * constructor; its value is never read.
 */
package app.impact

import elrimex.ESPFeatureSettings

class ImpactTimeRule : DistanceFeature {

    private val label: String

    constructor(configStore: SampleBuffer, settings: ESPFeatureSettings, callback: ImpactCallback) : super(callback, configStore, settings.restFromImpactTimeMax, ImpactState.RestFromImpactPending, ImpactState.RestFromImpactTooLate, 1) {
        label = "RestFromImpactTime"
    }

    constructor(configStore: SampleBuffer, settings: ESPFeatureSettings, callback: ImpactCallback, willBeUsed: Byte) : super(callback, configStore, settings.decelerationFromImpactTimeMax, ImpactState.DecelerationFromImpactPending, ImpactState.DecelerationFromImpactTooLate, 1) {
        label = "DecelerationFromImpactTime"
    }

    constructor(configStore: SampleBuffer, settings: ESPFeatureSettings, callback: ImpactCallback, willBeUsed: Char) : super(callback, configStore, settings.parkingFromImpactTimeMax, ImpactState.ParkingFromImpactPending, ImpactState.ParkingFromImpactTooLate, 1) {
        label = "ParkingFromImpactTime"
    }

    override val stateName get() = label
}
