/*
 * Start reason for running without smart trip detection; equals and hashCode depend only on the
 * inherited id, so instances with equal ids match in sets and maps.
 */
package app.car

/**
 * Start reason used without smart trip detection.
 */
class WithoutSmartTripDetectionReason() : StartReason() {
    override fun toString(): String {
        return "WithoutSmartTripDetectionReason(id=$id)"
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WithoutSmartTripDetectionReason) return false
        if (id != other.id) return false
        return true
    }
}
