/*
 * A member key made of a name and a descriptor that renders as name:desc. Equality and hashing use
 * both fields and match only other ColonMemberKey objects.
 */
package app.metadata3

import app.common.MemberKey

internal class ColonMemberKey(val name: String, val desc: String) : MemberKey() {
    override fun toKeyString(): String = "$name:$desc"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColonMemberKey) return false
        return name == other.name && desc == other.desc
    }

    override fun hashCode(): Int = name.hashCode() * 31 + desc.hashCode()
}
