/*
 * Describes the GQLPhoneNumberVerificationStatus object type to Apollo by its schema name alone,
 * nothing more.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLPhoneNumberVerificationStatus {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLPhoneNumberVerificationStatus").build()
  }
}
