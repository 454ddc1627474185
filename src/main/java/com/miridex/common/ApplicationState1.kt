/*
 * Suspend lambda that returns its FleetFeatures and Boolean arguments unchanged as a Pair.
 */
package com.miridex.common

internal val ApplicationState1: suspend (ApplicationState.FleetFeatures, Boolean) -> Pair<ApplicationState.FleetFeatures, Boolean> =
    { fleetFeatures, isLeaseDriver -> fleetFeatures to isLeaseDriver }
