/*
 * Immutable serializable role record linking a name, context and type to a resource id.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

@Serializable
data class CompanionRole(val name: String, val roleContext: String, val roleType: String, val resourceId: Long) {
}
