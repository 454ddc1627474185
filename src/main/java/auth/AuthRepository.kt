/*
 * Manages Auth0 sign-in: it builds the Auth0 client and a SecureCredentialsManager over
 * SharedPreferences, and on construction sets the shared ApplicationState to LoggedIn or LoggedOut
 * from the stored credentials. login runs the web flow, saves the credentials and turns the ID
 * token into a CompanionUserInfo through toUserInfo. loadToken later reads the stored credentials
 * back as a Token, and getTokenSafely wraps it in a Mutex so callers take turns. Login state only
 * flows outward, into ApplicationState, including Blocked when credential renewal is refused for a
 * blocked user.
 */
package auth

import org.koin.core.context.GlobalContext
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.jwt.JWT
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.miridex.common.ApplicationState
import com.miridex.common.model.CompanionAuthDictV1
import com.miridex.common.model.CompanionFleetV1
import com.miridex.common.model.CompanionUserInfo
import com.miridex.common.utils.DataConversionUtil
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import android.content.Context
import android.util.Log
import logging.AppLogger
import java.util.Locale

/**
 * Koin creates one instance bound to AuthSession; getKoin points KoinComponent lookups at the
 * global Koin context.
 */
class AuthRepository(context: Context) : AuthSession, KoinComponent {


    val account: Auth0 = Auth0(AuthConfig.clientId, AuthConfig.domain)
    val authentication: AuthenticationAPIClient = AuthenticationAPIClient(account)
    val credentialsManager: SecureCredentialsManager
    val mutex = Mutex()
    /**
     * Resolved on first access, which init makes at once, so a started global Koin with an
     * ApplicationState definition must exist before this is constructed.
     */
    val userInfoState: Lazy<ApplicationState>


    override fun getKoin(): Koin {
        return org.koin.core.context.GlobalContext.get()
    }


    init {

        val storage = SharedPreferencesStorage(context)
        credentialsManager = SecureCredentialsManager(context, authentication, storage)
        userInfoState = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ApplicationState>() }

