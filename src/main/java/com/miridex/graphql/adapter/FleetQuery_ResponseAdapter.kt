/*
 * Converts the JSON response of FleetQuery to and from the FleetQuery model classes, with one
 * stateless adapter object per selection type. Reading starts at Data and descends through nested
 * adapters combined with obj(), list() and nullable(): Data to Fleet; Fleet to ClientConfiguration
 * with its per-setting objects and PersonalSafetyCountry then Value; Fleet to Themes then Colors;
 * and Fleet to Form, Page, Section, Item and Link. Every fromJson keeps its partial values in
 * local variables and accepts keys in any order. Only after the object is consumed does it build
 * the model, throwing a missing-field error for any required field that never arrived. Every
 * toJson writes all of its fields, nulls included, in the fixed order of its RESPONSE_NAMES.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.miridex.graphql.FleetQuery

/**
 * Groups the adapters. None of them opens or closes a JSON object itself: nested ones are always
 * used through obj(), which brackets their field reads and writes with beginObject and endObject.
 * Data is not wrapped here, so whoever calls Data.fromJson must already have the reader inside the
 * root object, and the same holds for the writer in toJson.
 */
object FleetQuery_ResponseAdapter  {
   /**
    * Root adapter. Its only field, fleet, is required, so a response without it fails here rather
    * than producing a Data with a missing fleet.
    */
   object Data: Adapter<FleetQuery.Data> {
    /**
     * The position of a name in this list is the number selectName returns and the when branches
     * test. Reordering or inserting a name without renumbering the branches would send values into
     * the wrong variables, and the same holds for every RESPONSE_NAMES list below.
     */
    val RESPONSE_NAMES: List<String> = listOf("fleet")

    /**
     * Same read pattern as every adapter in this object: clear the locals, let selectName drive a
     * loop over the keys, read each recognised value with the matching adapter, then validate and
     * construct once the loop ends.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.Data {
      // Starts null so that, after the loop, null can only mean the key never appeared, or that a
      // nullable adapter read a JSON null.
      var _fleet: FleetQuery.Fleet? = null
      reader.let {
        // Keys may arrive in any order. A key sent twice simply overwrites the earlier value, so
        // the last occurrence wins.
        loop@ while (true) {
          // selectName names which entry of RESPONSE_NAMES the next key is. Any result without a
          // branch, as at the end of the object, leaves the loop through the else arm.
          when (it.selectName(RESPONSE_NAMES)) {
            // obj() enters the nested JSON object before Fleet.fromJson reads its fields and
            // leaves it afterwards, so the reader is positioned on the next key of Data when this
            // returns.
            0 -> _fleet = Fleet.obj().fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      // Construction waits until the loop is done, so a missing key is only detected after the
      // whole object has been consumed. missingField builds the error from the reader and the
      // field name, and throwing it aborts the entire parse rather than returning a partial Data.
      return FleetQuery.Data(
              fleet = _fleet ?: throw com.apollographql.apollo.api.missingField(reader, "fleet")
      )
    }

    /**
     * Writes only the name and value, mirroring fromJson; the braces around them are the caller's
     * responsibility.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.Data) {
      writer.name("fleet")
      Fleet.obj().toJson(writer, customScalarAdapters, value.fleet)
    }
  }

  /**
   * Only clientConfiguration is mandatory here. themes and forms use nullable() and are passed
   * through even when absent.
   */
  object Fleet: Adapter<FleetQuery.Fleet> {
    val RESPONSE_NAMES: List<String> = listOf("clientConfiguration", "themes", "forms")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.Fleet {
      var _clientConfiguration: FleetQuery.ClientConfiguration? = null
      var _themes: FleetQuery.Themes? = null
      // Stays null both when the key is absent and when the server sends null for it, and the
      // model cannot tell those two cases apart.
      var _forms: List<FleetQuery.Form>? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            0 -> _clientConfiguration = ClientConfiguration.obj().fromJson(reader, customScalarAdapters)
            // nullable() sits outside obj(), so a JSON null is returned as null without trying to
            // enter an object.
            1 -> _themes = Themes.obj().nullable().fromJson(reader, customScalarAdapters)
            // The list as a whole may be null, but its elements are read by Form.obj() with no
            // nullable wrapper, so each element is expected to be an object.
            2 -> _forms = Form.obj().list().nullable().fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      // For example, the input {"themes":null} leaves _themes and _forms null, which is allowed,
      // but _clientConfiguration is also null, so missingField is thrown for
      // "clientConfiguration".
      return FleetQuery.Fleet(
              clientConfiguration = _clientConfiguration
                  ?: throw com.apollographql.apollo.api.missingField(reader, "clientConfiguration"),
              themes = _themes,
              forms = _forms
      )
    }

