/*
 * Returns the ID token decoded to a string, or "??" when loadToken yields no token.
 */
package auth

import com.auth0.android.jwt.JWT

class TokenNameCoroutine(private val repository: AuthRepository) {
    suspend operator fun invoke(): String {
        return repository.loadToken()?.let { token ->
            JWT(token.idToken).toString()
        } ?: "??"
    }
}
