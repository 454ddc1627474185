/*
 * Describes, as a tree of Apollo compiled fields, the response shape of an operation whose only
 * root field is myFleets, a non-null list of non-null GQLFleetV2 objects. Each private list is the
 * selection set for one nested object, and its parent field attaches it with selections(), so the
 * tree is built bottom-up and only __root is public. Object properties are initialized in
 * declaration order, so every child list is declared above the list that references it; moving a
 * parent above its child would pass selections() a list that is not yet set. Nullability is
 * encoded per field by the order of the notNull() and list() calls, read inside-out.
 */
package com.miridex.graphql.selections

import util.JsonErrors
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.type.GQLCompanionThemeColors
import com.miridex.graphql.type.GQLCompanionThemes
import com.miridex.graphql.type.GQLCountryCode
import com.miridex.graphql.type.GQLCustomer
import com.miridex.graphql.type.GQLFleetClientConfiguration
import com.miridex.graphql.type.GQLFleetConfigurationBoolean
import com.miridex.graphql.type.GQLFleetConfigurationNumber
import com.miridex.graphql.type.GQLFleetConfigurationPersonalSafetyCountries
import com.miridex.graphql.type.GQLFleetV2
import com.miridex.graphql.type.GQLFormSpecItemV2
import com.miridex.graphql.type.GQLFormSpecLinkV2
import com.miridex.graphql.type.GQLFormSpecPageV2
import com.miridex.graphql.type.GQLFormSpecSectionV2
import com.miridex.graphql.type.GQLFormSpecV2
import com.miridex.graphql.type.GQLOperator
import com.miridex.graphql.type.GraphQLBoolean
import com.miridex.graphql.type.GraphQLFloat
import com.miridex.graphql.type.GraphQLInt
import com.miridex.graphql.type.GraphQLString

/**
 * Holds only immutable lists, built once when the object is first accessed and never changed
 * afterwards.
 */
