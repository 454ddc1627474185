/*
 * Builds a log event that carries the request time in its attributes and the emergency type in its
 * userId field, and submits it. onRequested then runs, and after it the check-in view model's SOS
 * model is told of the request. viewModel must be a CheckInViewModel, or the cast throws
 * ClassCastException after the event has been submitted.
 */
package app.car

import app.checkin.CheckInViewModel
import app.companion.EventHandler
import app.logging.SdkLogEvent
import app.payload.EventAttributes
import app.util.ValueChecks
import trip.model.EventSource

suspend fun EventHandler.sosEmergency(
    emergencyType: String,
    onRequested: () -> Unit
) {
    val attributes = EventAttributes()
    val source = EventSource.MiridexMobileSDK
    val currentTimeMillis = System.currentTimeMillis()
    val requestTime: Long = System.currentTimeMillis()
    if (!ValueChecks.isEmpty(requestTime)) {
        attributes.putNumber(requestTime, "timestamp")
    }
    val sosRequestData = SdkLogEvent(18)
    sosRequestData.source = source
    sosRequestData.level = 2
    sosRequestData.attributes = attributes
    sosRequestData.userId = emergencyType
    sosRequestData.timestamp = currentTimeMillis
    sosRequestData.submit()

    onRequested()

    (viewModel as CheckInViewModel).sosModel.sosEmergencyRequested()
}
