package com.miridex.common.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.miridex.common.ui.theming.CompanionLightTheme
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonUiTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private lateinit var view: ComposeView

    private fun show(content: @Composable () -> Unit) {
        view = ComposeView(activity).apply {
            setContent {
                CompositionLocalProvider(LocalBackPressedDispatcher provides activity) {
                    CompanionLightTheme(content = content)
                }
            }
        }
        activity.setContentView(view)
        idle()
    }

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun nodes() = semanticsNodes(view)

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun withText(text: String) =
        nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    private fun click(node: SemanticsNode) {
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun pinInputBoxTakesDigitsAndReportsTheFullPin() {
        var pin: List<Int>? = null
        var cleared = 0
        show { PinInputBox(Color.Black, onPinInput = { a, b, c, d -> pin = listOf(a, b, c, d) }, onPinCleared = { cleared++ }) }
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }

        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("0-4"))
        idle()
        assertEquals(null, pin)
        assertEquals(1, cleared)
        assertEquals(listOf("*", "*"), texts().filter { it == "*" })

        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("0427"))
        idle()
        assertEquals(listOf(0, 4, 2, 7), pin)
        assertEquals(4, texts().count { it == "*" })
    }

    @Test
    fun pinInputBoxRestartsFromTheLastDigitAfterAnError() {
        var cleared = 0
        show { PinInputBox(Color.Black, isError = true, onPinInput = { _, _, _, _ -> }, onPinCleared = { cleared++ }, enabled = true) }
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }

        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("12345"))
        idle()
        val text = nodes().firstNotNullOf { it.config.getOrNull(SemanticsProperties.EditableText) }
        assertEquals("5", text.text)
        assertEquals(1, cleared)
    }

    @Test
    fun slideForSosFiresItsActionOnceDraggedAcross() {
        var fired = 0
        show { SlideForSOSButton(0, 400) { fired++ } }
        val title = withText("Slide for SOS")
        val bounds = title.boundsInRoot
        val y = bounds.center.y
        val start = SystemClock.uptimeMillis()
        var x = bounds.left + 10f
        fun touch(action: Int) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0))
            idle()
        }
        touch(MotionEvent.ACTION_DOWN)
        repeat(20) {
            x += 20f
            touch(MotionEvent.ACTION_MOVE)
        }
        touch(MotionEvent.ACTION_UP)
        assertEquals(1, fired)
    }

    @Test
    fun toggleRowReportsTheSwitchedValue() {
        val selected = mutableListOf<Boolean>()
        show { ToggleRow("Crash alerts", true, null, enabled = true, onSelected = { selected += it }) }
        assertTrue("Crash alerts" in texts())
        click(nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "ToggleRowSwitch" })
        assertEquals(listOf(false), selected)
    }

    @Test
    fun tripActionSheetRunsTheChosenMarking() {
        val chosen = mutableListOf<String>()
        show {
            TripActionSheet(
                title = "Trip", expanded = true, incognito = false, nonScorable = true,
                onDismiss = { chosen += "dismiss" },
                onIncognitoSelected = { chosen += "incognito" },
                onNonScorableSelected = { chosen += "scorable" },
            )
        }
        assertTrue(texts().containsAll(listOf("Trip", "Enable privacy mode", "Mark as scorable", "Cancel")))
        click(withText("Mark as scorable"))
        // The tap closes the sheet as well, which reports the dismissal once it has slid away.
        assertEquals(listOf("scorable", "dismiss"), chosen)
    }

    @Test
    fun collapsedTripActionSheetsCancelOnlyDismisses() {
        val chosen = mutableListOf<String>()
        show {
            TripActionSheet(
                title = "Trip", expanded = false, incognito = false, nonScorable = false,
                onDismiss = { chosen += "dismiss" },
                onIncognitoSelected = { chosen += "incognito" },
                onNonScorableSelected = { chosen += "scorable" },
            )
        }
        click(withText("Cancel"))
        assertEquals(listOf("dismiss"), chosen.distinct())
    }

    @Test
    fun backPressClosesTheActionSheetAndReportsTheDismissal() {
        var dismissed = 0
        var clicked = -1
        show { ActionSheet(actions = listOf("Edit"), onClick = { clicked = it }, onDismiss = { dismissed++ }) }
        assertTrue("Edit" in texts())

        activity.onBackPressedDispatcher.onBackPressed()
        idle(2)
        assertEquals(1, dismissed)
        assertEquals(-1, clicked)
        assertTrue("Edit" !in texts())
    }

    @Test
    fun bottomSheetClosedByItsCallerReportsTheDismissal() {
        var dismissed = 0
        val closed = mutableStateOf(false)
        show { CMSBottomSheet(onDismiss = { dismissed++ }, closed = closed.value) { Text("Pick a vehicle") } }
        assertTrue("Pick a vehicle" in texts())
        assertEquals(0, dismissed)

        closed.value = true
        idle(2)
        assertEquals(1, dismissed)
        assertTrue("Pick a vehicle" !in texts())
    }

    @Test
    fun userProfileShowsTheSignedInUser() {
        show { UserProfileDetails("Ada", "Lovelace", "Fleet A", null) }
        assertEquals(listOf("Signed in as", "Ada Lovelace", "Fleet A"), texts())
    }
}
