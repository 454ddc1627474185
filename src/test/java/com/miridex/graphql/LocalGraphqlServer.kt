/*
 * Starts a JDK HttpServer on a free loopback port and serves /graphql by recording each request
 * and answering with answer. It points the graphql.serverUrl system property at that server. Its
 * init then starts Koin with the preferences, common, auth and GraphQL modules plus any extra
 * ones, and saves credentials so the API sees a signed-in user. close reverses this: it stops
 * Koin, stops the server and restores or clears the previous URL property. Because init calls
 * startKoin, any other Koin context must be stopped before one is built.
 */
package com.miridex.graphql

import com.miridex.companion.composeFollowsKoin
import android.content.Context
import auth.AuthRepository
import auth.moduleAuth
import com.auth0.android.result.Credentials
import com.miridex.common.commonModule
import com.miridex.preferences.FakeAndroidKeyStore
import com.miridex.preferences.preferencesModule
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.Date
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module

/**
 * Test helper: a GraphQL endpoint on this machine that answers [answer] (by default [reply]), the
 * `graphql.serverUrl` setting pointed at it, the app's Koin modules that build GraphqlApiImpl (and
 * any [more] of them), and a signed-in session stored as AuthRepository.login stores it.
 */
class LocalGraphqlServer(context: Context, vararg more: Module) : AutoCloseable {
    /**
     * Port 0 lets the OS pick a free port, read back from server.address when the URL is set.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Captured before init overwrites the property, so close can put it back.
     */
    private val previousUrl: String? = System.getProperty("graphql.serverUrl")

    /** Each request's Authorization and User-Agent headers, and its body. */
    val requests = mutableListOf<Pair<Map<String, String?>, String>>()
    var reply = ""
    /**
     * Reads reply at call time, so changing reply after construction still takes effect.
     */
    var answer: (String) -> String = { reply }

    init {
        FakeAndroidKeyStore.install()
        server.createContext("/graphql") { exchange ->
            val headers = listOf("Authorization", "User-Agent").associateWith { exchange.requestHeaders.getFirst(it) }
            val request = exchange.requestBody.readBytes().decodeToString()
            requests += headers to request
            val body = answer(request).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length given is the byte count of the encoded body, not its character count.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("graphql.serverUrl", "http://127.0.0.1:${server.address.port}/graphql")
        startKoin { androidContext(context); modules(listOf(preferencesModule, commonModule, moduleAuth, graphqlModule) + more) }
        composeFollowsKoin()
        // A three-part, dot-separated token whose middle part is the unpadded base64url encoding
        // of a JSON object with a sub claim; the outer parts are fixed.
        val idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"auth0|42"}""".toByteArray()) + ".c2ln"
        // Expires an hour from now, so the session stays valid for the length of a test.
        GlobalContext.get().get<AuthRepository>().credentialsManager
            .saveCredentials(Credentials(idToken, "access-1", "Bearer", null, Date(System.currentTimeMillis() + 3_600_000), "openid"))
    }

    override fun close() {
        stopKoin()
        server.stop(0)
        // Restores the value from before construction, or removes the property if there was none.
        previousUrl?.let { System.setProperty("graphql.serverUrl", it) } ?: System.clearProperty("graphql.serverUrl")
    }
}
