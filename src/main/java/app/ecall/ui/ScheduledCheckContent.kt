/*
 * Supplies the content of one lazy-list item that draws a settings row: the checklist variant when
 * kind is 0, the vacation variant for any other value. Compose calls invoke with the item scope,
 * the composer and the changed flags. invoke then either skips the group, or builds a click action
 * from the view model and the host, caches it in the composer's slot table, and hands it to
 * SettingsComposables.settingsRow. All fields are set once in the constructor and only read during
 * composition.
 */
package app.ecall.ui

import actions.ScheduledCheckAction
import app.checklist.ui.ChecklistFormViewModel
import app.alrirex.ui.VacationViewModel
import home.countdown.CountdownHost

/**
 * Implements the three-argument function type, so an instance can be passed directly as item
 * content. Every argument arrives as Any? and is cast inside invoke, so an argument of the wrong
 * type throws ClassCastException.
 */
class ScheduledCheckContent(
    iconRes: Int,
    title: String?,
    viewModel: org.koin.core.component.KoinComponent?,
    host: CountdownHost?,
    kind: Int,
) : kotlin.Function3<Any?, Any?, Any?, Any?> {
    /**
     * Only 0 is tested for. 0 selects the checklist row, and every other value, negatives
     * included, selects the vacation row.
     */
    @JvmField
    val kind: Int = kind

    @JvmField
    val iconRes: Int = iconRes

    @JvmField
    val title: String? = title

    /**
     * Kept as a plain KoinComponent and cast per kind: to ChecklistFormViewModel for kind 0, to
     * VacationViewModel otherwise. A null value passes either cast.
     */
    @JvmField
    val viewModel: org.koin.core.component.KoinComponent? = viewModel

    @JvmField
    val host: CountdownHost? = host

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                scope as androidx.compose.foundation.lazy.LazyItemScope
                val itemComposer = composer as androidx.compose.runtime.Composer
                val changedFlags = (changed as Number).toInt()
                // Nothing changed and the composer may skip this group.
                if ((changedFlags and 0x11) == 16 && (itemComposer as androidx.compose.runtime.Composer).skipping) {
                    // Reached when changed is 16, since 16 and 0x11 is 16, and the composer is
                    // skipping. A value of 17 masks to 17 and redraws the row instead.
                    itemComposer.skipToGroupEnd()
                } else {
                    val composerImpl = itemComposer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(775331421)
                    val checklistViewModel = viewModel as ChecklistFormViewModel?
                    val viewModelChanged = composerImpl.changedInstance(checklistViewModel)
                    val host = this.host
                    // Kotlin's or evaluates both sides, so both changedInstance calls run on every
                    // composition and the slot reads stay in the same order. Both calls compare by
                    // identity, not by equals.
                    val keysChanged = viewModelChanged or composerImpl.changedInstance(host)
                    var onClick = composerImpl.rememberedValue()
                    // The action is rebuilt when either check is true or N() returned androidx.compose.runtime.Composer.Empty.
                    // Otherwise the value from N() is reused.
                    if (keysChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                        onClick = ScheduledCheckAction(checklistViewModel, 10, host)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val action = onClick as kotlin.Function0<Any?>
                    composerImpl.endReplaceGroup()
                    SettingsComposables.settingsRow(iconRes, "pre-drive-check-list", title, null, action, composerImpl, 54)
                }
            }
            else -> {
                scope as androidx.compose.foundation.lazy.LazyItemScope
                val itemComposer = composer as androidx.compose.runtime.Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (itemComposer as androidx.compose.runtime.Composer).skipping) {
                    itemComposer.skipToGroupEnd()
                } else {
                    val composerImpl = itemComposer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(775346179)
                    val vacationViewModel = viewModel as VacationViewModel?
                    val viewModelChanged = composerImpl.changedInstance(vacationViewModel)
                    val host = this.host
                    val keysChanged = viewModelChanged or composerImpl.changedInstance(host)
                    var onClick = composerImpl.rememberedValue()
                    if (keysChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                        // Same caching as kind 0, but with action code 11 and the vacation view
                        // model.
                        onClick = ScheduledCheckAction(vacationViewModel, 11, host)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val action = onClick as kotlin.Function0<Any?>
                    composerImpl.endReplaceGroup()
                    SettingsComposables.settingsRow(iconRes, "incognito-schedule", title, null, action, composerImpl, 54)
                }
            }
        }
        return kotlin.Unit
    }
}
