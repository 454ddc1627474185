/*
 * Stand-in for Auth0's hosted login: the Universal Login page that the browser opens and the
 * tenant's server behind it (/authorize, /oauth/token, /.well-known/jwks.json, /v2/logout). It is
 * not a rebuild of that service: one local HTTPS server, started by tests, that signs every user
 * in without a form and hands out RS256 tokens for the claims it is given. Point the app at it
 * with the system properties "auth0.domain" (its domain) and "auth0.clientId" (see
 * auth.AuthConfig); trustForThisJvm makes its self-signed certificate (standin.p12 beside this
 * file, for 127.0.0.1) trusted.
 */
package stubs.auth0

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import java.util.UUID
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import org.json.JSONArray
import org.json.JSONObject

class Auth0StandIn(private val clientId: String) : AutoCloseable {
    private val keyStore = KeyStore.getInstance("PKCS12").apply { File(KEY_STORE).inputStream().use { load(it, PASSWORD) } }
    private val tls = SSLContext.getInstance("TLS").apply {
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, PASSWORD) }.keyManagers
        val trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keyStore) }.trustManagers
        init(keyManagers, trustManagers, null)
    }
    private val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { httpsConfigurator = HttpsConfigurator(tls) }
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val nonces = HashMap<String, String>()

    /** Claims of the user who signs in next (sub, given_name, custom claims…). */
    var userClaims: Map<String, Any> = mapOf("sub" to "auth0|stand-in")

    /** Lifetime of issued tokens in seconds; 0 or less issues already expired tokens. */
    var expiresInSeconds = 86_400L

    /** When set, refresh-token requests fail with this (error, error_description) pair. */
    var refreshError: Pair<String, String>? = null

    /** The value for "auth0.domain". */
    val domain: String
        get() = "127.0.0.1:${server.address.port}"

    val baseUrl: String
        get() = "https://$domain"

    init {
        server.createContext("/authorize") { authorize(it) }
        server.createContext("/oauth/token") { token(it) }
        server.createContext("/.well-known/jwks.json") { respond(it, 200, jwks()) }
        server.createContext("/v2/logout") { redirect(it, query(it)["returnTo"] ?: "/") }
        server.start()
    }

    /**
     * The browser step: opens the authorize URL the app built and returns the callback URL that
     * the login page would redirect to.
     */
    fun openInBrowser(authorizeUrl: String): String {
        val connection = URL(authorizeUrl).openConnection() as HttpsURLConnection
        connection.sslSocketFactory = tls.socketFactory
        connection.instanceFollowRedirects = false
        return connection.getHeaderField("Location").also { connection.disconnect() }
    }

    /** Makes the JVM's default trust store (which the app's HTTP client reads) this server's certificate. */
    fun trustForThisJvm() {
        System.setProperty("javax.net.ssl.trustStore", File(KEY_STORE).absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", String(PASSWORD))
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    override fun close() = server.stop(0)

    private fun authorize(exchange: HttpExchange) {
        val params = query(exchange)
        val code = UUID.randomUUID().toString()
        params["nonce"]?.let { nonces[code] = it }
        val state = params["state"]?.let { "&state=$it" } ?: ""
        redirect(exchange, "${params["redirect_uri"]}?code=$code$state")
    }

    private fun token(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().decodeToString()
        val params = if (body.trimStart().startsWith("{")) {
            JSONObject(body).let { json -> json.keys().asSequence().associateWith { json.getString(it) } }
        } else {
            form(body)
        }
        val error = refreshError
        if (params["grant_type"] == "refresh_token" && error != null) {
            respond(exchange, 403, JSONObject(mapOf("error" to error.first, "error_description" to error.second)).toString())
            return
        }
        val response = JSONObject()
            .put("access_token", UUID.randomUUID().toString())
            .put("id_token", idToken(nonces.remove(params["code"])))
            .put("token_type", "Bearer")
            .put("expires_in", expiresInSeconds)
            .put("scope", "openid profile email offline_access")
        if (params["grant_type"] == "authorization_code") response.put("refresh_token", UUID.randomUUID().toString())
        respond(exchange, 200, response.toString())
    }

    private fun idToken(nonce: String?): String {
        val now = System.currentTimeMillis() / 1000
        val claims = JSONObject(userClaims)
            .put("iss", "$baseUrl/")
            .put("aud", clientId)
            .put("iat", now)
            .put("exp", now + expiresInSeconds)
            .put("auth_time", now)
        nonce?.let { claims.put("nonce", it) }
        val header = JSONObject().put("alg", "RS256").put("typ", "JWT").put("kid", KEY_ID)
        val signingInput = "${b64(header.toString().toByteArray())}.${b64(claims.toString().toByteArray())}"
        val signature = Signature.getInstance("SHA256withRSA").run {
            initSign(keys.private)
            update(signingInput.toByteArray())
            sign()
        }
        return "$signingInput.${b64(signature)}"
    }

    private fun jwks(): String {
        val key = keys.public as RSAPublicKey
        val jwk = JSONObject()
            .put("kty", "RSA").put("use", "sig").put("alg", "RS256").put("kid", KEY_ID)
            .put("n", b64(key.modulus.toByteArray().dropWhile { it == 0.toByte() }.toByteArray()))
            .put("e", b64(key.publicExponent.toByteArray()))
        return JSONObject().put("keys", JSONArray().put(jwk)).toString()
    }

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun query(exchange: HttpExchange) = form(URI(exchange.requestURI.toString()).rawQuery ?: "")

    private fun form(text: String): Map<String, String> = text.split("&").filter { it.contains("=") }.associate {
        val (name, value) = it.split("=", limit = 2)
        URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    private fun redirect(exchange: HttpExchange, location: String) {
        exchange.responseHeaders.add("Location", location)
        exchange.sendResponseHeaders(302, -1)
        exchange.close()
    }

    private fun respond(exchange: HttpExchange, status: Int, json: String) {
        val bytes = json.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private companion object {
        const val KEY_ID = "stand-in-key"
        const val KEY_STORE = "stubs/auth0/standin.p12"
        val PASSWORD = "stand-in".toCharArray()
    }
}
