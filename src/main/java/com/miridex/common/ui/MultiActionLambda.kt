/*
 * Runs one of four behaviors, casting the four captured values to the types each branch needs, so
 * a wrong type throws ClassCastException. Kind 0 hands them to focusPinInput. Kind 1 builds an
 * SosTripleTapSequence from three models and launches it in the scope held by first. Kind 2
 * compares two four-element Int arrays and writes match and mismatch flags. Any other kind sets
 * first to null, second and third to false, and calls fourth with false.
 */
package com.miridex.common.ui

import com.miridex.common.emergencyEvents.PotentialCrashModel
import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.common.emergencyEvents.TripleTapModel
import androidx.compose.ui.focus.FocusRequester
import app.emergency3.SosTripleTapSequence
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

/**
 * Runs one of several callback bodies, selected by [kind], on the captured values.
 */
class MultiActionLambda(val first: Any, val second: Any, val third: Any, val fourth: Any, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // This branch returns whatever focusPinInput returns, while every other branch
                // returns Unit.
                return focusPinInput(first as MutableState<*>, second as () -> Unit, third as FocusRequester, fourth as SoftwareKeyboardController)
            }
            1 -> {
                val potentialCrashModel = second as PotentialCrashModel
                val tripleTapModel = third as TripleTapModel
                val sosModel = fourth as SOSModel
                val sequence: SosTripleTapSequence =
                    SosTripleTapSequence(potentialCrashModel, tripleTapModel, sosModel, null)
                (first as CoroutineScope).launch(block = sequence)
                return Unit
            }
            2 -> {
                val it = first as MutableState<Array<Int>?>
                val it2 = second as MutableState<Array<Int>?>
                // If either array state is null, neither flag is written, so both keep their
                // earlier values; an array with fewer than four entries throws when indexed.
                if (it.value != null) {
                    if (it2.value == null) { }
                    else {
                        // Both entries must match in all four positions
                        val matches = (it.value)!![0] == (it2.value)!![0] && (it.value)!![1] == (it2.value)!![1] && (it.value)!![2] == (it2.value)!![2] && (it.value)!![3] == (it2.value)!![3]
                        (third as MutableState<Boolean>).value = matches
                        (fourth as MutableState<Boolean>).value = !matches
                    }
                }
                return Unit
            }
            else -> {
                (first as MutableState<Boolean?>).value = null
                (second as MutableState<Boolean?>).value = false
                (third as MutableState<Boolean>).value = false
                (fourth as (Boolean) -> Unit)(false)
                return Unit
            }
        }
    }
}
