/*
 * Converts a trip-details fragment between its JSON response form and typed Kotlin objects, with
 * one Apollo Adapter per object level. UserTripDetails drives the parse: it matches each key
 * against RESPONSE_NAMES, hands the value to a scalar adapter or to the nested TripOrigin,
 * TripDestination, EventCount or EmergencyEvent adapter, and checks that every required field
 * arrived only after the object ends. EmergencyEvent reads its object twice, once for __typename
 * and again, after rewind(), through EventDetailsImpl_ResponseAdapter. Each toJson writes its own
 * keys in RESPONSE_NAMES order, and none of them opens or closes the JSON object itself; for the
 * nested ones the obj() wrapper does that.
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
 * The adapters are stateless singletons. Inside this object the plain names TripOrigin,
 * TripDestination, EventCount and EmergencyEvent resolve to the sibling adapters below, while the
 * model classes of the same names are always written fully qualified.
 */
object UserTripDetailsImpl_ResponseAdapter {
  object UserTripDetails : Adapter<com.miridex.graphql.fragment.UserTripDetails> {
    /**
     * Index i here must match branch i of the when in fromJson. Inserting or reordering a name
     * without renumbering the branches would store values in the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "version",
      "userId",
      "tripUuid",
      "fleets",
      "startTime",
      "endTime",
      "tripOrigin",
      "tripDestination",
      "duration",
      "score",
      "distance",
      "localSpeedingAboveTenPercent",
      "localSpeedingAboveFifteenPercent",
      "localSpeedingAboveTwentyPercent",
      "globalSpeedingCount",
      "topSpeed",
      "averageSpeed",
      "incognito",
      "nonScorable",
      "eventCounts",
      "installationHash",
      "aiNst",
      "emergencyEvents"
    )

    /**
     * Assembles the value in one forward pass, with each key setting a local var. Keys may come in
     * any order, and a repeated key overwrites the earlier value. Example: an object whose keys
     * are score then version goes through branch 9, then branch 0, and gives the same result as
     * the reverse order.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.miridex.graphql.fragment.UserTripDetails {
      // Every local starts as null, so after the loop null means the key was never seen; that is
      // what the required-field checks rely on.
      var version: Int? = null
      var userId: String? = null
      var tripUuid: String? = null
      var fleets: List<String>? = null
      var startTime: DateValue? = null
      var endTime: DateValue? = null
      var tripOrigin: com.miridex.graphql.fragment.UserTripDetails.TripOrigin? = null
      var tripDestination: com.miridex.graphql.fragment.UserTripDetails.TripDestination? = null
      var duration: Double? = null
      var score: Double? = null
      var distance: Double? = null
      var localSpeedingAboveTenPercent: Int? = null
      var localSpeedingAboveFifteenPercent: Int? = null
      var localSpeedingAboveTwentyPercent: Int? = null
      var globalSpeedingCount: Int? = null
      var topSpeed: Double? = null
      var averageSpeed: Double? = null
      var incognito: Boolean? = null
      var nonScorable: Boolean? = null
      var eventCounts: List<com.miridex.graphql.fragment.UserTripDetails.EventCount>? = null
      var installationHash: String? = null
      var aiNst: Int? = null
      var emergencyEvents: List<com.miridex.graphql.fragment.UserTripDetails.EmergencyEvent>? = null
      while (true) {
        // selectName gives the position of the next key in RESPONSE_NAMES. Any result outside 0 to
        // 22 falls to else, and that is the only way out of the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> version = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> tripUuid = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> fleets = StringAdapter.list().fromJson(reader, customScalarAdapters)
          // Date is a custom scalar, so its adapter is looked up in customScalarAdapters by
          // Date.type and must be registered there. nullable() turns a JSON null into a null
          // startTime before the scalar adapter sees it.
          4 -> startTime = customScalarAdapters.responseAdapterFor<DateValue>(Date.type).nullable().fromJson(reader, customScalarAdapters)
          5 -> endTime = customScalarAdapters.responseAdapterFor<DateValue>(Date.type).nullable().fromJson(reader, customScalarAdapters)
          6 -> tripOrigin = TripOrigin.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> tripDestination = TripDestination.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> duration = DoubleAdapter.fromJson(reader,
              customScalarAdapters)
          9 -> score = DoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> distance = DoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> localSpeedingAboveTenPercent = IntAdapter.fromJson(reader,
              customScalarAdapters)
          12 -> localSpeedingAboveFifteenPercent = IntAdapter.fromJson(reader,
              customScalarAdapters)
          13 -> localSpeedingAboveTwentyPercent = IntAdapter.fromJson(reader,
              customScalarAdapters)
          14 -> globalSpeedingCount = IntAdapter.fromJson(reader, customScalarAdapters)
          15 -> topSpeed = DoubleAdapter.fromJson(reader, customScalarAdapters)
          16 -> averageSpeed = DoubleAdapter.fromJson(reader, customScalarAdapters)
          17 -> incognito = BooleanAdapter.fromJson(reader, customScalarAdapters)
          18 -> nonScorable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Neither the list nor its elements are nullable, so a null list or a null element is
          // rejected. An empty list is accepted and stored as empty.
          19 -> eventCounts = EventCount.obj().list().fromJson(reader, customScalarAdapters)
          // installationHash and aiNst use nullable adapters and get no check after the loop, so
          // an absent key and an explicit null both leave them null.
          20 -> installationHash = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          21 -> aiNst = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element so that EmergencyEvent.fromJson can rewind() to the
          // element's start. The outer nullable() lets the whole list be null or absent, but the
          // elements themselves must not be null.
          22 -> emergencyEvents = EmergencyEvent.obj(
              true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // These checks run only after the whole object is consumed, and the first missing key in
      // this order is the one reported. For example, if both fleets and score are absent, the
      // error names fleets. startTime, endTime, tripOrigin, tripDestination, installationHash,
      // aiNst and emergencyEvents are not checked and may stay null.
      if (version == null) {
        throw com.apollographql.apollo.api.missingField(reader, "version")
      }
      if (userId == null) {
        throw com.apollographql.apollo.api.missingField(reader, "userId")
      }
      if (tripUuid == null) {
        throw com.apollographql.apollo.api.missingField(reader, "tripUuid")
      }
      if (fleets == null) {
        throw com.apollographql.apollo.api.missingField(reader, "fleets")
      }
      if (duration == null) {
        throw com.apollographql.apollo.api.missingField(reader, "duration")
      }
      if (score == null) {
        throw com.apollographql.apollo.api.missingField(reader, "score")
      }
      if (distance == null) {
        throw com.apollographql.apollo.api.missingField(reader, "distance")
      }
      if (localSpeedingAboveTenPercent == null) {
        throw com.apollographql.apollo.api.missingField(reader, "localSpeedingAboveTenPercent")
      }
      if (localSpeedingAboveFifteenPercent == null) {
        throw com.apollographql.apollo.api.missingField(reader, "localSpeedingAboveFifteenPercent")
      }
      if (localSpeedingAboveTwentyPercent == null) {
        throw com.apollographql.apollo.api.missingField(reader, "localSpeedingAboveTwentyPercent")
      }
      if (globalSpeedingCount == null) {
        throw com.apollographql.apollo.api.missingField(reader, "globalSpeedingCount")
      }
      if (topSpeed == null) {
        throw com.apollographql.apollo.api.missingField(reader, "topSpeed")
      }
      if (averageSpeed == null) {
        throw com.apollographql.apollo.api.missingField(reader, "averageSpeed")
      }
      if (incognito == null) {
        throw com.apollographql.apollo.api.missingField(reader, "incognito")
      }
      if (nonScorable == null) {
        throw com.apollographql.apollo.api.missingField(reader, "nonScorable")
      }
      if (eventCounts == null) {
        throw com.apollographql.apollo.api.missingField(reader, "eventCounts")
      }
      // Every null case for the required locals has already thrown, so they are smart-cast to
      // non-null types here.
      return com.miridex.graphql.fragment.UserTripDetails(
        version = version,
        userId = userId,
        tripUuid = tripUuid,
        fleets = fleets,
        startTime = startTime,
        endTime = endTime,
        tripOrigin = tripOrigin,
        tripDestination = tripDestination,
        duration = duration,
        score = score,
        distance = distance,
        localSpeedingAboveTenPercent = localSpeedingAboveTenPercent,
        localSpeedingAboveFifteenPercent = localSpeedingAboveFifteenPercent,
        localSpeedingAboveTwentyPercent = localSpeedingAboveTwentyPercent,
        globalSpeedingCount = globalSpeedingCount,
        topSpeed = topSpeed,
        averageSpeed = averageSpeed,
        incognito = incognito,
        nonScorable = nonScorable,
        eventCounts = eventCounts,
        installationHash = installationHash,
        aiNst = aiNst,
        emergencyEvents = emergencyEvents
      )
    }

    /**
     * Writes only keys and values; the caller must supply the surrounding beginObject and
     * endObject. Every key is written, the nullable ones included, so a null startTime still
     * appears as a key with a null value.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.miridex.graphql.fragment.UserTripDetails,
    ) {
      writer.name("version")
      IntAdapter.toJson(writer, customScalarAdapters, value.version)
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("tripUuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.tripUuid)
      writer.name("fleets")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.fleets)
      writer.name("startTime")
      // Uses the same lookup as fromJson, so both directions depend on the Date adapter registered
      // in customScalarAdapters.
      customScalarAdapters.responseAdapterFor<DateValue>(Date.type).nullable().toJson(writer, customScalarAdapters, value.startTime)
      writer.name("endTime")
      customScalarAdapters.responseAdapterFor<DateValue>(Date.type).nullable().toJson(writer, customScalarAdapters, value.endTime)
      writer.name("tripOrigin")
      TripOrigin.obj().nullable().toJson(writer, customScalarAdapters, value.tripOrigin)
      writer.name("tripDestination")
      TripDestination.obj().nullable().toJson(writer, customScalarAdapters,
          value.tripDestination)
      writer.name("duration")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("score")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.score)
      writer.name("distance")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.distance)
      writer.name("localSpeedingAboveTenPercent")
      IntAdapter.toJson(writer, customScalarAdapters, value.localSpeedingAboveTenPercent)
      writer.name("localSpeedingAboveFifteenPercent")
      IntAdapter.toJson(writer, customScalarAdapters,
          value.localSpeedingAboveFifteenPercent)
      writer.name("localSpeedingAboveTwentyPercent")
      IntAdapter.toJson(writer, customScalarAdapters,
          value.localSpeedingAboveTwentyPercent)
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
      writer.name("installationHash")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.installationHash)
      writer.name("aiNst")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.aiNst)
      writer.name("emergencyEvents")
      // obj(true) mirrors fromJson. Each element is written by EmergencyEvent.toJson inside its
      // own object.
      EmergencyEvent.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.emergencyEvents)
    }
  }

  /**
   * Reads and writes a place object in which city and country are required and street and state
   * are optional.
   */
  object TripOrigin : Adapter<com.miridex.graphql.fragment.UserTripDetails.TripOrigin> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "city",
      "country",
      "street",
      "state"
    )

