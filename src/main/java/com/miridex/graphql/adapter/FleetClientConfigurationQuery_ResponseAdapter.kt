/*
 * Converts the JSON response of the fleet client configuration query to and from the query's
 * Kotlin model classes, with one stateless adapter object per nested JSON object. Data is the
 * entry point: it reads the fleetClientConfiguration object and hands it to
 * FleetClientConfiguration, which sends each key to the adapter for that nested object, down to
 * Value for a pair of country codes. Every fromJson walks the current object with selectName
 * against its own RESPONSE_NAMES list, so a name's position in that list is the branch the when
 * takes. Required keys that never arrived are reported through missingField. Each toJson writes
 * its names back in list order, while the obj() wrapper opens and closes the object around these
 * calls.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.miridex.graphql.FleetClientConfigurationQuery

/**
 * No adapter keeps mutable state between calls: everything read lives in local vars inside
 * fromJson, so the same singleton can be reused for every response and every list element.
 */
object FleetClientConfigurationQuery_ResponseAdapter {
  /**
   * Reads and writes one required Boolean under "value". Blocked, BluetoothButton,
   * DriverScoreCard, EnableTripDetails, Fnol, Incognito, PersonalSafety, PreDriveChecklist and
   * TripMap have the same shape, so a change to how one flag is read likely applies to the other
   * nine as well.
   */
  object AiMessaging : Adapter<FleetClientConfigurationQuery.AiMessaging> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetClientConfigurationQuery.AiMessaging {
      // Starts as null so that after the loop, null means the key never appeared, which a plain
      // Boolean default could not express.
      var value: Boolean? = null
      while (true) {
        // selectName yields the index of the key in RESPONSE_NAMES; any other result, including
        // the end of the object, falls to else and stops the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter is the non-nullable adapter. If "value" appears twice, the second
          // assignment wins.
          0 -> value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, naming the absent key, so a flag is never built with a made-up
      // default. For example, {} exits the loop at once and fails here.
      return FleetClientConfigurationQuery.AiMessaging(
        value = value ?: missingField(reader, "value")
      )
    }

    /**
     * Only the name and value are written; the surrounding braces come from the obj() wrapper the
     * caller uses, so this must run inside an already begun object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetClientConfigurationQuery.AiMessaging) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    /**
     * The list order defines the when branches in fromJson: "value" at index 0 is what branch 0
     * matches.
     */
    val RESPONSE_NAMES: List<String> = listOf("value")
  }

  /**
   * Same single-flag handling as AiMessaging: {"value": true} builds Blocked(value = true), and an
   * object without "value" throws through missingField.
   */
  object Blocked : Adapter<FleetClientConfigurationQuery.Blocked> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetClientConfigurationQuery.Blocked {
      var value: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FleetClientConfigurationQuery.Blocked(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetClientConfigurationQuery.Blocked) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES: List<String> = listOf("value")
  }

  /**
   * Identical single-flag reader and writer; only the target model class differs.
   */
  object BluetoothButton : Adapter<FleetClientConfigurationQuery.BluetoothButton> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetClientConfigurationQuery.BluetoothButton {
      var value: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FleetClientConfigurationQuery.BluetoothButton(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetClientConfigurationQuery.BluetoothButton) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES: List<String> = listOf("value")
  }

  /**
   * Root adapter for the whole response data object, which holds exactly one required key.
   */
  object Data : Adapter<FleetClientConfigurationQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetClientConfigurationQuery.Data {
      var fleetClientConfiguration: FleetClientConfigurationQuery.FleetClientConfiguration? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Used through obj() without nullable(), so the configuration object is mandatory here,
          // unlike the nested objects inside it.
          0 -> fleetClientConfiguration = FleetClientConfiguration.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response has no fleetClientConfiguration key, parsing stops here with missingField
      // instead of returning a partial Data.
      return FleetClientConfigurationQuery.Data(
        fleetClientConfiguration = fleetClientConfiguration ?: missingField(reader, "fleetClientConfiguration")
      )
    }

    /**
     * Writes the single key and delegates the nested object, so the output mirrors what fromJson
     * accepts.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetClientConfigurationQuery.Data) {
      writer.name("fleetClientConfiguration")
      FleetClientConfiguration.obj().toJson(writer, customScalarAdapters, value.fleetClientConfiguration)
    }

    val RESPONSE_NAMES: List<String> = listOf("fleetClientConfiguration")
  }

  /**
   * Single required Boolean flag, read and written like AiMessaging.
   */
  object DriverScoreCard : Adapter<FleetClientConfigurationQuery.DriverScoreCard> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetClientConfigurationQuery.DriverScoreCard {
      var value: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FleetClientConfigurationQuery.DriverScoreCard(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetClientConfigurationQuery.DriverScoreCard) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES: List<String> = listOf("value")
  }

