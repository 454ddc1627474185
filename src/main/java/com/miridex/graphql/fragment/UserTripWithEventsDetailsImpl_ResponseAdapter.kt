/*
 * Converts JSON to and from the UserTripWithEventsDetails fragment model and its nested
 * TripOrigin, TripDestination, EventCount, Event and EmergencyEvent values. Each nested type has
 * its own adapter. The fragment adapter reaches them through obj(), list() and nullable()
 * wrappers, so one fromJson call walks the whole trip tree from the top down. Reading stores each
 * field in a local variable as selectName matches keys, then builds the model and throws
 * missingField for any required field that is still null. Writing emits every key in a fixed
 * order, and optional keys are written as null rather than left out. Event and EmergencyEvent read
 * their object twice: once for __typename, and again through EventDetailsImpl_ResponseAdapter
 * after a rewind.
 */
package com.miridex.graphql.fragment

import datetime.DateValue
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.miridex.graphql.type.Date

/**
 * Holds one adapter object per model type; none keeps mutable fields, so the same instances serve
 * every call.
 */
object UserTripWithEventsDetailsImpl_ResponseAdapter {
  object UserTripWithEventsDetails : Adapter<com.miridex.graphql.fragment.UserTripWithEventsDetails> {
    /**
     * The order of this list matters. selectName returns a position in it, and the when below maps
     * that position to a variable, so "score" at index 9 lands in _score. Inserting or reordering
     * a name without renumbering the branches would send values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("version", "userId", "tripUuid", "fleets",
        "startTime", "endTime", "tripOrigin", "tripDestination", "duration", "score", "distance",
        "localSpeedingAboveTenPercent", "localSpeedingAboveFifteenPercent",
        "localSpeedingAboveTwentyPercent", "globalSpeedingCount", "topSpeed", "averageSpeed",
        "incognito", "nonScorable", "eventCounts", "events", "installationHash", "aiNst",
        "emergencyEvents")

    /**
     * Accepts the keys in whatever order the JSON object lists them. A key that appears twice is
     * assigned twice, so its last occurrence wins.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.miridex.graphql.fragment.UserTripWithEventsDetails {
      // Every field starts as null, so after the loop a null means the key never produced a value.
      // Required fields are checked only when the model is built.
      var _version: Int? = null
      var _userId: String? = null
      var _tripUuid: String? = null
      var _fleets: List<String>? = null
      var _startTime: DateValue? = null
      var _endTime: DateValue? = null
      var _tripOrigin: com.miridex.graphql.fragment.UserTripWithEventsDetails.TripOrigin? = null
      var _tripDestination: com.miridex.graphql.fragment.UserTripWithEventsDetails.TripDestination? = null
      var _duration: Double? = null
      var _score: Double? = null
      var _distance: Double? = null
      var _localSpeedingAboveTenPercent: Int? = null
      var _localSpeedingAboveFifteenPercent: Int? = null
      var _localSpeedingAboveTwentyPercent: Int? = null
      var _globalSpeedingCount: Int? = null
      var _topSpeed: Double? = null
      var _averageSpeed: Double? = null
      var _incognito: Boolean? = null
      var _nonScorable: Boolean? = null
      var _eventCounts: List<com.miridex.graphql.fragment.UserTripWithEventsDetails.EventCount>? = null
      var _events: List<com.miridex.graphql.fragment.UserTripWithEventsDetails.Event>? = null
      var _installationHash: String? = null
      var _aiNst: Int? = null
      var _emergencyEvents: List<com.miridex.graphql.fragment.UserTripWithEventsDetails.EmergencyEvent>? = null
      // Runs until selectName returns a value that no numbered branch matches; the else arm then
      // breaks out.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _version = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _tripUuid = StringAdapter.fromJson(reader, customScalarAdapters)
          // fleets is a required list of non-null strings. An empty JSON array is accepted and
          // gives an empty list.
          3 -> _fleets = StringAdapter.list().fromJson(reader, customScalarAdapters)
          // Date is a custom scalar, so its adapter is looked up in customScalarAdapters on each
          // read. The lookup relies on a Date.type entry that yields DateValue, and nullable()
          // lets a JSON null through as a null start time.
          4 -> _startTime = customScalarAdapters.responseAdapterFor<DateValue>(Date.type).nullable().fromJson(reader, customScalarAdapters)
          5 -> _endTime = customScalarAdapters.responseAdapterFor<DateValue>(Date.type).nullable().fromJson(reader, customScalarAdapters)
          // obj() makes the TripOrigin adapter consume the surrounding JSON object, and nullable()
          // allows the whole origin to be null.
          6 -> _tripOrigin = TripOrigin.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> _tripDestination = TripDestination.obj().nullable().fromJson(reader, customScalarAdapters)
          // duration, score and distance are required doubles; a missing key among them ends in
          // missingField after the loop.
          8 -> _duration = DoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> _score = DoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> _distance = DoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> _localSpeedingAboveTenPercent = IntAdapter.fromJson(reader, customScalarAdapters)
          12 -> _localSpeedingAboveFifteenPercent = IntAdapter.fromJson(reader, customScalarAdapters)
          13 -> _localSpeedingAboveTwentyPercent = IntAdapter.fromJson(reader, customScalarAdapters)
          14 -> _globalSpeedingCount = IntAdapter.fromJson(reader, customScalarAdapters)
          15 -> _topSpeed = DoubleAdapter.fromJson(reader, customScalarAdapters)
          16 -> _averageSpeed = DoubleAdapter.fromJson(reader, customScalarAdapters)
          17 -> _incognito = BooleanAdapter.fromJson(reader, customScalarAdapters)
          18 -> _nonScorable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // eventCounts is required and its elements are non-null, unlike events and
          // emergencyEvents, which may be absent or null.
          19 -> _eventCounts = EventCount.obj().list().fromJson(reader, customScalarAdapters)
          // obj(true) is used because Event.fromJson calls reader.rewind() to read each element's
          // object a second time. Both the list and the field itself may be null.
          20 -> _events = Event.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // installationHash and aiNst use the nullable scalar adapters, so a JSON null and a
          // missing key both leave them null.
          21 -> _installationHash = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          22 -> _aiNst = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Uses the same obj(true) wrapping as events, because EmergencyEvent.fromJson also
          // rewinds.
          23 -> _emergencyEvents = EmergencyEvent.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A required field that never appeared is reported through missingField with its
      // response name. startTime, endTime, tripOrigin, tripDestination, events, installationHash,
      // aiNst and emergencyEvents may be absent and stay null.
      return com.miridex.graphql.fragment.UserTripWithEventsDetails(
        _version ?: throw com.apollographql.apollo.api.missingField(reader, "version"),
        _userId ?: throw com.apollographql.apollo.api.missingField(reader, "userId"),
        _tripUuid ?: throw com.apollographql.apollo.api.missingField(reader, "tripUuid"),
        _fleets ?: throw com.apollographql.apollo.api.missingField(reader, "fleets"),
        _startTime,
        _endTime,
        _tripOrigin,
        _tripDestination,
        _duration ?: throw com.apollographql.apollo.api.missingField(reader, "duration"),
        _score ?: throw com.apollographql.apollo.api.missingField(reader, "score"),
        _distance ?: throw com.apollographql.apollo.api.missingField(reader, "distance"),
        _localSpeedingAboveTenPercent ?: throw com.apollographql.apollo.api.missingField(reader, "localSpeedingAboveTenPercent"),
        _localSpeedingAboveFifteenPercent ?: throw com.apollographql.apollo.api.missingField(reader, "localSpeedingAboveFifteenPercent"),
        _localSpeedingAboveTwentyPercent ?: throw com.apollographql.apollo.api.missingField(reader, "localSpeedingAboveTwentyPercent"),
        _globalSpeedingCount ?: throw com.apollographql.apollo.api.missingField(reader, "globalSpeedingCount"),
        _topSpeed ?: throw com.apollographql.apollo.api.missingField(reader, "topSpeed"),
        _averageSpeed ?: throw com.apollographql.apollo.api.missingField(reader, "averageSpeed"),
        _incognito ?: throw com.apollographql.apollo.api.missingField(reader, "incognito"),
        _nonScorable ?: throw com.apollographql.apollo.api.missingField(reader, "nonScorable"),
        _eventCounts ?: throw com.apollographql.apollo.api.missingField(reader, "eventCounts"),
        _events,
        _installationHash,
        _aiNst,
        _emergencyEvents
      )
    }

    /**
     * Writes only name/value pairs and never calls beginObject or endObject, so the caller must
     * already have opened the enclosing object. Keys come out in RESPONSE_NAMES order, whatever
     * order they were read in.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.miridex.graphql.fragment.UserTripWithEventsDetails
    ) {
      // Each name call must come directly before its value, because the writer pairs them by
      // position.
      writer.name("version")
      IntAdapter.toJson(writer, customScalarAdapters, value.version)
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("tripUuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.tripUuid)
      writer.name("fleets")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.fleets)
      writer.name("startTime")
      // Uses the same Date.type adapter from customScalarAdapters as fromJson, so a DateValue goes
      // through one conversion each way.
      customScalarAdapters.responseAdapterFor<DateValue>(Date.type).nullable().toJson(writer, customScalarAdapters, value.startTime)
      writer.name("endTime")
      customScalarAdapters.responseAdapterFor<DateValue>(Date.type).nullable().toJson(writer, customScalarAdapters, value.endTime)
      writer.name("tripOrigin")
      // A null origin is written as JSON null under "tripOrigin", and the key is still present.
      TripOrigin.obj().nullable().toJson(writer, customScalarAdapters, value.tripOrigin)
      writer.name("tripDestination")
      TripDestination.obj().nullable().toJson(writer, customScalarAdapters, value.tripDestination)
      writer.name("duration")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("score")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.score)
      writer.name("distance")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.distance)
      writer.name("localSpeedingAboveTenPercent")
      IntAdapter.toJson(writer, customScalarAdapters, value.localSpeedingAboveTenPercent)
      writer.name("localSpeedingAboveFifteenPercent")
      IntAdapter.toJson(writer, customScalarAdapters, value.localSpeedingAboveFifteenPercent)
      writer.name("localSpeedingAboveTwentyPercent")
      IntAdapter.toJson(writer, customScalarAdapters, value.localSpeedingAboveTwentyPercent)
      writer.name("globalSpeedingCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.globalSpeedingCount)
      writer.name("topSpeed")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.topSpeed)
      writer.name("averageSpeed")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.averageSpeed)
      writer.name("incognito")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.incognito)
      writer.name("nonScorable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.nonScorable)
      writer.name("eventCounts")
      EventCount.obj().list().toJson(writer, customScalarAdapters, value.eventCounts)
      writer.name("events")
      // Null events are written as an explicit JSON null, so a reader sees the key with a null
      // value.
      Event.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.events)
      writer.name("installationHash")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.installationHash)
      writer.name("aiNst")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.aiNst)
      writer.name("emergencyEvents")
      // Mirrors the read side with obj(true). Elements are written through EmergencyEvent.toJson,
      // which appends the EventDetails keys after __typename.
      EmergencyEvent.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.emergencyEvents)
    }
  }

  /**
   * Adapter for one entry of eventCounts: a pair of integers, both required.
   */
  object EventCount : Adapter<com.miridex.graphql.fragment.UserTripWithEventsDetails.EventCount> {
    val RESPONSE_NAMES: List<String> = listOf("eventType", "eventCount")

