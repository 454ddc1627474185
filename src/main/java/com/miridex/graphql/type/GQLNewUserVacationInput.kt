/*
 * Carries a new vacation's start and end times with a time zone name.
 */
package com.miridex.graphql.type

import datetime.DateValue

data class GQLNewUserVacationInput(
  val startTime: DateValue,
  val endTime: DateValue,
  val tzName: String
)
