package auth

/**
 * The Auth0 tenant the app signs in with. The system properties "auth0.domain" and
 * "auth0.clientId" point it at another server, such as the sign-in stand-in that tests start
 * (stubs/auth0).
 */
object AuthConfig {
    val domain: String
        get() = System.getProperty("auth0.domain") ?: "tenant.example"

    val clientId: String
        get() = System.getProperty("auth0.clientId") ?: ""
}
