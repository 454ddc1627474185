package app.car

/**
 * The one instance behind SdkSettings.sensorMonitor; nothing calls a member on it. Its name is
 * the log tag of the SDK's battery and power-save receivers (BatteryReceiverRegistry,
 * SystemEventReceiver).
 */
class ReceiverTags {
    companion object {
        const val TAG = "ReceiverTags"

        @JvmField
        val lock = Any()

        @Volatile
        @JvmField
        var instance: ReceiverTags? = null
    }
}
