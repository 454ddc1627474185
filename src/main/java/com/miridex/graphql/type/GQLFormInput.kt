/*
 * Holds one whole form as a GraphQL input value: the form's pages, each with its own items and
 * attachments, plus the fleets it belongs to.
 */
package com.miridex.graphql.type

import datetime.DateValue
import com.apollographql.apollo.api.Optional

data class GQLFormInput(
  val uuid: String,
  val type: Int,
  val name: String,
  val vinNumber: Optional<String?> = Optional.Absent,
  val plateNumber: Optional<String?> = Optional.Absent,
  val vehicleType: Optional<String?> = Optional.Absent,
  val pages: List<GQLFormPageInput>,
  val timestamp: DateValue,
  val sent: Optional<DateValue?> = Optional.Absent,
  val fleets: List<String>
)
