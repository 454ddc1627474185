/*
 * Hides the software keyboard from one function object that stands in for several Compose callback
 * shapes, with kind choosing which argument type is cast and what is returned. Kinds 0, 3, 6 and
 * any other value expect a KeyboardActionScope, kinds 1, 5 and 7 a FocusState, kind 2 a
 * DisposableEffectScope and kind 4 a nullable FocusRequester. With a null keyboardController every
 * branch skips the hide call.
 */
package app.ui.form

import androidx.compose.ui.focus.FocusState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.text.KeyboardActionScope

// Shared callback that hides the software keyboard; kind selects the expected argument and result.
class CallbackAdapter(private val keyboardController: SoftwareKeyboardController?, private val kind: Int) : (Any?) -> Any {
    /**
     * An argument of another type, or null where a non-null type is cast, throws before hide is
     * reached.
     */
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> { value as KeyboardActionScope; (keyboardController as SoftwareKeyboardController?)?.hide(); Unit }
            1 -> { value as FocusState; (keyboardController as SoftwareKeyboardController?)?.hide(); Unit }
            // Hides once when the effect starts and returns an empty onDispose result, so nothing
            // happens on disposal.
            2 -> { value as DisposableEffectScope; (keyboardController as SoftwareKeyboardController?)?.hide(); value.onDispose { } }
            3 -> { value as KeyboardActionScope; (keyboardController as SoftwareKeyboardController?)?.hide(); Unit }
            // Hides only for a null argument; a non-null FocusRequester leaves the keyboard shown.
            4 -> { if ((value as androidx.compose.ui.focus.FocusRequester?) == null) (keyboardController as SoftwareKeyboardController?)?.hide(); Unit }
            5 -> { value as FocusState; (keyboardController as SoftwareKeyboardController?)?.hide(); Unit }
            6 -> { value as KeyboardActionScope; (keyboardController as SoftwareKeyboardController?)?.hide(); Unit }
            7 -> { value as FocusState; (keyboardController as SoftwareKeyboardController?)?.hide(); Unit }
            else -> { value as KeyboardActionScope; (keyboardController as SoftwareKeyboardController?)?.hide(); Unit }
        }
    }
}
