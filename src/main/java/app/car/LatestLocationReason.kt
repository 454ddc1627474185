/*
 * A stateless start reason: instances are interchangeable, with equal comparison, hash 0 and a
 * constant string.
 */
package app.car

class LatestLocationReason: StartReason() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatestLocationReason) return false
        return true
    }

    override fun hashCode(): Int = 0

    override fun toString(): String = "LatestLocationReason(id=null)"
}
