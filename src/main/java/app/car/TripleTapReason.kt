/*
 * Start reason for a triple tap whose equality and hash use only the inherited id, so two
 * instances with equal ids compare equal.
 */
package app.car

/**
 * Start reason for a triple tap.
 */
class TripleTapReason() : StartReason() {
    override fun toString(): String {
        return "TripleTapReason(id=$id)"
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripleTapReason) return false
        if (id != other.id) return false
        return true
    }
}
