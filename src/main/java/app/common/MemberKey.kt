package app.common

/**
 * A member's JVM signature written as one string, from its name and descriptor.
 */
abstract class MemberKey {
    abstract fun toKeyString(): String

    final override fun toString(): String = toKeyString()
}
