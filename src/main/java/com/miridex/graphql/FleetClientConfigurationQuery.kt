/*
 * Defines one GraphQL query that fetches a fleet's client configuration for a single fleetKey,
 * along with the typed tree its reply is read into. The Apollo runtime identifies the operation
 * through id, document and name. It writes fleetKey out through the variables adapter in
 * serializeVariables and turns the JSON reply into Data through the response adapter that adapter
 * returns. rootField attaches the generated selection tree to the schema's Query type. The nested
 * data classes mirror the selection set in OPERATION_DOCUMENT field for field.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.FleetClientConfigurationQuery_ResponseAdapter
import com.miridex.graphql.adapter.FleetClientConfigurationQuery_VariablesAdapter
import com.miridex.graphql.selections.FleetClientConfigurationQuerySelections

/**
 * fleetKey fills the non-null $fleetKey variable, and because this is a data class, two queries
 * built with the same key compare equal.
 */
data class FleetClientConfigurationQuery(
  val fleetKey: String
) : Query<FleetClientConfigurationQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the generated Data adapter so that Data is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> =
      FleetClientConfigurationQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ): Unit = FleetClientConfigurationQuery_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  /**
   * The name "data" matches the top-level key of a GraphQL response, and the selections come from
   * the generated root of this query.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.miridex.graphql.type.Query.type
  )
    .selections(FleetClientConfigurationQuerySelections.__root)
    .build()

  data class Data(
    val fleetClientConfiguration: FleetClientConfiguration
  ) : Query.Data

  /**
   * Every section is nullable except personalSafetyCountries, so a missing feature section parses
   * as null, while a missing country list cannot parse.
   */
  data class FleetClientConfiguration(
    val speedingLimit: SpeedingLimit?,
    val eventNotifications: EventNotifications?,
    val techSupportPage: TechSupportPage?,
    val timerCountdown: TimerCountdown?,
    val preDriveChecklist: PreDriveChecklist?,
    val incognito: Incognito?,
    val tripMap: TripMap?,
    val driverScoreCard: DriverScoreCard?,
    val blocked: Blocked?,
    val bluetoothButton: BluetoothButton?,
    val aiMessaging: AiMessaging?,
    val personalSafety: PersonalSafety?,
    val personalSafetyCountries: List<PersonalSafetyCountry>,
    val enableTripDetails: EnableTripDetails?,
    val fnol: Fnol?
  )

  /**
   * value is non-null, while overridable and options may each be null independently of the other.
   */
  data class SpeedingLimit(
    val `value`: Double,
    val overridable: Boolean?,
    val options: List<Double>?
  )

  data class EventNotifications(
    val `value`: Boolean,
    val overridable: Boolean?
  )

  data class TechSupportPage(
    val `value`: String
  )

  data class TimerCountdown(
    val `value`: Double,
    val overridable: Boolean?,
    val options: List<Double>?
  )

  data class PreDriveChecklist(
    val `value`: Boolean
  )

  data class Incognito(
    val `value`: Boolean
  )

  data class TripMap(
    val `value`: Boolean
  )

  data class DriverScoreCard(
    val `value`: Boolean
  )

  data class Blocked(
    val `value`: Boolean
  )

  data class BluetoothButton(
    val `value`: Boolean
  )

  data class AiMessaging(
    val `value`: Boolean
  )

  data class PersonalSafety(
    val `value`: Boolean
  )

  /**
   * Each entry wraps one Value whose alpha2 and alpha3 strings are both non-null.
   */
  data class PersonalSafetyCountry(
    val `value`: Value
  )

  data class EnableTripDetails(
    val `value`: Boolean
  )

  data class Fnol(
    val `value`: Boolean
  )

  data class Value(
    val alpha2: String,
    val alpha3: String
  )

  companion object {
    const val OPERATION_ID: String =
        "980b910086edc912aa81a655fbecabb033f323041a7eb0844f5043f948564cfc"

    // This is a getter rather than a const, so the string is rebuilt on each call. ${'$'} yields a
    // literal dollar sign, so $fleetKey reaches the server instead of being taken as Kotlin
    // interpolation.
    val OPERATION_DOCUMENT: String
      get() =
        "query FleetClientConfiguration(${'$'}fleetKey: String!) { fleetClientConfiguration(fleetKey: ${'$'}fleetKey) { speedingLimit { value overridable options } eventNotifications { value overridable } techSupportPage { value } timerCountdown { value overridable options } preDriveChecklist { value } incognito { value } tripMap { value } driverScoreCard { value } blocked { value } bluetoothButton { value } aiMessaging { value } personalSafety { value } personalSafetyCountries { value { alpha2 alpha3 } } enableTripDetails { value } fnol { value } } }"

    // This matches the operation name written after "query" in OPERATION_DOCUMENT.
    const val OPERATION_NAME: String = "FleetClientConfiguration"
  }
}
