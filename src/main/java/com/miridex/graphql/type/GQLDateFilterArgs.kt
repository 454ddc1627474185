/*
 * Date-range filter input; Absent bounds are left out, while Present(null) sends explicit null.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.Optional
import datetime.DateValue

data class GQLDateFilterArgs(
  val start: Optional<DateValue?> = Optional.Absent,
  val end: Optional<DateValue?> = Optional.Absent,
)
