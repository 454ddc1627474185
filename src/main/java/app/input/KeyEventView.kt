/*
 * Passes key events reaching this view to optional handler lambdas, wrapping each KeyEvent in a
 * new KeyEventWrapper. When no handler is set, the event is reported as not consumed by returning
 * false.
 */
package app.input

import android.view.KeyEvent
import app.layout.alignment.AlignmentView

class KeyEventView : AlignmentView(), KeyEventDispatcher {

    var onKeyEvent: ((KeyEventWrapper) -> Boolean)? = null
    var onKeyEventFallback: ((KeyEventWrapper) -> Boolean)? = null

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val handler = this.onKeyEvent
        return handler?.invoke(KeyEventWrapper(event)) ?: false
    }

    override fun dispatchKeyEventFallback(event: KeyEvent): Boolean {
        val handler = this.onKeyEventFallback
        return handler?.invoke(KeyEventWrapper(event)) ?: false
    }
}
