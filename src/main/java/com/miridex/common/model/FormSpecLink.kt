/*
 * Serializable link with required localized text and URL, plus an optional description.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

@Serializable
data class FormSpecLink(
    val i18nDescription: String? = null,
    val i18nText: String,
    val url: String
)
