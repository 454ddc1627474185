/*
 * Converts the JSON of the EventDetails fragment to and from its Kotlin model, including the
 * nested Location and MetaDatum objects, through Apollo's Adapter interface. Each fromJson walks
 * the keys of the current object with selectName against its own RESPONSE_NAMES list, parks every
 * value in a nullable local, and builds the model once the loop stops, throwing missingField for
 * required values that never arrived. Each toJson writes every field by name in RESPONSE_NAMES
 * order, nulls included. The top-level adapter reaches the nested ones through obj(), and all
 * three Date fields go through the CustomScalarAdapters passed in, so reading and writing depend
 * on the same registration.
 */
package com.miridex.graphql.fragment

import datetime.DateValue
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

@Suppress("RemoveRedundantQualifierName", "UNUSED_PARAMETER")
object EventDetailsImpl_ResponseAdapter {
  /**
   * Nine of the 28 fields are required (uuid, userId, timezone, createdAt, updatedAt, timestamp,
   * eventType, location, speed). They are read with non-nullable adapters and checked after the
   * loop. The other nineteen are read with Nullable adapters and passed to the model as they are.
   */
  object EventDetails : Adapter<com.miridex.graphql.fragment.EventDetails> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.miridex.graphql.fragment.EventDetails
        {
      // Every local starts as null, meaning the key has not been seen yet. Whether a JSON null is
      // accepted for a key depends on the adapter its branch uses, not on these declarations.
      var _uuid: String? = null
      var _tripUuid: String? = null
      var _userId: String? = null
      var _timezone: String? = null
      var _createdAt: DateValue? = null
      var _updatedAt: DateValue? = null
      var _timestamp: DateValue? = null
      var _eventType: Int? = null
      var _location: com.miridex.graphql.fragment.EventDetails.Location? = null
      var _crashSeverity: Double? = null
      var _severity: Double? = null
      var _confidence: Double? = null
      var _crashConfidence: Double? = null
      var _speed: Double? = null
      var _sensorDataUrl: String? = null
      var _mot: Int? = null
      var _motOrigin: Int? = null
      var _deviceStatus: Int? = null
      var _batteryLevel: Int? = null
      var _isCharging: Boolean? = null
      var _isUsbCharging: Boolean? = null
      var _isAcCharging: Boolean? = null
      var _isForeground: Boolean? = null
      var _cpuUsage: Double? = null
      var _metaData: List<com.miridex.graphql.fragment.EventDetails.MetaDatum>? = null
      var _tripStartTrigger: Int? = null
      var _activityDetection: Int? = null
      var _deviceOrientation: Int? = null

