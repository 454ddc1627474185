/*
 * Serializable pair of event type and count; only the count can be reassigned.
 */
package com.miridex.graphql.model

import kotlinx.serialization.Serializable

@Serializable
class EventCount(
    val eventType: Int,
    var eventCount: Int
)
