/*
 * Serializable value holding two country code strings, alpha2 and alpha3.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

@Serializable
data class CountryItem(
    val alpha2: String,
    val alpha3: String,
)
