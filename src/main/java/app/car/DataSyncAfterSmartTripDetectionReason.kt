/*
 * A start reason carrying no state, so any two instances compare equal, hash to 0 and print
 * identically.
 */
package app.car

class DataSyncAfterSmartTripDetectionReason: StartReason() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataSyncAfterSmartTripDetectionReason) return false
        return true
    }

    override fun hashCode(): Int = 0

    override fun toString(): String = "DataSyncAfterSmartTripDetectionReason(id=null)"
}
