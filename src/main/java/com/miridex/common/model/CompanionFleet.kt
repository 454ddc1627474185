/*
 * Serializable model of a companion fleet: its branding, client configuration, optional themes and
 * forms, customer and operator.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

/**
 * Only the logos, themes and forms have defaults; kotlinx.serialization decoding fails if any
 * other property is missing.
 */
@Serializable
data class CompanionFleet (
    val name: String,
    var fleetId: String,
    val logoUrl: String? = null,
    val logoUrlDark: String? = null,
    var clientConfiguration: CompanionClientConfiguration,
    var themes: Themes? = null,

    var forms: List<FormSpec>? = null,

    var customer: Customer,
    var operator: Operator


)
