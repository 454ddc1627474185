package com.miridex.common.model

import kotlinx.serialization.Serializable

// Represents a section on a page
@Serializable
data class FormSpecSection(
    var items: List<FormSpecItem>
)
