/*
 * Holds a static Apollo ObjectType descriptor, built by name only, for the
 * GQLFleetClientConfiguration type.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLFleetClientConfiguration {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLFleetClientConfiguration").build()
  }
}
