/*
 * Serializable fleet record with fixed id, name and key, plus reassignable client configuration
 * and nullable themes and forms.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

@Serializable
data class CompanionFleetV1(
    val id: Long,
    val name: String,
    val key: String,
    var clientConfiguration: CompanionClientConfiguration,
    var themes: Themes?,
    var forms: List<FormSpec>?,
) {
}