    /**
     * Missing either key makes missingField name that key; for example, {"eventType": 3} fails on
     * "eventCount".
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.miridex.graphql.fragment.UserTripWithEventsDetails.EventCount {
      var _eventType: Int? = null
      var _eventCount: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _eventType = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _eventCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // eventType is checked before eventCount, so when both are missing the error names
      // eventType.
      return com.miridex.graphql.fragment.UserTripWithEventsDetails.EventCount(
        _eventType ?: throw com.apollographql.apollo.api.missingField(reader, "eventType"),
        _eventCount ?: throw com.apollographql.apollo.api.missingField(reader, "eventCount")
      )
    }

    /**
     * Writes the two integers in the same order as RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.miridex.graphql.fragment.UserTripWithEventsDetails.EventCount
    ) {
      writer.name("eventType")
      IntAdapter.toJson(writer, customScalarAdapters, value.eventType)
      writer.name("eventCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.eventCount)
    }
  }

  /**
   * Adapter for one element of events. Apart from __typename, its fields are held in the
   * eventDetails value parsed by EventDetailsImpl_ResponseAdapter.
   */
  object Event : Adapter<com.miridex.graphql.fragment.UserTripWithEventsDetails.Event> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads the object in two passes. The first loop keeps only __typename; after the rewind,
     * EventDetails reads the same object again from its first key.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.miridex.graphql.fragment.UserTripWithEventsDetails.Event {
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename is a required non-null string here. A null value is not accepted by
          // StringAdapter.
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Re-read the same object for the EventDetails fragment fields
      reader.rewind()
      // This must come after rewind(). Without the rewind, EventDetails would start where the
      // first loop ended and would not see the object's fields again.
      val eventDetails =
          EventDetailsImpl_ResponseAdapter.EventDetails.fromJson(reader, customScalarAdapters)
      // Checked after the fragment parse, so an object without __typename still goes through
      // EventDetails parsing and only then fails here.
      val __typename = _typename ?: throw com.apollographql.apollo.api.missingField(reader, "__typename")
      return com.miridex.graphql.fragment.UserTripWithEventsDetails.Event(
        __typename,
        eventDetails
      )
    }

