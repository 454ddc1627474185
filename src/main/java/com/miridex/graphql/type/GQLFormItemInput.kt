/*
 * Carries one typed key and its optional value within a form page.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.Optional

data class GQLFormItemInput(
  val type: Int,
  val key: String,
  val `value`: Optional<String?> = Optional.Absent
)
