package app.car

/**
 * Runs when a sync that PrioritySyncManager submitted has finished (DataSyncRunner's scope, called
 * at the end of its sync task): it records the time and calls the submitter's callback.
 */
class DispatchingAction(private val owner: PrioritySyncManager, private val kind: Int, private val callback: () -> Any?) : () -> Unit {
    override fun invoke() {
        owner.lastSyncTime = System.currentTimeMillis()
        callback()
    }
}
