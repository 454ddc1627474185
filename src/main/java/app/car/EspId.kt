/*
 * A StartReason keyed by a nullable identifier that drives equality, hash and text, and two null
 * identifiers count as equal.
 */
package app.car

import app.car.StartReason as TripReason

class EspId(
    val identifier: String?
) : TripReason() {
    override fun equals(other: Any?): Boolean =
        this === other || (other is EspId && identifier == other.identifier)

    override fun hashCode(): Int =
        identifier.hashCode()

    override fun toString(): String =
        "ESP(id=${identifier})"
}
