package app.util

/**
 * The SDK's check before a value goes into an event payload: null and empty text count as empty,
 * any other value (a number included) does not.
 */
object ValueChecks {
    @JvmStatic
    fun isEmpty(value: Any?): Boolean = value == null || (value is CharSequence && value.isEmpty())
}

/** ValueChecks.isEmpty as an extension, for values of any type. */
fun Any?.isNullOrEmpty(): Boolean = ValueChecks.isEmpty(this)
