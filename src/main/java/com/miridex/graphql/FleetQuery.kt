/*
 * Defines a GraphQL query that takes one required fleet key and returns that fleet's client
 * configuration, theme colors and forms as nested immutable data classes. Apollo calls id,
 * document and name to describe the operation, serializeVariables to write fleetKey into the
 * request, and adapter to read the JSON response into Data. rootField links the response to the
 * FleetQuerySelections tree. The data classes, the response adapter, the selections and
 * OPERATION_DOCUMENT must all list the same fields, or parsing will not line up with the query.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.adapter.FleetQuery_ResponseAdapter
import com.miridex.graphql.adapter.FleetQuery_VariablesAdapter
import com.miridex.graphql.selections.FleetQuerySelections

/**
 * fleetKey is the only variable and is bound to $fleetKey, declared String! in the document, so it
 * is non-null here too.
 */
data class FleetQuery(
  val fleetKey: String
) : Query<FleetQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID rather than computing one per instance, so every FleetQuery
   * shares it whatever fleetKey holds.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this so the variables adapter can read fleetKey, and forwards withDefaultValues
    // unchanged.
    FleetQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = FleetQuery_ResponseAdapter.Data.obj()

  /**
   * Names the root "data", types it as the schema's Query type and attaches the __root selections,
   * describing the response shape to Apollo.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", 
    type = com.miridex.graphql.type.Query.type
  ).selections(FleetQuerySelections.__root).build()

  data class Data(
    val fleet: Fleet
  ) : Query.Data

  data class Fleet(
    val clientConfiguration: ClientConfiguration,
    val themes: Themes?,
    val forms: List<Form>?
  )

  /**
   * Each setting is wrapped in an object with a value field. All are nullable except
   * personalSafetyCountries, which is a non-null list.
   */
  data class ClientConfiguration(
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
   * TimerCountdown has the same shape: a numeric value, an optional overridable flag and an
   * optional list of allowed options.
   */
  data class SpeedingLimit(
    val value: Double,
    val overridable: Boolean?,
    val options: List<Double>?
  )

  data class EventNotifications(
    val value: Boolean,
    val overridable: Boolean?
  )

  data class TechSupportPage(
    val value: String
  )

  data class TimerCountdown(
    val value: Double,
    val overridable: Boolean?,
    val options: List<Double>?
  )

  data class PreDriveChecklist(
    val value: Boolean
  )

  data class Incognito(
    val value: Boolean
  )

  data class TripMap(
    val value: Boolean
  )

  data class DriverScoreCard(
    val value: Boolean
  )

  data class Blocked(
    val value: Boolean
  )

  data class BluetoothButton(
    val value: Boolean
  )

  data class AiMessaging(
    val value: Boolean
  )

  data class PersonalSafety(
    val value: Boolean
  )

  data class PersonalSafetyCountry(
    val value: Value
  )

  data class Value(
    val alpha2: String,
    val alpha3: String
  )

  data class EnableTripDetails(
    val value: Boolean
  )

  data class Fnol(
    val value: Boolean
  )

  /**
   * The themes entries and every Colors property are lists that may contain null elements.
   */
  data class Themes(
    val themes: List<String?>,
    val colors: Colors
  )

  data class Colors(
    val primary: List<String?>,
    val primaryDark: List<String?>,
    val primaryVariant: List<String?>,
    val onPrimary: List<String?>,
    val secondary: List<String?>,
    val secondaryVariant: List<String?>,
    val onSecondary: List<String?>,
    val background: List<String?>,
    val onBackground: List<String?>,
    val surface: List<String?>,
    val onSurface: List<String?>,
    val error: List<String?>,
    val onError: List<String?>,
    val barGradientStart: List<String?>,
    val barGradientEnd: List<String?>,
    val visualizerStart: List<String?>,
    val visualizerEnd: List<String?>
  )

  /**
   * Forms nest as Form to pages to sections to items; type is an Int in both Form and Item.
   */
  data class Form(
    val type: Int,
    val name: String,
    val requireVin: Boolean,
    val pages: List<Page>
  )

  data class Page(
    val pageKey: String,
    val i18nPageTitle: String,
    val sections: List<Section>,
    val links: List<Link>
  )

  data class Section(
    val items: List<Item>
  )

  data class Link(
    val url: String,
    val i18nText: String,
    val i18nDescription: String?
  )

  data class Item(
    val type: Int,
    val key: String,
    val i18nText: String
  )

  companion object {
    const val OPERATION_ID: String =
        "d2edb77da7ed9ec8f90f2c674d4dc80125782e53d170cfe3d9b7317f6b0505bd"

    // The backslash before each $ stops Kotlin string templating, so the sent text contains the
    // literal variable $fleetKey.
    val OPERATION_DOCUMENT: String =
        "query Fleet(\$fleetKey: String!) { fleet(fleetKey: \$fleetKey) { clientConfiguration { speedingLimit { value overridable options } eventNotifications { value overridable } techSupportPage { value } timerCountdown { value overridable options } preDriveChecklist { value } incognito { value } tripMap { value } driverScoreCard { value } blocked { value } bluetoothButton { value } aiMessaging { value } personalSafety { value } personalSafetyCountries { value { alpha2 alpha3 } } enableTripDetails { value } fnol { value } } themes { themes colors { primary primaryDark primaryVariant onPrimary secondary secondaryVariant onSecondary background onBackground surface onSurface error onError barGradientStart barGradientEnd visualizerStart visualizerEnd } } forms { type name requireVin pages { pageKey i18nPageTitle sections { items { type key i18nText } } links { url i18nText i18nDescription } } } } }"

    // Matches the operation name declared in OPERATION_DOCUMENT, "query Fleet".
    const val OPERATION_NAME: String = "Fleet"
  }
}
