package app.pin

import ab.d_2
import java.time.Instant

/**
 * The [Instant] held by this value.
 */
public val d_2.instant: Instant
    get() = X
