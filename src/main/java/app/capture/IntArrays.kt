package app.capture

/**
 * R8's values() of an enum it turned into ints: the constants are 1 to count (ordinal + 1).
 */
object IntArrays {
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
