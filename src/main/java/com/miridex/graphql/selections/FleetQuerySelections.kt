/*
 * Describes, as a tree of field selections, everything one fleet query reads. It reads the fleet
 * picked by the fleetKey variable, that fleet's client configuration, its optional theme colors,
 * and its form specs down to pages, sections, items and links. Each private list is the child
 * selection set of one field, and a parent field attaches it through selections(...), so the tree
 * is assembled bottom-up and only __root is exposed. Apollo walks such trees when it reads and
 * normalizes responses, so every field name and type wrapper here has to agree with the query text
 * and the schema.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.type.GQLCompanionThemeColors
import com.miridex.graphql.type.GQLCompanionThemes
import com.miridex.graphql.type.GQLCountryCode
import com.miridex.graphql.type.GQLFleet
import com.miridex.graphql.type.GQLFleetClientConfiguration
import com.miridex.graphql.type.GQLFleetConfigurationBoolean
import com.miridex.graphql.type.GQLFleetConfigurationNumber
import com.miridex.graphql.type.GQLFleetConfigurationPersonalSafetyCountries
import com.miridex.graphql.type.GQLFleetConfigurationString
import com.miridex.graphql.type.GQLFormSpec
import com.miridex.graphql.type.GQLFormSpecItem
import com.miridex.graphql.type.GQLFormSpecLink
import com.miridex.graphql.type.GQLFormSpecPage
import com.miridex.graphql.type.GQLFormSpecSection
import com.miridex.graphql.type.GraphQLBoolean
import com.miridex.graphql.type.GraphQLFloat
import com.miridex.graphql.type.GraphQLInt
import com.miridex.graphql.type.GraphQLString
import com.miridex.graphql.type.Query

/**
 * Property initializers in this object run in declaration order, so each child list must stay
 * declared above every list that passes it to selections(...).
 */
