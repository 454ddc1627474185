/*
 * Converts the JSON of a fleets query response to and from the MyFleetsQuery model classes, with
 * one adapter object per nested type. Reading starts at Data, which hands the myFleets array to
 * MyFleet. MyFleet delegates to ClientConfiguration, Themes, Form, Customer and Operator, and so
 * on down to Item, Link and Value, using obj(), list() and nullable() wrappers that handle nested
 * braces, arrays and JSON null. Every fromJson collects fields into locals in whatever order the
 * names arrive, then builds the model and throws through missingField for any required field that
 * never appeared. Every toJson writes the same names in RESPONSE_NAMES order, and nullable fields
 * are written as null rather than left out. The adapters hold no mutable state; the read-only
 * RESPONSE_NAMES lists are their only fields.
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
import com.miridex.graphql.MyFleetsQuery

/**
 * Groups one stateless adapter per model type. Sibling adapters refer to each other through this
 * object's qualified names, so renaming one adapter means updating every reference to it in the
 * others.
 */
public object MyFleetsQuery_ResponseAdapter {
  /**
   * Adapter for a single-flag object: one required boolean under the name value. The same layout
   * recurs in Blocked, BluetoothButton, DriverScoreCard, EnableTripDetails, Fnol, Incognito,
   * PersonalSafety, PreDriveChecklist and TripMap.
   */
  public object AiMessaging : Adapter<MyFleetsQuery.AiMessaging> {
    /**
     * selectName returns a position in this list, and the when branches in fromJson are numbered
     * by that position. The list order and the branch numbers must therefore change together, or
     * values land in the wrong variable.
     */
    public val RESPONSE_NAMES: List<String> = listOf("value")

