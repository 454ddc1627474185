/*
 * Serializable location that holds its coordinates as a list of doubles.
 */
package com.miridex.graphql.model

import kotlinx.serialization.Serializable

@Serializable
class Location(
    val coordinates: List<Double>
)
