package app.emergency

import app.effects.Startable
import com.miridex.common.emergencyEvents.EmergencyEventModel

/**
 * An emergency service that EffectCoordinator starts with the app: each watches one event model.
 * Its start and stop are the handlers' startMonitoring and stopMonitoring; EmergencyAlertService
 * overrides start and stop itself.
 */
abstract class EmergencyServiceBase : Startable {
    abstract fun getEventModel(): EmergencyEventModel

    open fun startMonitoring() {}

    open fun stopMonitoring() {}

    override fun start() = startMonitoring()

    override fun stop() = stopMonitoring()
}
