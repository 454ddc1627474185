/*
 * Defines a GraphQL query with no variables that fetches the caller's fleets, each with branding,
 * client settings, themes, forms, customer and operator details. Apollo's runtime sends the
 * request using the id, document and name from the companion object. It then parses the JSON reply
 * through the response adapter into the nested immutable data classes declared here. The root
 * field links the selection tree in MyFleetsQuerySelections to the schema's Query type. Instances
 * hold no state, so all of them behave alike.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.MyFleetsQuery_ResponseAdapter
import com.miridex.graphql.selections.MyFleetsQuerySelections

public class MyFleetsQuery() : Query<MyFleetsQuery.Data> {
  /**
   * Equality rests on the runtime class alone because the query has no fields. Any two
   * MyFleetsQuery instances are equal, but an instance of a subclass is not, since the classes
   * must match exactly.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == MyFleetsQuery::class

  /**
   * Hashes the class itself, which keeps hashCode consistent with equals: every equal instance
   * yields the same value.
   */
  override fun hashCode(): Int = MyFleetsQuery::class.hashCode()

  /**
   * Returns the fixed id constant as stored; nothing here derives it from the document at run
   * time.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  // The operation has no variables to write.
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
  }

  /**
   * obj() wraps the generated Data adapter so it reads and writes a whole JSON object, and
   * MyFleetsQuery_ResponseAdapter fills each nested class below.
   */
  override fun adapter(): Adapter<Data> = MyFleetsQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root field named "data", typed as the schema's Query type, with the generated root
   * selections as its children.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.miridex.graphql.type.Query.type
  ).selections(MyFleetsQuerySelections.__root).build()

  /**
   * Nullability throughout mirrors the selection: a non-null Kotlin type marks a field the reply
   * is expected to carry, a nullable one marks a field that may be absent or null.
   */
  public data class Data(
    public val myFleets: List<MyFleet>,
  ) : Query.Data

  public data class MyFleet(
    public val name: String,
    public val fleetId: String,
    public val logoUrl: String?,
    public val logoUrlDark: String?,
    public val clientConfiguration: ClientConfiguration,
    public val themes: Themes?,
    public val forms: List<Form>?,
    public val customer: Customer,
    public val operator: Operator,
  )

  /**
   * Each setting is a small wrapper object around its value rather than a bare value. Every
   * setting is nullable except personalSafetyCountries, whose list is non-null, though it may
   * still be empty.
   */
  public data class ClientConfiguration(
    public val speedingLimit: SpeedingLimit?,
    public val eventNotifications: EventNotifications?,
    public val timerCountdown: TimerCountdown?,
    public val preDriveChecklist: PreDriveChecklist?,
    public val incognito: Incognito?,
    public val tripMap: TripMap?,
    public val driverScoreCard: DriverScoreCard?,
    public val blocked: Blocked?,
    public val bluetoothButton: BluetoothButton?,
    public val aiMessaging: AiMessaging?,
    public val personalSafety: PersonalSafety?,
    public val personalSafetyCountries: List<PersonalSafetyCountry>,
    public val enableTripDetails: EnableTripDetails?,
    public val fnol: Fnol?,
  )

  /**
   * overridable is a nullable Boolean, so it has three states: true, false or not given. options
   * is an optional list of alternative limits next to the default value.
   */
  public data class SpeedingLimit(
    public val `value`: Double,
    public val overridable: Boolean?,
    public val options: List<Double>?,
  )

  public data class EventNotifications(
    public val `value`: Boolean,
    public val overridable: Boolean?,
  )

  public data class TimerCountdown(
    public val `value`: Double,
    public val overridable: Boolean?,
    public val options: List<Double>?,
  )

  public data class PreDriveChecklist(
    public val `value`: Boolean,
  )

  public data class Incognito(
    public val `value`: Boolean,
  )

  public data class TripMap(
    public val `value`: Boolean,
  )

  public data class DriverScoreCard(
    public val `value`: Boolean,
  )

  public data class Blocked(
    public val `value`: Boolean,
  )

  public data class BluetoothButton(
    public val `value`: Boolean,
  )

  public data class AiMessaging(
    public val `value`: Boolean,
  )

  public data class PersonalSafety(
    public val `value`: Boolean,
  )

  /**
   * Each entry nests the country in a Value object instead of holding its codes directly, matching
   * the document's value { alpha2 alpha3 } shape.
   */
  public data class PersonalSafetyCountry(
    public val `value`: Value,
  )

  public data class Value(
    public val alpha2: String,
    public val alpha3: String,
  )

  public data class EnableTripDetails(
    public val `value`: Boolean,
  )

  public data class Fnol(
    public val `value`: Boolean,
  )

  public data class Themes(
    public val themes: List<String>,
    public val colors: Colors,
  )

  /**
   * Every color role is a list of strings rather than a single string.
   */
  public data class Colors(
    public val primary: List<String>,
    public val primaryDark: List<String>,
    public val primaryVariant: List<String>,
    public val onPrimary: List<String>,
    public val secondary: List<String>,
    public val secondaryVariant: List<String>,
    public val onSecondary: List<String>,
    public val background: List<String>,
    public val onBackground: List<String>,
    public val surface: List<String>,
    public val onSurface: List<String>,
    public val error: List<String>,
    public val onError: List<String>,
    public val barGradientStart: List<String>,
    public val barGradientEnd: List<String>,
    public val visualizerStart: List<String>,
    public val visualizerEnd: List<String>,
  )

  /**
   * type is a plain Int here; nothing in this code maps it to named form kinds.
   */
  public data class Form(
    public val type: Int,
    public val name: String,
    public val requireVin: Boolean,
    public val pages: List<Page>,
  )

  /**
   * mandatoryItemCount comes from the reply; this code does not count items in sections to produce
   * it.
   */
  public data class Page(
    public val pageKey: String,
    public val i18nPageTitle: String,
    public val sections: List<Section>,
    public val links: List<Link>,
    public val mandatoryItemCount: Int,
  )

  public data class Section(
    public val items: List<Item>,
  )

  public data class Item(
    public val type: Int,
    public val key: String,
    public val i18nText: String?,
    public val i18nPlaceholder: String?,
  )

  public data class Link(
    public val url: String,
    public val i18nText: String,
    public val i18nDescription: String?,
  )

  public data class Customer(
    public val name: String,
    public val customerId: String,
    public val logoUrl: String?,
    public val logoUrlDark: String?,
  )

  public data class Operator(
    public val name: String,
    public val operatorId: String,
    public val logoUrl: String?,
    public val logoUrlDark: String?,
    public val helpCenterUrl: String,
    public val helpCenterEmail: String,
    public val helpCenterPhone: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "0be4a98f5a16be31bfd9125fde775e2c947d36f355557a4ec39ced299a8883ac"

    // The getter returns the same literal on each call. Its field names and nesting must match the
    // data classes above field for field, or the adapter will not find the fields it reads.
    public val OPERATION_DOCUMENT: String
      get() =
          "query MyFleets { myFleets { name fleetId logoUrl logoUrlDark clientConfiguration { speedingLimit { value overridable options } eventNotifications { value overridable } timerCountdown { value overridable options } preDriveChecklist { value } incognito { value } tripMap { value } driverScoreCard { value } blocked { value } bluetoothButton { value } aiMessaging { value } personalSafety { value } personalSafetyCountries { value { alpha2 alpha3 } } enableTripDetails { value } fnol { value } } themes { themes colors { primary primaryDark primaryVariant onPrimary secondary secondaryVariant onSecondary background onBackground surface onSurface error onError barGradientStart barGradientEnd visualizerStart visualizerEnd } } forms { type name requireVin pages { pageKey i18nPageTitle sections { items { type key i18nText i18nPlaceholder } } links { url i18nText i18nDescription } mandatoryItemCount } } customer { name customerId logoUrl logoUrlDark } operator { name operatorId logoUrl logoUrlDark helpCenterUrl helpCenterEmail helpCenterPhone } } }"

    // Matches the operation name declared in the document, "query MyFleets".
    public const val OPERATION_NAME: String = "MyFleets"
  }
}
