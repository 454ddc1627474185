/*
 * Holds a static Apollo ObjectType descriptor, built by name only, for the
 * GQLFleetConfigurationBoolean type.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLFleetConfigurationBoolean {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLFleetConfigurationBoolean").build()
  }
}
