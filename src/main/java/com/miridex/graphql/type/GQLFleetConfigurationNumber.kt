/*
 * Holds a static Apollo ObjectType descriptor, built by name only, for the
 * GQLFleetConfigurationNumber type.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLFleetConfigurationNumber {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLFleetConfigurationNumber").build()
  }
}
