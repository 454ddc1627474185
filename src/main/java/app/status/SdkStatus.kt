package app.status

import app.sal.types.TripStateFlag

/**
 * The SDK's status bits (TripStateFlag masks), idle until the trip engine reports a trip.
 */
object SdkStatus {
    @Volatile
    var flags = TripStateFlag.IDLE.mask
}
