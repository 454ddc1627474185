package app.common

import app.car.ScheduledChecks
import app.sal.types.HandlingType

/** The SDK's background jobs (the scheduled checks); a trip's end cancels them. */
object BackgroundJobs {
    @JvmStatic
    fun get() = this

    fun cancelAll() {
        synchronized(ScheduledChecks.lock) {
            ScheduledChecks.pending.forEach { it.cancel() }
            ScheduledChecks.pending.clear()
        }
    }
}

/** The impact handling settings: which phone handling is detected and whether impacts are handled. */
class ImpactPreferences {
    var handlingType: HandlingType = HandlingType.NONE
    var enabled = false
}

object ImpactPreferencesProvider {
    private val preferences = ImpactPreferences()

    @JvmStatic
    fun get() = preferences
}

/** Makes sure the impact preferences exist before they are changed. */
object ImpactPreferencesLoader {
    @JvmStatic
    fun ensureLoaded() = ImpactPreferencesProvider.get()
}
