package app.car

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that runs [GpsLocationLauncher.fetchLocation] on the given launcher.
 */
internal fun flushSensorLocation(
    launcher: GpsLocationLauncher,
    limit: Int,
    interval: Long,
    onResult: (Any?) -> Unit
): suspend CoroutineScope.() -> Unit = {
    launcher.fetchLocation(limit, interval, onResult)
}
