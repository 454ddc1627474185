/*
 * Turns the JSON response of FormsQuery into a tree of FormsQuery objects and back: Data holds a
 * list of Form, each Form a list of Page, each Page lists of Section and Link, and each Section a
 * list of Item. Every fromJson keeps one nullable local per field and fills it as
 * reader.selectName matches a name in RESPONSE_NAMES. It stops at the first result that is not a
 * listed index, then passes required fields that stayed null to missingField, which raises an
 * error. Nested objects and lists go through obj() and list(), which supply the braces and
 * brackets, so each toJson writes only name and value pairs.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.miridex.graphql.FormsQuery

public object FormsQuery_ResponseAdapter {
  public object Data : Adapter<FormsQuery.Data> {
    /**
     * A name's position in this list is the index selectName returns and the when branches switch
     * on, so reordering the list without the branches would put values into the wrong field.
     */
    public val RESPONSE_NAMES: List<String> = listOf("forms")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FormsQuery.Data {
      var _forms: List<FormsQuery.Form>? = null

      // A name seen twice overwrites the earlier value, since each branch simply reassigns its
      // local.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _forms = Form.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response that lacks forms leaves _forms null and ends in missingField(reader, "forms")
      // rather than producing an empty list.
      return FormsQuery.Data(
        forms = _forms ?: missingField(reader, "forms")
      )
    }

    /**
     * Writes only the forms name and array; the surrounding object braces come from the obj()
     * wrapper or writer call that encloses this one.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FormsQuery.Data,
    ) {
      writer.name("forms")
      Form.obj().list().toJson(writer, customScalarAdapters, value.forms)
    }
  }

  public object Form : Adapter<FormsQuery.Form> {
    /**
     * Indexes 0 to 3 map to type, name, requireVin and pages, matching the branches below, and all
     * four fields are required.
     */
    public val RESPONSE_NAMES: List<String> = listOf("type", "name", "requireVin", "pages")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FormsQuery.Form {
      var _type: Int? = null
      var _name: String? = null
      var _requireVin: Boolean? = null
      var _pages: List<FormsQuery.Page>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _requireVin = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _pages = Page.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"type":1,"name":"A","pages":[]} selectName yields 0, 1 and 3, which leaves
      // _requireVin null, so missingField reports requireVin and no Form is built.
      return FormsQuery.Form(
        type = _type ?: missingField(reader, "type"),
        name = _name ?: missingField(reader, "name"),
        requireVin = _requireVin ?: missingField(reader, "requireVin"),
        pages = _pages ?: missingField(reader, "pages")
      )
    }

    /**
     * Writes the four fields in RESPONSE_NAMES order, but the literal names here are kept
     * separately from that list, so renaming a field means changing both.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FormsQuery.Form,
    ) {
      writer.name("type")
      IntAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("requireVin")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.requireVin)

      writer.name("pages")
      Page.obj().list().toJson(writer, customScalarAdapters, value.pages)
    }
  }

  public object Page : Adapter<FormsQuery.Page> {
    /**
     * Five names with indexes 0 to 4; sections and links are arrays decoded element by element
     * through the Section and Link adapters.
     */
    public val RESPONSE_NAMES: List<String> = listOf("pageKey", "i18nPageTitle", "sections",
        "links", "mandatoryItemCount")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FormsQuery.Page {
      var _pageKey: String? = null
      var _i18nPageTitle: String? = null
      var _sections: List<FormsQuery.Section>? = null
      var _links: List<FormsQuery.Link>? = null
      var _mandatoryItemCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pageKey = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _i18nPageTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _sections = Section.obj().list().fromJson(reader, customScalarAdapters)
          3 -> _links = Link.obj().list().fromJson(reader, customScalarAdapters)
          // mandatoryItemCount is taken as given and is not checked against the number of items in
          // sections.
          4 -> _mandatoryItemCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every Page field is required: an absent key fails through missingField, while a present
      // empty array [] reads as an empty list.
      return FormsQuery.Page(
        pageKey = _pageKey ?: missingField(reader, "pageKey"),
        i18nPageTitle = _i18nPageTitle ?: missingField(reader, "i18nPageTitle"),
        sections = _sections ?: missingField(reader, "sections"),
        links = _links ?: missingField(reader, "links"),
        mandatoryItemCount = _mandatoryItemCount ?: missingField(reader, "mandatoryItemCount")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FormsQuery.Page,
    ) {
      writer.name("pageKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.pageKey)

      writer.name("i18nPageTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.i18nPageTitle)

      writer.name("sections")
      Section.obj().list().toJson(writer, customScalarAdapters, value.sections)

      writer.name("links")
      Link.obj().list().toJson(writer, customScalarAdapters, value.links)

      writer.name("mandatoryItemCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.mandatoryItemCount)
    }
  }

  public object Section : Adapter<FormsQuery.Section> {
    /**
     * A Section is only its items list, so an object without items fails through missingField even
     * if other names are present.
     */
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FormsQuery.Section {
      var _items: List<FormsQuery.Item>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items = Item.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FormsQuery.Section(
        items = _items ?: missingField(reader, "items")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FormsQuery.Section,
    ) {
      writer.name("items")
      Item.obj().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Unlike the other adapters here, Item has two optional fields, i18nText and i18nPlaceholder,
   * which are read with NullableStringAdapter.
   */
  public object Item : Adapter<FormsQuery.Item> {
    public val RESPONSE_NAMES: List<String> = listOf("type", "key", "i18nText",
        "i18nPlaceholder")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FormsQuery.Item {
      var _type: Int? = null
      var _key: String? = null
      var _i18nText: String? = null
      var _i18nPlaceholder: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null here, so this local may stay null either
          // because the name was absent or because its value was null.
          2 -> _i18nText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _i18nPlaceholder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only type and key go through missingField; the two text fields pass straight through, so
      // an Item with no text is still built, with nulls.
      return FormsQuery.Item(
        type = _type ?: missingField(reader, "type"),
        key = _key ?: missingField(reader, "key"),
        i18nText = _i18nText,
        i18nPlaceholder = _i18nPlaceholder
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FormsQuery.Item,
    ) {
      writer.name("type")
      IntAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)

      writer.name("i18nText")
      // A null text value is written as JSON null rather than omitted, so the output always
      // carries all four names.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.i18nText)

      writer.name("i18nPlaceholder")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.i18nPlaceholder)
    }
  }

  public object Link : Adapter<FormsQuery.Link> {
    public val RESPONSE_NAMES: List<String> = listOf("url", "i18nText", "i18nDescription")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FormsQuery.Link {
      var _url: String? = null
      var _i18nText: String? = null
      var _i18nDescription: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _i18nText = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _i18nDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"url":"u","i18nText":"t"} the description stays null and the Link is still built,
      // whereas dropping i18nText instead ends in missingField.
      return FormsQuery.Link(
        url = _url ?: missingField(reader, "url"),
        i18nText = _i18nText ?: missingField(reader, "i18nText"),
        i18nDescription = _i18nDescription
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FormsQuery.Link,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("i18nText")
      StringAdapter.toJson(writer, customScalarAdapters, value.i18nText)

      writer.name("i18nDescription")
      // A missing description is written as JSON null, so a round trip keeps the key.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.i18nDescription)
    }
  }
}
