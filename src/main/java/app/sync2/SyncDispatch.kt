package app.sync2

import app.sync.SyncScheduler

/**
 * The data sync around sensing (SdkServiceManager's trip and smart trip detection reasons): the
 * stored data is synced when sensing starts and again when it stops.
 */
object SyncDispatch {
    fun start() = SyncScheduler.getInstance().schedule()

    fun stop() = SyncScheduler.getInstance().schedule()
}
