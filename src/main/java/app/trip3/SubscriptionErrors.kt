package app.trip3

import timber.log.Timber

/**
 * Called when a trip or fleet flow of the view models completes; a flow that ended with an error
 * is logged under the name given in `present`.
 */
fun subscriptionErrorHandler(cause: Throwable?, present: String) {
    if (cause != null) {
        Timber.e(cause, present)
    }
}
