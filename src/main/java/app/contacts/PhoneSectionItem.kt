/*
 * Builds the content of one lazy-list item as a composable function object. The kind chosen at
 * construction selects one of eight form-field layouts (0 to 7), or a full-width header surface
 * for any other kind. The three constructors pack differently typed arguments into the same
 * untyped value, detail, extra and target fields, and invoke casts them back according to kind, so
 * each field's real type depends on which constructor was used. For a form field, invoke remembers
 * two things: an edit callback wrapping country, and a focus action built from the coroutine
 * scope, list state and focus target. It passes both, with a formatted label, to
 * FieldEditors.FormField. For the header, it reads the theme background colour and draws a Surface
 * whose content is an AboutMeContent built from all the stored values.
 */
package app.contacts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.common.ValueCallback
import app.ui.form.FieldEditors
import com.miridex.userprofile.AboutMeFragment
import java.time.LocalDate

/**
 * Content of the lazy list items: kinds 0 to 7 are form fields, any other kind is the sticky
 * header surface.
 */
class PhoneSectionItem private constructor(
        val kind: Int,
        val showForm: Boolean,
        val value: Any?,
        val detail: Any?,
        val phoneNumberLayout: androidx.compose.ui.text.input.TextFieldValue,
        val country: Function1<Any?, Unit>,
        val extra: Any?,
        val coroutineScope: kotlinx.coroutines.CoroutineScope,
        val listState: androidx.compose.foundation.lazy.LazyListState,
        val target: Any?,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    /**
     * This constructor fixes kind at 4, so detail is the text the field edits and value is the
     * label pattern. extra and target must be androidx.compose.ui.focus.FocusRequester because that branch casts them.
     */
    constructor(
            value: String,
            detail: String,
            showForm: Boolean,
            phoneNumberLayout: androidx.compose.ui.text.input.TextFieldValue,
            country: Function1<Any?, Unit>,
            extra: androidx.compose.ui.focus.FocusRequester,
            coroutineScope: kotlinx.coroutines.CoroutineScope,
            listState: androidx.compose.foundation.lazy.LazyListState,
            target: androidx.compose.ui.focus.FocusRequester,
    ) : this(4, showForm, value, detail, phoneNumberLayout, country, extra, coroutineScope, listState, target)

    /**
     * Any form-field kind can be built here, but kind must be 0 to 7. Any other value reaches the
     * header branch, whose casts to androidx.compose.runtime.MutableState<Any?> and LocalDate would fail on these strings.
     */
    constructor(
            showForm: Boolean,
            value: String,
            phoneNumberLayout: androidx.compose.ui.text.input.TextFieldValue,
            country: Function1<Any?, Unit>,
            detail: String,
            extra: androidx.compose.ui.focus.FocusRequester,
            coroutineScope: kotlinx.coroutines.CoroutineScope,
            listState: androidx.compose.foundation.lazy.LazyListState,
            target: androidx.compose.ui.focus.FocusRequester,
            kind: Int,
    ) : this(kind, showForm, value, detail, phoneNumberLayout, country, extra, coroutineScope, listState, target)

    /**
     * This is the header constructor. It fixes kind at 8, which falls to the else branch of
     * invoke. The arguments are stored out of their names' order: state goes to value, date to
     * detail, phoneNumberCountry to extra and editData to target. The header branch casts each one
     * back from exactly those fields, so the two places must change together.
     */
    constructor(
            showForm: Boolean,
            state: androidx.compose.runtime.MutableState<Any?>,
            date: LocalDate,
            phoneNumberLayout: androidx.compose.ui.text.input.TextFieldValue,
            phoneNumberCountry: androidx.compose.ui.text.input.TextFieldValue,
            editData: AboutMeFragment,
            country: Function1<Any?, Unit>,
            coroutineScope: kotlinx.coroutines.CoroutineScope,
            listState: androidx.compose.foundation.lazy.LazyListState,
    ) : this(8, showForm, state, date, phoneNumberLayout, country, phoneNumberCountry, coroutineScope, listState, editData)

    /**
     * The unchecked casts below turn remembered slot values and the packed fields back into typed
     * callbacks and state. Generic parameters are erased, so only the outer class is checked at
     * each cast, and a field of the wrong class fails there as a ClassCastException during
     * composition.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalComposeApi::class)
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The branch is chosen from kind alone. Kinds 0 to 7 share one shape and differ only in
        // the format, the ValueCallback tag (8 to 15), the ScrollToFieldAction index and the group
        // keys; kind 4 also differs in field order and FormField arguments.
        when (kind) {
            0 -> {
                // The body is skipped only when the composer allows skipping and the changed flags
                // masked with 0x11 come to 16. For example, changed = 0x10 passes the mask test,
                // while changed = 0x11 gives 17 and forces the body to run.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    // Skipping keeps the item's previous output, and no field is read on this
                    // path, so none of the casts below run.
                    composer.skipToGroupEnd()
                } else {
                    // Kinds 0, 1, 2, 3, 4 and 6 use defaultFormat; kinds 5 and 7 use
                    // alternateFormat.
                    val format = FieldEditors.defaultFormat
                    // Each remembered value sits inside its own replaceable group with a fixed
                    // key, so the slot read by rememberedValue stays tied to this call site. The
                    // start and end calls must stay paired and keep this order, or later slot
                    // reads shift.
                    composer.startReplaceableGroup(-1526582871)
                    val onChange = country
                    val changedOnChange = composer.changed(onChange)
                    // rememberedValue returns Composer.Empty on first composition, so the callback
                    // is built then. After that it is rebuilt only when composer.changed reports
                    // that country is a different value from the last composition.
                    var remembered = composer.rememberedValue()
                    if (changedOnChange || remembered === Composer.Empty) {
                        // The first argument tags the ValueCallback per kind: 8 here, rising by
                        // one to 15 for kind 7.
                        remembered = ValueCallback(8, onChange)
                        composer.updateRememberedValue(remembered)
                    }
                    // The cast recovers the callback from whatever the slot holds at this
                    // position, which is why the surrounding group must not be reordered against
                    // the others.
                    val onValueChange = remembered as Function1<Any?, Unit>
                    composer.endReplaceableGroup()
                    // detail is the pattern and value its argument. For example, with detail "%s
                    // (optional)" and value "Phone", the label becomes "Phone (optional)". A
                    // pattern with more placeholders than arguments throws
                    // MissingFormatArgumentException.
                    val label = String.format(detail as String, value as String)
                    composer.startReplaceableGroup(-1526575798)
                    val scope = coroutineScope
                    val state = listState
                    // target must be a FocusRequester for every field kind. The header constructor
                    // stores an AboutMeFragment there, which would fail this cast if its kind were
                    // not 8.
                    val focus = target as androidx.compose.ui.focus.FocusRequester
                    // The bitwise or, not ||, makes all three checks run every time, because each
                    // check also records its argument in the slot table. Short-circuiting would
                    // leave slots unrecorded and misalign the reads that follow.
                    val changedAction = composer.changedInstance(scope) or composer.changed(state) or composer.changed(focus)
                    var rememberedAction = composer.rememberedValue()
                    if (changedAction || rememberedAction === Composer.Empty) {
                        // The last argument is this kind's index for ScrollToFieldAction: 0 here,
                        // then 2, 3, 4, 6, 7, 8 and 9 for kinds 1 to 7, so 1 and 5 never occur.
                        rememberedAction = ScrollToFieldAction(scope, state, focus, 0)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    // This focus action is rebuilt only when the scope instance, list state or
                    // focus target changes; otherwise the same object is passed to FormField on
                    // each recomposition.
                    val onFocus = rememberedAction as Function0<Unit>
                    composer.endReplaceableGroup()
                    // value is passed as the field text, and extra supplies the field's own
                    // FocusRequester, separate from target, which goes only into the focus action.
                    // The false argument and the trailing 256 are the same for every field kind
                    // except 4.
                    FieldEditors.FormField(format, showForm, value, phoneNumberLayout, onValueChange, label, extra as androidx.compose.ui.focus.FocusRequester, onFocus, false, composer, 0, 256)
                }
            }
            // Kind 1 repeats kind 0 with ValueCallback tag 9, action index 2 and its own group
            // keys.
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val format = FieldEditors.defaultFormat
                    composer.startReplaceableGroup(-1526488442)
                    val onChange = country
                    val changedOnChange = composer.changed(onChange)
                    var remembered = composer.rememberedValue()
                    if (changedOnChange || remembered === Composer.Empty) {
                        // Tag 9 for kind 1.
                        remembered = ValueCallback(9, onChange)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<Any?, Unit>
                    composer.endReplaceableGroup()
                    val label = String.format(detail as String, value as String)
                    composer.startReplaceableGroup(-1526481657)
                    val scope = coroutineScope
                    val state = listState
                    val focus = target as androidx.compose.ui.focus.FocusRequester
                    val changedAction = composer.changedInstance(scope) or composer.changed(state) or composer.changed(focus)
                    var rememberedAction = composer.rememberedValue()
                    if (changedAction || rememberedAction === Composer.Empty) {
                        rememberedAction = ScrollToFieldAction(scope, state, focus, 2)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onFocus = rememberedAction as Function0<Unit>
                    composer.endReplaceableGroup()
                    FieldEditors.FormField(format, showForm, value, phoneNumberLayout, onValueChange, label, extra as androidx.compose.ui.focus.FocusRequester, onFocus, false, composer, 0, 256)
                }
            }
            // Kind 2 repeats kind 0 with tag 10 and action index 3.
            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val format = FieldEditors.defaultFormat
                    composer.startReplaceableGroup(-1526466681)
                    val onChange = country
                    val changedOnChange = composer.changed(onChange)
                    var remembered = composer.rememberedValue()
                    if (changedOnChange || remembered === Composer.Empty) {
                        remembered = ValueCallback(10, onChange)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<Any?, Unit>
                    composer.endReplaceableGroup()
                    val label = String.format(detail as String, value as String)
                    composer.startReplaceableGroup(-1526459799)
                    val scope = coroutineScope
                    val state = listState
                    val focus = target as androidx.compose.ui.focus.FocusRequester
                    val changedAction = composer.changedInstance(scope) or composer.changed(state) or composer.changed(focus)
                    var rememberedAction = composer.rememberedValue()
                    if (changedAction || rememberedAction === Composer.Empty) {
                        rememberedAction = ScrollToFieldAction(scope, state, focus, 3)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onFocus = rememberedAction as Function0<Unit>
                    composer.endReplaceableGroup()
                    FieldEditors.FormField(format, showForm, value, phoneNumberLayout, onValueChange, label, extra as androidx.compose.ui.focus.FocusRequester, onFocus, false, composer, 0, 256)
                }
            }
            // Kind 3 repeats kind 0 with tag 11 and action index 4.
            3 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val format = FieldEditors.defaultFormat
                    composer.startReplaceableGroup(-1526444631)
                    val onChange = country
                    val changedOnChange = composer.changed(onChange)
                    var remembered = composer.rememberedValue()
                    if (changedOnChange || remembered === Composer.Empty) {
                        remembered = ValueCallback(11, onChange)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<Any?, Unit>
                    composer.endReplaceableGroup()
                    val label = String.format(detail as String, value as String)
                    composer.startReplaceableGroup(-1526437558)
                    val scope = coroutineScope
                    val state = listState
                    val focus = target as androidx.compose.ui.focus.FocusRequester
                    val changedAction = composer.changedInstance(scope) or composer.changed(state) or composer.changed(focus)
                    var rememberedAction = composer.rememberedValue()
                    if (changedAction || rememberedAction === Composer.Empty) {
                        rememberedAction = ScrollToFieldAction(scope, state, focus, 4)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onFocus = rememberedAction as Function0<Unit>
                    composer.endReplaceableGroup()
                    FieldEditors.FormField(format, showForm, value, phoneNumberLayout, onValueChange, label, extra as androidx.compose.ui.focus.FocusRequester, onFocus, false, composer, 0, 256)
                }
            }
            // Kind 4 is the kind fixed by the first constructor, and its argument layout differs
            // from the other field kinds.
            4 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val format = FieldEditors.defaultFormat
                    // Here the value field holds the format and the detail field the value.
                    val label = String.format(value as String, detail as String)
                    // Formatting the label before this group does not shift any slots, since
                    // String.format does not touch the composer.
                    composer.startReplaceableGroup(-1242280974)
                    val onChange = country
                    val changedOnChange = composer.changed(onChange)
                    var remembered = composer.rememberedValue()
                    if (changedOnChange || remembered === Composer.Empty) {
                        // Tag 12 for kind 4.
                        remembered = ValueCallback(12, onChange)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<Any?, Unit>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1242274166)
                    val scope = coroutineScope
                    val state = listState
                    val focus = target as androidx.compose.ui.focus.FocusRequester
                    val changedAction = composer.changedInstance(scope) or composer.changed(state) or composer.changed(focus)
                    var rememberedAction = composer.rememberedValue()
                    if (changedAction || rememberedAction === Composer.Empty) {
                        // Index 6 for kind 4; index 5 is skipped.
                        rememberedAction = ScrollToFieldAction(scope, state, focus, 6)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onFocus = rememberedAction as Function0<Unit>
                    composer.endReplaceableGroup()
                    // showForm is passed twice below: as the visibility argument, and in the ninth
                    // position where every other kind passes false. The final argument is 0
                    // instead of 256.
                    val visible = showForm
                    // detail, not value, is the edited text here, matching the first constructor's
                    // argument order.
                    FieldEditors.FormField(format, visible, detail, phoneNumberLayout, onValueChange, label, extra as androidx.compose.ui.focus.FocusRequester, onFocus, visible, composer, 0, 0)
                }
            }
            // Kind 5 differs from kind 0 only by using alternateFormat, tag 13 and action index 7.
            5 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val format = FieldEditors.alternateFormat
                    composer.startReplaceableGroup(-1242257421)
                    val onChange = country
                    val changedOnChange = composer.changed(onChange)
                    var remembered = composer.rememberedValue()
                    if (changedOnChange || remembered === Composer.Empty) {
                        remembered = ValueCallback(13, onChange)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<Any?, Unit>
                    composer.endReplaceableGroup()
                    val label = String.format(detail as String, value as String)
                    composer.startReplaceableGroup(-1242251670)
                    val scope = coroutineScope
                    val state = listState
                    val focus = target as androidx.compose.ui.focus.FocusRequester
                    val changedAction = composer.changedInstance(scope) or composer.changed(state) or composer.changed(focus)
                    var rememberedAction = composer.rememberedValue()
                    if (changedAction || rememberedAction === Composer.Empty) {
                        rememberedAction = ScrollToFieldAction(scope, state, focus, 7)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onFocus = rememberedAction as Function0<Unit>
                    composer.endReplaceableGroup()
                    FieldEditors.FormField(format, showForm, value, phoneNumberLayout, onValueChange, label, extra as androidx.compose.ui.focus.FocusRequester, onFocus, false, composer, 0, 256)
                }
            }
            // Kind 6 uses defaultFormat, tag 14 and action index 8.
            6 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val format = FieldEditors.defaultFormat
                    composer.startReplaceableGroup(-1242235117)
                    val onChange = country
                    val changedOnChange = composer.changed(onChange)
                    var remembered = composer.rememberedValue()
                    if (changedOnChange || remembered === Composer.Empty) {
                        remembered = ValueCallback(14, onChange)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<Any?, Unit>
                    composer.endReplaceableGroup()
                    val label = String.format(detail as String, value as String)
                    composer.startReplaceableGroup(-1242229366)
                    val scope = coroutineScope
                    val state = listState
                    val focus = target as androidx.compose.ui.focus.FocusRequester
                    val changedAction = composer.changedInstance(scope) or composer.changed(state) or composer.changed(focus)
                    var rememberedAction = composer.rememberedValue()
                    if (changedAction || rememberedAction === Composer.Empty) {
                        rememberedAction = ScrollToFieldAction(scope, state, focus, 8)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onFocus = rememberedAction as Function0<Unit>
                    composer.endReplaceableGroup()
                    FieldEditors.FormField(format, showForm, value, phoneNumberLayout, onValueChange, label, extra as androidx.compose.ui.focus.FocusRequester, onFocus, false, composer, 0, 256)
                }
            }
            // Kind 7 uses alternateFormat, tag 15 and action index 9.
            7 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val format = FieldEditors.alternateFormat
                    composer.startReplaceableGroup(-1242212621)
                    val onChange = country
                    val changedOnChange = composer.changed(onChange)
                    var remembered = composer.rememberedValue()
                    if (changedOnChange || remembered === Composer.Empty) {
                        remembered = ValueCallback(15, onChange)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<Any?, Unit>
                    composer.endReplaceableGroup()
                    val label = String.format(detail as String, value as String)
                    composer.startReplaceableGroup(-1242206871)
                    val scope = coroutineScope
                    val state = listState
                    val focus = target as androidx.compose.ui.focus.FocusRequester
                    val changedAction = composer.changedInstance(scope) or composer.changed(state) or composer.changed(focus)
                    var rememberedAction = composer.rememberedValue()
                    if (changedAction || rememberedAction === Composer.Empty) {
                        rememberedAction = ScrollToFieldAction(scope, state, focus, 9)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val onFocus = rememberedAction as Function0<Unit>
                    composer.endReplaceableGroup()
                    FieldEditors.FormField(format, showForm, value, phoneNumberLayout, onValueChange, label, extra as androidx.compose.ui.focus.FocusRequester, onFocus, false, composer, 0, 256)
                }
            }
            else -> {
                // Sticky header
                if ((changed and 0x11) == 16 && composer.skipping) {
                    // The header uses the same skip test as the field kinds, so a skipped header
                    // reads none of its packed fields.
                    composer.skipToGroupEnd()
                } else {
                    // fillMaxWidth(1.0f) stretches the surface across the whole item width.
                    val modifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f)
                    val colorsLocal = androidx.compose.material.LocalColors
                    // consume reads the nearest provided Colors, so the header background follows
                    // the surrounding theme and recomposes when that theme changes.
                    val color = (composer.consume(colorsLocal) as androidx.compose.material.Colors).background
                    // These casts expect the header constructor's packing: value carries the
                    // MutableState, detail the LocalDate, extra the country TextFieldValue and
                    // target the AboutMeFragment.
                    val state = value as androidx.compose.runtime.MutableState<Any?>
                    val scope = coroutineScope
                    val listState = listState
                    val visible = showForm
                    val date = detail as LocalDate
                    val layout = phoneNumberLayout
                    val phoneNumberCountry = extra as androidx.compose.ui.text.input.TextFieldValue
                    val editData = target as AboutMeFragment
                    val onChange = country
                    // Surface gets the full-width modifier and the theme background, with the
                    // remaining positional arguments left at fixed values. Its content is an
                    // AboutMeContent holding all nine local values. rememberComposableLambda, with
                    // its fixed key, keeps one lambda instance across recompositions and updates
                    // it with each new AboutMeContent.
                    androidx.compose.material.Surface(
                            modifier,
                            null,
                            color,
                            0L,
                            null,
                            0.0f,
                            androidx.compose.runtime.internal.rememberComposableLambda(2136187769, true, AboutMeContent(visible, state, date, layout, phoneNumberCountry, editData, onChange, scope, listState), composer, 54),
                            composer,
                            1572870,
                            58
                    )
                }
            }
        }
    }
}
