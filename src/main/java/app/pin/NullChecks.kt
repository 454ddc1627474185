/*
 * True when the holder's value() call currently returns null.
 */
package app.pin

import app.model.ValueHolder

fun ValueHolder.hasNoValue(): Boolean = value() == null
