/*
 * Vacation edit input identified by uuid; all four fields are required.
 */
package com.miridex.graphql.type

import datetime.DateValue

data class GQLEditUserVacationInput(
  val uuid: String,
  val startTime: DateValue,
  val endTime: DateValue,
  val tzName: String,
)
