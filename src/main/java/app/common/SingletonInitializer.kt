package app.common

import app.events3.EventReporter

/**
 * Makes sure one shared EventReporter exists, creating it under EventReporter's lock if needed.
 * Nothing is returned.
 */
object SingletonInitializer {
    internal fun ensureInstance() {
        if (EventReporter.instance == null) {
           synchronized(EventReporter.lock) {
                // The second check inside the lock stops a thread that waited on the lock from
                // replacing an instance another thread just created.
                if (EventReporter.instance == null) {
                    EventReporter.instance = EventReporter()
                }
            }
        }
        checkNotNull(EventReporter.instance)
    }
}
