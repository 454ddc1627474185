package app.core

import app.events3.TripEventDispatcher

/** Readies the event pipeline before an event is dispatched: the dispatcher exists. */
object EventPipeline {
    fun prepare() {
        TripEventDispatcher.getInstance()
    }
}
