/*
 * Wraps the function held in IntArrays.function as a FunctionAdapter, so equality and hash codes
 * of all instances follow that one shared delegate.
 */
package app.companion

import kotlin.jvm.internal.FunctionAdapter

class DelegatingFunction: FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return IntArrays.function
    }

    override fun equals(other: Any?): Boolean {
        return other is DelegatingFunction && other is FunctionAdapter &&
                IntArrays.function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return IntArrays.function.hashCode()
    }

}