      // selectName returns a position in RESPONSE_NAMES, and each branch number below is that
      // position, so the list and the branches must change together. If the list is reordered
      // without renumbering, values land in the wrong variables. Any returned index without a
      // branch ends the loop. A key that appears twice is assigned twice, so the later value wins.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _uuid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _tripUuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _timezone = StringAdapter.fromJson(reader, customScalarAdapters)
          // The Date scalar is decoded by whatever adapter customScalarAdapters holds for
          // com.miridex.graphql.type.Date. That registration fixes the DateValue encoding, and
          // toJson uses the same lookup.
          4 -> _createdAt = customScalarAdapters.responseAdapterFor<DateValue>(com.miridex.graphql.type.Date.type).fromJson(reader, customScalarAdapters)
          5 -> _updatedAt = customScalarAdapters.responseAdapterFor<DateValue>(com.miridex.graphql.type.Date.type).fromJson(reader, customScalarAdapters)
          6 -> _timestamp = customScalarAdapters.responseAdapterFor<DateValue>(com.miridex.graphql.type.Date.type).fromJson(reader, customScalarAdapters)
          7 -> _eventType = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps Location so that the braces of the nested object are read around
          // Location.fromJson, which itself only reads names and values.
          8 -> _location = Location.obj().fromJson(reader, customScalarAdapters)
          9 -> _crashSeverity = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> _severity = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> _confidence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          12 -> _crashConfidence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // speed is the only Double read with the non-nullable DoubleAdapter. Unlike
          // crashSeverity or cpuUsage, leaving it out makes construction fail at missingField.
          13 -> _speed = DoubleAdapter.fromJson(reader, customScalarAdapters)
          14 -> _sensorDataUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _mot = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          16 -> _motOrigin = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          17 -> _deviceStatus = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          18 -> _batteryLevel = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          19 -> _isCharging = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          20 -> _isUsbCharging = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          21 -> _isAcCharging = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          22 -> _isForeground = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          23 -> _cpuUsage = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // The outer nullable() lets the whole list be JSON null, which yields null here. The
          // elements have no nullable wrapper, so each element must be an object that MetaDatum
          // can read.
          24 -> _metaData = MetaDatum.obj().list().nullable().fromJson(reader, customScalarAdapters)
          25 -> _tripStartTrigger = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          26 -> _activityDetection = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          27 -> _deviceOrientation = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked only after the loop has consumed the whole object. The first
      // one that is absent throws through missingField. Optional fields come out null
      // whether the key was absent or held null, so the two cases cannot be told apart afterwards.
      return com.miridex.graphql.fragment.EventDetails(
        uuid = _uuid ?: throw com.apollographql.apollo.api.missingField(reader, "uuid"),
        tripUuid = _tripUuid,
        userId = _userId ?: throw com.apollographql.apollo.api.missingField(reader, "userId"),
        timezone = _timezone ?: throw com.apollographql.apollo.api.missingField(reader, "timezone"),
        createdAt = _createdAt ?: throw com.apollographql.apollo.api.missingField(reader, "createdAt"),
        updatedAt = _updatedAt ?: throw com.apollographql.apollo.api.missingField(reader, "updatedAt"),
        timestamp = _timestamp ?: throw com.apollographql.apollo.api.missingField(reader, "timestamp"),
        eventType = _eventType ?: throw com.apollographql.apollo.api.missingField(reader, "eventType"),
        location = _location ?: throw com.apollographql.apollo.api.missingField(reader, "location"),
        crashSeverity = _crashSeverity,
        severity = _severity,
        confidence = _confidence,
        crashConfidence = _crashConfidence,
        speed = _speed ?: throw com.apollographql.apollo.api.missingField(reader, "speed"),
        sensorDataUrl = _sensorDataUrl,
        mot = _mot,
        motOrigin = _motOrigin,
        deviceStatus = _deviceStatus,
        batteryLevel = _batteryLevel,
        isCharging = _isCharging,
        isUsbCharging = _isUsbCharging,
        isAcCharging = _isAcCharging,
        isForeground = _isForeground,
        cpuUsage = _cpuUsage,
        metaData = _metaData,
        tripStartTrigger = _tripStartTrigger,
        activityDetection = _activityDetection,
        deviceOrientation = _deviceOrientation
      )
    }

