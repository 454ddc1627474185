package app.analysis

import app.car.EventCache
import app.car.SdkServiceManager
import app.factory.DefaultHandler
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The trip processor's analysis engine (TripProcessor.engine): its sessions of samples and events
 * and the state of its work queue, which SdkCore empties when the SDK is reset.
 */
class AnalysisEngine {
    var state: Any = AnalysisState()
    val sessions: MutableCollection<AnalysisSession> = ArrayList()
    var contextProvider: SdkServiceManager? = null
    var eventCache: EventCache? = null
    var handler: DefaultHandler? = null
}

/** Items waiting for analysis and items analysed, and the phase the engine is in. */
class AnalysisState {
    val pending = ItemQueue()
    val processed = ItemQueue()
    val phase = MutableStateFlow<Any>(IdlePhase)
}

class ItemQueue {
    val items: MutableCollection<Any> = ArrayList()
}

class AnalysisSession {
    val samples = ArrayList<Any>()
    val events = ArrayList<Any>()
}

/** The phase of an engine with nothing to analyse. */
object IdlePhase
