/*
 * Serializable record tying an optional file to one page key of a form.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

@Serializable
data class FormSpecAttachment(
    val uuid: String,
    val formUuid: String,
    val pageKey: String,
    val file: String?
)
