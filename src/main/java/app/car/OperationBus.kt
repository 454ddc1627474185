package app.car

/**
 * Where the trip and impact detection's operations go: the smart trip triggers' channel, whose one
 * collector (TriggerHandler) hands them to ImpactTrackingCoroutine in order.
 */
object OperationBus {
    val operations = Operations()

    class Operations {
        fun post(operation: BehaviorSdkOperation) {
            SmartTripTrigger.channel.tryEmit(operation)
        }
    }
}