  /**
   * Single required Boolean flag; absence fails in missingField just as in the other one-flag
   * adapters.
   */
  object EnableTripDetails : Adapter<FleetClientConfigurationQuery.EnableTripDetails> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetClientConfigurationQuery.EnableTripDetails {
      var value: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FleetClientConfigurationQuery.EnableTripDetails(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetClientConfigurationQuery.EnableTripDetails) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES: List<String> = listOf("value")
  }

  /**
   * Adds an optional overridable flag beside the required value. TimerCountdown and SpeedingLimit
   * share this pair and add options.
   */
  object EventNotifications : Adapter<FleetClientConfigurationQuery.EventNotifications> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetClientConfigurationQuery.EventNotifications {
      var value: Boolean? = null
      var overridable: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // NullableBooleanAdapter turns a JSON null into Kotlin null, so "overridable": null and
          // a missing key both end up as null.
          1 -> overridable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only value is checked. For example, {"value": false} builds EventNotifications(value =
      // false, overridable = null) without error.
      return FleetClientConfigurationQuery.EventNotifications(
        value = value ?: missingField(reader, "value"),
        overridable = overridable
      )
    }

    /**
     * Both names are always written, so an input that omitted overridable comes back out with an
     * explicit "overridable": null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetClientConfigurationQuery.EventNotifications) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("overridable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.overridable)
    }

    val RESPONSE_NAMES: List<String> = listOf("value", "overridable")
  }

  /**
   * Main configuration object with fifteen keys. Fourteen are nullable nested objects, and
   * personalSafetyCountries is the one required key.
   */
  object FleetClientConfiguration : Adapter<FleetClientConfigurationQuery.FleetClientConfiguration> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetClientConfigurationQuery.FleetClientConfiguration {
      var speedingLimit: FleetClientConfigurationQuery.SpeedingLimit? = null
      var eventNotifications: FleetClientConfigurationQuery.EventNotifications? = null
      var techSupportPage: FleetClientConfigurationQuery.TechSupportPage? = null
      var timerCountdown: FleetClientConfigurationQuery.TimerCountdown? = null
      var preDriveChecklist: FleetClientConfigurationQuery.PreDriveChecklist? = null
      var incognito: FleetClientConfigurationQuery.Incognito? = null
      var tripMap: FleetClientConfigurationQuery.TripMap? = null
      var driverScoreCard: FleetClientConfigurationQuery.DriverScoreCard? = null
      var blocked: FleetClientConfigurationQuery.Blocked? = null
      var bluetoothButton: FleetClientConfigurationQuery.BluetoothButton? = null
      var aiMessaging: FleetClientConfigurationQuery.AiMessaging? = null
      var personalSafety: FleetClientConfigurationQuery.PersonalSafety? = null
      // This is a list of country entries rather than a single object, so it is read through
      // list() instead of nullable().
      var personalSafetyCountries: List<FleetClientConfigurationQuery.PersonalSafetyCountry>? = null
      var enableTripDetails: FleetClientConfigurationQuery.EnableTripDetails? = null
      var fnol: FleetClientConfigurationQuery.Fnol? = null
      while (true) {
        // The when index is the key's position in RESPONSE_NAMES: "tripMap" sits at index 6, so
        // its object goes to TripMap, and "fnol" at index 14 goes to Fnol.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null pass through as Kotlin null without entering
          // SpeedingLimit, and obj() wraps SpeedingLimit so the nested braces are consumed around
          // its fromJson.
          0 -> speedingLimit = SpeedingLimit.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> eventNotifications = EventNotifications.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> techSupportPage = TechSupportPage.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> timerCountdown = TimerCountdown.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> preDriveChecklist = PreDriveChecklist.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> incognito = Incognito.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> tripMap = TripMap.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> driverScoreCard = DriverScoreCard.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> blocked = Blocked.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> bluetoothButton = BluetoothButton.obj().nullable().fromJson(reader, customScalarAdapters)
          10 -> aiMessaging = AiMessaging.obj().nullable().fromJson(reader, customScalarAdapters)
          11 -> personalSafety = PersonalSafety.obj().nullable().fromJson(reader, customScalarAdapters)
          // list() with no nullable(): the array itself is required, and each element is read as
          // an object by PersonalSafetyCountry.
          12 -> personalSafetyCountries = PersonalSafetyCountry.obj().list().fromJson(reader, customScalarAdapters)
          13 -> enableTripDetails = EnableTripDetails.obj().nullable().fromJson(reader, customScalarAdapters)
          14 -> fnol = Fnol.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Nullable keys that never appeared stay null. personalSafetyCountries only fails when it is
      // absent: an empty array [] yields an empty list, which passes the check.
      return FleetClientConfigurationQuery.FleetClientConfiguration(
        speedingLimit = speedingLimit,
        eventNotifications = eventNotifications,
        techSupportPage = techSupportPage,
        timerCountdown = timerCountdown,
        preDriveChecklist = preDriveChecklist,
        incognito = incognito,
        tripMap = tripMap,
        driverScoreCard = driverScoreCard,
        blocked = blocked,
        bluetoothButton = bluetoothButton,
        aiMessaging = aiMessaging,
        personalSafety = personalSafety,
        personalSafetyCountries = personalSafetyCountries ?: missingField(reader, "personalSafetyCountries"),
        enableTripDetails = enableTripDetails,
        fnol = fnol
      )
    }

