package app.definitions

/**
 * Argument checks for enums that R8 turned into ints, where 0 stands for null.
 */
object ModuleDefinitions {
    @JvmStatic
    fun checkNotNull(value: Int, name: String) {
        if (value == 0) throw NullPointerException("Parameter specified as non-null is null: $name")
    }
}
