/*
 * Wraps a platform KeyEvent so that equality, hashing and the text form all defer to the wrapped
 * event.
 */
package app.input

import android.view.KeyEvent

class KeyEventWrapper(
    val keyEvent: KeyEvent
) {
    override fun equals(other: Any?): Boolean {
        if (other !is KeyEventWrapper) return false
        val otherEvent = other.keyEvent
        return this.keyEvent == otherEvent
    }

    override fun hashCode(): Int = keyEvent.hashCode()

    override fun toString(): String = "KeyEvent(nativeKeyEvent=$keyEvent)"
}
