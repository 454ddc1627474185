/*
 * Chooses one enum value from an available set: with keepPreferred it keeps current or else
 * defaults to preferred, then fallback; otherwise it returns the only available value other than
 * current.
 */
package app.pin

object EnumPicker {

    @JvmStatic
    fun <E : Enum<E>> pick(
        available: Set<E>,
        preferred: E,
        fallback: E,
        current: E?,
        keepPreferred: Boolean,
    ): E? {
        if (keepPreferred) {
            val pref =
                when {
                    preferred in available -> preferred
                    fallback in available -> fallback
                    else -> null
                }

            // The preferred value being available while the fallback is current clears the selection.
            return if (pref == preferred && current == fallback) null else current ?: pref
        }

        val others = if (current != null) (available - current).toList() else available
        // Example: available {A, B} with current A gives B, while two or more remaining candidates
        // give null.
        return others.singleOrNull()
    }

}
