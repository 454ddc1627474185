/*
 * A start reason with no fields: any two instances are equal, the hash is always 0 and toString is
 * constant.
 */
package app.car

class PersistentWithoutSmartTripDetectionReason : StartReason() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersistentWithoutSmartTripDetectionReason) return false
        return true
    }

    override fun hashCode(): Int = 0

    override fun toString(): String = "PersistentWithoutSmartTripDetectionReason(id=null)"
}
