package com.miridex.common.utils

import androidx.lifecycle.j0_2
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
            j0_2.k(emptyArray<Any>())
        }
    }

    val handler: CoroutineExceptionHandler get() = _handler
}
