package datetime

import kotlinx.datetime.Instant
import kotlinx.datetime.toKotlinInstant

/**
 * The value of the schema's `Date` scalar, which `com.miridex.graphql.type.Date` maps to
 * kotlinx.datetime.Instant.
 */
typealias DateValue = Instant

fun DateValue(instant: java.time.Instant): DateValue = instant.toKotlinInstant()

fun Instant.Companion.fromEpochMillis(epochMillis: Long): DateValue = fromEpochMilliseconds(epochMillis)

fun DateValue.toEpochMillis(): Long = toEpochMilliseconds()
