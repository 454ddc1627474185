/*
 * Serializable form field entry in which only value can change; it starts empty, and the localized
 * text and placeholder may be absent.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

@Serializable
data class FormSpecItem(
    val type: Int,
    val key: String,
    var value: String = "",
    val i18nText: String? = null,
    val i18nPlaceholder: String? = null
)
