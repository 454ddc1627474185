/*
 * Wraps a map of Coil parameter entries, compares by that map and can unwrap each entry to its
 * value.
 */
package app.image.result

import coil.request.Parameters.Entry as ParameterEntry

class Parameters(private val map: Map<String, ParameterEntry>) : Iterable<Pair<String, ParameterEntry>> {

    override fun iterator(): Iterator<Pair<String, ParameterEntry>> {
        // Each call builds a fresh list of pairs before iterating.
        return map.map { (key, value) -> key to value }.iterator()
    }

    /** Return a [Map] representation of the parameters. */
    fun toMap(): Map<String, Any?> {
        return if (map.isEmpty()) {
            // An empty map returns emptyMap instead of a new LinkedHashMap.
            emptyMap()
        } else {
            // The LinkedHashMap keeps the source map's iteration order.
            map.mapValuesTo(LinkedHashMap()) { it.value.value }
        }
    }

    override fun hashCode(): Int = map.hashCode()

    override fun equals(other: Any?): Boolean {
        return this === other || other is Parameters && map == other.map
    }

    override fun toString(): String = "Parameters(map=$map)"

    companion object {
        @JvmField
        val EMPTY = Parameters(emptyMap())
    }

}
