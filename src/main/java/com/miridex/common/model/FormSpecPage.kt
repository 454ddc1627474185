package com.miridex.common.model

import kotlinx.serialization.Serializable

// Represents a page in the form specification
@Serializable
data class FormSpecPage(
    val pageKey: String,
    val i18nPageTitle: String,
    val sections: List<FormSpecSection>,
    var links: List<FormSpecLink>? = null,
    var attachments: List<FormSpecAttachment>? = null,
    var mandatoryItemCount: Int? = 0
)
