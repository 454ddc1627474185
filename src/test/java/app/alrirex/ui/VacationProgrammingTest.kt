/*
 * Runs the save paths of the vacation and work-schedule screens against a local GraphQL server,
 * under Robolectric with WorkManager started. Each save sends its mutation and queues a tagged
 * one-time worker. runQueued checks that request's delay and network constraint, then starts it
 * through WorkManager's processor instead of waiting, and polls until it ends, so each mutation is
 * counted twice. The server answers by operation name, and the assertions inspect its recorded
 * requests. setUp and tearDown give every test a fresh server and a fresh WorkManager.
 */
package app.alrirex.ui

import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import app.incognito.incognitoModule
import com.miridex.alrirex.work.UpdateVacationMutationWorker
import com.miridex.companion.pollMainLooper
import com.miridex.companion.resetWorkManager
import com.miridex.companion.startWorkManager
import com.miridex.graphql.LocalGraphqlServer
import com.miridex.graphql.model.WorkHours
import com.miridex.graphql.model.WorkSchedule
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Saving or removing a vacation and saving the work schedule send the mutation and queue its
 * mutation worker, which WorkManager runs after the delay and which sends the mutation again.
 */
@RunWith(RobolectricTestRunner::class)
class VacationProgrammingTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalGraphqlServer

    @Before
    fun setUp() {
        server = LocalGraphqlServer(context, incognitoModule)
        // Picks a canned response by searching the request body; a body naming neither vacation
        // operation gets the work-schedule answer.
        server.answer = { body ->
            when {
                "UpdateUserVacation" in body -> """{"data":{"updateUserVacation":{"uuid":"v-1","startTime":"2024-07-01T00:00:00Z","endTime":"2024-07-15T00:00:00Z","tzName":"UTC"}}}"""
                "DeleteUserVacation" in body -> """{"data":{"deleteUserVacation":{"uuid":"v-1"}}}"""
                else -> """{"data":{"updateUserWorkSchedule":{"workHours":[],"tzName":"UTC","enabled":true,"weeklyReminders":false}}}"""
            }
        }
        startWorkManager(context)
    }

    @After
    fun tearDown() {
        resetWorkManager()
        server.close()
    }

    /**
     * Waits for the work queued under [tag] (10 s delay, network required), then starts it as
     * WorkManager does once the delay has passed and the network is up, and waits for its end.
     */
    private fun runQueued(tag: String, ended: (WorkInfo) -> Boolean = { it.state.isFinished }): WorkInfo {
        val workManager = WorkManagerImpl.getInstance(context)
        // Requiring runAttemptCount 0 keeps a request that was re-enqueued after a run from being
        // taken as the first queueing.
        val queued = waitFor(tag) { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 0 }
        assertEquals(10_000L, queued.initialDelayMillis)
        assertEquals(NetworkType.CONNECTED, queued.constraints.requiredNetworkType)
        // Starts the work on WorkManager's task thread, skipping the delay and the constraint; the
        // token is keyed by the request's id and generation.
        workManager.workTaskExecutor.executeOnTaskThread {
            workManager.processor.startWork(StartStopToken(WorkGenerationalId(queued.id.toString(), queued.generation)))
        }
        // Matching on the same id keeps another request under the tag from ending the wait.
        return waitFor(tag) { it.id == queued.id && ended(it) }
    }

    private fun waitFor(tag: String, done: (WorkInfo) -> Boolean): WorkInfo =
        pollMainLooper({ "work $tag not there: ${WorkManager.getInstance(context).getWorkInfosByTag(tag).get()}" }) {
            WorkManager.getInstance(context).getWorkInfosByTag(tag).get().firstOrNull(done)
        }

    /** Saves a vacation from 1 to 14 July 2024 through the screen's saver. */
    private fun saveVacation(): VacationViewModel {
        val viewModel = GlobalContext.get().get<VacationViewModel>()
        viewModel.startDate.value = Date(1_719_792_000_000)
        viewModel.endDate.value = Date(1_720_915_200_000)
        VacationSaver(viewModel).save()
        return viewModel
    }

    /**
     * Counts the recorded request bodies that name the operation, which covers both the direct
     * send and the worker's send.
     */
    private fun sent(operation: String) = server.requests.count { "\"operationName\":\"$operation\"" in it.second }

    @Test
    fun savingAVacationSendsItAndItsMutationWorker() {
        val viewModel = saveVacation()
        assertEquals(WorkInfo.State.SUCCEEDED, runQueued("updateVacation").state)
        // One send comes from the save and one from the worker.
        assertEquals(2, sent("UpdateUserVacation"))
        // The last request is the worker's, and it sends the end date as the final second of the
        // chosen last day.
        assertTrue(server.requests.last().second.contains("\"endTime\":\"2024-07-14T23:59:59Z\""))
        assertEquals(VacationLoadState.CURRENT, viewModel.state.value)
    }

    @Test
    fun removingAVacationSendsTheDeleteAndItsMutationWorker() {
        val viewModel = saveVacation()
        // Both works share the vacation's unique name: the save's must be queued before the delete replaces it.
        waitFor("updateVacation") { it.state == WorkInfo.State.ENQUEUED }
        val vacation = viewModel.vacation.value!!
        runBlocking { viewModel.deleteVacation(vacation) }
        assertEquals(WorkInfo.State.SUCCEEDED, runQueued("removeVacation").state)
        assertEquals(2, sent("DeleteUserVacation"))
        // The last request, the worker's delete, carries the deleted vacation's uuid.
        assertTrue(server.requests.last().second.contains(vacation.uuid!!))
        assertNull(viewModel.vacation.value)
    }

    @Test
    fun savingTheWorkScheduleSendsItAndItsMutationWorker() {
        val viewModel = GlobalContext.get().get<WorkScheduleViewModel>()
        viewModel.applySchedule(WorkSchedule.defaultSchedule())
        // Replaces shift 0 with 08:15 to 16:45, the times the last request is then checked for.
        viewModel.replaceShift(0, WorkHours("08:15", "16:45", 1, true))
        runBlocking { viewModel.buildWorkSchedule() }
        assertEquals(WorkInfo.State.SUCCEEDED, runQueued("updateWorkSchedule").state)
        assertEquals(2, sent("UpdateUserWorkSchedule"))
        assertTrue(server.requests.last().second.contains("\"startTime\":\"08:15\",\"endTime\":\"16:45\""))
        assertEquals(WorkScheduleLoadState.CURRENT, viewModel.loadingFlow.value)
    }

    @Test
    fun aGraphqlErrorInTheWorkerRetriesAndAWorkerWithoutItsVacationFails() {
        val first = server.answer
        // From the second send on, the answer is a GraphQL error; the save's own first send still
        // gets the normal answer.
        server.answer = { body -> if (sent("UpdateUserVacation") > 1) """{"data":null,"errors":[{"message":"busy"}]}""" else first(body) }
        val viewModel = saveVacation()
        // Ends the wait once the first attempt is over; a retry result puts the work back to
        // ENQUEUED rather than a finished state.
        val retried = runQueued("updateVacation") { it.runAttemptCount == 1 && it.state != WorkInfo.State.RUNNING }
        assertEquals(WorkInfo.State.ENQUEUED, retried.state)

        val workManager = WorkManager.getInstance(context)
        // This request has no input data, so the worker has no vacation to send; it fails without
        // another request, as the unchanged count of 2 shows.
        val request = OneTimeWorkRequestBuilder<UpdateVacationMutationWorker>().addTag("noVacation").build()
        workManager.enqueue(request).result.get()
        assertEquals(WorkInfo.State.FAILED, waitFor("noVacation") { it.state.isFinished }.state)
        assertEquals(2, sent("UpdateUserVacation"))
    }
}