    /**
     * Writes __typename, then lets EventDetails add its own keys to the same open object. This
     * matches the two passes in fromJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.miridex.graphql.fragment.UserTripWithEventsDetails.Event
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      EventDetailsImpl_ResponseAdapter.EventDetails.toJson(writer, customScalarAdapters,
          value.eventDetails)
    }
  }

  /**
   * Adapter for a trip's origin address: city and country are required, while street and state may
   * be null.
   */
  object TripOrigin : Adapter<com.miridex.graphql.fragment.UserTripWithEventsDetails.TripOrigin> {
    val RESPONSE_NAMES: List<String> = listOf("city", "country", "street", "state")

    /**
     * For example, {"city":"A","country":"B"} gives null street and state, and input without
     * "country" makes missingField report "country".
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.miridex.graphql.fragment.UserTripWithEventsDetails.TripOrigin {
      var _city: String? = null
      var _country: String? = null
      var _street: String? = null
      var _state: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _city = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _country = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts JSON null here, whereas city and country above reject
          // it.
          2 -> _street = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // city is checked before country, so input missing both reports city.
      return com.miridex.graphql.fragment.UserTripWithEventsDetails.TripOrigin(
        _city ?: throw com.apollographql.apollo.api.missingField(reader, "city"),
        _country ?: throw com.apollographql.apollo.api.missingField(reader, "country"),
        _street,
        _state
      )
    }

    /**
     * Writes all four keys, with null street or state written as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.miridex.graphql.fragment.UserTripWithEventsDetails.TripOrigin
    ) {
      writer.name("city")
      StringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("country")
      StringAdapter.toJson(writer, customScalarAdapters, value.country)
      writer.name("street")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.street)
      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    }
  }

  /**
   * Uses the same two-pass shape as Event, for elements of emergencyEvents. The two adapters share
   * no code, so a change to one does not carry over to the other.
   */
  object EmergencyEvent : Adapter<com.miridex.graphql.fragment.UserTripWithEventsDetails.EmergencyEvent> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Like Event.fromJson: the first loop keeps __typename, then the rewind lets EventDetails read
     * the same object from the start.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.miridex.graphql.fragment.UserTripWithEventsDetails.EmergencyEvent {
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Re-read the same object for the EventDetails fragment fields
      reader.rewind()
      // Needs the preceding rewind() for the same reason as in Event.fromJson; otherwise
      // EventDetails would start past the fields the first loop already consumed.
      val eventDetails =
          EventDetailsImpl_ResponseAdapter.EventDetails.fromJson(reader, customScalarAdapters)
      // Failing here happens only after EventDetails has parsed the object.
      val __typename = _typename ?: throw com.apollographql.apollo.api.missingField(reader, "__typename")
      return com.miridex.graphql.fragment.UserTripWithEventsDetails.EmergencyEvent(
        __typename,
        eventDetails
      )
    }

