/*
 * Holds a static Apollo ObjectType descriptor naming the GQLCountryCode schema type.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLCountryCode {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLCountryCode").build()
  }
}
