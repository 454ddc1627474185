/*
 * Renders one form page with a checkbox and a text area inside the light theme. The localization
 * maps keys to texts and falls back to the key itself. The test walks the unmerged semantics tree
 * and checks that the localized labels appear. It also checks the change callback: the checkbox
 * reports "" for its key on first composition, and "true" once its Off toggle is clicked.
 */
package app.form.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.material.lightColors
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.state.ToggleableState
import com.miridex.common.localization.LocalizationManager
import com.miridex.common.model.ColorSet
import com.miridex.common.model.FormItemType
import com.miridex.common.model.FormSpecItem
import com.miridex.common.model.FormSpecPage
import com.miridex.common.model.FormSpecSection
import com.miridex.common.ui.theming.CompanionLightTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FormPagesTest {
    @Test
    fun aFormPageShowsItsLocalizedItemsAndReportsATickedCheckbox() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val texts = mapOf("tyres" to "Tyres checked", "notes" to "Notes", "notes.hint" to "Anything else?", "page" to "Exterior")
        val localization = object : LocalizationManager {
            // Unknown keys come back unchanged, so a missing translation shows its key instead of
            // failing.
            override fun getLocalizedText(key: String) = texts[key] ?: key
        }
        val tyres = FormSpecItem(FormItemType.CHECKBOX.value, "tyres", "", "tyres")
        val notes = FormSpecItem(FormItemType.TEXTAREA.value, "notes", "", "notes", "notes.hint")
        val page = FormSpecPage("p1", "page", listOf(FormSpecSection(listOf(tyres, notes))))
        // Two light palettes and zeros for the remaining colour values. The test checks no
        // colours.
        val colors = ColorSet(lightColors(), lightColors(), 0, 0, 0, 0, 0, 0, 0, 0)
        val changes = mutableListOf<Pair<String, String>>()
        val view = ComposeView(activity).apply {
            setContent {
                CompanionLightTheme {
                    // The page is passed with index 0, two false flags and 0.5f. Only the (item,
                    // value) change callback records anything; the five callbacks after it do
                    // nothing.
                    renderFormPage(0, localization, false, false, colors, 0.5f, page, null,
                        { item, value -> changes += item.key to value }, {}, {}, {}, {}, {})
                }
            }
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { nodes += node; node.children.forEach { walk(it) } }
        // The unmerged tree is walked so that the checkbox's own toggle state and click action are
        // reachable, not merged into a parent.
        walk((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        val shown = nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(shown.toString(), shown.containsAll(listOf("Tyres checked", "Notes")))
        assertEquals(listOf("tyres" to ""), changes.filter { it.first == "tyres" })

        // The node whose toggle state is Off is the unticked checkbox.
        val box = nodes.first { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.Off }
        box.config[SemanticsActions.OnClick].action!!.invoke()
        // Drains the looper so the recomposition after the click has run before the last reported
        // value is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("tyres" to "true", changes.last { it.first == "tyres" })
    }
}
