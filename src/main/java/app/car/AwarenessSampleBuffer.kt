package app.car

/**
 * The samples AwarenessEventTrigger collects for one awareness event (config holds them). Kind 1
 * starts an empty, growing buffer; the list constructor wraps a copy taken before the live list is
 * cleared, or the samples of a stored event (EventSyncWorker).
 */
class AwarenessSampleBuffer(@JvmField val config: List<Any?>) {
    constructor(kind: Int) : this(ArrayList<Any?>())
}
