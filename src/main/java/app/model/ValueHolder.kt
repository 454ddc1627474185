package app.model

/** Something that holds a value, or null while it has none. */
fun interface ValueHolder {
    fun value(): Any?
}
