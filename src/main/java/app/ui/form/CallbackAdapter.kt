package app.ui.form

import P0.t_2
import androidx.compose.runtime.DisposableEffectScope
import k1.P0_2
import k1.m0_2
import ui.textfield.Z_2

// Shared callback that hides the software keyboard; kind selects the expected argument and result.
class CallbackAdapter(private val keyboardController: P0_2?, private val kind: Int) : (Any?) -> Any {
    /**
     * Each branch casts value first, so an argument of the wrong type throws before a() is called.
     * A null controller skips the call. Kind 4 calls it only for a null value, and kind 2 returns
     * an empty dispose result.
     */
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> { value as Z_2; (keyboardController as m0_2?)?.a(); Unit }
            1 -> { value as t_2; (keyboardController as m0_2?)?.a(); Unit }
            2 -> { value as DisposableEffectScope; (keyboardController as m0_2?)?.a(); value.onDispose { } }
            3 -> { value as Z_2; (keyboardController as m0_2?)?.a(); Unit }
            4 -> { if ((value as androidx.compose.ui.focus.FocusRequester?) == null) (keyboardController as m0_2?)?.a(); Unit }
            5 -> { value as t_2; (keyboardController as m0_2?)?.a(); Unit }
            6 -> { value as Z_2; (keyboardController as m0_2?)?.a(); Unit }
            7 -> { value as t_2; (keyboardController as m0_2?)?.a(); Unit }
            else -> { value as Z_2; (keyboardController as m0_2?)?.a(); Unit }
        }
    }
}
