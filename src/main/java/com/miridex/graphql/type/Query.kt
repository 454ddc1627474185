/*
 * Holds the root Query object type and one compiled argument definition per field argument, each
 * built from its name alone. Each property name joins field and argument as __field_argument. The
 * three fleetKey definitions therefore stay separate objects, one each for
 * fleetClientConfiguration, fleet and forms, even though they share the argument name.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Query {
  companion object {
    val __pastTrips_since = CompiledArgumentDefinition.Builder(
      name = "since"
    ).build()
    val __pastTrips_limit = CompiledArgumentDefinition.Builder(
      name = "limit"
    ).build()
    val __userTrips_pagination = CompiledArgumentDefinition.Builder(
      name = "pagination"
    ).build()
    val __userTripByTripUuid_tripUuid = CompiledArgumentDefinition.Builder(
      name = "tripUuid"
    ).build()
    val __userVacations_filter = CompiledArgumentDefinition.Builder(
      name = "filter"
    ).build()
    val __fleetClientConfiguration_fleetKey = CompiledArgumentDefinition.Builder(
      name = "fleetKey"
    ).build()
    val __fleet_fleetKey = CompiledArgumentDefinition.Builder(
      name = "fleetKey"
    ).build()
    val __forms_fleetKey = CompiledArgumentDefinition.Builder(
      name = "fleetKey"
    ).build()
    val __userMessages_filter = CompiledArgumentDefinition.Builder(
      name = "filter"
    ).build()
    /**
     * Built from the name "Query" only; no fields or interfaces are attached in this code.
     */
    val type: ObjectType = ObjectType.Builder(name = "Query").build()
  }
}
