package auth

import com.miridex.common.model.CompanionUserInfo
import O3.b_2

/**
 * After login, a success has userInfo with a null error, and a failure has the reverse.
 */
data class LoginResult(
    val userInfo: CompanionUserInfo?,
    val error: b_2?
)
