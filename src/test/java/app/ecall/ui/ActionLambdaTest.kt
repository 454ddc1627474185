/*
 * Composes ActionLambda in a ComposeView and lets one second of main-looper time pass. It then
 * checks the duration reported once through the callback, and the texts the hour and minute wheels
 * show.
 */
package app.ecall.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Composes the lowered Java restart lambda of TimePicker on the real Compose runtime. */
@RunWith(RobolectricTestRunner::class)
class ActionLambdaTest {
    /**
     * Gathers a node's Text semantics and then its children's, depth first, so the list follows
     * the tree order. A node without text adds nothing.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
            node.children.flatMap { texts(it) }

    @Test
    fun timePickerReportsTheStartDurationOnTheFiveMinuteGrid() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val reported = mutableListOf<Int>()
        val view = ComposeView(activity)
        activity.setContentView(view)
        // maxHour 23, totalMinutes 137: hour 2 and minute step 3, so 2 * 60 + 3 * 5 = 135.
        val lambda = ActionLambda(23, 137, { minutes: Any? -> reported += minutes as Int }, 0, 0)
        // The lambda is invoked directly inside setContent, with the current composer and zero as
        // its second argument.
        view.setContent { lambda.invoke(currentComposer, 0) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(listOf(135), reported)
        val shown = texts((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        // Each wheel scrolled to its start value and shows it between its neighbours.
        assertEquals(listOf("1", "2", "3", "h", "10", "15", "20", "min"), shown)
    }
}
