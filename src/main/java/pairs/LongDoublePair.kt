package pairs

/** A time and a value, as app.data.Converters reads them from a JSON array of two-key objects. */
data class LongDoublePair(val time: Long, val value: Double)
