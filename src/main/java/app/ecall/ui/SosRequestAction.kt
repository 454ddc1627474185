package app.ecall.ui

import com.miridex.common.emergencyEvents.SOSModel

/**
 * Requests an SOS emergency on [sosModel].
 * @param kind 0 sends the request with its default argument, any other value sends it with `true`.
 */
class SosRequestAction(
    private val sosModel: SOSModel,
    private val kind: Int,
) : () -> Unit {
    /**
     * Kind 0 relies on the default argument of sosEmergencyRequested; every other value, negatives
     * included, passes true.
     */
    override operator fun invoke() {
        if (kind == 0) sosModel.sosEmergencyRequested()
        else sosModel.sosEmergencyRequested(true)
    }
}
