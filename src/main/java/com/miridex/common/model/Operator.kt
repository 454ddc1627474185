/*
 * Serializable record of an operator's name, ID, optional light and dark logos, and help-center
 * contacts.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

@Serializable
data class Operator(
    val name: String,
    val operatorId: String,
    val logoUrl: String? = null,
    val logoUrlDark: String? = null,
    val helpCenterUrl: String,
    val helpCenterEmail: String,
    val helpCenterPhone: String
)
