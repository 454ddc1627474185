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
            // The message is built, but the logging call only receives its (empty) arguments
            "Uncaught error: ${ThrowableFormatter.format(exception)}"
            Timber.e(null as String?, *emptyArray<Any>())
        }
    }

    val handler: CoroutineExceptionHandler get() = _handler
}
