/*
 * Shows DisposableEffect with TickerEffect in a ComposeView only while a state flag is true. The
 * start time lies 62 min 3 s in the past, and the first text placed in the queue must be that
 * elapsed time as hours:minutes:seconds. Turning the flag off disposes the effect. After that, 1.5
 * s of real time must add no text.
 */
package app.ecall.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The home screen's trip timer: a one-second ticker started by the effect and stopped when it leaves. */
@RunWith(RobolectricTestRunner::class)
class TickerEffectTest {
    @Test
    fun tripTimerShowsTheElapsedTimeAndStopsWhenTheEffectLeaves() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val texts = LinkedBlockingQueue<String>()
        // (62 * 60 + 3) s is 3723 s, which is 01:02:03. A second may pass before the first tick,
        // so 01:02:04 is accepted too.
        val started = System.currentTimeMillis() - ((62 * 60 + 3) * 1000L)
        var shown by mutableStateOf(true)
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent {
            // Unconfined runs the callback on whichever thread resumes it, so texts go into a
            // blocking queue that the test polls with a timeout.
            if (shown) DisposableEffect(started, TickerEffect(started, activity, CoroutineScope(Dispatchers.Unconfined)) { texts.put(it) })
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val first = texts.poll(5, TimeUnit.SECONDS)
        assertTrue(first, first == "01:02:03" || first == "01:02:04")

        shown = false
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        texts.clear()
        Thread.sleep(1500)
        assertEquals(0, texts.size)
    }
}
