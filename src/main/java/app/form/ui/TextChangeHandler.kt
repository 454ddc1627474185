/*
 * Turns one value into calls on two callbacks, first always before second. Mode 0 passes null and
 * then the string. Mode 1 passes the Boolean as text ("true" or "false") and then null. Any other
 * mode passes a TextFieldValue wrapping the string and then the string itself. An argument of the
 * wrong type makes the cast throw.
 */
package app.form.ui

public class TextChangeHandler(
    private val first: Function1<Any?, Unit>,
    private val second: Function1<Any?, Unit>,
    private val mode: Int
) : Function1<Any?, Unit> {
    public override operator fun invoke(obj: Any?) {
        when (this.mode) {
            0 -> {
                val value = obj as String
                first.invoke(null)
                second.invoke(value)
            }
            1 -> {
                val transform = (obj as Boolean).toString()
                first.invoke(transform)
                second.invoke(null)
            }
            else -> {
                val value = obj as String
                first.invoke(androidx.compose.ui.text.input.TextFieldValue(value))
                second.invoke(value)
            }
        }
    }
}
