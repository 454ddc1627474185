package app.flags

import app.sal.types.SdkRequest

/**
 * The SAL requests (SdkRequest bit flags) the SDK asks for: the manual car mode's, the active set,
 * the set a reset SDK returns to and the cloud MOT's.
 */
object SensorRequests {
    @JvmField
    var manualRequests = 0

    /** Until detection starts, automatic car entry and exit detection stay disabled. */
    @JvmField
    val defaultRequests = SdkRequest.DISABLE_AUTOMATIC_CARENTRY.value or SdkRequest.DISABLE_CAR_EXIT_DETECTION.value

    @JvmField
    var activeRequests = defaultRequests

    @JvmField
    var cloudRequests = 0

    @JvmField
    val cloudMotMask = SdkRequest.MOT_ENABLED.value
}
