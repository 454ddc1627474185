package com.miridex.miridex.work

import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import auth.AuthRepository
import auth.moduleAuth
import com.auth0.android.result.Credentials
import com.miridex.common.commonModule
import com.miridex.graphql.graphqlModule
import com.miridex.preferences.FakeAndroidKeyStore
import com.miridex.preferences.Preferences
import com.miridex.preferences.preferencesModule
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J08: the worker, run by WorkManager, validates the number over GraphQL and stores it with the verified flag. */
@RunWith(RobolectricTestRunner::class)
class ValidatePhoneNumberWorkerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = mutableListOf<String>()
    private var reply = ""
    private val previousUrl: String? = System.getProperty("graphql.serverUrl")

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.createContext("/graphql") { exchange ->
            requests += exchange.requestBody.readBytes().decodeToString()
            val body = reply.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("graphql.serverUrl", "http://127.0.0.1:${server.address.port}/graphql")
        startKoin { androidContext(context); modules(preferencesModule, commonModule, moduleAuth, graphqlModule) }
        val idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"auth0|42"}""".toByteArray()) + ".c2ln"
        GlobalContext.get().get<AuthRepository>().credentialsManager
            .saveCredentials(Credentials(idToken, "access-1", "Bearer", null, Date(System.currentTimeMillis() + 3_600_000), "openid"))
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
        stopKoin()
        server.stop(0)
        previousUrl?.let { System.setProperty("graphql.serverUrl", it) } ?: System.clearProperty("graphql.serverUrl")
    }

    private fun run(phone: String?): WorkInfo.State {
        val request = OneTimeWorkRequestBuilder<ValidatePhoneNumberWorker>().setInputData(workDataOf("phone" to phone)).build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request).result.get()
        return waitForEnd(workManager, request.id)
    }

    private fun waitForEnd(workManager: WorkManager, id: UUID): WorkInfo.State {
        repeat(3000) {
            shadowOf(context.mainLooper).idle()
            val state = workManager.getWorkInfoById(id).get()!!.state
            if (state.isFinished) return state
            Thread.sleep(10)
        }
        error("work did not finish")
    }

    @Test
    fun validatedNumberIsStoredAsVerified() {
        reply = """{"data":{"validatePhone":{"verifiedPhone":"+4915112345678"}}}"""
        assertEquals(WorkInfo.State.SUCCEEDED, run("015112345678"))
        assertTrue(requests.single().contains("015112345678"))
        val prefs = GlobalContext.get().get<Preferences>()
        assertEquals("+4915112345678", prefs.getString("phoneNumber"))
        assertTrue(prefs.getBoolean("phoneNumberVerified"))
    }

    @Test
    fun errorReplyOrMissingNumberFailsAndStoresNothing() {
        reply = """{"errors":[{"message":"invalid phone"}]}"""
        assertEquals(WorkInfo.State.FAILED, run("123"))
        assertEquals(WorkInfo.State.FAILED, run(null))
        assertEquals(1, requests.size)
        val prefs = GlobalContext.get().get<Preferences>()
        assertNull(prefs.getString("phoneNumber"))
        assertFalse(prefs.getBoolean("phoneNumberVerified"))
    }
}