        // Restore the login state from the stored credentials
        val result = credentialsManager.hasValidCredentials(0L)
        // A minimum time to live of 0L accepts any stored credentials the manager still counts as
        // valid, and the result sets the starting login state before any caller runs.
        when (result) {
            true -> {
                userInfoState.value.setLoggedInStatus(ApplicationState.LoggedInState.LoggedIn)
            }
            false -> {
                userInfoState.value.setLoggedInStatus(ApplicationState.LoggedInState.LoggedOut)
            }
        }
    }

    suspend fun loadToken(): Token? {
        return try {
            // Only CredentialsManagerException is caught below. Any other exception, including a
            // missing subject hitting the !!, reaches the caller.
            val credentials: Credentials = credentialsManager.awaitCredentials()

            val token = credentials.idToken
            val accessToken = credentials.accessToken
            // The ID token's subject becomes the Token's userId.
            val userId = JWT(token).subject!!
            // Date.time gives epoch milliseconds, the unit ExpiresAtCoroutine hands out.
            val expiresAt = credentials.expiresAt.time

            Token(token, accessToken, expiresAt, userId)
        } catch (error: CredentialsManagerException) {
            AppLogger.d("TOKEN ERROR $error ${error.cause}")

            if (error.cause is AuthenticationException) {
                val b2Error = error.cause as AuthenticationException
                // Only this exact code and description pair marks the user Blocked; every other
                // credentials failure returns null and leaves the login state unchanged.
                if ("invalid_grant" == b2Error.getCode() && "user is blocked" == b2Error.getDescription()) {
                    userInfoState.value.setLoggedInStatus(ApplicationState.LoggedInState.Blocked)
                }
            }

            null
        }
    }

    /**
     * Holds the mutex for the whole loadToken call, so callers of this method read or renew
     * credentials one at a time; finally releases it even when loadToken throws.
     */
    suspend fun getTokenSafely(): Token? {
        mutex.lock(null)
        return try {
            loadToken()
        } finally {
            mutex.unlock(null)
        }

    }
    suspend fun login(
        context: Context
    ): LoginResult {
        return try {
            // In OpenID Connect, max_age 0 asks the server to make the user authenticate again
            // instead of reusing an existing session.
            val parameters = mutableMapOf<String, Any?>("max_age" to 0)
            // Build the web login request: scheme, scope, extra parameters and audience
            val builder = WebAuthProvider.login(account)
            val scheme = "com.example.companion"
            // Only logs; the login goes on with the scheme as given.
            if (scheme != scheme.lowercase(Locale.ROOT)) {
                Log.w(
                    "WebAuthProvider",
                    "Please provide the scheme in lowercase and make sure it's the same configured in the intent filter. Android expects the scheme to be lowercase."
                )
            }
            builder.withScheme(scheme)
            builder.withScope("openid profile offline_access read:current_user update:current_user_metadata email")
            builder.withParameters(parameters)
            builder.withAudience("https://tenant.example/api/v2/")
            // The web flow runs on the main thread, without a re-dispatch when the caller is
            // already there, and suspends until it yields credentials or throws.
            val credentials: Credentials = kotlinx.coroutines.withContext(
                kotlinx.coroutines.Dispatchers.Main.immediate
            ) { builder.await(context) }
            AppLogger.d("Credentials received")
            // Credentials are stored before toUserInfo runs; a token without the onboarding claim
            // fails as an AuthenticationException, whose catch below clears them again. A decoding
            // failure propagates with the credentials saved.
            credentialsManager.saveCredentials(credentials)
            val token = credentials.idToken
            val userInfo = toUserInfo(JWT(token))
            LoginResult(userInfo, null)
        } catch (error: AuthenticationException) {
            AppLogger.d("Login error: ${error.getCode()} ${error.getDescription()}")

            // Clears stored credentials on every AuthenticationException, from the web flow or
            // from toUserInfo, so a failed login leaves nothing to restore; exactly one
            // LoginResult field is set.
            credentialsManager.clearCredentials()
            LoginResult(null, error)
        }
    }


    companion object{
        @JvmStatic
        fun toUserInfo(jwt: JWT): CompanionUserInfo {
            // Each missing string claim becomes an empty string.
            val givenName = jwt.getClaim("given_name").asString() ?: ""
            val lastName = jwt.getClaim("family_name").asString() ?: ""
            val username = jwt.getClaim("nickname").asString() ?: ""
            val fullName = jwt.getClaim("name").asString() ?: ""
            val email = jwt.getClaim("email").asString() ?: ""
            // A missing claim and a JSON null claim both decode to null. A decoding failure throws
            // DecodeException instead of leaving onBoardedDict null.
            val onBoardedDict: CompanionAuthDictV1? = jwt.getClaim("https://miridex.com").asObject(CompanionAuthDictV1::class.java)
            // A missing or JSON null claim leaves onBoardedDict null: the login fails. The first
            // fleet is used, and with no fleets businessName is empty.
            val selectedFleet: CompanionFleetV1? = (onBoardedDict ?: throw AuthenticationException("a0.invalid_token", "The ID token has no onboarding claim")).fleets.firstOrNull()
            // Example: fleets named Alpha and Beta give fleetName Alpha.
            val businessName = selectedFleet?.name ?: ""
            // Unlike loadToken, which throws on a missing subject, this falls back to an empty
            // userId.
            val auth0Id = jwt.subject ?: ""
            val userInfo = CompanionUserInfo(
                givenName =givenName, familyName = lastName,
                nickname = username,
                name = fullName,
                email = email,
                fleetName =businessName,
                userId = auth0Id,
                auth = DataConversionUtil.parseAuthDictV1ToAuthDict(onBoardedDict)
            )

            return userInfo
        }
}
}
