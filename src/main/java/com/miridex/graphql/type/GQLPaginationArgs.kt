/*
 * Carries optional offset and limit values for paging a list query; Optional.Absent leaves a value
 * out entirely rather than sending null.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.Optional

data class GQLPaginationArgs(
  val offset: Optional<Int?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
)
