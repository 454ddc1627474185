package app.pin

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.miridex.common.ui.theming.CompanionLightTheme
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class PinEntryTest {
    private var activity: ComponentActivity? = null

    @After
    fun tearDown() {
        // the composition goes, and with it the cursor's frames, before the clock runs on its own again
        activity?.setContentView(android.view.View(activity))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        ShadowChoreographer.setPaused(false)
    }

    /** How often PinEntry, asking for 4071, reports success once [pin] is typed into it. */
    private fun unlocksWith(pin: String): Int {
        // frames come with the clock: the PIN box's blinking cursor would otherwise draw forever
        ShadowChoreographer.setPaused(true)
        activity?.setContentView(android.view.View(activity))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        this.activity = activity
        var unlocked = 0
        val view = ComposeView(activity).apply {
            setContent { CompanionLightTheme { PinEntry(arrayOf(4, 0, 7, 1)) { unlocked++ } } }
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // the PIN box takes the focus 100 ms (real time) after it is shown
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.SetText) != null) n else n.children.firstNotNullOfOrNull { find(it) }
        find((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)!!
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(pin))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return unlocked
    }

    @Test
    fun onlyTheStoredPinUnlocks() {
        assertEquals(0, unlocksWith("1111"))
        assertEquals(1, unlocksWith("4071"))
    }
}
