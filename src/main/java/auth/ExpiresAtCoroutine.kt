/*
 * Returns the stored token's expiry in epoch milliseconds, or 0L without one.
 */
package auth

class ExpiresAtCoroutine(private val repository: AuthRepository) {
    suspend operator fun invoke(): Long {
        return repository.getTokenSafely()?.expiresAt ?: 0L
    }
}