public object MyFleetsQuerySelections {
  /**
   * Selection for speedingLimit. value is a required Float and overridable may be null. options is
   * GraphQLFloat.type.notNull().list(), which reads as [Float!]: the list itself may be null, but
   * no element may be.
   */
  private val __speedingLimit: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "value", type = GraphQLFloat.type.notNull()).build(),
    CompiledField.Builder(name = "overridable", type = GraphQLBoolean.type).build(),
    CompiledField.Builder(name = "options", type = GraphQLFloat.type.notNull().list()).build()
  )

  /**
   * eventNotifications is the only GQLFleetConfigurationBoolean setting here that also selects
   * overridable. The other boolean settings below request value alone, so adding overridable to
   * one of them means editing that setting's own list.
   */
  private val __eventNotifications: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "value", type = GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder(name = "overridable", type = GraphQLBoolean.type).build()
  )

  /**
   * Same three fields and types as __speedingLimit. It is kept as a separate list so that each
   * setting's selection can change without affecting the other.
   */
  private val __timerCountdown: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "value", type = GraphQLFloat.type.notNull()).build(),
    CompiledField.Builder(name = "overridable", type = GraphQLBoolean.type).build(),
    CompiledField.Builder(name = "options", type = GraphQLFloat.type.notNull().list()).build()
  )

  /**
   * Each single-field list from here down to __personalSafety selects only the required Boolean
   * value of one boolean setting. They differ only in which field of __clientConfiguration
   * attaches them.
   */
  private val __preDriveChecklist: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "value", type = GraphQLBoolean.type.notNull()).build()
  )

  private val __incognito: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "value", type = GraphQLBoolean.type.notNull()).build()
  )

  private val __tripMap: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "value", type = GraphQLBoolean.type.notNull()).build()
  )

  private val __driverScoreCard: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "value", type = GraphQLBoolean.type.notNull()).build()
  )

  private val __blocked: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "value", type = GraphQLBoolean.type.notNull()).build()
  )

  private val __bluetoothButton: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "value", type = GraphQLBoolean.type.notNull()).build()
  )

  private val __aiMessaging: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "value", type = GraphQLBoolean.type.notNull()).build()
  )

  private val __personalSafety: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "value", type = GraphQLBoolean.type.notNull()).build()
  )

  /**
   * __value11 is the selection beneath personalSafetyCountries.value. alpha2 and alpha3 are both
   * declared as required strings.
   */
  private val __value11: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "alpha2", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "alpha3", type = GraphQLString.type.notNull()).build()
  )

  /**
   * value is a required GQLCountryCode object rather than a scalar, so it needs its own nested
   * selection, __value11, attached through selections().
   */
  private val __personalSafetyCountries: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "value", type =
        GQLCountryCode.type.notNull()).selections(__value11).build()
  )

  private val __enableTripDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "value", type = GraphQLBoolean.type.notNull()).build()
  )

  private val __fnol: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "value", type = GraphQLBoolean.type.notNull()).build()
  )

  /**
   * Selection for clientConfiguration, with fourteen settings. speedingLimit and timerCountdown
   * use GQLFleetConfigurationNumber, personalSafetyCountries uses its own type, and the other
   * eleven use GQLFleetConfigurationBoolean. All of them may be null except
   * personalSafetyCountries. Its type reads as [X!]!: neither the list nor any entry may be null,
   * though the list may be empty.
   */
  private val __clientConfiguration: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "speedingLimit", type = GQLFleetConfigurationNumber.type)
        .selections(__speedingLimit).build(),
    CompiledField.Builder(name = "eventNotifications", type = GQLFleetConfigurationBoolean.type)
        .selections(__eventNotifications).build(),
    CompiledField.Builder(name = "timerCountdown", type = GQLFleetConfigurationNumber.type)
        .selections(__timerCountdown).build(),
    CompiledField.Builder(name = "preDriveChecklist", type =
        GQLFleetConfigurationBoolean.type).selections(__preDriveChecklist).build(),
    CompiledField.Builder(name = "incognito", type = GQLFleetConfigurationBoolean.type)
        .selections(__incognito).build(),
    CompiledField.Builder(name = "tripMap", type = GQLFleetConfigurationBoolean.type)
        .selections(__tripMap).build(),
    CompiledField.Builder(name = "driverScoreCard", type = GQLFleetConfigurationBoolean.type)
        .selections(__driverScoreCard).build(),
    CompiledField.Builder(name = "blocked", type = GQLFleetConfigurationBoolean.type)
        .selections(__blocked).build(),
    CompiledField.Builder(name = "bluetoothButton", type = GQLFleetConfigurationBoolean.type)
        .selections(__bluetoothButton).build(),
    CompiledField.Builder(name = "aiMessaging", type = GQLFleetConfigurationBoolean.type)
        .selections(__aiMessaging).build(),
    CompiledField.Builder(name = "personalSafety", type = GQLFleetConfigurationBoolean.type)
        .selections(__personalSafety).build(),
    CompiledField.Builder(name = "personalSafetyCountries", type =
        GQLFleetConfigurationPersonalSafetyCountries.type.notNull().list().notNull()).selections(__personalSafetyCountries).build(),
    CompiledField.Builder(name = "enableTripDetails", type = GQLFleetConfigurationBoolean.type)
        .selections(__enableTripDetails).build(),
    CompiledField.Builder(name = "fnol", type = GQLFleetConfigurationBoolean.type).selections(__fnol).build()
  )

  /**
   * Seventeen color fields. Each takes its type from JsonErrors.scalarType(GraphQLString) instead
   * of the plain GraphQLString.type used elsewhere in this file.
   */
  private val __colors: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "primary", type = JsonErrors.scalarType(GraphQLString)).build(),
    CompiledField.Builder(name = "primaryDark", type = JsonErrors.scalarType(GraphQLString)).build(),
    CompiledField.Builder(name = "primaryVariant", type = JsonErrors.scalarType(GraphQLString)).build(),
    CompiledField.Builder(name = "onPrimary", type = JsonErrors.scalarType(GraphQLString)).build(),
    CompiledField.Builder(name = "secondary", type = JsonErrors.scalarType(GraphQLString)).build(),
    CompiledField.Builder(name = "secondaryVariant", type = JsonErrors.scalarType(GraphQLString)).build(),
    CompiledField.Builder(name = "onSecondary", type = JsonErrors.scalarType(GraphQLString)).build(),
    CompiledField.Builder(name = "background", type = JsonErrors.scalarType(GraphQLString)).build(),
    CompiledField.Builder(name = "onBackground", type = JsonErrors.scalarType(GraphQLString)).build(),
    CompiledField.Builder(name = "surface", type = JsonErrors.scalarType(GraphQLString)).build(),
    CompiledField.Builder(name = "onSurface", type = JsonErrors.scalarType(GraphQLString)).build(),
    CompiledField.Builder(name = "error", type = JsonErrors.scalarType(GraphQLString)).build(),
    CompiledField.Builder(name = "onError", type = JsonErrors.scalarType(GraphQLString)).build(),
    CompiledField.Builder(name = "barGradientStart", type = JsonErrors.scalarType(GraphQLString)).build(),
    CompiledField.Builder(name = "barGradientEnd", type = JsonErrors.scalarType(GraphQLString)).build(),
    CompiledField.Builder(name = "visualizerStart", type = JsonErrors.scalarType(GraphQLString)).build(),
    CompiledField.Builder(name = "visualizerEnd", type = JsonErrors.scalarType(GraphQLString)).build()
  )

  /**
   * Inside the themes object, a scalar field is also named themes and has the same
   * JsonErrors-based type. colors is a required object expanded by __colors. The outer themes
   * field in __myFleets may itself be null.
   */
  private val __themes: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "themes", type = JsonErrors.scalarType(GraphQLString)).build(),
    CompiledField.Builder(name = "colors", type =
        GQLCompanionThemeColors.type.notNull()).selections(__colors).build()
  )

  /**
   * One form item: type is a required Int and key a required String, while both translated texts
   * may be null.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "type", type = GraphQLInt.type.notNull()).build(),
    CompiledField.Builder(name = "key", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "i18nText", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "i18nPlaceholder", type = GraphQLString.type).build()
  )

  /**
   * A section selects only its items, a non-null list of non-null items ([GQLFormSpecItemV2!]!).
   */
  private val __sections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "items", type =
        GQLFormSpecItemV2.type.notNull().list().notNull()).selections(__items).build()
  )

  /**
   * Links require url and i18nText; only i18nDescription may be null.
   */
  private val __links: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "url", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "i18nText", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "i18nDescription", type = GraphQLString.type).build()
  )

  /**
   * A form page nests sections and links, both [X!]! lists, and mandatoryItemCount is a required
   * Int. Selections nest from forms to pages, then sections, then items.
   */
  private val __pages: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "pageKey", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "i18nPageTitle", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "sections", type =
        GQLFormSpecSectionV2.type.notNull().list().notNull()).selections(__sections).build(),
    CompiledField.Builder(name = "links", type =
        GQLFormSpecLinkV2.type.notNull().list().notNull()).selections(__links).build(),
    CompiledField.Builder(name = "mandatoryItemCount", type =
        GraphQLInt.type.notNull()).build()
  )

  /**
   * Selection for each entry of forms. requireVin is a required Boolean, and pages is a required
   * list of required pages.
   */
  private val __forms: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "type", type = GraphQLInt.type.notNull()).build(),
    CompiledField.Builder(name = "name", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "requireVin", type = GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder(name = "pages", type =
        GQLFormSpecPageV2.type.notNull().list().notNull()).selections(__pages).build()
  )

  /**
   * customer and operator both select name, an id field and the two nullable logo URLs; only the
   * name of the id field differs.
   */
  private val __customer: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "name", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "customerId", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "logoUrl", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "logoUrlDark", type = GraphQLString.type).build()
  )

  /**
   * operator also selects three help-center contact strings, each declared non-null.
   */
  private val __operator: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "name", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "operatorId", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "logoUrl", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "logoUrlDark", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "helpCenterUrl", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "helpCenterEmail", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "helpCenterPhone", type = GraphQLString.type.notNull()).build()
  )

  /**
   * Fields of one fleet. forms is GQLFormSpecV2.type.notNull().list(), that is [GQLFormSpecV2!],
   * so unlike myFleets the list itself may be null. clientConfiguration, customer and operator are
   * required objects; themes may be null.
   */
  private val __myFleets: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "name", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "fleetId", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "logoUrl", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "logoUrlDark", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "clientConfiguration", type =
        GQLFleetClientConfiguration.type.notNull()).selections(__clientConfiguration).build(),
    CompiledField.Builder(name = "themes", type = GQLCompanionThemes.type).selections(__themes).build(),
    CompiledField.Builder(name = "forms", type =
        GQLFormSpecV2.type.notNull().list()).selections(__forms).build(),
    CompiledField.Builder(name = "customer", type =
        GQLCustomer.type.notNull()).selections(__customer).build(),
    CompiledField.Builder(name = "operator", type =
        GQLOperator.type.notNull()).selections(__operator).build()
  )

  /**
   * The only public member. myFleets is [GQLFleetV2!]! and takes no arguments, so every list above
   * is reached from this one field.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "myFleets", type =
        GQLFleetV2.type.notNull().list().notNull()).selections(__myFleets).build()
  )
}
