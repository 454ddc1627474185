/*
 * Describes what the standalone forms query reads for one fleet. It reads a required list of
 * version-two form specs with their pages, sections, items and links. Child lists sit above the
 * lists that nest them, because object initializers run in declaration order, and only __root is
 * public.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.type.GQLFormSpecItemV2
import com.miridex.graphql.type.GQLFormSpecLinkV2
import com.miridex.graphql.type.GQLFormSpecPageV2
import com.miridex.graphql.type.GQLFormSpecSectionV2
import com.miridex.graphql.type.GQLFormSpecV2
import com.miridex.graphql.type.GraphQLBoolean
import com.miridex.graphql.type.GraphQLInt
import com.miridex.graphql.type.GraphQLString
import com.miridex.graphql.type.Query

public object FormsQuerySelections {
  /**
   * Unlike the items nested under fleet in FleetQuerySelections, i18nText is nullable here and
   * i18nPlaceholder is added. An item may therefore arrive with neither text nor placeholder.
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
  		type = GraphQLString.type
  	)
  	.build(),
  CompiledField.Builder(
  		name = "i18nPlaceholder",
  		type = GraphQLString.type
  	)
  	.build())

  /**
   * As in the fleet query, a section holds only its items, typed [GQLFormSpecItemV2!]!.
   */
  private val __sections: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "items",
  		type = GQLFormSpecItemV2.type.notNull().list().notNull()
  	)
  	.selections(__items)
  	.build())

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
   * Besides key, title, sections and links, each page also reads mandatoryItemCount as a non-null
   * Int, which the pages in the fleet query do not select.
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
  		type = GQLFormSpecSectionV2.type.notNull().list().notNull()
  	)
  	.selections(__sections)
  	.build(),
  CompiledField.Builder(
  		name = "links",
  		type = GQLFormSpecLinkV2.type.notNull().list().notNull()
  	)
  	.selections(__links)
  	.build(),
  CompiledField.Builder(
  		name = "mandatoryItemCount",
  		type = GraphQLInt.type.notNull()
  	)
  	.build())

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
  		type = GQLFormSpecPageV2.type.notNull().list().notNull()
  	)
  	.selections(__pages)
  	.build())

  /**
   * forms is typed [GQLFormSpecV2!]!, so the response must hold a list, possibly empty, with no
   * null entries. The forms under fleet in FleetQuerySelections may be null as a whole. The
   * fleetKey variable feeds the argument Query.__forms_fleetKey.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "forms",
  		type = GQLFormSpecV2.type.notNull().list().notNull()
  	)
  	.arguments(listOf(CompiledArgument.Builder(Query.__forms_fleetKey)
  		.value(CompiledVariable("fleetKey"))
  		.build()))
  	.selections(__forms)
  	.build())
}
