/*
 * Wraps a user id string, taking equality and hash from that string alone; toString labels it as
 * User.
 */
package app.car

class UserId(
    val userId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserId) return false

        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }

    override fun toString(): String {
        return "User(userId=$userId)"
    }
}
