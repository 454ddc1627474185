package app.car

import app.car.SdkCore as TripSdk
import app.calretor.event.CrashEventRecord
import event.Event as TripEvent

/**
 * @param tripData The processed event.
 * @param request The previously built request.
 */
internal suspend fun syncTrip(
        tripData: CrashEventRecord, request: TripEvent
) {
    // Stores the event together with the request already built for it.
    TripSdk.instance.saveEvent(tripData, request)
}
