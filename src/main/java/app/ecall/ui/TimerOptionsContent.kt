/*
 * Supplies lazy-list item content for an options screen, switching on kind between an action
 * button, a card, a month header, a dialog host and a list of selectable timeout rows. Compose
 * calls invoke with the scope, the composer and the changed flags, and every branch except kind 1
 * first lets a skipping composer jump past its group. Click actions are cached in remembered slots
 * inside replace groups and rebuilt only when their keys change. The two untyped fields are cast
 * per kind, and the second constructor fixes kind at 1.
 */
package app.ecall.ui

import actions.ForwardingAction
import app.calendar.ShowDialogActionHost
import app.calendar2.Month
import app.common.MonthYearHeader
import app.common.SelectableOption
import com.miridex.appsettings.EmergencyTimerFragment
import com.miridex.common.ui.theming.ThemeKt
import home.countdown.TimerOptionAction
import prompts.WhenAction
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

class TimerOptionsContent : kotlin.Function3<Any?, Any?, Any?, Any?> {
    /**
     * Values 0 to 3 select fixed branches. Any other value, negatives included, draws the timeout
     * option list.
     */
    @JvmField
    val kind: Int

    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    constructor(primary: Any?, kind: Int, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Each kind expects fixed types in primary and secondary. Kind 0 takes a String label and a
     * kotlin.Function0<Any?>? callback, kind 1 two kotlin.Function0<Any?>? actions, and kind 2 a non-null String and a Month. Kind
     * 3 takes a androidx.compose.ui.Modifier? and a HashMap, and any other kind a List of Numbers and an
     * EmergencyTimerFragment. A mismatch throws ClassCastException.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                scope as androidx.compose.foundation.lazy.LazyItemScope
                val itemComposer = composer as androidx.compose.runtime.Composer
                val changedFlags = (changed as Number).toInt()
                // Nothing changed and the composer may skip this group.
                if ((changedFlags and 0x11) == 16 && (itemComposer as androidx.compose.runtime.Composer).skipping) {
                    itemComposer.skipToGroupEnd()
                } else {
                    val composerImpl = itemComposer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(775296630)
                    val callback = secondary as kotlin.Function0<Any?>?
                    val callbackChanged = composerImpl.changed(callback)
                    var onClick = composerImpl.rememberedValue()
                    if (callbackChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                        // The callback is wrapped with the fixed code 13. A null callback is still
                        // wrapped.
                        onClick = ForwardingAction(13, callback)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val action = onClick as kotlin.Function0<Any?>
                    composerImpl.endReplaceGroup()
                    SettingsComposables.actionButton(primary as String?, action, composerImpl, 0)
                }
            }
            1 -> {
                // This kind has no skip check, so the card is emitted on every invocation. Its
                // scope is cast to e0.k_2 rather than to LazyItemScope.
                scope as e0.k_2
                val itemComposer = composer as androidx.compose.runtime.Composer
                (changed as Number).toInt()
                // The elevation comes from ThemeKt, while the container color is the current
                // theme's secondaryVariant read from LocalColors.
                val defaultElevation = ThemeKt.getDefaultElevation()
                val colorSchemeLocal = androidx.compose.material.LocalColors
                val containerColor = ((itemComposer as androidx.compose.runtime.Composer).consume(colorSchemeLocal) as androidx.compose.material.Colors).secondaryVariant
                val spacing = 16f
                val shape = androidx.compose.foundation.shape.RoundedCornerShape(spacing.dp)
                // Padding is 16 dp at start and end, 0 dp on top and 12 dp at the bottom. The card
                // body is a remembered composable lambda wrapping WhenAction, which receives
                // secondary before primary, with the fixed code 8.
                androidx.compose.material.Card(
                    androidx.compose.ui.Modifier.padding(spacing.dp, 0f.dp, spacing.dp, 12f.dp).fillMaxWidth(
                        1.0f
                    ),
                    shape, containerColor, 0L, defaultElevation,
                    androidx.compose.runtime.internal.rememberComposableLambda(46753342, true, WhenAction(secondary as kotlin.Function0<Any?>?, 8, primary as kotlin.Function0<Any?>?), itemComposer, 54),
                    itemComposer, 1769472, 24
                )
            }
            2 -> {
                scope as androidx.compose.foundation.lazy.LazyItemScope
                val itemComposer = composer as androidx.compose.runtime.Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (itemComposer as androidx.compose.runtime.Composer).skipping) {
                    itemComposer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    val padding = 32f
                    // The header gets 32 dp at start, top and end, and no bottom padding.
                    val headerModifier = modifier.padding(start = padding.dp, top = padding.dp, end = padding.dp)
                    // A non-null cast, so a null primary throws here instead of reaching the
                    // header.
                    val monthTitle = primary as String
                    // The year shown is the Month's yearMonth year converted with toString, so it
                    // is plain digits without grouping separators.
                    MonthYearHeader.MonthYearHeaderContent(
                        headerModifier, monthTitle, (secondary as Month).yearMonth.year.toString(), itemComposer, 0
                    )
                }
            }
            3 -> {
                scope as androidx.compose.foundation.lazy.LazyItemScope
                val itemComposer = composer as androidx.compose.runtime.Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (itemComposer as androidx.compose.runtime.Composer).skipping) {
                    itemComposer.skipToGroupEnd()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val map = secondary as HashMap<Any?, Any?>?
                    ShowDialogActionHost.content(primary as androidx.compose.ui.Modifier?, map, itemComposer, 6)
                }
            }
            else -> {
                scope as androidx.compose.foundation.lazy.LazyItemScope
                val itemComposer = composer as androidx.compose.runtime.Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (itemComposer as androidx.compose.runtime.Composer).skipping) {
                    itemComposer.skipToGroupEnd()
                } else {
                    (primary as List<*>).forEachIndexed { index, option ->
                        val seconds = (option as Number).toLong()
                        // toLong truncates, so an option of 12.9 becomes 12 and the label "12
                        // sec". A non-Number element throws ClassCastException.
                        val label = "$seconds sec"
                        // secondary is cast inside the loop, so an empty option list never touches
                        // it and draws no rows.
                        val fragment = secondary as EmergencyTimerFragment
                        // Worked case: options [15, 30, 60] with selectedTimeout.value 30 mark
                        // only the 30 sec row as selected.
                        val selected = seconds == (fragment.selectedTimeout.value as Number).toLong()
                        val composerImpl = itemComposer as androidx.compose.runtime.Composer
                        // Each iteration opens a replace group with the same key, in list order.
                        // Each position therefore keeps its own cached action, rebuilt when the
                        // fragment instance or that position's seconds change.
                        composerImpl.startReplaceGroup(-392233807)
                        val keysChanged = composerImpl.changedInstance(fragment) or composerImpl.changed(seconds)
                        var onClick = composerImpl.rememberedValue()
                        if (keysChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                            // The action carries this row's seconds, the fixed code 1 and the
                            // fragment.
                            onClick = TimerOptionAction(seconds, 1, fragment)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        val action = onClick as kotlin.Function0<Any?>
                        composerImpl.endReplaceGroup()
                        // Only index 0 passes true as the fifth argument, so in the worked case
                        // only the 15 sec row gets it.
                        SelectableOption.row(label, selected, null, action, index == 0, composerImpl, 0)
                    }
                }
            }
        }
        return kotlin.Unit
    }

    /**
     * Two-action form. kind is fixed at 1 and the first argument lands in secondary, so
     * TimerOptionsContent(a, b) later builds WhenAction(a, 8, b).
     */
    constructor(secondaryAction: kotlin.Function0<Any?>?, primaryAction: kotlin.Function0<Any?>?) {
        this.kind = 1
        this.secondary = secondaryAction
        this.primary = primaryAction
    }
}
