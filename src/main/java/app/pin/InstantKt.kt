package app.pin

import kotlinx.datetime.toJavaInstant
import java.time.Instant

/**
 * The [Instant] held by this value.
 */
public val kotlinx.datetime.Instant.instant: Instant
    get() = toJavaInstant()
