/*
 * One work-hours entry: start and end times as strings, a weekday number and an enabled flag.
 */
package com.miridex.graphql.type

data class GQLWorkHoursInput(
  val startTime: String,
  val endTime: String,
  val weekDay: Int,
  val enabled: Boolean,
)
