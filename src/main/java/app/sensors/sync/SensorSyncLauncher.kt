package app.sensors.sync

import M4.L_2
import d1.E_2

suspend fun SensorSyncManager.launch(
    input: E_2
) {
    // collect runs once for each scope passed to this callback.
    L_2.b(input) { scope ->
        collect(scope)
    }
}
