package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType
import util.JsonErrors

class GQLFleetConfigurationPersonalSafetyCountries {
  companion object {
    /**
     * The long literal must match the class name character for character.
     */
    val type: ObjectType = JsonErrors.objectType(
      "GQLFleetConfigurationPersonalSafetyCountries"
    )
  }
}
