/*
 * Describes the Forms GraphQL operation for an Apollo client, carrying the single fleetKey
 * variable and supplying the operation id, text and name. Variable writing and response parsing
 * are handed to generated adapters, and the nested data classes mirror the selection set from
 * forms down to page items and links.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.FormsQuery_ResponseAdapter
import com.miridex.graphql.adapter.FormsQuery_VariablesAdapter
import com.miridex.graphql.selections.FormsQuerySelections

data class FormsQuery(
  val fleetKey: String,
) : Query<FormsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Variable writing is delegated, with withDefaultValues passed through unchanged.
    FormsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the Data object adapter, so parsed responses take the shape of these classes.
   */
  override fun adapter(): Adapter<Data> = FormsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    // The root field is typed as the schema's Query type and carries the selections tree,
    // describing which fields a response holds.
    return CompiledField.Builder(
      name = "data",
      type = com.miridex.graphql.type.Query.type
    )
        .  selections(selections = FormsQuerySelections.__root)
        .build()
  }

  data class Data(
    val forms: List<Form>,
  ) : Query.Data

  data class Form(
    val type: Int,
    val name: String,
    val requireVin: Boolean,
    val pages: List<Page>,
  )

  data class Page(
    val pageKey: String,
    val i18nPageTitle: String,
    val sections: List<Section>,
    val links: List<Link>,
    val mandatoryItemCount: Int,
  )

  data class Section(
    val items: List<Item>,
  )

  /**
   * Both text fields here may be null, while Link.i18nText may not.
   */
  data class Item(
    val type: Int,
    val key: String,
    val i18nText: String?,
    val i18nPlaceholder: String?,
  )

  data class Link(
    val url: String,
    val i18nText: String,
    val i18nDescription: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "36a0f73d0ebaed5729c2f4feeffab397af393e0bb9c41b0762a4e7499e557513"

    /**
     * ${'$'} emits a literal dollar sign so $fleetKey is not read as a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query Forms(${'$'}fleetKey: String!) { forms(fleetKey: ${'$'}fleetKey) { type name requireVin pages { pageKey i18nPageTitle sections { items { type key i18nText i18nPlaceholder } } links { url i18nText i18nDescription } mandatoryItemCount } } }"

    /**
     * Matches the name after "query" in the document text.
     */
    const val OPERATION_NAME: String = "Forms"
  }
}
