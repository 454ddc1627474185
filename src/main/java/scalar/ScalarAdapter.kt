/*
 * Converts a GraphQL custom scalar between a JSON string and DateValue, reading through
 * DateValue.parse and writing with toString, so those two must round-trip.
 */
package scalar

import datetime.DateValue
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ScalarAdapter : Adapter<DateValue> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DateValue {
        // !! throws if the reader yields null.
        val raw = reader.nextString()!!
        return DateValue.parse(raw)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DateValue,
    ) {
        writer.value(value.toString())
    }
}
