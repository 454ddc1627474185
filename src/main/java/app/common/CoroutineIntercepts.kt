package app.common

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Creates unintercepted coroutine with receiver type [R] and result type [T].
 * This function creates a new, fresh instance of suspendable computation every time it is invoked.
 */
@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Compiled suspend lambdas extend BaseContinuationImpl and build their coroutine via create;
    // other function types go through q9, chosen by whether the context is empty.
    return if (this is BaseContinuationImpl)
        create(receiver, completion)
    else {
        val context = completion.context
        if (context === EmptyCoroutineContext)
            q9.b_2(completion, receiver, this)
        else
            q9.c_2(completion, context, this, receiver)
    }
}

/**
 * Only a ContinuationImpl can be intercepted; any other continuation comes back unchanged.
 */
internal fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() as Continuation<T>? ?: this

@Suppress("UNCHECKED_CAST")
internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R, completion: Continuation<T>
): Any? {
    val context = completion.context
    val continuation = if (context === EmptyCoroutineContext) q9.d_2(completion) else q9.e(completion, context)
    // Invokes the lambda as a plain two-argument function; the result is either the value or the
    // COROUTINE_SUSPENDED marker.
    return (this as Function2<R, Continuation<*>, Any?>).invoke(receiver, continuation)
}