    /**
     * Only name/value pairs are written. The caller must open and close the enclosing object, as
     * obj() does for nested adapters. All 28 keys are always emitted, optional ones as JSON null
     * when empty. The order matches RESPONSE_NAMES, so fromJson reading this output meets branches
     * 0 through 27 in sequence.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.miridex.graphql.fragment.EventDetails
    ) {
      writer.name("uuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
      writer.name("tripUuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tripUuid)
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("timezone")
      StringAdapter.toJson(writer, customScalarAdapters, value.timezone)
      writer.name("createdAt")
      // The three Date fields use the same lookup as fromJson, so a DateValue written here is
      // encoded the same way it would be decoded.
      customScalarAdapters.responseAdapterFor<DateValue>(com.miridex.graphql.type.Date.type).toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<DateValue>(com.miridex.graphql.type.Date.type).toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("timestamp")
      customScalarAdapters.responseAdapterFor<DateValue>(com.miridex.graphql.type.Date.type).toJson(writer, customScalarAdapters, value.timestamp)
      writer.name("eventType")
      IntAdapter.toJson(writer, customScalarAdapters, value.eventType)
      writer.name("location")
      // Location.obj() writes the braces around the pairs that Location.toJson emits.
      Location.obj().toJson(writer, customScalarAdapters, value.location)
      writer.name("crashSeverity")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.crashSeverity)
      writer.name("severity")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.severity)
      writer.name("confidence")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.confidence)
      writer.name("crashConfidence")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.crashConfidence)
      writer.name("speed")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.speed)
      writer.name("sensorDataUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sensorDataUrl)
      writer.name("mot")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.mot)
      writer.name("motOrigin")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.motOrigin)
      writer.name("deviceStatus")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.deviceStatus)
      writer.name("batteryLevel")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.batteryLevel)
      writer.name("isCharging")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isCharging)
      writer.name("isUsbCharging")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isUsbCharging)
      writer.name("isAcCharging")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAcCharging)
      writer.name("isForeground")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isForeground)
      writer.name("cpuUsage")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.cpuUsage)
      writer.name("metaData")
      // Unlike the read path, the element adapter here is wrapped in nullable(), which widens the
      // accepted element type. A List<MetaDatum> from the model is still written one object per
      // element, and a null list is written as JSON null.
      MetaDatum.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.metaData)
      writer.name("tripStartTrigger")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.tripStartTrigger)
      writer.name("activityDetection")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.activityDetection)
      writer.name("deviceOrientation")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.deviceOrientation)
    }

    /**
     * Index in this list is the branch number in fromJson and also the write order in toJson. For
     * example, "location" sits at 8 and is parsed by branch 8.
     */
    val RESPONSE_NAMES: List<String> = listOf("uuid", "tripUuid", "userId", "timezone",
        "createdAt", "updatedAt", "timestamp", "eventType", "location", "crashSeverity", "severity",
        "confidence", "crashConfidence", "speed", "sensorDataUrl", "mot", "motOrigin",
        "deviceStatus", "batteryLevel", "isCharging", "isUsbCharging", "isAcCharging",
        "isForeground", "cpuUsage", "metaData", "tripStartTrigger", "activityDetection",
        "deviceOrientation")
  }

  /**
   * Reads a location as a string type plus a list of numbers. Both are required, and the checks
   * run after the loop, in the same way as the top-level adapter.
   */
  object Location : Adapter<com.miridex.graphql.fragment.EventDetails.Location> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.miridex.graphql.fragment.EventDetails.Location {
      var _type: String? = null
      var _coordinates: List<Double>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          // DoubleAdapter.list() requires a JSON array of numbers with no nulls. For example,
          // {"type":"Point","coordinates":[13.4,52.5]} yields Location(type = "Point", coordinates
          // = [13.4, 52.5]). An empty array gives an empty list, not a missing field.
          1 -> _coordinates = DoubleAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Coordinates missing at the end of the object throws through missingField, even
      // if type was present.
      return com.miridex.graphql.fragment.EventDetails.Location(
        type = _type ?: throw com.apollographql.apollo.api.missingField(reader, "type"),
        coordinates = _coordinates ?: throw com.apollographql.apollo.api.missingField(reader, "coordinates")
      )
    }

    /**
     * Writes only the two pairs. The surrounding braces come from the obj() wrapper used by the
     * EventDetails adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.miridex.graphql.fragment.EventDetails.Location
    ) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("coordinates")
      DoubleAdapter.list().toJson(writer, customScalarAdapters, value.coordinates)
    }

    /**
     * Positions 0 and 1 match the branches in fromJson and the order in which toJson writes.
     */
    val RESPONSE_NAMES: List<String> = listOf("type", "coordinates")
  }

  /**
   * Reads one key/value pair of the metaData list. key is required and value may be absent or
   * null.
   */
  object MetaDatum : Adapter<com.miridex.graphql.fragment.EventDetails.MetaDatum> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.miridex.graphql.fragment.EventDetails.MetaDatum {
      var _key: String? = null
      var _value: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"key":"k"} gives MetaDatum(key = "k", value = null), while {"value":"v"}
      // throws missingField for "key" once the loop has ended.
      return com.miridex.graphql.fragment.EventDetails.MetaDatum(
        key = _key ?: throw com.apollographql.apollo.api.missingField(reader, "key"),
        value = _value
      )
    }

    /**
     * value is always written, as JSON null when it is absent, so fromJson reads the output back
     * to an equal key and a null value.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.miridex.graphql.fragment.EventDetails.MetaDatum
    ) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    /**
     * Positions 0 and 1 pair with the branches in fromJson. A new field needs an entry here, a
     * branch there and a write in toJson, all kept in the same order.
     */
    val RESPONSE_NAMES: List<String> = listOf("key", "value")
  }
}
