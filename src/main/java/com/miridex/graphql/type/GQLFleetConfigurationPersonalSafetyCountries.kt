/*
 * Holds a static Apollo ObjectType descriptor, built by name only, for the
 * GQLFleetConfigurationPersonalSafetyCountries schema type.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLFleetConfigurationPersonalSafetyCountries {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLFleetConfigurationPersonalSafetyCountries").build()
  }
}
