package auth

import G6.A_2
import org.koin.core.context.GlobalContext
import com.auth0.android.jwt.JWT
import com.auth0.android.jwt.a_2
import com.auth0.android.result.Credentials
import com.google.gson.reflect.TypeToken
import com.miridex.common.ApplicationState
import com.miridex.common.model.CompanionAuthDictV1
import com.miridex.common.model.CompanionFleetV1
import com.miridex.common.model.CompanionUserInfo
import com.miridex.common.utils.DataConversionUtil
import D3.RemoteRuntimeException
import N5.q
import O3.b_2
import O6.n_2
import O6.t_2
import O6.x_2
import P3.c_2
import P3.f_2
import org.koin.core.Koin
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import R3.J_2
import kotlinx.coroutines.Dispatchers
import androidx.fragment.app.I_2
import android.content.Context
import android.text.TextUtils
import android.util.Log
import firebase.flags.FlagValueResolver
import logging.AppLogger
import Q6.d_2
import java.util.Locale
import java.util.concurrent.Executors

class AuthRepository(context: Context) : AuthSession, KoinComponent {


    val authentication: O3.a_2 = O3.a_2()
    val credentialsManager: f_2
    val mutex = Ya.e.a()
    val userInfoState: Lazy<ApplicationState>


    override fun getKoin(): Koin {
        return org.koin.core.context.GlobalContext.get()
    }


    init {

        val account = O3.a_2(authentication)
        val storage = A_2(context, 1)
        val c2 = c_2()
        if (TextUtils.isEmpty("com.auth0.key")) {
            throw IllegalArgumentException("RSA and AES Key alias must be valid.")
        }
        c2.X = "com.auth0.key"
        c2.Y = "com.auth0.key_iv"
        // The stored alias names are prefixed with the app's package name.
        c2.Z = "${context.packageName}.${"com.auth0.key"}"
        c2.d0 = "${context.packageName}.${"com.auth0.key_iv"}"
        c2.e0 = storage
        val loggerForDebugging = FlagValueResolver(7)
        val handler = Executors.newSingleThreadExecutor()
        val manager = f_2()
        manager.X = account
        manager.Y = storage
        manager.Z = c2
        manager.d0 = handler
        manager.e0 = com.auth0.android.request.internal.c_2.a
        credentialsManager = manager
        // ApplicationState is resolved from Koin on first use only, and that first access is
        // synchronized.
        userInfoState = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ApplicationState>() }

        // Restore the login state from the stored credentials
        val result = credentialsManager.m(0L)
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
            // Only P3.a_2 is caught below. Any other exception, including a missing Y.a hitting
            // the !!, reaches the caller.
            val credentials: Credentials = credentialsManager.d()

            val token = credentials.c()
            val accessToken = credentials.a()
            val userId = JWT(token).Y.a!!
            val expiresAt = credentials.b().time

            Token(token, accessToken, expiresAt, userId)
        } catch (error: P3.a_2) {
            AppLogger.d("TOKEN ERROR $error ${error.cause}")

            if (error.cause is b_2) {
                val b2Error = error.cause as b_2
                // Only this exact error code and description pair marks the user as Blocked. Every
                // caught error still returns null.
                if ("invalid_grant" == b2Error.a() && "user is blocked" == b2Error.b()) {
                    userInfoState.value.setLoggedInStatus(ApplicationState.LoggedInState.Blocked)
                }
            }

            null
        }
    }

    suspend fun getTokenSafely(): Token? {
        // f runs in finally, so an exception from loadToken still reaches it after d.
        mutex.d(null)
        return try {
            loadToken()
        } finally {
            mutex.f(null)
        }

    }
    suspend fun login(
        context: I_2
    ): LoginResult {
        return try {
            // A max_age of 0 is sent as the string "0", because values are converted with toString
            // and null values are skipped.
            val parameters = mutableMapOf<String, Any?>("max_age" to 0)
            // Build the web login request: scheme, scope, extra parameters and audience
            val builder = q(authentication)
            val builderParameters = builder.Z as LinkedHashMap<String, String>
            val scheme = "com.example.companion"
            // A scheme that is not lowercase only logs a warning, and login continues.
            if (scheme != scheme.lowercase(Locale.ROOT)) {
                Log.w(
                    J_2.a,
                    "Please provide the scheme in lowercase and make sure it's the same configured in the intent filter. Android expects the scheme to be lowercase."
                )
            }
            builder.X = scheme
            builderParameters["scope"] = "openid profile offline_access read:current_user update:current_user_metadata email"
            for ((key, value) in parameters) {
                if (value != null) {
                    builderParameters[key] = value.toString()
                }
            }
            // audience is set after the extra parameters, so it overrides any parameter with the
            // same key.
            builderParameters["audience"] = "https://tenant.example/api/v2/"
            val credentials: Credentials = kotlinx.coroutines.withContext(
                kotlinx.coroutines.Dispatchers.Main.immediate,
                R3.I_2(builder, context, null) as suspend CoroutineScope.() -> Credentials
            )
            AppLogger.d("Credentials received")
            // Credentials are stored before toUserInfo runs, so a decoding failure below
            // propagates with the credentials already saved.
            credentialsManager.q(credentials)
            val token = credentials.c()
            val userInfo = toUserInfo(JWT(token))
            LoginResult(userInfo, null)
        } catch (error: b_2) {
            AppLogger.d("Login error: ${error.a()} ${error.b()}")

            // Only b_2 errors clear the credentials manager and return an error result. Other
            // exceptions propagate.
            credentialsManager.f()
            LoginResult(null, error)
        }
    }


    companion object{
        @JvmStatic
        fun toUserInfo(jwt: JWT): CompanionUserInfo {
            // Missing name and email claims become empty strings.
            val givenName = (jwt.Y.b["given_name"] as a_2?)?.a() ?: ""
            val lastName = (jwt.Y.b["family_name"] as a_2?)?.a() ?: ""
            val username = (jwt.Y.b["nickname"] as a_2?)?.a() ?: ""
            val fullName = (jwt.Y.b["name"] as a_2?)?.a() ?: ""
            val email = (jwt.Y.b["email"] as a_2?)?.a() ?: ""
            val claim = jwt.Y.b["https://miridex.com"] as a_2?
            var onBoardedDict: CompanionAuthDictV1? = null
            if (claim != null) {
                val value = claim.a
                try {
                    // A JSON null claim decodes to null
                    if (value !is t_2) {
                        val decoded = n_2().b(value, TypeToken.get(CompanionAuthDictV1::class.java))
                        onBoardedDict = d_2.m(CompanionAuthDictV1::class.java).cast(decoded) as CompanionAuthDictV1?
                    }
                } catch (e: x_2) {
                    // A decoding failure is rethrown as RemoteRuntimeException instead of leaving
                    // onBoardedDict null.
                    throw RemoteRuntimeException("Failed to decode claim as CompanionAuthDictV1", e)
                }
            }
            // A missing or JSON null claim leaves onBoardedDict null, and the !! then throws. The
            // first fleet is used, and with no fleets businessName is empty.
            val selectedFleet: CompanionFleetV1? = onBoardedDict!!.fleets.firstOrNull()
            val businessName = selectedFleet?.name ?: ""
            val auth0Id = jwt.Y.a ?: ""
            val userInfo = CompanionUserInfo(
                firstName =givenName, lastName = lastName,
                username = username,
                fullName = fullName,
                email = email,
                businessName =businessName,
                localId = auth0Id,
                onBoardedDictV2 = DataConversionUtil.parseAuthDictV1ToAuthDict(onBoardedDict)
            )

            return userInfo
        }
}
}