    /**
     * Writes __typename and then the EventDetails keys into the object the caller opened.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.miridex.graphql.fragment.UserTripWithEventsDetails.EmergencyEvent
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      EventDetailsImpl_ResponseAdapter.EventDetails.toJson(writer, customScalarAdapters,
          value.eventDetails)
    }
  }

  /**
   * Has the same fields and rules as TripOrigin but builds the TripDestination model. The two
   * adapters are separate, so a schema change to one address needs the matching edit in its own
   * adapter.
   */
  object TripDestination : Adapter<com.miridex.graphql.fragment.UserTripWithEventsDetails.TripDestination> {
    val RESPONSE_NAMES: List<String> = listOf("city", "country", "street", "state")

    /**
     * Missing city or country throws missingField; street and state default to null when absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.miridex.graphql.fragment.UserTripWithEventsDetails.TripDestination {
      var _city: String? = null
      var _country: String? = null
      var _street: String? = null
      var _state: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _city = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _country = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _street = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // city and country are checked in that order, and street and state pass through unchecked.
      return com.miridex.graphql.fragment.UserTripWithEventsDetails.TripDestination(
        _city ?: throw com.apollographql.apollo.api.missingField(reader, "city"),
        _country ?: throw com.apollographql.apollo.api.missingField(reader, "country"),
        _street,
        _state
      )
    }

    /**
     * Writes the four keys in list order, with nulls kept as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.miridex.graphql.fragment.UserTripWithEventsDetails.TripDestination
    ) {
      writer.name("city")
      StringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("country")
      StringAdapter.toJson(writer, customScalarAdapters, value.country)
      writer.name("street")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.street)
      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    }
  }
}
