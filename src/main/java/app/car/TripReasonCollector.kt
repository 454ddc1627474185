package app.car

import app.license.LicenseStatusEvent

/**
 * Handles license status updates: caches the value, emits the available and
 * unavailable capabilities and notifies the delegates.
 */
class TripReasonCollector(private val owner: SdkCore) {

    /**
     * Caches the event first, then emits the granted capabilities on sensorChannel and the
     * withheld ones on awarenessChannel, and only then notifies delegates.
     */
    suspend fun collect(value: LicenseStatusEvent) {
        // update cached license value
        owner.license = value

        val (newCapabilities, removedCapabilities) = SdkSettings.buildReasonSets()

        owner.sensorChannel.emit(newCapabilities.toSortedSet())

        owner.awarenessChannel.emit(removedCapabilities.toSortedSet())

        // notify all registered delegates
        owner.notifyDelegates { delegate ->
            delegate.onLicenseReceived(value)
        }
    }
}
