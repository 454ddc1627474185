/*
 * Binds five distance features to their settings. Each passes the shared callback and samples to
 * DistanceFeature, together with one distance limit from ESPFeatureSettings, the pending state it
 * applies during, its failure state and 0. Each names itself through stateName.
 */
package app.impact

import elrimex.ESPFeatureSettings

/**
 * Checks restFromImpactDistanceMax during RestFromImpactPending and fails with
 * RestFromImpactDistanceTooHigh.
 */
class ImpactDistanceFeature(samples: SampleBuffer,
    settings: ESPFeatureSettings,
    stateChanged: ImpactCallback)
    : DistanceFeature(stateChanged, samples, settings.restFromImpactDistanceMax, ImpactState.RestFromImpactPending, ImpactState.RestFromImpactDistanceTooHigh, 0) {
    override val stateName = "RestFromImpactDistance"
}

class DecelerationFromImpactFeature(samples: SampleBuffer,
    settings: ESPFeatureSettings,
    stateChanged: ImpactCallback)
    : DistanceFeature(stateChanged, samples, settings.decelerationFromImpactDistanceMax, ImpactState.DecelerationFromImpactPending, ImpactState.DecelerationFromImpactDistanceTooHigh, 0) {
    override val stateName = "DecelerationFromImpactDistance"
}

/**
 * Its limit, maxDistanceFromParkingDistanceMax, also triggers the forced parking time limit in
 * EspProcessor. It applies during ParkingFromImpactPending.
 */
class ParkingFeature(samples: SampleBuffer,
    settings: ESPFeatureSettings,
    stateChanged: ImpactCallback)
    : DistanceFeature(stateChanged, samples, settings.maxDistanceFromParkingDistanceMax, ImpactState.ParkingFromImpactPending, ImpactState.MaxDistanceFromParkingDistanceTooHigh, 0) {
    override val stateName = "MaxDistanceFromParkingDistance"
}

class ParkingFromImpactDistanceFeature(samples: SampleBuffer,
    settings: ESPFeatureSettings,
    stateChanged: ImpactCallback)
    : DistanceFeature(stateChanged, samples, settings.parkingFromImpactDistanceMax, ImpactState.ParkingFromImpactPending, ImpactState.ParkingFromImpactDistanceTooHigh, 0) {
    override val stateName = "ParkingFromImpactDistance"
}

/**
 * EspProcessor gives it decelerationSamples.marker as its reference instead of the impact event.
 */
class ParkingFromRestDistanceFeature(samples: SampleBuffer,
    settings: ESPFeatureSettings,
    stateChanged: ImpactCallback)
    : DistanceFeature(stateChanged, samples, settings.parkingFromRestDistanceMax, ImpactState.ParkingFromImpactPending, ImpactState.ParkingFromRestDistanceTooHigh, 0) {
    override val stateName = "ParkingFromRestDistance"
}
