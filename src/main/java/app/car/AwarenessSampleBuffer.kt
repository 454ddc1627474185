package app.car

/**
 * The samples AwarenessEventTrigger collects for one awareness event (config holds them). Kind 1
 * starts an empty buffer; the list constructor wraps a copy taken before the live list is cleared.
 */
class AwarenessSampleBuffer(@JvmField val config: ArrayList<Any?>) {
    constructor(kind: Int) : this(ArrayList<Any?>())
}
