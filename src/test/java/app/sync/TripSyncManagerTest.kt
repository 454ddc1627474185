/*
 * Tests how a trip update reaches the server and falls back to WorkManager work, against a local
 * GraphQL server built from tripsModule. Each test sets server.reply before acting, then polls the
 * main looper until the expected work or job state shows, because both the send and the enqueue
 * happen asynchronously. setUp must start WorkManager before a test calls WorkManager.getInstance.
 * tearDown resets WorkManager before closing the server, so no work is left for the next test.
 */
package app.sync

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.trip3.TripsViewModel
import app.trips.tripsModule
import com.miridex.common.model.AiNst
import com.miridex.companion.pollMainLooper
import com.miridex.companion.resetWorkManager
import com.miridex.companion.startWorkManager
import com.miridex.graphql.LocalGraphqlServer
import com.miridex.miridex.work.UserTripMutationWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A trip update (TripsViewModel.updateTrip, as the trip sheet sends it) is sent as UpdateUserTrip; an error answer hands it to the worker, which retries on error. */
@RunWith(RobolectricTestRunner::class)
class TripSyncManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalGraphqlServer
    /**
     * An answer with an errors array and no data. The manager hands the update to WorkManager on
     * it, and the worker asks for a retry.
     */
    private val errorReply = """{"errors":[{"message":"trip locked"}]}"""

    @Before
    fun setUp() {
        server = LocalGraphqlServer(context, tripsModule)
        startWorkManager(context)
    }

    @After
    fun tearDown() {
        resetWorkManager()
        server.close()
    }

    /**
     * Adapts a Boolean check to pollMainLooper: takeIf yields null while check() fails and true
     * once it passes.
     */
    private fun waitFor(check: () -> Boolean) = pollMainLooper { true.takeIf { check() } }

    @Test
    fun failedUpdateIsEnqueuedForTheWorker() {
        server.reply = errorReply
        val manager = GlobalContext.get().get<TripSyncManager>()
        GlobalContext.get().get<TripsViewModel>().updateTrip("trip-7", listOf("fleet-a"), true, false, AiNst.User)
        val workManager = WorkManager.getInstance(context)
        waitFor { workManager.getWorkInfosForUniqueWork("trip-7").get().isNotEmpty() }
        val work = workManager.getWorkInfosForUniqueWork("trip-7").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertTrue("updateTrip" in work.tags)
        val body = server.requests.single().second
        assertTrue(body.contains("trip-7") && body.contains("fleet-a") && body.contains("\"incognito\":true"))
        // Waits until the manager no longer holds a job for trip-7, so its handling of the failed
        // reply has ended before tearDown runs.
        waitFor { manager.updateJobs["trip-7"] == null }
    }

    @Test
    fun workerSucceedsOnAnswerAndRetriesOnError() {
        val workManager = WorkManager.getInstance(context)
        fun run(): WorkInfo {
            val request = OneTimeWorkRequestBuilder<UserTripMutationWorker>().setInputData(workDataOf(
                "tripUuid" to "trip-9", "fleets" to arrayOf("fleet-b"), "nonScorable" to true, "aiNst" to 1, "version" to 4)).build()
            workManager.enqueue(request).result.get()
            // A run counts as done once it has finished, or once it is ENQUEUED again after at
            // least one attempt. The second case is how a retry shows, so waiting only for a
            // finished state would not end on the error reply.
            waitFor { workManager.getWorkInfoById(request.id).get()!!.let { it.state.isFinished || (it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0) } }
            return workManager.getWorkInfoById(request.id).get()!!
        }
        server.reply = """{"data":{"updateUserTrip":{"tripUuid":"trip-9","incognito":false,"nonScorable":true,"version":4,"aiNst":1}}}"""
        assertEquals(WorkInfo.State.SUCCEEDED, run().state)
        assertTrue(server.requests.single().second.contains("\"nonScorable\":true"))
        server.reply = errorReply
        val retried = run()
        assertEquals(WorkInfo.State.ENQUEUED, retried.state)
        assertEquals(1, retried.runAttemptCount)
    }

    @Test
    fun aFleetsUpdateLeavesTheQueuedUpdateOfTheSameTrip() {
        val manager = GlobalContext.get().get<TripSyncManager>()
        manager.enqueueTripUpdate("trip-7", 3, listOf("fleet-a"), true, false, AiNst.User)
        manager.enqueueTripFleetsUpdate("trip-7", listOf("fleet-b"))
        // Both calls use the unique name trip-7. The single work item still tagged updateTrip
        // shows that the fleets update left the queued full update in place.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("trip-7").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertTrue("updateTrip" in work.tags)
    }
}
