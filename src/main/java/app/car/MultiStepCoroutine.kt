package app.car

import app.car.SdkCore as TripSdk
import app.calretor.event.CrashEventRecord
import core.FeatureFlags
import features.Feature
import java.util.ArrayList

internal suspend fun saveTripEvent(tripData: CrashEventRecord) {
    TripSdk.saveEvent(tripData)
}

internal suspend fun bufferTripEvent(tripData: CrashEventRecord) {
    // With event buffering disabled, this call persists nothing and returns.
    if (FeatureFlags.getInstance().isEnabled(Feature.EVENT_BUFFERING)) {
        TripSdk.persistEvent(tripData, TripSdk.buildEventRecord(tripData))
    }
}

internal suspend fun fetchMot(list: ArrayList<GpsTrkPt>) {
    val resolver = MotResolver
    resolver.fetchMot(list)
}
