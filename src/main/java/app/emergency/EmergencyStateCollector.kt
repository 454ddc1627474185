package app.emergency

import com.miridex.common.emergencyEvents.EmergencyEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Flow step run for each event of an EmergencyAlertService's model: it launches an
 * EmergencyEventProcessor on the main thread, in a scope of its own, and returns at once (as the
 * emergency2 handlers' collectors do).
 */
class EmergencyStateCollector(
    private val service: EmergencyAlertService,
    completion: Continuation<*>?,
) : suspend (EmergencyEvent) -> Unit {
    override suspend fun invoke(event: EmergencyEvent) {
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch(block = EmergencyEventProcessor(service, event))
    }
}
