/*
 * A stateless start reason: every instance equals every other, hashes to 0 and prints fixed text.
 */
package app.car

class CheckInCallTimerReason : StartReason() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckInCallTimerReason) return false
        return true
    }

    override fun hashCode(): Int = 0

    override fun toString(): String = "CheckInCallTimerReason(id=null)"
}
