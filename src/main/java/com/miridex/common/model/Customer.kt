/*
 * Serializable customer record whose two logo URLs are optional and decode as null when absent.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

@Serializable
data class Customer(
    val name: String,
    val customerId: String,
    val logoUrl: String? = null,
    val logoUrlDark: String? = null,
)
