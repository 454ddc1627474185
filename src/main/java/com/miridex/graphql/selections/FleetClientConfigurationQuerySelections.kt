/*
 * Describes the selection shape for the fleet client configuration query: one non-null
 * fleetClientConfiguration field, keyed by the fleetKey variable. Each setting in it is wrapped in
 * a small object carrying a value and, for some settings, an overridable flag and a list of
 * options. Each setting's private list sits above __fleetClientConfiguration, which attaches them
 * by field name, and __root attaches that list in turn. Initialization runs top to bottom, so any
 * new list must be declared before the list that uses it.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.type.GQLCountryCode
import com.miridex.graphql.type.GQLFleetClientConfiguration
import com.miridex.graphql.type.GQLFleetConfigurationBoolean
import com.miridex.graphql.type.GQLFleetConfigurationNumber
import com.miridex.graphql.type.GQLFleetConfigurationPersonalSafetyCountries
import com.miridex.graphql.type.GQLFleetConfigurationString
import com.miridex.graphql.type.GraphQLBoolean
import com.miridex.graphql.type.GraphQLFloat
import com.miridex.graphql.type.GraphQLString
import com.miridex.graphql.type.Query

object FleetClientConfigurationQuerySelections {
  /**
   * In this number setting, value is Float! and overridable is a nullable Boolean. options is
   * [Float!], so the list itself may be null but no entry inside it may be.
   */
  private val __speedingLimit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "overridable",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "options",
      type = GraphQLFloat.type.notNull().list()
    ).build()
  )

  /**
   * This boolean setting is the only one that also selects overridable.
   */
  private val __eventNotifications: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "overridable",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * The string setting selects only its non-null value.
   */
  private val __techSupportPage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Same shape as speedingLimit, because both use the GQLFleetConfigurationNumber type.
   */
  private val __timerCountdown: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "overridable",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "options",
      type = GraphQLFloat.type.notNull().list()
    ).build()
  )

  /**
   * This and the boolean settings below select only a non-null value. They leave out overridable
   * even though eventNotifications shows that the same type offers it.
   */
  private val __preDriveChecklist: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __incognito: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __tripMap: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __driverScoreCard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __blocked: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __bluetoothButton: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __aiMessaging: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __personalSafety: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * In the country code object, both the alpha2 and alpha3 strings are required.
   */
  private val __value12: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "alpha2",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "alpha3",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Each country entry holds a non-null GQLCountryCode value whose fields come from __value12.
   */
  private val __personalSafetyCountries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GQLCountryCode.type.notNull()
    ).selections(__value12).build()
  )

  private val __enableTripDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __fnol: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * personalSafetyCountries is the only required setting. Its type,
   * [GQLFleetConfigurationPersonalSafetyCountries!]!, means the list is always present and has no
   * null entries, though it may be empty. Every other setting here is nullable, so a response may
   * omit any of them. Each entry pairs a field name and type with its child list, so renaming a
   * list must be mirrored in its selections() call.
   */
  private val __fleetClientConfiguration: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "speedingLimit",
      type = GQLFleetConfigurationNumber.type
    ).selections(__speedingLimit).build(),
    CompiledField.Builder(
      name = "eventNotifications",
      type = GQLFleetConfigurationBoolean.type
    ).selections(__eventNotifications).build(),
    CompiledField.Builder(
      name = "techSupportPage",
      type = GQLFleetConfigurationString.type
    ).selections(__techSupportPage).build(),
    CompiledField.Builder(
      name = "timerCountdown",
      type = GQLFleetConfigurationNumber.type
    ).selections(__timerCountdown).build(),
    CompiledField.Builder(
      name = "preDriveChecklist",
      type = GQLFleetConfigurationBoolean.type
    ).selections(__preDriveChecklist).build(),
    CompiledField.Builder(
      name = "incognito",
      type = GQLFleetConfigurationBoolean.type
    ).selections(__incognito).build(),
    CompiledField.Builder(
      name = "tripMap",
      type = GQLFleetConfigurationBoolean.type
    ).selections(__tripMap).build(),
    CompiledField.Builder(
      name = "driverScoreCard",
      type = GQLFleetConfigurationBoolean.type
    ).selections(__driverScoreCard).build(),
    CompiledField.Builder(
      name = "blocked",
      type = GQLFleetConfigurationBoolean.type
    ).selections(__blocked).build(),
    CompiledField.Builder(
      name = "bluetoothButton",
      type = GQLFleetConfigurationBoolean.type
    ).selections(__bluetoothButton).build(),
    CompiledField.Builder(
      name = "aiMessaging",
      type = GQLFleetConfigurationBoolean.type
    ).selections(__aiMessaging).build(),
    CompiledField.Builder(
      name = "personalSafety",
      type = GQLFleetConfigurationBoolean.type
    ).selections(__personalSafety).build(),
    CompiledField.Builder(
      name = "personalSafetyCountries",
      type = GQLFleetConfigurationPersonalSafetyCountries.type.notNull().list().notNull()
    ).selections(__personalSafetyCountries).build(),
    CompiledField.Builder(
      name = "enableTripDetails",
      type = GQLFleetConfigurationBoolean.type
    ).selections(__enableTripDetails).build(),
    CompiledField.Builder(
      name = "fnol",
      type = GQLFleetConfigurationBoolean.type
    ).selections(__fnol).build()
  )

  /**
   * The argument definition comes from the Query type's fleetClientConfiguration field. Its value
   * is bound through CompiledVariable, so it is taken from the operation's fleetKey variable at
   * run time rather than fixed here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fleetClientConfiguration",
      type = GQLFleetClientConfiguration.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(Query.__fleetClientConfiguration_fleetKey)
            .value(CompiledVariable("fleetKey")).build())
    ).selections(__fleetClientConfiguration).build()
  )
}
