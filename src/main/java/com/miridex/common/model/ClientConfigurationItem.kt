/*
 * Generic serializable value with an overridable flag that defaults to false and an optional list
 * of same-typed options.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

@Serializable
data class ClientConfigurationItem<T>(val value: T, val overridable: Boolean = false, val options: List<T>? = null)
