/*
 * Holds a static Apollo ObjectType descriptor, built by name only, for the
 * GQLFleetConfigurationString type.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLFleetConfigurationString {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLFleetConfigurationString").build()
  }
}
