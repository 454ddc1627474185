/*
 * Holds one CoroutineExceptionHandler per instance that logs uncaught coroutine exceptions through
 * Timber, pairing the throwable with a ThrowableFormatter message; it acts only where a caller
 * adds handler to a coroutine context.
 */
package com.miridex.common.utils

import timber.log.Timber
import app.common.ThrowableFormatter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineHelper {
    private val _handler: CoroutineExceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The message is built and logged together with the exception
            Timber.e(exception, "Uncaught error: ${ThrowableFormatter.format(exception)}")
        }
    }

    val handler: CoroutineExceptionHandler get() = _handler
}
