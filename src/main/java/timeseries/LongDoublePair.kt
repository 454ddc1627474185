package timeseries

/** A time in milliseconds with the value measured then. */
typealias LongDoublePair = androidx.core.util.Pair<Long, Double>
