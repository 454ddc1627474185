/*
 * Works like the colon key but renders by plain concatenation. So ("ab","c") and ("a","bc") give
 * the same key string while staying unequal objects.
 */
package app.metadata3

import app.common.MemberKey

internal class ConcatMemberKey(
    val name: String,
    val desc: String,
) : MemberKey() {
    override fun toKeyString(): String = name + desc

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConcatMemberKey) return false

        return name == other.name && desc == other.desc
    }

    override fun hashCode(): Int = name.hashCode() * 31 + desc.hashCode()
}