    /**
     * Writes all fifteen names in RESPONSE_NAMES order. Null nested objects are written as JSON
     * null through nullable(), not skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetClientConfigurationQuery.FleetClientConfiguration) {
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
      PersonalSafetyCountry.obj().list().toJson(writer, customScalarAdapters, value.personalSafetyCountries)
      writer.name("enableTripDetails")
      EnableTripDetails.obj().nullable().toJson(writer, customScalarAdapters, value.enableTripDetails)
      writer.name("fnol")
      Fnol.obj().nullable().toJson(writer, customScalarAdapters, value.fnol)
    }

    /**
     * Reordering or inserting names here shifts the indices used by the when in fromJson, so both
     * must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("speedingLimit", "eventNotifications", "techSupportPage", "timerCountdown", "preDriveChecklist", "incognito", "tripMap", "driverScoreCard", "blocked", "bluetoothButton", "aiMessaging", "personalSafety", "personalSafetyCountries", "enableTripDetails", "fnol")
  }

  /**
   * Single required Boolean flag; same handling as AiMessaging.
   */
  object Fnol : Adapter<FleetClientConfigurationQuery.Fnol> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetClientConfigurationQuery.Fnol {
      var value: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FleetClientConfigurationQuery.Fnol(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetClientConfigurationQuery.Fnol) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES: List<String> = listOf("value")
  }

  /**
   * Single required Boolean flag; same handling as AiMessaging.
   */
  object Incognito : Adapter<FleetClientConfigurationQuery.Incognito> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetClientConfigurationQuery.Incognito {
      var value: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FleetClientConfigurationQuery.Incognito(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetClientConfigurationQuery.Incognito) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES: List<String> = listOf("value")
  }

  /**
   * Single required Boolean flag; same handling as AiMessaging.
   */
  object PersonalSafety : Adapter<FleetClientConfigurationQuery.PersonalSafety> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetClientConfigurationQuery.PersonalSafety {
      var value: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FleetClientConfigurationQuery.PersonalSafety(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetClientConfigurationQuery.PersonalSafety) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES: List<String> = listOf("value")
  }

  /**
   * One element of personalSafetyCountries, holding a required nested Value object rather than a
   * scalar.
   */
  object PersonalSafetyCountry : Adapter<FleetClientConfigurationQuery.PersonalSafetyCountry> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetClientConfigurationQuery.PersonalSafetyCountry {
      var value: FleetClientConfigurationQuery.Value? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Value.obj() is not wrapped in nullable(), so each list entry must carry a country
          // object under "value".
          0 -> value = Value.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An entry without "value", for example {}, fails the whole FleetClientConfiguration read,
      // because the list is parsed inside that adapter's loop.
      return FleetClientConfigurationQuery.PersonalSafetyCountry(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetClientConfigurationQuery.PersonalSafetyCountry) {
      writer.name("value")
      // Delegates the nested object through obj() so its braces are written around Value's fields.
      Value.obj().toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES: List<String> = listOf("value")
  }

  /**
   * Single required Boolean flag; same handling as AiMessaging.
   */
  object PreDriveChecklist : Adapter<FleetClientConfigurationQuery.PreDriveChecklist> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetClientConfigurationQuery.PreDriveChecklist {
      var value: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FleetClientConfigurationQuery.PreDriveChecklist(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetClientConfigurationQuery.PreDriveChecklist) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES: List<String> = listOf("value")
  }

