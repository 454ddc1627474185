package timeseries

/** A time in milliseconds with the value measured then. */
typealias LongDoublePair = Pair<Long, Double>