    /**
     * Example: {"city": "A", "country": "B"} hits indices 0 and 1 only, passes both checks and
     * yields street = null and state = null. If country is dropped instead, missingField is thrown
     * for "country".
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.miridex.graphql.fragment.UserTripDetails.TripOrigin {
      var city: String? = null
      var country: String? = null
      var street: String? = null
      var state: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> city = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> country = StringAdapter.fromJson(reader, customScalarAdapters)
          // street and state use NullableStringAdapter, so an explicit JSON null and an absent key
          // both end as null and pass the checks below.
          2 -> street = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (city == null) {
        throw com.apollographql.apollo.api.missingField(reader, "city")
      }
      if (country == null) {
        throw com.apollographql.apollo.api.missingField(reader, "country")
      }
      return com.miridex.graphql.fragment.UserTripDetails.TripOrigin(
        city = city,
        country = country,
        street = street,
        state = state
      )
    }

    /**
     * Writes all four keys, with street and state as null when unset, so a parsed value written
     * back keeps the same key set.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.miridex.graphql.fragment.UserTripDetails.TripOrigin,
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
   * Has the same keys, adapters and required fields as TripOrigin, but it is a separate adapter
   * for a separate model class. An edit to one is not picked up by the other.
   */
  object TripDestination : Adapter<com.miridex.graphql.fragment.UserTripDetails.TripDestination> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "city",
      "country",
      "street",
      "state"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.miridex.graphql.fragment.UserTripDetails.TripDestination {
      var city: String? = null
      var country: String? = null
      var street: String? = null
      var state: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> city = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> country = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> street = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (city == null) {
        throw com.apollographql.apollo.api.missingField(reader, "city")
      }
      if (country == null) {
        throw com.apollographql.apollo.api.missingField(reader, "country")
      }
      return com.miridex.graphql.fragment.UserTripDetails.TripDestination(
        city = city,
        country = country,
        street = street,
        state = state
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.miridex.graphql.fragment.UserTripDetails.TripDestination,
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
   * Reads one element of eventCounts, a pair of integers that are both required.
   */
  object EventCount : Adapter<com.miridex.graphql.fragment.UserTripDetails.EventCount> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "eventType",
      "eventCount"
    )

    /**
     * Example: {"eventType": 3, "eventCount": 5} goes through branches 0 and 1 and returns
     * EventCount(eventType = 3, eventCount = 5). {"eventType": 3} leaves eventCount null and
     * throws missingField for "eventCount".
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.miridex.graphql.fragment.UserTripDetails.EventCount {
      var eventType: Int? = null
      var eventCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> eventType = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> eventCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // IntAdapter returns a non-null Int, so a null local here can only mean that the key never
      // appeared.
      if (eventType == null) {
        throw com.apollographql.apollo.api.missingField(reader, "eventType")
      }
      if (eventCount == null) {
        throw com.apollographql.apollo.api.missingField(reader, "eventCount")
      }
      return com.miridex.graphql.fragment.UserTripDetails.EventCount(
        eventType = eventType,
        eventCount = eventCount
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.miridex.graphql.fragment.UserTripDetails.EventCount,
    ) {
      writer.name("eventType")
      IntAdapter.toJson(writer, customScalarAdapters, value.eventType)
      writer.name("eventCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.eventCount)
    }
  }

  /**
   * Its only own field is __typename. The rest of its data sits in an EventDetails fragment that
   * is read from the same JSON object.
   */
  object EmergencyEvent : Adapter<com.miridex.graphql.fragment.UserTripDetails.EmergencyEvent> {
    /**
     * Only __typename is matched on the first pass, and every other key of the object is left for
     * EventDetailsImpl_ResponseAdapter after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Relies on the element having been buffered by the obj(true) wrapper used for
     * emergencyEvents, since rewind() needs the object's start to still be available.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.miridex.graphql.fragment.UserTripDetails.EmergencyEvent {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      // eventDetails is parsed before the __typename check, so a failure inside the fragment is
      // thrown ahead of a missing __typename.
      val eventDetails = EventDetailsImpl_ResponseAdapter.EventDetails.fromJson(reader,
          customScalarAdapters)
      if (__typename == null) {
        throw com.apollographql.apollo.api.missingField(reader, "__typename")
      }
      return com.miridex.graphql.fragment.UserTripDetails.EmergencyEvent(
        __typename = __typename,
        eventDetails = eventDetails
      )
    }

    /**
     * Writes __typename and then lets the fragment adapter add its keys to the same open object,
     * with no nested object. The result is one flat JSON object, which is the shape fromJson reads
     * back with its two passes.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.miridex.graphql.fragment.UserTripDetails.EmergencyEvent,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      EventDetailsImpl_ResponseAdapter.EventDetails.toJson(writer, customScalarAdapters,
          value.eventDetails)
    }
  }
}