  /**
   * Numeric setting with a required Double value, an optional overridable flag and an optional
   * list of Double options.
   */
  object SpeedingLimit : Adapter<FleetClientConfigurationQuery.SpeedingLimit> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetClientConfigurationQuery.SpeedingLimit {
      var value: Double? = null
      var overridable: Boolean? = null
      var options: List<Double>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> overridable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The list as a whole may be null or absent, but its elements go through the
          // non-nullable DoubleAdapter. For example, [55.0, 65.0] becomes listOf(55.0, 65.0).
          2 -> options = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"value": 65.0, "overridable": true}, the loop takes branches 0 and 1, then stops, and
      // the result is SpeedingLimit(65.0, true, null). Only a missing value throws.
      return FleetClientConfigurationQuery.SpeedingLimit(
        value = value ?: missingField(reader, "value"),
        overridable = overridable,
        options = options
      )
    }

    /**
     * All three names are written in list order. A null options value becomes "options": null, not
     * an omitted key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetClientConfigurationQuery.SpeedingLimit) {
      writer.name("value")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("overridable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.overridable)
      writer.name("options")
      DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.options)
    }

    val RESPONSE_NAMES: List<String> = listOf("value", "overridable", "options")
  }

  /**
   * Single required String under "value", read with the non-nullable StringAdapter. An absent key
   * throws through missingField.
   */
  object TechSupportPage : Adapter<FleetClientConfigurationQuery.TechSupportPage> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetClientConfigurationQuery.TechSupportPage {
      var value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FleetClientConfigurationQuery.TechSupportPage(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetClientConfigurationQuery.TechSupportPage) {
      // Written with the same non-null StringAdapter used for reading, so the model's value is
      // always a String here.
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES: List<String> = listOf("value")
  }

  /**
   * Same structure as SpeedingLimit: a required Double value, a nullable overridable flag and a
   * nullable options list of Doubles.
   */
  object TimerCountdown : Adapter<FleetClientConfigurationQuery.TimerCountdown> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetClientConfigurationQuery.TimerCountdown {
      var value: Double? = null
      var overridable: Boolean? = null
      var options: List<Double>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> overridable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // As in SpeedingLimit, only the outer list is nullable; the entries are read as non-null
          // Doubles.
          2 -> options = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"value": 30.0, "options": [10.0, 30.0]}, overridable stays null and the result is
      // TimerCountdown(30.0, null, listOf(10.0, 30.0)).
      return FleetClientConfigurationQuery.TimerCountdown(
        value = value ?: missingField(reader, "value"),
        overridable = overridable,
        options = options
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetClientConfigurationQuery.TimerCountdown) {
      writer.name("value")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("overridable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.overridable)
      writer.name("options")
      DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.options)
    }

    val RESPONSE_NAMES: List<String> = listOf("value", "overridable", "options")
  }

  /**
   * Single required Boolean flag; same handling as AiMessaging.
   */
  object TripMap : Adapter<FleetClientConfigurationQuery.TripMap> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetClientConfigurationQuery.TripMap {
      var value: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FleetClientConfigurationQuery.TripMap(
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetClientConfigurationQuery.TripMap) {
      writer.name("value")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    val RESPONSE_NAMES: List<String> = listOf("value")
  }

  /**
   * Pair of required String codes under alpha2 and alpha3, reached only through
   * PersonalSafetyCountry.
   */
  object Value : Adapter<FleetClientConfigurationQuery.Value> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FleetClientConfigurationQuery.Value {
      var alpha2: String? = null
      var alpha3: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each key has its own index, so the two may arrive in either order; {"alpha3": ...,
          // "alpha2": ...} fills both just the same.
          0 -> alpha2 = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> alpha3 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are evaluated in the written order, so when both codes are absent, the error
      // reports alpha2, and alpha3 is never checked.
      return FleetClientConfigurationQuery.Value(
        alpha2 = alpha2 ?: missingField(reader, "alpha2"),
        alpha3 = alpha3 ?: missingField(reader, "alpha3")
      )
    }

    /**
     * Always writes alpha2 before alpha3, whatever order the input used.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FleetClientConfigurationQuery.Value) {
      writer.name("alpha2")
      StringAdapter.toJson(writer, customScalarAdapters, value.alpha2)
      writer.name("alpha3")
      StringAdapter.toJson(writer, customScalarAdapters, value.alpha3)
    }

    /**
     * Index 0 routes to alpha2 and index 1 routes to alpha3 in fromJson, so this order and the
     * when branches must stay aligned.
     */
    val RESPONSE_NAMES: List<String> = listOf("alpha2", "alpha3")
  }
}
