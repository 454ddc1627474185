package app.car

/**
 * The notification texts the host app gives the SDK (SdkCore.configuration); the background
 * service builds its channel and foreground notification from them.
 */
interface LaunchConfiguration {
    val channelName: String
    val title: String
    val message: String
}
