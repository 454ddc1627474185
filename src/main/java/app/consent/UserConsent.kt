package app.consent

import java.util.UUID

/**
 * A user's consent decision, "granted" or "revoked", as SdkCore records it (opt-in, shutdown) and
 * UserConsentSerializer sends it: each record gets its own uuid and the time it was made.
 */
class UserConsent(@JvmField val userId: String, @JvmField val consent: String) {
    @JvmField
    val uuid: String = UUID.randomUUID().toString()

    @JvmField
    val timestamp: Long = System.currentTimeMillis()
}