public object FleetQuerySelections {
  /**
   * Selection for a numeric configuration entry. value is a non-null Float and overridable is a
   * nullable Boolean. options is typed [Float!]: the list itself may be null, but none of its
   * elements may be. __timerCountdown has the same three fields, but it is a separate list, so
   * editing one leaves the other unchanged.
   */
  private val __speedingLimit: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "value",
  		type = GraphQLFloat.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "overridable",
  		type = GraphQLBoolean.type
  	)
  	.build(),
  CompiledField.Builder(
  		name = "options",
  		type = GraphQLFloat.type.notNull().list()
  	)
  	.build())

  /**
   * Among the Boolean entries under __clientConfiguration, this is the only one that also reads
   * overridable; every other Boolean entry selects value alone.
   */
  private val __eventNotifications: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "value",
  		type = GraphQLBoolean.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "overridable",
  		type = GraphQLBoolean.type
  	)
  	.build())

  /**
   * The string entry is read through value only, and that value must be non-null whenever the
   * techSupportPage object itself is present.
   */
  private val __techSupportPage: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "value",
  		type = GraphQLString.type.notNull()
  	)
  	.build())

  /**
   * Same shape as __speedingLimit: a null overridable or null options list is accepted, while
   * value is declared non-null.
   */
  private val __timerCountdown: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "value",
  		type = GraphQLFloat.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "overridable",
  		type = GraphQLBoolean.type
  	)
  	.build(),
  CompiledField.Builder(
  		name = "options",
  		type = GraphQLFloat.type.notNull().list()
  	)
  	.build())

  /**
   * From here down to __fnol, apart from __value12 and __personalSafetyCountries, each list holds
   * one non-null Boolean value field. Their contents are identical, but each parent field in
   * __clientConfiguration gets its own list.
   */
  private val __preDriveChecklist: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "value",
  		type = GraphQLBoolean.type.notNull()
  	)
  	.build())

  private val __incognito: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "value",
  		type = GraphQLBoolean.type.notNull()
  	)
  	.build())

  private val __tripMap: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "value",
  		type = GraphQLBoolean.type.notNull()
  	)
  	.build())

  private val __driverScoreCard: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "value",
  		type = GraphQLBoolean.type.notNull()
  	)
  	.build())

  private val __blocked: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "value",
  		type = GraphQLBoolean.type.notNull()
  	)
  	.build())

  private val __bluetoothButton: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "value",
  		type = GraphQLBoolean.type.notNull()
  	)
  	.build())

  private val __aiMessaging: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "value",
  		type = GraphQLBoolean.type.notNull()
  	)
  	.build())

  private val __personalSafety: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "value",
  		type = GraphQLBoolean.type.notNull()
  	)
  	.build())

  /**
   * Reads both forms of a country code, alpha2 and alpha3, each as a non-null String.
   */
  private val __value12: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "alpha2",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "alpha3",
  		type = GraphQLString.type.notNull()
  	)
  	.build())

  /**
   * Nests __value12 under value, so each personalSafetyCountries entry yields an object whose
   * value is a country code carrying its two code strings.
   */
  private val __personalSafetyCountries: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "value",
  		type = GQLCountryCode.type.notNull()
  	)
  	.selections(__value12)
  	.build())

  private val __enableTripDetails: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "value",
  		type = GraphQLBoolean.type.notNull()
  	)
  	.build())

  private val __fnol: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "value",
  		type = GraphQLBoolean.type.notNull()
  	)
  	.build())

  /**
   * The configuration fields in the order they are read. Every entry here has a nullable object
   * type, so any single setting may be missing as a whole. The exception is
   * personalSafetyCountries, whose wrappers read inside out: notNull() makes the element non-null,
   * list() wraps it, and the final notNull() makes the list non-null. The result,
   * [GQLFleetConfigurationPersonalSafetyCountries!]!, must always be a list, possibly empty, with
   * no null elements.
   */
  private val __clientConfiguration: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "speedingLimit",
  		type = GQLFleetConfigurationNumber.type
  	)
  	.selections(__speedingLimit)
  	.build(),
  CompiledField.Builder(
  		name = "eventNotifications",
  		type = GQLFleetConfigurationBoolean.type
  	)
  	.selections(__eventNotifications)
  	.build(),
  CompiledField.Builder(
  		name = "techSupportPage",
  		type = GQLFleetConfigurationString.type
  	)
  	.selections(__techSupportPage)
  	.build(),
  CompiledField.Builder(
  		name = "timerCountdown",
  		type = GQLFleetConfigurationNumber.type
  	)
  	.selections(__timerCountdown)
  	.build(),
  CompiledField.Builder(
  		name = "preDriveChecklist",
  		type = GQLFleetConfigurationBoolean.type
  	)
  	.selections(__preDriveChecklist)
  	.build(),
  CompiledField.Builder(
  		name = "incognito",
  		type = GQLFleetConfigurationBoolean.type
  	)
  	.selections(__incognito)
  	.build(),
  CompiledField.Builder(
  		name = "tripMap",
  		type = GQLFleetConfigurationBoolean.type
  	)
  	.selections(__tripMap)
  	.build(),
  CompiledField.Builder(
  		name = "driverScoreCard",
  		type = GQLFleetConfigurationBoolean.type
  	)
  	.selections(__driverScoreCard)
  	.build(),
  CompiledField.Builder(
  		name = "blocked",
  		type = GQLFleetConfigurationBoolean.type
  	)
  	.selections(__blocked)
  	.build(),
  CompiledField.Builder(
  		name = "bluetoothButton",
  		type = GQLFleetConfigurationBoolean.type
  	)
  	.selections(__bluetoothButton)
  	.build(),
  CompiledField.Builder(
  		name = "aiMessaging",
  		type = GQLFleetConfigurationBoolean.type
  	)
  	.selections(__aiMessaging)
  	.build(),
  CompiledField.Builder(
  		name = "personalSafety",
  		type = GQLFleetConfigurationBoolean.type
  	)
  	.selections(__personalSafety)
  	.build(),
  CompiledField.Builder(
  		name = "personalSafetyCountries",
  		type = GQLFleetConfigurationPersonalSafetyCountries.type.notNull().list().notNull()
  	)
  	.selections(__personalSafetyCountries)
  	.build(),
  CompiledField.Builder(
  		name = "enableTripDetails",
  		type = GQLFleetConfigurationBoolean.type
  	)
  	.selections(__enableTripDetails)
  	.build(),
  CompiledField.Builder(
  		name = "fnol",
  		type = GQLFleetConfigurationBoolean.type
  	)
  	.selections(__fnol)
  	.build())

  /**
   * Seventeen color fields, from primary through visualizerEnd, all declared as non-null Strings.
   */
  private val __colors: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "primary",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "primaryDark",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "primaryVariant",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "onPrimary",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "secondary",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "secondaryVariant",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "onSecondary",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "background",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "onBackground",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "surface",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "onSurface",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "error",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "onError",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "barGradientStart",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "barGradientEnd",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "visualizerStart",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "visualizerEnd",
  		type = GraphQLString.type.notNull()
  	)
  	.build())

  /**
   * Inside the themes object, a field also named themes is read as a non-null String beside the
   * non-null colors object. The fleet-level themes field that uses this list is nullable, so a
   * fleet may return null for the whole block.
   */
  private val __themes: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "themes",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "colors",
  		type = GQLCompanionThemeColors.type.notNull()
  	)
  	.selections(__colors)
  	.build())

  /**
   * A form item is an Int type code, a key and i18nText, all non-null in this query. The forms
   * query in FormsQuerySelections makes i18nText nullable there and adds i18nPlaceholder.
   */
  private val __items: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "type",
  		type = GraphQLInt.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "key",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "i18nText",
  		type = GraphQLString.type.notNull()
  	)
  	.build())

  /**
   * A section reads only its items, as a non-null list of non-null items.
   */
  private val __sections: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "items",
  		type = GQLFormSpecItem.type.notNull().list().notNull()
  	)
  	.selections(__items)
  	.build())

  /**
   * Each link requires url and i18nText, while i18nDescription may be null.
   */
  private val __links: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "url",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "i18nText",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "i18nDescription",
  		type = GraphQLString.type
  	)
  	.build())

  /**
   * A page reads its key and title plus non-null lists of sections and links. Each list is typed
   * [X!]!, so it may be empty but may never be null or contain null entries.
   */
  private val __pages: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "pageKey",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "i18nPageTitle",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "sections",
  		type = GQLFormSpecSection.type.notNull().list().notNull()
  	)
  	.selections(__sections)
  	.build(),
  CompiledField.Builder(
  		name = "links",
  		type = GQLFormSpecLink.type.notNull().list().notNull()
  	)
  	.selections(__links)
  	.build())

  /**
   * The form spec header is an Int type code, a name and a non-null requireVin flag, followed by
   * its pages.
   */
  private val __forms: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "type",
  		type = GraphQLInt.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "name",
  		type = GraphQLString.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "requireVin",
  		type = GraphQLBoolean.type.notNull()
  	)
  	.build(),
  CompiledField.Builder(
  		name = "pages",
  		type = GQLFormSpecPage.type.notNull().list().notNull()
  	)
  	.selections(__pages)
  	.build())

  /**
   * The top of the fleet object. clientConfiguration is non-null and themes is nullable. forms is
   * typed [GQLFormSpec!], so the list may be null as a whole but never contains a null entry.
   */
  private val __fleet: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "clientConfiguration",
  		type = GQLFleetClientConfiguration.type.notNull()
  	)
  	.selections(__clientConfiguration)
  	.build(),
  CompiledField.Builder(
  		name = "themes",
  		type = GQLCompanionThemes.type
  	)
  	.selections(__themes)
  	.build(),
  CompiledField.Builder(
  		name = "forms",
  		type = GQLFormSpec.type.notNull().list()
  	)
  	.selections(__forms)
  	.build())

  /**
   * The single public entry point. It selects fleet with the argument Query.__fleet_fleetKey bound
   * to the operation variable named fleetKey, whose value is taken from the operation's variables.
   * Because the argument is part of the field, results for different fleetKey values are kept
   * under different cache keys.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "fleet",
  		type = GQLFleet.type.notNull()
  	)
  	.arguments(listOf(CompiledArgument.Builder(Query.__fleet_fleetKey)
  		.value(CompiledVariable("fleetKey"))
  		.build()))
  	.selections(__fleet)
  	.build())
}
