/*
 * Runs collect on each gesture in turn, starting again after all pointers lift.
 */
package app.sensors.sync

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun SensorSyncManager.launch(
    input: PointerInputScope
) {
    input.awaitEachGesture {
        collect(this)
    }
}
