/*
 * Declares the Date custom scalar, represented in Kotlin as kotlinx.datetime.Instant.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.CustomScalarType

class Date {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "Date",
      className = "kotlinx.datetime.Instant",
    )
  }
}
