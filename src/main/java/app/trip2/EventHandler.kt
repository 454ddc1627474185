package app.trip2

import app.calretor.event.CrashEventRecord

/** A step of smart trip detection that runs on each event the SDK processes, while enabled. */
interface EventHandler {
    fun isEnabled(): Boolean

    fun handle(event: CrashEventRecord)
}
