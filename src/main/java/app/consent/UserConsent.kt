package app.consent

import java.util.UUID

/**
 * A user's consent decision, "granted" or "revoked", as SdkCore records it (opt-in, shutdown) and
 * UserConsentSerializer sends it: each record gets its own uuid and the time it was made; a stored
 * record is read back with both.
 */
class UserConsent(
    @JvmField val userId: String,
    @JvmField val consent: String,
    @JvmField val uuid: String = UUID.randomUUID().toString(),
    @JvmField val timestamp: Long = System.currentTimeMillis(),
) {
    /** Set once the backend has the record (the `consents` table's synced column). */
    @JvmField
    var synced = false
}
