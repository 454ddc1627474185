/*
 * Serializable address with optional city and street, both defaulting to null.
 */
package com.miridex.graphql.model

import kotlinx.serialization.Serializable

@Serializable
data class Place(
    val city: String? = null,
    val street: String? = null
)
