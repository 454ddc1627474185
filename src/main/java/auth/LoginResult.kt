/*
 * Carries a login outcome: user info on success, the Auth0 error on failure.
 */
package auth

import com.miridex.common.model.CompanionUserInfo
import com.auth0.android.authentication.AuthenticationException

data class LoginResult(
    val userInfo: CompanionUserInfo?,
    val error: AuthenticationException?
)
