/*
 * Sends vacation removals and updates to the GraphQL API. For each value a returned flow emits, it
 * queues a delayed WorkManager job of the matching worker class. One collection job is tracked per
 * vacation uuid, in separate maps for removals and updates, so a new call for the same uuid
 * cancels the older one. Worker input carries the uuid, start and end times in epoch seconds, and
 * the time-zone name. The unique work name is the bare uuid for both kinds, so a later request
 * replaces a pending one.
 */
package app.sync4

import org.koin.core.Koin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.KoinComponent
import android.content.Context
import org.koin.core.context.GlobalContext
import com.miridex.graphql.GraphqlApi
import com.miridex.graphql.model.Vacation
import com.miridex.alrirex.work.RemoveVacationMutationWorker
import com.miridex.alrirex.work.UpdateVacationMutationWorker
import androidx.work.WorkManager
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.catch

class VacationSyncManager(
    private val context: Context,
    val graphqlApi: GraphqlApi,
) : KoinComponent {
    /**
     * Locked on its own monitor both by callers and by the flow's catch handler, which runs on an
     * IO thread.
     */
    private val removeJobs = HashMap<String, Job>()
    /**
     * Follows the same locking as removeJobs, for update flows; the two maps share no lock.
     */
    private val updateJobs = HashMap<String, Job>()

    suspend fun removeVacation(vacation: Vacation) {
        val uuid = vacation.uuid
        // A null uuid is looked up without error but then throws at the !! below, before any flow
        // is launched.
        synchronized(removeJobs) {
        // The earlier entry for this uuid goes to cancel before it is overwritten on the next
        // line.
        removeJobs[uuid]?.let { it.cancel() }
        // Each launch gets a fresh IO scope, so this map entry is the only handle for cancelling
        // it. An upstream exception drops the entry. A job that completes normally stays until the
        // next call for the uuid cancels it, which then has no effect.
        removeJobs[uuid!!] = graphqlApi.removeVacation(vacation).onEach(
                        { scheduleRemoveVacation(this@VacationSyncManager, vacation) }).catch(
                    { synchronized(removeJobs) { removeJobs.remove(uuid) } }
                ).onEach(
                { }
            ).launchIn(
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
        )
        }
    }

    /**
     * Mirrors removeVacation, using the update map, the update API call and the update worker.
     */
    suspend fun updateVacation(vacation: Vacation) {
        val uuid = vacation.uuid
        synchronized(updateJobs) {
        updateJobs[uuid]?.let { it.cancel() }
        // Indexed assignment evaluates uuid!! before calling the API, so a null uuid never starts
        // a request.
        updateJobs[uuid!!] = graphqlApi.updateVacation(vacation).onEach(
                        { scheduleUpdateVacation(this@VacationSyncManager, vacation) }).catch(
                    { synchronized(updateJobs) { updateJobs.remove(uuid) } }
                ).onEach(
                { }
            ).launchIn(
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
        )
        }
    }

    override fun getKoin(): Koin = org.koin.core.context.GlobalContext.get()

    private companion object {
        // Runs on the IO dispatcher for every emitted API value. Each emission re-queues the work,
        // and REPLACE restarts the 10 s delay.
        private fun scheduleRemoveVacation(manager: VacationSyncManager, vacation: Vacation) {

            val map = HashMap<String, Any?>()

            map["uuid"] = vacation.uuid

            map["startTime"] = vacation.startTime.epochSeconds
            map["endTime"] = vacation.endTime.epochSeconds

            map["tzName"] = vacation.tzName

            val uuid = vacation.uuid!!
            // Requires a connected network and a battery that is not low; no charging, idle,
            // storage or content-URI conditions are set.
            val constraints = androidx.work.Constraints(androidx.work.NetworkType.CONNECTED, false, false, true, false, -1L, -1L, LinkedHashSet<androidx.work.Constraints.ContentUriTrigger>().toSet())
            val context = manager.context
            // Replace any pending work queued under the same unique name.
            WorkManagerImpl.getInstance(context).cancelUniqueWork(uuid)
            val workManager: WorkManager = WorkManagerImpl.getInstance(context)
            // The worker runs no sooner than 10 s after enqueueing, and only once the constraints
            // hold.
            val builder = OneTimeWorkRequest.Builder(RemoveVacationMutationWorker::class.java)
                .addTag("removeVacation")
                .setInitialDelay(10000L, TimeUnit.MILLISECONDS)
            builder.setConstraints(constraints)
            val inputData = androidx.work.Data.Builder().putAll(map).build()
            androidx.work.Data.toByteArrayInternalV1(inputData)
            builder.setInputData(inputData)
            // Because removal and update both use the bare uuid as the name, a removal queued
            // after a pending update for the same vacation replaces it, and the reverse also
            // holds.
            workManager.enqueueUniqueWork(uuid, androidx.work.ExistingWorkPolicy.REPLACE, builder.build())
        }

        private fun scheduleUpdateVacation(manager: VacationSyncManager, vacation: Vacation) {

            val map = HashMap<String, Any?>()

            map["uuid"] = vacation.uuid

            map["startTime"] = vacation.startTime.epochSeconds
            map["endTime"] = vacation.endTime.epochSeconds

            map["tzName"] = vacation.tzName

            val uuid = vacation.uuid!!
            val constraints = androidx.work.Constraints(androidx.work.NetworkType.CONNECTED, false, false, true, false, -1L, -1L, LinkedHashSet<androidx.work.Constraints.ContentUriTrigger>().toSet())
            val context = manager.context
            // Replace any pending work queued under the same unique name.
            WorkManagerImpl.getInstance(context).cancelUniqueWork(uuid)
            val workManager: WorkManager = WorkManagerImpl.getInstance(context)
            val builder = OneTimeWorkRequest.Builder(UpdateVacationMutationWorker::class.java)
                .addTag("updateVacation")
                .setInitialDelay(10000L, TimeUnit.MILLISECONDS)
            builder.setConstraints(constraints)
            val inputData = androidx.work.Data.Builder().putAll(map).build()
            androidx.work.Data.toByteArrayInternalV1(inputData)
            builder.setInputData(inputData)
            workManager.enqueueUniqueWork(uuid, androidx.work.ExistingWorkPolicy.REPLACE, builder.build())
        }
    }
}
