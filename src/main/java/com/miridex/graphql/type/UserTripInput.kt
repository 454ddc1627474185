/*
 * Input object for a user trip: only tripUuid is required, and every other field defaults to
 * Optional.Absent.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.Optional

data class UserTripInput(
  val tripUuid: String,
  val incognito: Optional<Boolean?> = Optional.Absent,
  val nonScorable: Optional<Boolean?> = Optional.Absent,
  val fleets: Optional<List<String>?> = Optional.Absent,
  val installationHash: Optional<String?> = Optional.Absent,
  val aiNst: Optional<Int?> = Optional.Absent
)
