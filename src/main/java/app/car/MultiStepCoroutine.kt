/*
 * Provides suspend helpers that pass a crash event record to the trip SDK singleton, and a
 * coroutine body that hands buffered track points on for the cloud's decision. The record goes
 * either straight to handleTripEvent, or, when the event-buffering feature is licensed, to
 * saveEvent together with a record built by toEventRecord. fetchMot asks
 * SdkSettings.getBatteryState() for its resolver on each call, so it does not use the coroutine's
 * own resolver field.
 */
package app.car

import app.car.SdkCore as TripSdk
import app.calretor.event.CrashEventRecord
import app.license.LicenseManager as FeatureFlags
import app.license.LicenseFeature as Feature
import java.util.ArrayList

internal suspend fun saveTripEvent(tripData: CrashEventRecord) {
    TripSdk.instance.handleTripEvent(tripData)
}

internal suspend fun bufferTripEvent(tripData: CrashEventRecord) {
    if (FeatureFlags.getInstance().hasFeature(Feature.EVENT_BUFFERING)) {
        TripSdk.instance.saveEvent(tripData, TripSdk.instance.toEventRecord(tripData))
    }
}

internal suspend fun fetchMot(list: ArrayList<GpsTrkPt>) {
    val resolver = SdkSettings.getBatteryState()
    resolver.fetchMot(list)
}

/**
 * Kind 2 of the MOT resolver's steps: sends the buffered track points for the cloud's decision,
 * then lets the next batch go.
 */
class MultiStepCoroutine(
    private val resolver: MotResolver,
    private val entries: ArrayList<GpsTrkPt>,
    completion: Any?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fetchMot(entries)
        // This runs only after fetchMot returns, so an exception from fetchMot leaves
        // awaitingResponse set.
        resolver.awaitingResponse = false
    }
}
