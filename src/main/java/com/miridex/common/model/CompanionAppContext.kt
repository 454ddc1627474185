/*
 * Serializable pairing of an id and a name for an app context.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

@Serializable
data class CompanionAppContext(
    val id: String,
    val name: String,
)
