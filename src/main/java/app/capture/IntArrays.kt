package app.capture

/**
 * R8's values() of an enum it turned into ints: the constants are 1 to count (ordinal + 1).
 */
object IntArrays {
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }

    /** The ordinal of such a constant: one less than its value. */
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1

    /** The hash code of such a constant: its value. */
    @JvmStatic
    fun hash(value: Int): Int = value

    /** The value between a prefix and a suffix, as R8 outlined the string building. */
    @JvmStatic
    fun wrap(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
