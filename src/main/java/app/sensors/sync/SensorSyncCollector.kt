package app.sensors.sync

import Q0.b_2
import d1.C_2
import d1.j_2
import d1.q
import d1.r_2
import i0.c1_2

internal suspend fun SensorSyncManager.collect(scope: C_2) {

    var current = c1_2.b(scope, true, j_2.Initial)
    // Only pointer types 3 and 4 are tracked
    if (!q.e(current.i, 3) && !q.e(current.i, 4)) return

    val position = current.c
    // The x coordinate is checked against the high 32 bits of w0, and y against the low 32 bits.
    val inBounds = b_2.d(position) >= 0f && b_2.d(position) < (scope.e0.w0 shr 32).toInt() &&
        b_2.e(position) >= 0f && b_2.e(position) < (scope.e0.w0 and 0xffffffffL).toInt()
    // Outside the bounds the main pass is used unless the manager is active
    val pass = if (!active && !inBounds) j_2.Main else j_2.Initial

    var items = scope.c(pass)

    while (true) {
        val sameWrapper = items.a.firstOrNull {
            !it.b() && r_2.a(it.a, current.a) && it.d
        } ?: return

        val timeDelta = sameWrapper.b - current.b
        // Stops once the matching item is as old as the scope.j().c() limit.
        if (timeDelta >= scope.j().c()) return

        val dist = b_2.c(b_2.g(sameWrapper.c, current.c))
        // Moving farther than scope.j().e() ends the first loop, but only if shouldStop() agrees.
        // That item is consumed first.
        if (dist > scope.j().e()) {
            if (!shouldStop()) return
            sameWrapper.a()
            items = scope.c(j_2.Initial)
            break
        }

        items = scope.c(pass)
    }

    // From here on every matching item is consumed until none is left.
    while (true) {
        val sameWrapper = items.a.firstOrNull {
            !it.b() && r_2.a(it.a, current.a) && it.d
        } ?: return

        sameWrapper.a()
        items = scope.c(j_2.Initial)
    }
}
