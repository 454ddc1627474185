/*
 * Enqueues ValidatePhoneNumberWorker through a WorkManager started for tests and waits for it to
 * finish. It then checks both the request that reached the local GraphQL endpoint and what ended
 * up in Preferences. run builds a one-time request with the phone as input data, blocks until
 * WorkManager accepts it, then polls the main looper until the work is in a finished state. setUp
 * starts the server, and with it Koin, before WorkManager, and tearDown undoes them in reverse
 * order.
 */
package com.miridex.miridex.work

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.miridex.companion.pollMainLooper
import com.miridex.companion.resetWorkManager
import com.miridex.companion.startWorkManager
import com.miridex.graphql.LocalGraphqlServer
import com.miridex.preferences.Preferences
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The worker, run by WorkManager, validates the number over GraphQL and stores it with the verified flag. */
@RunWith(RobolectricTestRunner::class)
class ValidatePhoneNumberWorkerTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalGraphqlServer

    @Before
    fun setUp() {
        server = LocalGraphqlServer(context)
        startWorkManager(context)
    }

    @After
    fun tearDown() {
        resetWorkManager()
        server.close()
    }

    private fun run(phone: String?): WorkInfo.State {
        val request = OneTimeWorkRequestBuilder<ValidatePhoneNumberWorker>().setInputData(workDataOf("phone" to phone)).build()
        val workManager = WorkManager.getInstance(context)
        // result.get() blocks only until the enqueue operation completes, not until the work has
        // run.
        workManager.enqueue(request).result.get()
        return waitForEnd(workManager, request.id)
    }

    private fun waitForEnd(workManager: WorkManager, id: UUID): WorkInfo.State =
        pollMainLooper({ "work did not finish" }) { workManager.getWorkInfoById(id).get()!!.state.takeIf { it.isFinished } }

    @Test
    fun validatedNumberIsStoredAsVerified() {
        server.reply = """{"data":{"validatePhone":{"verifiedPhone":"+4915112345678"}}}"""
        assertEquals(WorkInfo.State.SUCCEEDED, run("015112345678"))
        assertTrue(server.requests.single().second.contains("015112345678"))
        val prefs = GlobalContext.get().get<Preferences>()
        assertEquals("+4915112345678", prefs.getString("phoneNumber"))
        assertTrue(prefs.getBoolean("phoneNumberVerified"))
    }

    @Test
    fun errorReplyOrMissingNumberFailsAndStoresNothing() {
        server.reply = """{"errors":[{"message":"invalid phone"}]}"""
        assertEquals(WorkInfo.State.FAILED, run("123"))
        // Only the first run reaches the server, as the count of one below shows, so a null phone
        // fails without a request.
        assertEquals(WorkInfo.State.FAILED, run(null))
        assertEquals(1, server.requests.size)
        val prefs = GlobalContext.get().get<Preferences>()
        assertNull(prefs.getString("phoneNumber"))
        assertFalse(prefs.getBoolean("phoneNumberVerified"))
    }
}
