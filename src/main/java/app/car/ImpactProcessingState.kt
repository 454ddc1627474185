package app.car

/** State of the impact processing chain. */
data class ImpactProcessingState(
    val espReason: StartReason,
    val sensorLog: Boolean,
    val crashConfidence: Boolean,
)
