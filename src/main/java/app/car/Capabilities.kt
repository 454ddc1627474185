/*
 * Holds a sorted set of enabled capabilities and a sorted set of disabled capabilities, with
 * equality, hash and text built from both sets. The component functions cast the untyped sets to
 * Capability sets for destructuring, so a wrong element type shows up only when an element is
 * used.
 */
package app.car

import java.util.SortedSet

class Capabilities(
    @JvmField val enabledCapabilities: SortedSet<*>,
    @JvmField val disabledCapabilities: SortedSet<*>) {

    @Suppress("UNCHECKED_CAST")
    operator fun component1() = enabledCapabilities as SortedSet<Capability>

    @Suppress("UNCHECKED_CAST")
    operator fun component2() = disabledCapabilities as SortedSet<Capability>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Capabilities) return false

        if (enabledCapabilities != other.enabledCapabilities) return false
        if (disabledCapabilities != other.disabledCapabilities) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabledCapabilities.hashCode()
        // Combines the two set hashes; for example, hashes 3 and 5 give 31*3+5 = 98.
        result = 31 * result + disabledCapabilities.hashCode()
        return result
    }

    override fun toString(): String {
        return "Capabilities(enabledCapabilities=$enabledCapabilities, disabledCapabilities=$disabledCapabilities)"
    }


}
