/*
 * Adapts one untyped callback to a typed delegate. caseIndex is fixed at construction and picks
 * the type that input is cast to before it reaches delegate, so an input of the wrong type throws
 * ClassCastException. Most cases pass the input on unchanged, while cases 16, 17, 19 and 22
 * filter, transform or replace it first.
 */
package app.pelvatia.ui

import app.ecall.ui.DisposeLambda
import app.effects.EffectScope
import app.focus.FocusInfo
import app.focus.FocusInfoImpl
import app.textinput.FieldState
import com.miridex.common.ui.VINUtils
import java.time.LocalDate

// Forwards the input to delegate; the handling is selected by caseIndex.
class FilteringCallback(
    @JvmField val caseIndex: Int,
    @JvmField val delegate: (Any?) -> Unit
) : (Any?) -> Any? {

    /**
     * The result is always Unit, except in case 22, which returns a DisposeLambda.
     */
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            // Indices outside 0 to 28 fall to the else branch and are treated as Int.
            0 -> delegate(input as TripItem)
            1 -> delegate(input as FieldState)
            2 -> delegate(input as FieldState)
            3 -> delegate(input as LocalDate)
            4 -> delegate(input as FieldState)
            5 -> delegate(input as FieldState)
            6 -> delegate(input as FieldState)
            7 -> delegate(input as FieldState)
            8 -> delegate(input as FieldState)
            9 -> delegate(input as FieldState)
            10 -> delegate(input as FieldState)
            11 -> delegate(input as FieldState)
            12 -> delegate(input as FieldState)
            13 -> delegate(input as FieldState)
            14 -> delegate(input as FieldState)
            15 -> delegate(input as FieldState)
            16 -> {
                val fieldState = input as FieldState
                // A text of 20 characters or more is dropped without calling delegate. For
                // example, 19 characters are forwarded and 20 are ignored.
                if (fieldState.content.text.length < 20) {
                    delegate(fieldState)
                }
            }
            17 -> {
                // Delegate receives a Float, not the focus info: 0.7 while focused and 1.0
                // otherwise.
                val selection = (input as FocusInfoImpl).hasFocus()
                val targetAlpha = if (selection) {
                    0.7f
                } else {
                    1.0f
                }
                delegate(targetAlpha)
            }
            18 -> delegate(input as String)
            // The raw string never reaches delegate. It is filtered by VINUtils.filterChars and
            // wrapped in a new FieldState first.
            19 -> delegate(FieldState(6, 0L, VINUtils.filterChars(input as String)))
            20 -> delegate(input as FocusInfo)
            21 -> delegate(input as FieldState)
            22 -> {
                input as EffectScope
                // Delegate gets true once. The DisposeLambda(0) replaces the usual Unit result.
                delegate(true)
                return DisposeLambda(0)
            }
            23 -> delegate(input as Int)
            24 -> delegate(input as Int)
            25 -> delegate(input as Long)
            26 -> delegate(input as Long)
            27 -> delegate(input as Long)
            28 -> delegate(input as Boolean)
            else -> delegate(input as Int)
        }
        return Unit
    }
}
