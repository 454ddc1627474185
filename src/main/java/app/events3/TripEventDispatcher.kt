package app.events3

import app.calretor.event.CrashEventRecord
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The SDK's event flow: detected events are dispatched here and SdkCore, once configured, collects
 * them (processImpactEvent).
 */
class TripEventDispatcher {
    private val flow = MutableSharedFlow<CrashEventRecord>(0, 100, BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<CrashEventRecord> = flow

    fun dispatch(event: CrashEventRecord) {
        flow.tryEmit(event)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TripEventDispatcher? = null

        @JvmField
        val lock = Any()

        @JvmStatic
        fun getInstance(): TripEventDispatcher =
            instance ?: synchronized(lock) { instance ?: TripEventDispatcher().also { instance = it } }
    }
}
