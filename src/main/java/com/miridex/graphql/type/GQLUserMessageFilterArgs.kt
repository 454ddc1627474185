/*
 * Filters user messages by a required version and an optional start timestamp.
 */
package com.miridex.graphql.type

import datetime.DateValue
import com.apollographql.apollo.api.Optional

data class GQLUserMessageFilterArgs(
  val version: Int,
  val startTimestamp: Optional<DateValue?> = Optional.Absent,
)
