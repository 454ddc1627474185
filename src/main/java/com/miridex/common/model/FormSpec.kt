/*
 * Serializable form definition holding mutable vehicle identifiers, an optional timestamp encoded
 * through DateSerializer, and its list of pages.
 */
package com.miridex.common.model

import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class FormSpec(
    val name: String,
    val type: Int,
    val requireVin: Boolean,
    var vinNumber: String? = null,
    var plateNumber: String? = null,
    var vehicleType: String? = null,
    @Serializable(with = DateSerializer::class)
    var timestamp: Date? = null,
    var pages: List<FormSpecPage>
)
