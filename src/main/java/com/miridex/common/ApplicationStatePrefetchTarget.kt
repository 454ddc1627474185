/*
 * Coil image target that logs a successfully loaded drawable through Timber and then passes it to
 * onFetched. Start and error events are ignored, so the callback runs only on success.
 */
package com.miridex.common

import android.graphics.drawable.Drawable
import coil.target.Target
import timber.log.Timber

class ApplicationStatePrefetchTarget(
    private val onFetched: (Drawable?) -> Unit
) : Target {
    override fun onSuccess(result: Drawable) {
        Timber.d(result.toString())
        onFetched(result)
    }

    override fun onError(error: Drawable?) {
        // do nothing
    }

    override fun onStart(placeholder: Drawable?) {
        // do nothing
    }
}
