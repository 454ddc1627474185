/*
 * Builds a collector that upserts each non-null trip and reloads past trips when null arrives.
 */
package app.trip3

import com.miridex.graphql.model.UserTrip

fun TripSyncCollector(repository: TripsViewModel): suspend (UserTrip?) -> Unit {
    return { trip: UserTrip? ->
        if (trip != null) {
            repository.upsertTrip(trip)
        } else {
            repository.reloadPastTrips()
        }
    }
}
