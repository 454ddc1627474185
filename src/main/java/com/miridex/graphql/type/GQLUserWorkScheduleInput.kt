/*
 * Input carrying a list of work hours, a time zone name and two on/off flags.
 */
package com.miridex.graphql.type

data class GQLUserWorkScheduleInput(
  val workHours: List<GQLWorkHoursInput>,
  val tzName: String,
  val enabled: Boolean,
  val weeklyReminders: Boolean,
)