    /**
     * Reads names directly without opening an object, so the reader must already be inside the
     * braces. ClientConfiguration supplies them by calling this adapter through obj().
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.AiMessaging {
      // Starts as null so that, after the loop, null means the name never appeared; a false
      // default would hide a missing field.
      var _value: Boolean? = null
      // Keeps reading until selectName gives a result with no branch, as at the end of the object,
      // so value may sit anywhere among the keys.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If the name appears twice, the later value overwrites the earlier one. BooleanAdapter
          // is the non-null variant, unlike the NullableBooleanAdapter used for optional flags
          // elsewhere in this object.
          0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"value": true} takes branch 0 and returns AiMessaging(value = true). An empty {}
      // leaves _value null, and missingField throws, naming the field, instead of returning a
      // partial object.
      return MyFleetsQuery.AiMessaging(
        value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    /**
     * Writes only the name and value pair; the enclosing braces come from the obj() wrapper on the
     * caller's side, mirroring fromJson.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.AiMessaging,
    ) {
      // The name must be written before its value inside a JSON object, so each writer.name call
      // precedes the matching adapter call.
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Same single required boolean layout as AiMessaging; read as the blocked entry, index 7, of
   * ClientConfiguration.
   */
  public object Blocked : Adapter<MyFleetsQuery.Blocked> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.Blocked {
      var _value: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing value throws here even though ClientConfiguration treats the whole blocked
      // object as optional. A null blocked object is accepted, but a blocked object without value
      // is not.
      return MyFleetsQuery.Blocked(
        value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.Blocked,
    ) {
      writer.name("value")
      // Writes the flag as a plain JSON boolean, the same form fromJson expects to read back.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Single required boolean, matched under bluetoothButton at index 8 of ClientConfiguration's
   * names.
   */
  public object BluetoothButton : Adapter<MyFleetsQuery.BluetoothButton> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.BluetoothButton {
      var _value: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A JSON null for the whole bluetoothButton object never reaches this method.
      // ClientConfiguration wraps this adapter with nullable(), which returns null without
      // delegating.
      return MyFleetsQuery.BluetoothButton(
        value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.BluetoothButton,
    ) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads the per-fleet settings object: thirteen optional sub-objects plus one required list,
   * personalSafetyCountries.
   */
  public object ClientConfiguration : Adapter<MyFleetsQuery.ClientConfiguration> {
    /**
     * Fourteen names, indexed 0 to 13 in the same order as the when branches and the locals below.
     * For instance, aiMessaging is index 9 and fills _aiMessaging in branch 9.
     */
    public val RESPONSE_NAMES: List<String> = arrayOf("speedingLimit", "eventNotifications",
        "timerCountdown", "preDriveChecklist", "incognito", "tripMap", "driverScoreCard", "blocked",
        "bluetoothButton", "aiMessaging", "personalSafety", "personalSafetyCountries",
        "enableTripDetails", "fnol").asList()

    /**
     * Each sub-object is read by its sibling adapter. obj() enters and leaves the nested braces,
     * and nullable() lets a JSON null stand for the whole object.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.ClientConfiguration {
      // Optional fields stay null both when the name is absent and when its value is JSON null;
      // the built model cannot tell the two cases apart.
      var _speedingLimit: MyFleetsQuery.SpeedingLimit? = null
      var _eventNotifications: MyFleetsQuery.EventNotifications? = null
      var _timerCountdown: MyFleetsQuery.TimerCountdown? = null
      var _preDriveChecklist: MyFleetsQuery.PreDriveChecklist? = null
      var _incognito: MyFleetsQuery.Incognito? = null
      var _tripMap: MyFleetsQuery.TripMap? = null
      var _driverScoreCard: MyFleetsQuery.DriverScoreCard? = null
      var _blocked: MyFleetsQuery.Blocked? = null
      var _bluetoothButton: MyFleetsQuery.BluetoothButton? = null
      var _aiMessaging: MyFleetsQuery.AiMessaging? = null
      var _personalSafety: MyFleetsQuery.PersonalSafety? = null
      // The only field in this object whose absence is an error.
      var _personalSafetyCountries: List<MyFleetsQuery.PersonalSafetyCountry>? = null
      var _enableTripDetails: MyFleetsQuery.EnableTripDetails? = null
      var _fnol: MyFleetsQuery.Fnol? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() is the outer wrapper, so the null check runs first and only a non-null
          // value is handed to obj() and SpeedingLimit.
          0 -> _speedingLimit =
              MyFleetsQuery_ResponseAdapter.SpeedingLimit.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _eventNotifications =
              MyFleetsQuery_ResponseAdapter.EventNotifications.obj().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> _timerCountdown =
              MyFleetsQuery_ResponseAdapter.TimerCountdown.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _preDriveChecklist =
              MyFleetsQuery_ResponseAdapter.PreDriveChecklist.obj().nullable().fromJson(reader,
              customScalarAdapters)
          4 -> _incognito =
              MyFleetsQuery_ResponseAdapter.Incognito.obj().nullable().fromJson(reader,
              customScalarAdapters)
          5 -> _tripMap =
              MyFleetsQuery_ResponseAdapter.TripMap.obj().nullable().fromJson(reader,
              customScalarAdapters)
          6 -> _driverScoreCard =
              MyFleetsQuery_ResponseAdapter.DriverScoreCard.obj().nullable().fromJson(reader,
              customScalarAdapters)
          7 -> _blocked =
              MyFleetsQuery_ResponseAdapter.Blocked.obj().nullable().fromJson(reader,
              customScalarAdapters)
          8 -> _bluetoothButton =
              MyFleetsQuery_ResponseAdapter.BluetoothButton.obj().nullable().fromJson(reader,
              customScalarAdapters)
          9 -> _aiMessaging =
              MyFleetsQuery_ResponseAdapter.AiMessaging.obj().nullable().fromJson(reader,
              customScalarAdapters)
          10 -> _personalSafety =
              MyFleetsQuery_ResponseAdapter.PersonalSafety.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // list() is used without nullable(), so the array itself must be present and non-null,
          // and each element is read as an object by PersonalSafetyCountry. An empty array []
          // passes and yields an empty list.
          11 -> _personalSafetyCountries =
              MyFleetsQuery_ResponseAdapter.PersonalSafetyCountry.obj().list().fromJson(reader,
              customScalarAdapters)
          12 -> _enableTripDetails =
              MyFleetsQuery_ResponseAdapter.EnableTripDetails.obj().nullable().fromJson(reader,
              customScalarAdapters)
          13 -> _fnol =
              MyFleetsQuery_ResponseAdapter.Fnol.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only personalSafetyCountries is checked. For example, {"fnol": {"value": false},
      // "personalSafetyCountries": []} gives fnol = Fnol(false), an empty country list, and null
      // for the other twelve fields.
      return MyFleetsQuery.ClientConfiguration(
        speedingLimit = _speedingLimit,
        eventNotifications = _eventNotifications,
        timerCountdown = _timerCountdown,
        preDriveChecklist = _preDriveChecklist,
        incognito = _incognito,
        tripMap = _tripMap,
        driverScoreCard = _driverScoreCard,
        blocked = _blocked,
        bluetoothButton = _bluetoothButton,
        aiMessaging = _aiMessaging,
        personalSafety = _personalSafety,
        personalSafetyCountries = _personalSafetyCountries
            ?: throw com.apollographql.apollo.api.missingField(reader, "personalSafetyCountries"),
        enableTripDetails = _enableTripDetails,
        fnol = _fnol
      )
    }

    /**
     * Writes all fourteen names in RESPONSE_NAMES order, including those whose value is null, so
     * reading the output back with fromJson yields the same values.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.ClientConfiguration,
    ) {
      writer.name("speedingLimit")
      // The nullable() wrapper writes JSON null for a null field instead of omitting it, so the
      // name written just above always has a value after it.
      MyFleetsQuery_ResponseAdapter.SpeedingLimit.obj().nullable().toJson(writer, customScalarAdapters, value.speedingLimit)
      writer.name("eventNotifications")
      MyFleetsQuery_ResponseAdapter.EventNotifications.obj().nullable().toJson(writer, customScalarAdapters, value.eventNotifications)
      writer.name("timerCountdown")
      MyFleetsQuery_ResponseAdapter.TimerCountdown.obj().nullable().toJson(writer, customScalarAdapters, value.timerCountdown)
      writer.name("preDriveChecklist")
      MyFleetsQuery_ResponseAdapter.PreDriveChecklist.obj().nullable().toJson(writer, customScalarAdapters, value.preDriveChecklist)
      writer.name("incognito")
      MyFleetsQuery_ResponseAdapter.Incognito.obj().nullable().toJson(writer, customScalarAdapters, value.incognito)
      writer.name("tripMap")
      MyFleetsQuery_ResponseAdapter.TripMap.obj().nullable().toJson(writer, customScalarAdapters, value.tripMap)
      writer.name("driverScoreCard")
      MyFleetsQuery_ResponseAdapter.DriverScoreCard.obj().nullable().toJson(writer, customScalarAdapters, value.driverScoreCard)
      writer.name("blocked")
      MyFleetsQuery_ResponseAdapter.Blocked.obj().nullable().toJson(writer, customScalarAdapters, value.blocked)
      writer.name("bluetoothButton")
      MyFleetsQuery_ResponseAdapter.BluetoothButton.obj().nullable().toJson(writer, customScalarAdapters, value.bluetoothButton)
      writer.name("aiMessaging")
      MyFleetsQuery_ResponseAdapter.AiMessaging.obj().nullable().toJson(writer, customScalarAdapters, value.aiMessaging)
      writer.name("personalSafety")
      MyFleetsQuery_ResponseAdapter.PersonalSafety.obj().nullable().toJson(writer, customScalarAdapters, value.personalSafety)
      writer.name("personalSafetyCountries")
      // Wrapped without nullable(), matching the non-null list type that fromJson enforces for
      // personalSafetyCountries.
      MyFleetsQuery_ResponseAdapter.PersonalSafetyCountry.obj().list().toJson(writer, customScalarAdapters, value.personalSafetyCountries)
      writer.name("enableTripDetails")
      MyFleetsQuery_ResponseAdapter.EnableTripDetails.obj().nullable().toJson(writer, customScalarAdapters, value.enableTripDetails)
      writer.name("fnol")
      MyFleetsQuery_ResponseAdapter.Fnol.obj().nullable().toJson(writer, customScalarAdapters, value.fnol)
    }
  }

  /**
   * Reads a theme colour set in which each of the seventeen entries is a required list of strings.
   * Nothing here parses or checks the strings themselves.
   */
  public object Colors : Adapter<MyFleetsQuery.Colors> {
    /**
     * Seventeen names, indices 0 to 16. For example, error is index 11, so branch 11 fills _error.
     */
    public val RESPONSE_NAMES: List<String> = arrayOf("primary", "primaryDark", "primaryVariant",
        "onPrimary", "secondary", "secondaryVariant", "onSecondary", "background", "onBackground",
        "surface", "onSurface", "error", "onError", "barGradientStart", "barGradientEnd",
        "visualizerStart", "visualizerEnd").asList()

    /**
     * Because every field is required, one missing name makes this method throw. The exception is
     * not caught in Themes, MyFleet or Data, so it ends the whole read.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.Colors {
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
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter.list() reads a JSON array of non-null strings. An empty array is
          // accepted and counts as present for the required check.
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
          else -> break
        }
      }
      // Named arguments are evaluated in the order written, so with several names missing, the
      // exception reports primary first, then the next missing one in this order.
      return MyFleetsQuery.Colors(
        primary = _primary ?: throw com.apollographql.apollo.api.missingField(reader, "primary"),
        primaryDark = _primaryDark ?: throw com.apollographql.apollo.api.missingField(reader, "primaryDark"),
        primaryVariant = _primaryVariant ?: throw com.apollographql.apollo.api.missingField(reader, "primaryVariant"),
        onPrimary = _onPrimary ?: throw com.apollographql.apollo.api.missingField(reader, "onPrimary"),
        secondary = _secondary ?: throw com.apollographql.apollo.api.missingField(reader, "secondary"),
        secondaryVariant = _secondaryVariant ?: throw com.apollographql.apollo.api.missingField(reader,
            "secondaryVariant"),
        onSecondary = _onSecondary ?: throw com.apollographql.apollo.api.missingField(reader, "onSecondary"),
        background = _background ?: throw com.apollographql.apollo.api.missingField(reader, "background"),
        onBackground = _onBackground ?: throw com.apollographql.apollo.api.missingField(reader, "onBackground"),
        surface = _surface ?: throw com.apollographql.apollo.api.missingField(reader, "surface"),
        onSurface = _onSurface ?: throw com.apollographql.apollo.api.missingField(reader, "onSurface"),
        error = _error ?: throw com.apollographql.apollo.api.missingField(reader, "error"),
        onError = _onError ?: throw com.apollographql.apollo.api.missingField(reader, "onError"),
        barGradientStart = _barGradientStart ?: throw com.apollographql.apollo.api.missingField(reader,
            "barGradientStart"),
        barGradientEnd = _barGradientEnd ?: throw com.apollographql.apollo.api.missingField(reader, "barGradientEnd"),
        visualizerStart = _visualizerStart ?: throw com.apollographql.apollo.api.missingField(reader,
            "visualizerStart"),
        visualizerEnd = _visualizerEnd ?: throw com.apollographql.apollo.api.missingField(reader, "visualizerEnd")
      )
    }

    /**
     * Mirrors fromJson with one string array per name, in the same order as RESPONSE_NAMES.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.Colors,
    ) {
      writer.name("primary")
      // The list wrapper writes the surrounding JSON array; this method writes only names and
      // arrays, never the object braces.
      StringAdapter.list().toJson(writer, customScalarAdapters, value.primary)
      writer.name("primaryDark")
      StringAdapter.list().toJson(writer, customScalarAdapters,
          value.primaryDark)
      writer.name("primaryVariant")
      StringAdapter.list().toJson(writer, customScalarAdapters,
          value.primaryVariant)
      writer.name("onPrimary")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.onPrimary)
      writer.name("secondary")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.secondary)
      writer.name("secondaryVariant")
      StringAdapter.list().toJson(writer, customScalarAdapters,
          value.secondaryVariant)
      writer.name("onSecondary")
      StringAdapter.list().toJson(writer, customScalarAdapters,
          value.onSecondary)
      writer.name("background")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.background)
      writer.name("onBackground")
      StringAdapter.list().toJson(writer, customScalarAdapters,
          value.onBackground)
      writer.name("surface")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.surface)
      writer.name("onSurface")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.onSurface)
      writer.name("error")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.error)
      writer.name("onError")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.onError)
      writer.name("barGradientStart")
      StringAdapter.list().toJson(writer, customScalarAdapters,
          value.barGradientStart)
      writer.name("barGradientEnd")
      StringAdapter.list().toJson(writer, customScalarAdapters,
          value.barGradientEnd)
      writer.name("visualizerStart")
      StringAdapter.list().toJson(writer, customScalarAdapters,
          value.visualizerStart)
      writer.name("visualizerEnd")
      // The last of the seventeen entries, so the output carries exactly one array per name.
      StringAdapter.list().toJson(writer, customScalarAdapters,
          value.visualizerEnd)
    }
  }

  /**
   * Reads the customer block of a fleet: name and customerId are required, and the two logo URLs
   * are optional.
   */
  public object Customer : Adapter<MyFleetsQuery.Customer> {
    public val RESPONSE_NAMES: List<String> = arrayOf("name", "customerId", "logoUrl",
        "logoUrlDark").asList()

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.Customer {
      var _name: String? = null
      var _customerId: String? = null
      var _logoUrl: String? = null
      var _logoUrlDark: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _customerId = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts JSON null here, so a logoUrl that is null and one that
          // is missing give the same result.
          2 -> _logoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _logoUrlDark = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"name": "N", "customerId": "C"} gives Customer(name = N, customerId = C, logoUrl
      // = null, logoUrlDark = null). Dropping customerId makes missingField throw.
      return MyFleetsQuery.Customer(
        name = _name ?: throw com.apollographql.apollo.api.missingField(reader, "name"),
        customerId = _customerId ?: throw com.apollographql.apollo.api.missingField(reader, "customerId"),
        logoUrl = _logoUrl,
        logoUrlDark = _logoUrlDark
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.Customer,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("customerId")
      StringAdapter.toJson(writer, customScalarAdapters, value.customerId)
      writer.name("logoUrl")
      // A null logo URL is written as JSON null, keeping the name in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.logoUrl)
      writer.name("logoUrlDark")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.logoUrlDark)
    }
  }

  /**
   * Root of the response: one required array of fleets under the name myFleets.
   */
  public object Data : Adapter<MyFleetsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("myFleets")

    /**
     * Not wrapped with obj() anywhere in this object, so its caller must already have opened the
     * top-level object and must close it afterwards.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.Data {
      var _myFleets: List<MyFleetsQuery.MyFleet>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj().list() reads an array of fleet objects. No nullable() applies to the elements,
          // so a null element is not turned into a null entry.
          0 -> _myFleets =
              MyFleetsQuery_ResponseAdapter.MyFleet.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // An empty myFleets array is non-null and returns Data with an empty list; only a missing
      // name throws.
      return MyFleetsQuery.Data(
        myFleets = _myFleets ?: throw com.apollographql.apollo.api.missingField(reader, "myFleets")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.Data,
    ) {
      writer.name("myFleets")
      // The list wrapper writes each fleet through MyFleet inside its own braces, which obj()
      // adds.
      MyFleetsQuery_ResponseAdapter.MyFleet.obj().list().toJson(writer, customScalarAdapters,
          value.myFleets)
    }
  }

  /**
   * Single required boolean, read from the driverScoreCard entry at index 6 of
   * ClientConfiguration.
   */
  public object DriverScoreCard : Adapter<MyFleetsQuery.DriverScoreCard> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.DriverScoreCard {
      var _value: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MyFleetsQuery.DriverScoreCard(
        value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    /**
     * Writes exactly one name, value, the only field in this model.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.DriverScoreCard,
    ) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Single required boolean under value, the enableTripDetails entry at index 12 of
   * ClientConfiguration.
   */
  public object EnableTripDetails : Adapter<MyFleetsQuery.EnableTripDetails> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.EnableTripDetails {
      var _value: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The required check happens only after the loop ends, so value may come before or after any
      // other keys in the object.
      return MyFleetsQuery.EnableTripDetails(
        value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.EnableTripDetails,
    ) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Two-field settings object: a required boolean value and an optional boolean overridable.
   */
  public object EventNotifications : Adapter<MyFleetsQuery.EventNotifications> {
    /**
     * value is index 0 and overridable index 1, matching branches 0 and 1 below.
     */
    public val RESPONSE_NAMES: List<String> = arrayOf("value", "overridable").asList()

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.EventNotifications {
      var _value: Boolean? = null
      var _overridable: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // NullableBooleanAdapter lets overridable be JSON null; absence and null both leave
          // _overridable null.
          1 -> _overridable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"value": false} gives EventNotifications(value = false, overridable = null).
      // {"overridable": true} on its own throws for value.
      return MyFleetsQuery.EventNotifications(
        value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value"),
        overridable = _overridable
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.EventNotifications,
    ) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("overridable")
      // A null overridable is written as JSON null, so the output always carries both names.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.overridable)
    }
  }

  /**
   * Single required boolean, read from the last entry, index 13, of ClientConfiguration.
   */
  public object Fnol : Adapter<MyFleetsQuery.Fnol> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.Fnol {
      var _value: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As with the other flag adapters, a missing value throws rather than defaulting to false.
      return MyFleetsQuery.Fnol(
        value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.Fnol,
    ) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads one form: an integer type, a name, a requireVin flag and a required list of pages, each
   * page read by Page.
   */
  public object Form : Adapter<MyFleetsQuery.Form> {
    public val RESPONSE_NAMES: List<String> = arrayOf("type", "name", "requireVin", "pages").asList()

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.Form {
      // type is held as a plain Int; nothing in this object gives meaning to its values.
      var _type: Int? = null
      var _name: String? = null
      var _requireVin: Boolean? = null
      var _pages: List<MyFleetsQuery.Page>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter is the non-null integer adapter, so type is required like the other three
          // fields.
          0 -> _type = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _requireVin = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Pages are read as an array of objects through Page.obj().list(), which nests Page,
          // Section, Item and Link under each form.
          3 -> _pages =
              MyFleetsQuery_ResponseAdapter.Page.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // All four fields are required; an empty pages array still counts as present.
      return MyFleetsQuery.Form(
        type = _type ?: throw com.apollographql.apollo.api.missingField(reader, "type"),
        name = _name ?: throw com.apollographql.apollo.api.missingField(reader, "name"),
        requireVin = _requireVin ?: throw com.apollographql.apollo.api.missingField(reader, "requireVin"),
        pages = _pages ?: throw com.apollographql.apollo.api.missingField(reader, "pages")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.Form,
    ) {
      writer.name("type")
      IntAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("requireVin")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.requireVin)
      writer.name("pages")
      // Each page is written through Page inside its own braces, which obj() adds.
      MyFleetsQuery_ResponseAdapter.Page.obj().list().toJson(writer, customScalarAdapters,
          value.pages)
    }
  }

  /**
   * Single required boolean, the incognito entry at index 4 of ClientConfiguration.
   */
  public object Incognito : Adapter<MyFleetsQuery.Incognito> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.Incognito {
      var _value: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object without value throws here, even when the surrounding ClientConfiguration is
      // otherwise complete.
      return MyFleetsQuery.Incognito(
        value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.Incognito,
    ) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads one form item: the integer type and key are required, and the two text fields are
   * optional.
   */
  public object Item : Adapter<MyFleetsQuery.Item> {
    public val RESPONSE_NAMES: List<String> = arrayOf("type", "key", "i18nText", "i18nPlaceholder").asList()

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.Item {
      var _type: Int? = null
      var _key: String? = null
      var _i18nText: String? = null
      var _i18nPlaceholder: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          // The optional text fields use NullableStringAdapter, so they may be null or missing
          // without error.
          2 -> _i18nText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _i18nPlaceholder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"type": 2, "key": "k"} gives Item(type = 2, key = k, i18nText = null,
      // i18nPlaceholder = null). A missing key throws.
      return MyFleetsQuery.Item(
        type = _type ?: throw com.apollographql.apollo.api.missingField(reader, "type"),
        key = _key ?: throw com.apollographql.apollo.api.missingField(reader, "key"),
        i18nText = _i18nText,
        i18nPlaceholder = _i18nPlaceholder
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.Item,
    ) {
      writer.name("type")
      IntAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("i18nText")
      // The optional texts are written as JSON null when absent, so all four names always appear
      // in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.i18nText)
      writer.name("i18nPlaceholder")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.i18nPlaceholder)
    }
  }

  /**
   * Reads one link: url and i18nText are required strings, and i18nDescription is optional.
   */
  public object Link : Adapter<MyFleetsQuery.Link> {
    public val RESPONSE_NAMES: List<String> = arrayOf("url", "i18nText", "i18nDescription").asList()

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.Link {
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
      // Unlike Item, the text here is required, so a link without i18nText throws missingField.
      return MyFleetsQuery.Link(
        url = _url ?: throw com.apollographql.apollo.api.missingField(reader, "url"),
        i18nText = _i18nText ?: throw com.apollographql.apollo.api.missingField(reader, "i18nText"),
        i18nDescription = _i18nDescription
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.Link,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("i18nText")
      StringAdapter.toJson(writer, customScalarAdapters, value.i18nText)
      writer.name("i18nDescription")
      // A null description is written as JSON null rather than skipped.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.i18nDescription)
    }
  }

  /**
   * Reads one element of the myFleets array and delegates its nested objects to
   * ClientConfiguration, Themes, Form, Customer and Operator.
   */
  public object MyFleet : Adapter<MyFleetsQuery.MyFleet> {
    /**
     * Nine names, indices 0 to 8: clientConfiguration is index 4, themes 5, forms 6, customer 7
     * and operator 8.
     */
    public val RESPONSE_NAMES: List<String> = arrayOf("name", "fleetId", "logoUrl", "logoUrlDark",
        "clientConfiguration", "themes", "forms", "customer", "operator").asList()

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.MyFleet {
      var _name: String? = null
      var _fleetId: String? = null
      var _logoUrl: String? = null
      var _logoUrlDark: String? = null
      var _clientConfiguration: MyFleetsQuery.ClientConfiguration? = null
      var _themes: MyFleetsQuery.Themes? = null
      var _forms: List<MyFleetsQuery.Form>? = null
      var _customer: MyFleetsQuery.Customer? = null
      var _operator: MyFleetsQuery.Operator? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _fleetId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _logoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _logoUrlDark = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() is used without nullable(), so the configuration object is required and not
          // mapped from JSON null, unlike themes and forms below.
          4 -> _clientConfiguration =
              MyFleetsQuery_ResponseAdapter.ClientConfiguration.obj().fromJson(reader,
              customScalarAdapters)
          5 -> _themes =
              MyFleetsQuery_ResponseAdapter.Themes.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // list() then nullable(): the forms array may be null or absent, but when present, each
          // element is read as a form object.
          6 -> _forms =
              MyFleetsQuery_ResponseAdapter.Form.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          7 -> _customer =
              MyFleetsQuery_ResponseAdapter.Customer.obj().fromJson(reader,
              customScalarAdapters)
          8 -> _operator =
              MyFleetsQuery_ResponseAdapter.Operator.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Five fields are checked: name, fleetId, clientConfiguration, customer and operator. The
      // logo URLs, themes and forms may end up null.
      return MyFleetsQuery.MyFleet(
        name = _name ?: throw com.apollographql.apollo.api.missingField(reader, "name"),
        fleetId = _fleetId ?: throw com.apollographql.apollo.api.missingField(reader, "fleetId"),
        logoUrl = _logoUrl,
        logoUrlDark = _logoUrlDark,
        clientConfiguration = _clientConfiguration ?: throw com.apollographql.apollo.api.missingField(reader,
            "clientConfiguration"),
        themes = _themes,
        forms = _forms,
        customer = _customer ?: throw com.apollographql.apollo.api.missingField(reader, "customer"),
        operator = _operator ?: throw com.apollographql.apollo.api.missingField(reader, "operator")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.MyFleet,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("fleetId")
      StringAdapter.toJson(writer, customScalarAdapters, value.fleetId)
      writer.name("logoUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.logoUrl)
      writer.name("logoUrlDark")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.logoUrlDark)
      writer.name("clientConfiguration")
      MyFleetsQuery_ResponseAdapter.ClientConfiguration.obj().toJson(writer, customScalarAdapters,
          value.clientConfiguration)
      writer.name("themes")
      MyFleetsQuery_ResponseAdapter.Themes.obj().nullable().toJson(writer, customScalarAdapters,
          value.themes)
      writer.name("forms")
      // The wrapper order matches fromJson, so a null forms list is written as JSON null and a
      // non-null one as an array of objects.
      MyFleetsQuery_ResponseAdapter.Form.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.forms)
      writer.name("customer")
      MyFleetsQuery_ResponseAdapter.Customer.obj().toJson(writer,
          customScalarAdapters, value.customer)
      writer.name("operator")
      MyFleetsQuery_ResponseAdapter.Operator.obj().toJson(writer,
          customScalarAdapters, value.operator)
    }
  }

  /**
   * Reads the operator block: name, operatorId and the three help-centre strings are required, and
   * the two logo URLs are optional.
   */
  public object Operator : Adapter<MyFleetsQuery.Operator> {
    public val RESPONSE_NAMES: List<String> = arrayOf("name", "operatorId", "logoUrl", "logoUrlDark",
        "helpCenterUrl", "helpCenterEmail", "helpCenterPhone").asList()

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.Operator {
      var _name: String? = null
      var _operatorId: String? = null
      var _logoUrl: String? = null
      var _logoUrlDark: String? = null
      var _helpCenterUrl: String? = null
      var _helpCenterEmail: String? = null
      var _helpCenterPhone: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _operatorId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _logoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _logoUrlDark = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The help-centre fields use the non-null StringAdapter, unlike the logo URLs just
          // above.
          4 -> _helpCenterUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _helpCenterEmail = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _helpCenterPhone = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // With several fields missing, missingField reports the first in argument order: name before
      // operatorId, and both before the help-centre fields.
      return MyFleetsQuery.Operator(
        name = _name ?: throw com.apollographql.apollo.api.missingField(reader, "name"),
        operatorId = _operatorId ?: throw com.apollographql.apollo.api.missingField(reader, "operatorId"),
        logoUrl = _logoUrl,
        logoUrlDark = _logoUrlDark,
        helpCenterUrl = _helpCenterUrl ?: throw com.apollographql.apollo.api.missingField(reader, "helpCenterUrl"),
        helpCenterEmail = _helpCenterEmail ?: throw com.apollographql.apollo.api.missingField(reader,
            "helpCenterEmail"),
        helpCenterPhone = _helpCenterPhone ?: throw com.apollographql.apollo.api.missingField(reader,
            "helpCenterPhone")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.Operator,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("operatorId")
      StringAdapter.toJson(writer, customScalarAdapters, value.operatorId)
      writer.name("logoUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.logoUrl)
      writer.name("logoUrlDark")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.logoUrlDark)
      // The help-centre strings are written with the non-null adapter, matching their required
      // model types.
      writer.name("helpCenterUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.helpCenterUrl)
      writer.name("helpCenterEmail")
      StringAdapter.toJson(writer, customScalarAdapters, value.helpCenterEmail)
      writer.name("helpCenterPhone")
      StringAdapter.toJson(writer, customScalarAdapters, value.helpCenterPhone)
    }
  }

  /**
   * Reads one page of a form: a key, a title, a list of sections, a list of links and an integer
   * count, all required.
   */
  public object Page : Adapter<MyFleetsQuery.Page> {
    public val RESPONSE_NAMES: List<String> = arrayOf("pageKey", "i18nPageTitle", "sections", "links",
        "mandatoryItemCount").asList()

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.Page {
      var _pageKey: String? = null
      var _i18nPageTitle: String? = null
      var _sections: List<MyFleetsQuery.Section>? = null
      var _links: List<MyFleetsQuery.Link>? = null
      var _mandatoryItemCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pageKey = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _i18nPageTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _sections =
              MyFleetsQuery_ResponseAdapter.Section.obj().list().fromJson(reader,
              customScalarAdapters)
          3 -> _links =
              MyFleetsQuery_ResponseAdapter.Link.obj().list().fromJson(reader,
              customScalarAdapters)
          // mandatoryItemCount is stored as given; nothing here compares it with the number of
          // items in the sections.
          4 -> _mandatoryItemCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"pageKey": "p", "i18nPageTitle": "t", "sections": [], "links": [],
      // "mandatoryItemCount": 0} is complete, because empty lists and a zero count all pass the
      // required checks.
      return MyFleetsQuery.Page(
        pageKey = _pageKey ?: throw com.apollographql.apollo.api.missingField(reader, "pageKey"),
        i18nPageTitle = _i18nPageTitle ?: throw com.apollographql.apollo.api.missingField(reader, "i18nPageTitle"),
        sections = _sections ?: throw com.apollographql.apollo.api.missingField(reader, "sections"),
        links = _links ?: throw com.apollographql.apollo.api.missingField(reader, "links"),
        mandatoryItemCount = _mandatoryItemCount ?: throw com.apollographql.apollo.api.missingField(reader,
            "mandatoryItemCount")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.Page,
    ) {
      writer.name("pageKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.pageKey)
      writer.name("i18nPageTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.i18nPageTitle)
      writer.name("sections")
      // Sections and links are written as arrays of objects, each element through its own adapter.
      MyFleetsQuery_ResponseAdapter.Section.obj().list().toJson(writer, customScalarAdapters,
          value.sections)
      writer.name("links")
      MyFleetsQuery_ResponseAdapter.Link.obj().list().toJson(writer, customScalarAdapters,
          value.links)
      writer.name("mandatoryItemCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.mandatoryItemCount)
    }
  }

  /**
   * Single required boolean, the personalSafety entry at index 10 of ClientConfiguration.
   */
  public object PersonalSafety : Adapter<MyFleetsQuery.PersonalSafety> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.PersonalSafety {
      var _value: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MyFleetsQuery.PersonalSafety(
        value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.PersonalSafety,
    ) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Each element of ClientConfiguration's personalSafetyCountries list. Its value is a nested
   * object read by Value, not a boolean as in the flag adapters.
   */
  public object PersonalSafetyCountry : Adapter<MyFleetsQuery.PersonalSafetyCountry> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.PersonalSafetyCountry {
      var _value: MyFleetsQuery.Value? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() is used without nullable(), so value must be an object; JSON null is not mapped
          // to a null field here.
          0 -> _value =
              MyFleetsQuery_ResponseAdapter.Value.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return MyFleetsQuery.PersonalSafetyCountry(
        value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.PersonalSafetyCountry,
    ) {
      writer.name("value")
      // Value writes its two strings inside braces, which obj() adds.
      MyFleetsQuery_ResponseAdapter.Value.obj().toJson(writer,
          customScalarAdapters, value.value)
    }
  }

  /**
   * Single required boolean, the preDriveChecklist entry at index 3 of ClientConfiguration.
   */
  public object PreDriveChecklist : Adapter<MyFleetsQuery.PreDriveChecklist> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.PreDriveChecklist {
      var _value: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MyFleetsQuery.PreDriveChecklist(
        value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.PreDriveChecklist,
    ) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads one page section, which holds only a required list of items.
   */
  public object Section : Adapter<MyFleetsQuery.Section> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.Section {
      var _items: List<MyFleetsQuery.Item>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _items =
              MyFleetsQuery_ResponseAdapter.Item.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // An empty items array gives a Section with no items; a missing items name throws.
      return MyFleetsQuery.Section(
        items = _items ?: throw com.apollographql.apollo.api.missingField(reader, "items")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.Section,
    ) {
      writer.name("items")
      MyFleetsQuery_ResponseAdapter.Item.obj().list().toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * Reads a numeric setting: a required Double value, an optional overridable flag and an optional
   * list of Double options.
   */
  public object SpeedingLimit : Adapter<MyFleetsQuery.SpeedingLimit> {
    public val RESPONSE_NAMES: List<String> = arrayOf("value", "overridable", "options").asList()

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.SpeedingLimit {
      var _value: Double? = null
      var _overridable: Boolean? = null
      var _options: List<Double>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _overridable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // list() then nullable(): the options array may be null, but its elements are read by
          // the non-null DoubleAdapter.
          2 -> _options =
              DoubleAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Example: {"value": 1.5, "options": null} gives value = 1.5 with overridable and options
      // both null. Nothing checks that value is one of the options.
      return MyFleetsQuery.SpeedingLimit(
        value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value"),
        overridable = _overridable,
        options = _options
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.SpeedingLimit,
    ) {
      writer.name("value")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("overridable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.overridable)
      writer.name("options")
      // A null options list becomes JSON null, and a non-null list becomes an array of numbers.
      DoubleAdapter.list().nullable().toJson(writer,
          customScalarAdapters, value.options)
    }
  }

  /**
   * Reads a fleet's theming block: a required list of theme strings plus a required Colors object.
   */
  public object Themes : Adapter<MyFleetsQuery.Themes> {
    public val RESPONSE_NAMES: List<String> = arrayOf("themes", "colors").asList()

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.Themes {
      var _themes: List<String>? = null
      var _colors: MyFleetsQuery.Colors? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _themes = StringAdapter.list().fromJson(reader, customScalarAdapters)
          // Colors is required here even though MyFleet treats the whole Themes object as
          // optional, so a Themes object without colors throws.
          1 -> _colors =
              MyFleetsQuery_ResponseAdapter.Colors.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return MyFleetsQuery.Themes(
        themes = _themes ?: throw com.apollographql.apollo.api.missingField(reader, "themes"),
        colors = _colors ?: throw com.apollographql.apollo.api.missingField(reader, "colors")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.Themes,
    ) {
      writer.name("themes")
      // The themes list is written as a JSON array of strings before the colors object.
      StringAdapter.list().toJson(writer, customScalarAdapters, value.themes)
      writer.name("colors")
      MyFleetsQuery_ResponseAdapter.Colors.obj().toJson(writer,
          customScalarAdapters, value.colors)
    }
  }

  /**
   * Same layout as SpeedingLimit: a required Double value, an optional overridable flag and an
   * optional list of Double options.
   */
  public object TimerCountdown : Adapter<MyFleetsQuery.TimerCountdown> {
    public val RESPONSE_NAMES: List<String> = arrayOf("value", "overridable", "options").asList()

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.TimerCountdown {
      var _value: Double? = null
      var _overridable: Boolean? = null
      var _options: List<Double>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _overridable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _options =
              DoubleAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only value is checked. An empty options array stays an empty list rather than becoming
      // null.
      return MyFleetsQuery.TimerCountdown(
        value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value"),
        overridable = _overridable,
        options = _options
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.TimerCountdown,
    ) {
      writer.name("value")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("overridable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.overridable)
      writer.name("options")
      // Mirrors the read side: options is written as an array when non-null, and as JSON null
      // otherwise.
      DoubleAdapter.list().nullable().toJson(writer,
          customScalarAdapters, value.options)
    }
  }

  /**
   * Single required boolean, the tripMap entry at index 5 of ClientConfiguration.
   */
  public object TripMap : Adapter<MyFleetsQuery.TripMap> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.TripMap {
      var _value: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MyFleetsQuery.TripMap(
        value = _value ?: throw com.apollographql.apollo.api.missingField(reader, "value")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.TripMap,
    ) {
      writer.name("value")
      // The flag is written under value, the only key fromJson maps into this model.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads the object nested under each PersonalSafetyCountry: two required strings, alpha2 and
   * alpha3, stored without any check of length or format.
   */
  public object Value : Adapter<MyFleetsQuery.Value> {
    public val RESPONSE_NAMES: List<String> = arrayOf("alpha2", "alpha3").asList()

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFleetsQuery.Value {
      var _alpha2: String? = null
      var _alpha3: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _alpha2 = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _alpha3 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both strings are required; a missing alpha2 is reported before alpha3 because of argument
      // order.
      return MyFleetsQuery.Value(
        alpha2 = _alpha2 ?: throw com.apollographql.apollo.api.missingField(reader, "alpha2"),
        alpha3 = _alpha3 ?: throw com.apollographql.apollo.api.missingField(reader, "alpha3")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MyFleetsQuery.Value,
    ) {
      // Written in the same order as RESPONSE_NAMES, alpha2 then alpha3.
      writer.name("alpha2")
      StringAdapter.toJson(writer, customScalarAdapters, value.alpha2)
      writer.name("alpha3")
      StringAdapter.toJson(writer, customScalarAdapters, value.alpha3)
    }
  }
}
