/*
 * Stored credentials read back: ID token, access token, expiry, subject.
 */
package auth

data class Token(
    val idToken: String,
    val accessToken: String,
    val expiresAt: Long,
    val userId: String
)
