/*
 * Serializable message record; isRead alone is mutable, nullable and defaults to false.
 */
package com.miridex.graphql.model

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class UserMessage(
    val id: String,
    val version: Int,
    val title: String,
    val body: String,
    val timestamp: Instant,
    var isRead: Boolean? = false
)
