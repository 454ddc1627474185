package datetime

import kotlinx.datetime.Instant

/**
 * The value of the schema's `Date` scalar, which `com.miridex.graphql.type.Date` maps to
 * kotlinx.datetime.Instant. On the JVM it is also built from a java.time.Instant.
 */
typealias DateValue = Instant

fun Instant.Companion.fromEpochMillis(epochMillis: Long): DateValue = fromEpochMilliseconds(epochMillis)

fun DateValue.toEpochMillis(): Long = toEpochMilliseconds()
