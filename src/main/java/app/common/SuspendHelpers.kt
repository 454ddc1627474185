package app.common

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

    // Waits on the final pass until no pointer of the latest event is pressed.
    suspend fun AwaitPointerEventScope.collectFinalStates() {
        var changes = currentEvent.changes
        while (changes.any {
                it.pressed
            }) {
            changes = awaitPointerEvent(PointerEventPass.Final).changes
        }
    }

    /**
     * Runs a pointer-handling block over and over inside one pointer-event scope. After each run
     * it waits until every pointer is released, so the next run starts on a fresh press.
     */
    suspend fun PointerInputScope.runInContext(block: suspend AwaitPointerEventScope.() -> Unit) {
        // Captured before entering the pointer scope so the loop tests whether the calling
        // coroutine is still active. Once it is cancelled, no new run of the block starts.
        val context = coroutineContext
        awaitPointerEventScope {
            while (context.isActive) {
                block()
                // Without this wait, the next run could begin while a finger from the previous
                // gesture is still down.
                collectFinalStates()
            }
        }
    }
