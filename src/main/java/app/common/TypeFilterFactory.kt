package app.common

import app.events3.EventStateHolder
import app.calretor.event.CrashEventRecord
import trip.model.EventType
import app.config.SdkLicenseConfig
import app.license.LicenseManager

/**
 * Methods to determine if the event type is active or not according to different scenarios
 */

object TypeFilterFactory {


    /**
     * Lazily creates the shared EventStateHolder with double-checked locking on its lock, and
     * returns it.
     */
    internal fun getInstance(): EventStateHolder {
        if (EventStateHolder.instance == null) {
          synchronized(EventStateHolder.lock) {
                if (EventStateHolder.instance == null) {
                    EventStateHolder.instance = EventStateHolder()
                }
            }
        }
        return checkNotNull(EventStateHolder.instance)
    }


    /**
     * Decides from the license configuration whether a crash record is built for a type. An empty
     * eventTypes list allows every type; otherwise only listed types pass. With eventTypes [A], A
     * yields a record and B yields null. With an empty list, both yield records.
     */
    fun filterType(type: EventType) : CrashEventRecord? {
        val eventRecord = LicenseManager.getInstance().config
        return when {
            (eventRecord as SdkLicenseConfig).eventTypes.isEmpty() -> {
                CrashEventRecord(type)
            }
            !eventRecord.eventTypes.contains(type) -> {
                null
            }

            else -> {
                CrashEventRecord(type)
            }
        }
    }
}
