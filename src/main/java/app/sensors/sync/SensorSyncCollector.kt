/*
 * Watches one stylus or eraser gesture and decides whether to claim it. After the first down, it
 * follows that pointer id until the pointer lifts, another handler consumes it, it is held past
 * the long-press timeout, or it moves beyond the handwriting slop. In the slop case, the gesture
 * is claimed only if the manager's shouldStop() returns true. A claimed gesture has every later
 * change for that pointer consumed on the Initial pass.
 */
package app.sensors.sync

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerType

internal suspend fun SensorSyncManager.collect(scope: AwaitPointerEventScope) {

    // requireUnconsumed is true, so a down that another handler has already consumed never starts
    // tracking.
    var current = scope.awaitFirstDown(true, PointerEventPass.Initial)
    // Only pointer types 3 and 4 are tracked
    if (current.type != PointerType.Stylus && current.type != PointerType.Eraser) return

    val position = current.position
    // The x coordinate is checked against the width, and y against the height.
    val inBounds = position.x >= 0f && position.x < scope.size.width &&
        position.y >= 0f && position.y < scope.size.height
    // Outside the bounds the main pass is used unless the manager is active
    val pass = if (!active && !inBounds) PointerEventPass.Main else PointerEventPass.Initial

    var items = scope.awaitPointerEvent(pass)

    // current is never reassigned, so time and distance are both measured from the first down.
    // With a 500 ms timeout, an event at 520 ms ends tracking even if the pointer barely moved.
    while (true) {
        val sameWrapper = items.changes.firstOrNull {
            !it.isConsumed && it.id == current.id && it.pressed
        } ?: return

        val timeDelta = sameWrapper.uptimeMillis - current.uptimeMillis
        if (timeDelta >= scope.viewConfiguration.longPressTimeoutMillis) return

        val dist = (sameWrapper.position - current.position).getDistance()
        if (dist > scope.viewConfiguration.handwritingSlop) {
            // When shouldStop() returns false, the gesture is left untouched for other handlers.
            if (!shouldStop()) return
            sameWrapper.consume()
            items = scope.awaitPointerEvent(PointerEventPass.Initial)
            break
        }

        items = scope.awaitPointerEvent(pass)
    }

    // Claimed phase: each change for this pointer is consumed until it lifts or is consumed
    // elsewhere first.
    while (true) {
        val sameWrapper = items.changes.firstOrNull {
            !it.isConsumed && it.id == current.id && it.pressed
        } ?: return

        sameWrapper.consume()
        items = scope.awaitPointerEvent(PointerEventPass.Initial)
    }
}