    /**
     * The write order matches RESPONSE_NAMES. A null themes or forms is written as an explicit
     * JSON null, so an input that lacked those keys comes back out with them present and set to
     * null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.Fleet) {
      writer.name("clientConfiguration")
      ClientConfiguration.obj().toJson(writer, customScalarAdapters, value.clientConfiguration)
      writer.name("themes")
      Themes.obj().nullable().toJson(writer, customScalarAdapters, value.themes)
      writer.name("forms")
      Form.obj().list().nullable().toJson(writer, customScalarAdapters, value.forms)
    }
  }

  /**
   * Leaf entry within a Section. All three fields are required scalars, so any one of them missing
   * fails the enclosing Form and, in turn, the whole response.
   */
  object Item: Adapter<FleetQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf("type", "key", "i18nText")

    /**
     * Example: reading {"key":"k","type":3,"i18nText":"t"} makes selectName return 1, then 0, then
     * 2, filling _key, _type and _i18nText in that order; then the object ends and the else arm
     * leaves the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.Item {
      var _type: Int? = null
      var _key: String? = null
      var _i18nText: String? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            // type is read as an Int through IntAdapter, not as a string or enum, so a number is
            // expected under this key.
            0 -> _type = IntAdapter.fromJson(reader, customScalarAdapters)
            1 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _i18nText = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      // Uses the same missing-key check as every required field: whichever of type, key or
      // i18nText is null after the loop is reported by name. With several missing, the first one
      // evaluated, type, is named.
      return FleetQuery.Item(
              type = _type ?: throw com.apollographql.apollo.api.missingField(reader, "type"),
              key = _key ?: throw com.apollographql.apollo.api.missingField(reader, "key"),
              i18nText = _i18nText ?: throw com.apollographql.apollo.api.missingField(reader, "i18nText")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.Item) {
      writer.name("type")
      IntAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("i18nText")
      StringAdapter.toJson(writer, customScalarAdapters, value.i18nText)
    }
  }

  /**
   * An element of ClientConfiguration.personalSafetyCountries that holds one required nested
   * object under the key "value".
   */
  object PersonalSafetyCountry: Adapter<FleetQuery.PersonalSafetyCountry> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.PersonalSafetyCountry {
      var _value: FleetQuery.Value? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            // The nested object is read by the Value adapter defined at the end of this object,
            // wrapped in obj() to enter and leave its braces.
            0 -> _value = Value.obj().fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      return FleetQuery.PersonalSafetyCountry(
              value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.PersonalSafetyCountry) {
      writer.name("value")
      Value.obj().toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Holds 17 parallel colour entries. Each one is a required list of strings, and the whole object
   * is required inside Themes.
   */
  object Colors: Adapter<FleetQuery.Colors> {
    /**
     * Seventeen names, so the valid branch indices run from 0 to 16. Any entry added here needs
     * its own local, branch, constructor argument and write call.
     */
    val RESPONSE_NAMES: List<String> = listOf("primary", "primaryDark", "primaryVariant", "onPrimary", "secondary", "secondaryVariant", "onSecondary", "background", "onBackground", "surface", "onSurface", "error", "onError", "barGradientStart", "barGradientEnd", "visualizerStart", "visualizerEnd")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.Colors {
      // Each colour is kept as a List<String> rather than a single string, and the shown code
      // places no limit on how many entries a list may hold.
      var _primary: List<String>? = null
      var _primaryDark: List<String>? = null
      var _primaryVariant: List<String>? = null
      var _onPrimary: List<String>? = null
      var _secondary: List<String>? = null
      var _secondaryVariant: List<String>? = null
      var _onSecondary: List<String>? = null
      var _background: List<String>? = null
      var _onBackground: List<String>? = null
      var _surface: List<String>? = null
      var _onSurface: List<String>? = null
      var _error: List<String>? = null
      var _onError: List<String>? = null
      var _barGradientStart: List<String>? = null
      var _barGradientEnd: List<String>? = null
      var _visualizerStart: List<String>? = null
      var _visualizerEnd: List<String>? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            // StringAdapter.list() reads a JSON array of non-null strings. No nullable() is
            // applied, so the array itself must be present and non-null for each colour.
            0 -> _primary = StringAdapter.list().fromJson(reader, customScalarAdapters)
            1 -> _primaryDark = StringAdapter.list().fromJson(reader, customScalarAdapters)
            2 -> _primaryVariant = StringAdapter.list().fromJson(reader, customScalarAdapters)
            3 -> _onPrimary = StringAdapter.list().fromJson(reader, customScalarAdapters)
            4 -> _secondary = StringAdapter.list().fromJson(reader, customScalarAdapters)
            5 -> _secondaryVariant = StringAdapter.list().fromJson(reader, customScalarAdapters)
            6 -> _onSecondary = StringAdapter.list().fromJson(reader, customScalarAdapters)
            7 -> _background = StringAdapter.list().fromJson(reader, customScalarAdapters)
            8 -> _onBackground = StringAdapter.list().fromJson(reader, customScalarAdapters)
            9 -> _surface = StringAdapter.list().fromJson(reader, customScalarAdapters)
            10 -> _onSurface = StringAdapter.list().fromJson(reader, customScalarAdapters)
            11 -> _error = StringAdapter.list().fromJson(reader, customScalarAdapters)
            12 -> _onError = StringAdapter.list().fromJson(reader, customScalarAdapters)
            13 -> _barGradientStart = StringAdapter.list().fromJson(reader, customScalarAdapters)
            14 -> _barGradientEnd = StringAdapter.list().fromJson(reader, customScalarAdapters)
            15 -> _visualizerStart = StringAdapter.list().fromJson(reader, customScalarAdapters)
            16 -> _visualizerEnd = StringAdapter.list().fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      // All 17 fields are checked the same way. A Colors object lacking even one key, such as
      // "visualizerEnd", throws missingField for that name, and the failure propagates up through
      // Themes and Fleet.
      return FleetQuery.Colors(
              primary = _primary ?: throw com.apollographql.apollo.api.missingField(reader, "primary"),
              primaryDark = _primaryDark ?: throw com.apollographql.apollo.api.missingField(reader, "primaryDark"),
              primaryVariant = _primaryVariant ?: throw com.apollographql.apollo.api.missingField(reader, "primaryVariant"),
              onPrimary = _onPrimary ?: throw com.apollographql.apollo.api.missingField(reader, "onPrimary"),
              secondary = _secondary ?: throw com.apollographql.apollo.api.missingField(reader, "secondary"),
              secondaryVariant = _secondaryVariant ?: throw com.apollographql.apollo.api.missingField(reader, "secondaryVariant"),
              onSecondary = _onSecondary ?: throw com.apollographql.apollo.api.missingField(reader, "onSecondary"),
              background = _background ?: throw com.apollographql.apollo.api.missingField(reader, "background"),
              onBackground = _onBackground ?: throw com.apollographql.apollo.api.missingField(reader, "onBackground"),
              surface = _surface ?: throw com.apollographql.apollo.api.missingField(reader, "surface"),
              onSurface = _onSurface ?: throw com.apollographql.apollo.api.missingField(reader, "onSurface"),
              error = _error ?: throw com.apollographql.apollo.api.missingField(reader, "error"),
              onError = _onError ?: throw com.apollographql.apollo.api.missingField(reader, "onError"),
              barGradientStart = _barGradientStart ?: throw com.apollographql.apollo.api.missingField(reader, "barGradientStart"),
              barGradientEnd = _barGradientEnd ?: throw com.apollographql.apollo.api.missingField(reader, "barGradientEnd"),
              visualizerStart = _visualizerStart ?: throw com.apollographql.apollo.api.missingField(reader, "visualizerStart"),
              visualizerEnd = _visualizerEnd ?: throw com.apollographql.apollo.api.missingField(reader, "visualizerEnd")
      )
    }

    /**
     * Writes the keys in the same order as RESPONSE_NAMES, one name-and-list pair per colour.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.Colors) {
      writer.name("primary")
      // Writing goes through NullableStringAdapter.list(). It accepts the List<String> because
      // Kotlin's List is covariant, and for non-null elements it emits the same strings that
      // fromJson reads back with StringAdapter.list().
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.primary)
      writer.name("primaryDark")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.primaryDark)
      writer.name("primaryVariant")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.primaryVariant)
      writer.name("onPrimary")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.onPrimary)
      writer.name("secondary")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.secondary)
      writer.name("secondaryVariant")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.secondaryVariant)
      writer.name("onSecondary")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.onSecondary)
      writer.name("background")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.background)
      writer.name("onBackground")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.onBackground)
      writer.name("surface")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.surface)
      writer.name("onSurface")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.onSurface)
      writer.name("error")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.error)
      writer.name("onError")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.onError)
      writer.name("barGradientStart")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.barGradientStart)
      writer.name("barGradientEnd")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.barGradientEnd)
      writer.name("visualizerStart")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.visualizerStart)
      writer.name("visualizerEnd")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.visualizerEnd)
    }
  }

  /**
   * Wraps a single required boolean under "value". The optional part lives one level up:
   * ClientConfiguration reads this object through nullable(), so the whole wrapper may be null
   * while a present one must carry the flag.
   */
  object Fnol: Adapter<FleetQuery.Fnol> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.Fnol {
      var _value: Boolean? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      return FleetQuery.Fnol(
              value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.Fnol) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * A link on a Page. url and i18nText are required, while i18nDescription is optional.
   */
  object Link: Adapter<FleetQuery.Link> {
    val RESPONSE_NAMES: List<String> = listOf("url", "i18nText", "i18nDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.Link {
      var _url: String? = null
      var _i18nText: String? = null
      var _i18nDescription: String? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _i18nText = StringAdapter.fromJson(reader, customScalarAdapters)
            // NullableStringAdapter turns a JSON null into Kotlin null. An absent key also leaves
            // the local null, so both end up as a null i18nDescription.
            2 -> _i18nDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      // Only url and i18nText can trigger missingField here. i18nDescription is passed through
      // whatever it holds.
      return FleetQuery.Link(
              url = _url ?: throw com.apollographql.apollo.api.missingField(reader, "url"),
              i18nText = _i18nText ?: throw com.apollographql.apollo.api.missingField(reader, "i18nText"),
              i18nDescription = _i18nDescription
      )
    }

    /**
     * The optional description is always written, as a JSON null when absent, so the output has
     * all three keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.Link) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("i18nText")
      StringAdapter.toJson(writer, customScalarAdapters, value.i18nText)
      writer.name("i18nDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.i18nDescription)
    }
  }

  /**
   * One form in Fleet.forms. All four fields are required, including the nested pages list, which
   * carries the Page, Section and Item hierarchy.
   */
  object Form: Adapter<FleetQuery.Form> {
    val RESPONSE_NAMES: List<String> = listOf("type", "name", "requireVin", "pages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.Form {
      var _type: Int? = null
      var _name: String? = null
      var _requireVin: Boolean? = null
      var _pages: List<FleetQuery.Page>? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            0 -> _type = IntAdapter.fromJson(reader, customScalarAdapters)
            1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> _requireVin = BooleanAdapter.fromJson(reader, customScalarAdapters)
            // Each element goes through Page.obj(), so each page object is fully read, including
            // its sections and links, before the next array element starts.
            3 -> _pages = Page.obj().list().fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      // A form with an empty "pages" array passes this check, since only a missing key leaves
      // _pages null; an empty list is a valid value.
      return FleetQuery.Form(
              type = _type ?: throw com.apollographql.apollo.api.missingField(reader, "type"),
              name = _name ?: throw com.apollographql.apollo.api.missingField(reader, "name"),
              requireVin = _requireVin ?: throw com.apollographql.apollo.api.missingField(reader, "requireVin"),
              pages = _pages ?: throw com.apollographql.apollo.api.missingField(reader, "pages")
      )
    }

    /**
     * Page.obj().list() writes an array, opening and closing each page object around Page.toJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.Form) {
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

  /**
   * Single required boolean under "value". ClientConfiguration reads it through nullable(), so a
   * null "blocked" object yields a null wrapper rather than a false flag.
   */
  object Blocked: Adapter<FleetQuery.Blocked> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.Blocked {
      var _value: Boolean? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      return FleetQuery.Blocked(
              value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.Blocked) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Every field is required, and the two lists nest further adapters: Section leads on to Item,
   * while Link is a direct leaf.
   */
  object Page: Adapter<FleetQuery.Page> {
    val RESPONSE_NAMES: List<String> = listOf("pageKey", "i18nPageTitle", "sections", "links")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.Page {
      var _pageKey: String? = null
      var _i18nPageTitle: String? = null
      var _sections: List<FleetQuery.Section>? = null
      var _links: List<FleetQuery.Link>? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            0 -> _pageKey = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _i18nPageTitle = StringAdapter.fromJson(reader, customScalarAdapters)
            // The sections array is read with Section.obj().list(), so elements may not be null
            // and each one must be an object containing "items".
            2 -> _sections = Section.obj().list().fromJson(reader, customScalarAdapters)
            // The links array has the same shape rules as sections, but its elements are Link
            // objects.
            3 -> _links = Link.obj().list().fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      // Both lists must be present even when empty. For example,
      // {"pageKey":"p","i18nPageTitle":"t","sections":[]} still throws missingField for "links".
      return FleetQuery.Page(
              pageKey = _pageKey ?: throw com.apollographql.apollo.api.missingField(reader, "pageKey"),
              i18nPageTitle = _i18nPageTitle ?: throw com.apollographql.apollo.api.missingField(reader, "i18nPageTitle"),
              sections = _sections ?: throw com.apollographql.apollo.api.missingField(reader, "sections"),
              links = _links ?: throw com.apollographql.apollo.api.missingField(reader, "links")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.Page) {
      writer.name("pageKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.pageKey)
      writer.name("i18nPageTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.i18nPageTitle)
      writer.name("sections")
      Section.obj().list().toJson(writer, customScalarAdapters, value.sections)
      writer.name("links")
      Link.obj().list().toJson(writer, customScalarAdapters, value.links)
    }
  }

  /**
   * Wraps a required list of Items under "items"; this object is reached only from Page.sections.
   */
  object Section: Adapter<FleetQuery.Section> {
    val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.Section {
      var _items: List<FleetQuery.Item>? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            // Reading the array consumes every Item fully, and any Item that lacks a required key
            // throws from inside this call.
            0 -> _items = Item.obj().list().fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      return FleetQuery.Section(
              items = _items ?: throw com.apollographql.apollo.api.missingField(reader, "items")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.Section) {
      writer.name("items")
      Item.obj().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Single required boolean under "value". The setting is optional only at the ClientConfiguration
   * level, where it sits behind nullable() at index 7.
   */
  object DriverScoreCard: Adapter<FleetQuery.DriverScoreCard> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.DriverScoreCard {
      var _value: Boolean? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      return FleetQuery.DriverScoreCard(
              value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.DriverScoreCard) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reached from Fleet.themes, which may be null. Once a Themes object is present, both its theme
   * names and its colour set are required.
   */
  object Themes: Adapter<FleetQuery.Themes> {
    val RESPONSE_NAMES: List<String> = listOf("themes", "colors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.Themes {
      var _themes: List<String>? = null
      var _colors: FleetQuery.Colors? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            // A required array of non-null strings; an empty array is accepted and gives an empty
            // list.
            0 -> _themes = StringAdapter.list().fromJson(reader, customScalarAdapters)
            // colors is read without nullable(), so a JSON null here is not turned into a null and
            // the key must hold an object.
            1 -> _colors = Colors.obj().fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      // Because both fields are required, a Themes object missing "colors" throws for "colors"
      // even if every theme name was read.
      return FleetQuery.Themes(
              themes = _themes ?: throw com.apollographql.apollo.api.missingField(reader, "themes"),
              colors = _colors ?: throw com.apollographql.apollo.api.missingField(reader, "colors")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.Themes) {
      writer.name("themes")
      // As in Colors, the write uses NullableStringAdapter.list(), which accepts the List<String>
      // and emits the same strings that StringAdapter.list() reads.
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.themes)
      writer.name("colors")
      Colors.obj().toJson(writer, customScalarAdapters, value.colors)
    }
  }

  /**
   * Single required boolean under "value", read as an optional object at ClientConfiguration index
   * 4.
   */
  object PreDriveChecklist: Adapter<FleetQuery.PreDriveChecklist> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.PreDriveChecklist {
      var _value: Boolean? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      return FleetQuery.PreDriveChecklist(
              value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.PreDriveChecklist) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * A numeric setting with an optional override flag and an optional list of alternatives. It has
   * the same shape as SpeedingLimit, and only value is required.
   */
  object TimerCountdown: Adapter<FleetQuery.TimerCountdown> {
    val RESPONSE_NAMES: List<String> = listOf("value", "overridable", "options")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.TimerCountdown {
      var _value: Double? = null
      var _overridable: Boolean? = null
      var _options: List<Double>? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            // value is a Double read with DoubleAdapter. No range check is made, so zero or
            // negative numbers pass through unchanged.
            0 -> _value = DoubleAdapter.fromJson(reader, customScalarAdapters)
            // The override flag is tri-state: true, false, or null when it is absent or sent as
            // null.
            1 -> _overridable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            // list().nullable() lets the whole options array be null or absent, while each element
            // is a non-null Double.
            2 -> _options = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      // Only a missing value throws. For example, {"value":30.0} alone yields overridable = null
      // and options = null.
      return FleetQuery.TimerCountdown(
              value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value"),
              overridable = _overridable,
              options = _options
      )
    }

    /**
     * Always writes all three keys, with null for an absent overridable or options, so the output
     * key set is fixed.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.TimerCountdown) {
      writer.name("value")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("overridable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.overridable)
      writer.name("options")
      DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.options)
    }
  }

  /**
   * Same structure and rules as TimerCountdown: a required Double value, a nullable boolean
   * overridable and a nullable list of non-null Double options. It is read at ClientConfiguration
   * index 0.
   */
  object SpeedingLimit: Adapter<FleetQuery.SpeedingLimit> {
    val RESPONSE_NAMES: List<String> = listOf("value", "overridable", "options")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.SpeedingLimit {
      var _value: Double? = null
      var _overridable: Boolean? = null
      var _options: List<Double>? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            0 -> _value = DoubleAdapter.fromJson(reader, customScalarAdapters)
            1 -> _overridable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            2 -> _options = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      return FleetQuery.SpeedingLimit(
              value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value"),
              overridable = _overridable,
              options = _options
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.SpeedingLimit) {
      writer.name("value")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("overridable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.overridable)
      writer.name("options")
      DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.options)
    }
  }

  /**
   * Single required boolean under "value". The per-country data is not kept here but in
   * ClientConfiguration.personalSafetyCountries.
   */
  object PersonalSafety: Adapter<FleetQuery.PersonalSafety> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.PersonalSafety {
      var _value: Boolean? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      return FleetQuery.PersonalSafety(
              value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.PersonalSafety) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Collects the per-setting objects of the client configuration. Fourteen of its fifteen fields
   * are optional objects; the one required field is personalSafetyCountries.
   */
  object ClientConfiguration: Adapter<FleetQuery.ClientConfiguration> {
    /**
     * Fifteen names, indices 0 to 14. The branches below and the constructor arguments follow this
     * same order.
     */
    val RESPONSE_NAMES: List<String> = listOf("speedingLimit", "eventNotifications", "techSupportPage", "timerCountdown", "preDriveChecklist", "incognito", "tripMap", "driverScoreCard", "blocked", "bluetoothButton", "aiMessaging", "personalSafety", "personalSafetyCountries", "enableTripDetails", "fnol")

    /**
     * Each optional setting can be absent or null and becomes null in the model, while a setting
     * object that is present must satisfy its own adapter's required fields.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.ClientConfiguration {
      var _speedingLimit: FleetQuery.SpeedingLimit? = null
      var _eventNotifications: FleetQuery.EventNotifications? = null
      var _techSupportPage: FleetQuery.TechSupportPage? = null
      var _timerCountdown: FleetQuery.TimerCountdown? = null
      var _preDriveChecklist: FleetQuery.PreDriveChecklist? = null
      var _incognito: FleetQuery.Incognito? = null
      var _tripMap: FleetQuery.TripMap? = null
      var _driverScoreCard: FleetQuery.DriverScoreCard? = null
      var _blocked: FleetQuery.Blocked? = null
      var _bluetoothButton: FleetQuery.BluetoothButton? = null
      var _aiMessaging: FleetQuery.AiMessaging? = null
      var _personalSafety: FleetQuery.PersonalSafety? = null
      var _personalSafetyCountries: List<FleetQuery.PersonalSafetyCountry>? = null
      var _enableTripDetails: FleetQuery.EnableTripDetails? = null
      var _fnol: FleetQuery.Fnol? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            // The obj().nullable() pattern used for indices 0 through 11 and for 13 and 14 returns
            // null for a JSON null without entering an object.
            0 -> _speedingLimit = SpeedingLimit.obj().nullable().fromJson(reader, customScalarAdapters)
            1 -> _eventNotifications = EventNotifications.obj().nullable().fromJson(reader, customScalarAdapters)
            2 -> _techSupportPage = TechSupportPage.obj().nullable().fromJson(reader, customScalarAdapters)
            3 -> _timerCountdown = TimerCountdown.obj().nullable().fromJson(reader, customScalarAdapters)
            4 -> _preDriveChecklist = PreDriveChecklist.obj().nullable().fromJson(reader, customScalarAdapters)
            5 -> _incognito = Incognito.obj().nullable().fromJson(reader, customScalarAdapters)
            6 -> _tripMap = TripMap.obj().nullable().fromJson(reader, customScalarAdapters)
            7 -> _driverScoreCard = DriverScoreCard.obj().nullable().fromJson(reader, customScalarAdapters)
            8 -> _blocked = Blocked.obj().nullable().fromJson(reader, customScalarAdapters)
            9 -> _bluetoothButton = BluetoothButton.obj().nullable().fromJson(reader, customScalarAdapters)
            10 -> _aiMessaging = AiMessaging.obj().nullable().fromJson(reader, customScalarAdapters)
            11 -> _personalSafety = PersonalSafety.obj().nullable().fromJson(reader, customScalarAdapters)
            // The only field without nullable(): the array must be present and non-null, although
            // it may be empty.
            12 -> _personalSafetyCountries = PersonalSafetyCountry.obj().list().fromJson(reader, customScalarAdapters)
            13 -> _enableTripDetails = EnableTripDetails.obj().nullable().fromJson(reader, customScalarAdapters)
            14 -> _fnol = Fnol.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      // Only personalSafetyCountries can throw here. For example, {"blocked":{"value":true}} alone
      // fails with missingField for "personalSafetyCountries", while every other setting would
      // simply be null.
      return FleetQuery.ClientConfiguration(
              speedingLimit = _speedingLimit,
              eventNotifications = _eventNotifications,
              techSupportPage = _techSupportPage,
              timerCountdown = _timerCountdown,
              preDriveChecklist = _preDriveChecklist,
              incognito = _incognito,
              tripMap = _tripMap,
              driverScoreCard = _driverScoreCard,
              blocked = _blocked,
              bluetoothButton = _bluetoothButton,
              aiMessaging = _aiMessaging,
              personalSafety = _personalSafety,
              personalSafetyCountries = _personalSafetyCountries ?: throw com.apollographql.apollo.api.missingField(reader, "personalSafetyCountries"),
              enableTripDetails = _enableTripDetails,
              fnol = _fnol
      )
    }

    /**
     * Writes all fifteen keys in RESPONSE_NAMES order, writing null for every absent optional
     * setting.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.ClientConfiguration) {
      writer.name("speedingLimit")
      SpeedingLimit.obj().nullable().toJson(writer, customScalarAdapters, value.speedingLimit)
      writer.name("eventNotifications")
      EventNotifications.obj().nullable().toJson(writer, customScalarAdapters, value.eventNotifications)
      writer.name("techSupportPage")
      TechSupportPage.obj().nullable().toJson(writer, customScalarAdapters, value.techSupportPage)
      writer.name("timerCountdown")
      TimerCountdown.obj().nullable().toJson(writer, customScalarAdapters, value.timerCountdown)
      writer.name("preDriveChecklist")
      PreDriveChecklist.obj().nullable().toJson(writer, customScalarAdapters, value.preDriveChecklist)
      writer.name("incognito")
      Incognito.obj().nullable().toJson(writer, customScalarAdapters, value.incognito)
      writer.name("tripMap")
      TripMap.obj().nullable().toJson(writer, customScalarAdapters, value.tripMap)
      writer.name("driverScoreCard")
      DriverScoreCard.obj().nullable().toJson(writer, customScalarAdapters, value.driverScoreCard)
      writer.name("blocked")
      Blocked.obj().nullable().toJson(writer, customScalarAdapters, value.blocked)
      writer.name("bluetoothButton")
      BluetoothButton.obj().nullable().toJson(writer, customScalarAdapters, value.bluetoothButton)
      writer.name("aiMessaging")
      AiMessaging.obj().nullable().toJson(writer, customScalarAdapters, value.aiMessaging)
      writer.name("personalSafety")
      PersonalSafety.obj().nullable().toJson(writer, customScalarAdapters, value.personalSafety)
      writer.name("personalSafetyCountries")
      // Written with the same obj().list() shape it was read with; each element's nested Value
      // object is written through Value.obj().
      PersonalSafetyCountry.obj().list().toJson(writer, customScalarAdapters, value.personalSafetyCountries)
      writer.name("enableTripDetails")
      EnableTripDetails.obj().nullable().toJson(writer, customScalarAdapters, value.enableTripDetails)
      writer.name("fnol")
      Fnol.obj().nullable().toJson(writer, customScalarAdapters, value.fnol)
    }
  }

  /**
   * Unlike the other boolean settings, this one also carries an optional overridable flag next to
   * its required value.
   */
  object EventNotifications: Adapter<FleetQuery.EventNotifications> {
    val RESPONSE_NAMES: List<String> = listOf("value", "overridable")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.EventNotifications {
      var _value: Boolean? = null
      var _overridable: Boolean? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
            // NullableBooleanAdapter maps a JSON null to a Kotlin null, and an absent key also
            // leaves the local null.
            1 -> _overridable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      // Only value is checked, so {"value":false} is valid and gives overridable = null.
      return FleetQuery.EventNotifications(
              value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value"),
              overridable = _overridable
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.EventNotifications) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("overridable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.overridable)
    }
  }

  /**
   * The single required field holds a string rather than a boolean.
   */
  object TechSupportPage: Adapter<FleetQuery.TechSupportPage> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.TechSupportPage {
      var _value: String? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            // Read with StringAdapter, so the key must be present. An empty string is passed
            // through unchanged, since no content check is made.
            0 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      return FleetQuery.TechSupportPage(
              value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.TechSupportPage) {
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Single required boolean under "value", optional as a whole at ClientConfiguration index 6.
   */
  object TripMap: Adapter<FleetQuery.TripMap> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.TripMap {
      var _value: Boolean? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      return FleetQuery.TripMap(
              value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.TripMap) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Single required boolean under "value", optional as a whole at ClientConfiguration index 5.
   */
  object Incognito: Adapter<FleetQuery.Incognito> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.Incognito {
      var _value: Boolean? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      return FleetQuery.Incognito(
              value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.Incognito) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Single required boolean under "value", optional as a whole at ClientConfiguration index 9.
   */
  object BluetoothButton: Adapter<FleetQuery.BluetoothButton> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.BluetoothButton {
      var _value: Boolean? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      return FleetQuery.BluetoothButton(
              value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.BluetoothButton) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Single required boolean under "value", optional as a whole at ClientConfiguration index 10.
   */
  object AiMessaging: Adapter<FleetQuery.AiMessaging> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.AiMessaging {
      var _value: Boolean? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      return FleetQuery.AiMessaging(
              value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.AiMessaging) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Single required boolean under "value", optional as a whole at ClientConfiguration index 13.
   */
  object EnableTripDetails: Adapter<FleetQuery.EnableTripDetails> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.EnableTripDetails {
      var _value: Boolean? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      return FleetQuery.EnableTripDetails(
              value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.EnableTripDetails) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * The nested object inside each PersonalSafetyCountry, holding two required strings, alpha2 and
   * alpha3.
   */
  object Value: Adapter<FleetQuery.Value> {
    val RESPONSE_NAMES: List<String> = listOf("alpha2", "alpha3")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetQuery.Value {
      var _alpha2: String? = null
      var _alpha3: String? = null
      reader.let {
        loop@ while (true) {
          when (it.selectName(RESPONSE_NAMES)) {
            0 -> _alpha2 = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _alpha3 = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
      }
      // Both strings are required. The code checks presence only, not length or format, so any
      // string values are accepted.
      return FleetQuery.Value(
              alpha2 = _alpha2 ?: throw com.apollographql.apollo.api.missingField(reader, "alpha2"),
              alpha3 = _alpha3 ?: throw com.apollographql.apollo.api.missingField(reader, "alpha3")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetQuery.Value) {
      writer.name("alpha2")
      StringAdapter.toJson(writer, customScalarAdapters, value.alpha2)
      writer.name("alpha3")
      StringAdapter.toJson(writer, customScalarAdapters, value.alpha3)
    }
  }
}
