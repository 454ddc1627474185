/*
 * A stateless start reason whose instances are all equal, hash to 0 and share one fixed string.
 */
package app.car

class FasterTripStartReason : StartReason() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FasterTripStartReason) return false
        return true
    }

    override fun hashCode(): Int = 0

    override fun toString(): String = "FasterTripStart(id=null)"
}
