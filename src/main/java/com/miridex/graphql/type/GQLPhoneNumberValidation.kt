/*
 * Describes the GQLPhoneNumberValidation object type to Apollo by its schema name alone.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLPhoneNumberValidation {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLPhoneNumberValidation").build()
  }
}
