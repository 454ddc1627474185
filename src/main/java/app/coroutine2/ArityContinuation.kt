/*
 * Gives InterceptedContinuation an arity and renders a continuation with no completion as a
 * lambda.
 */
package app.coroutine2

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class ArityContinuation(override val arity: Int, completion: Continuation<Any?>?) : InterceptedContinuation(completion), FunctionBase<Any?> {
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
