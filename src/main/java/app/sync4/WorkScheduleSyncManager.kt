/*
 * Sends a work schedule update to the GraphQL API. For each value the returned flow emits, it
 * queues a delayed WorkManager job whose input is the schedule encoded as a JSON string. Only one
 * collection is tracked at a time: a new call cancels the previous job, and a failed flow clears
 * the field. Every request uses one fixed unique work name, so only the latest pending job
 * survives.
 */
package app.sync4

import org.koin.core.Koin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.component.KoinComponent
import android.content.Context
import org.koin.core.context.GlobalContext
import com.miridex.graphql.GraphqlApi
import com.miridex.graphql.model.WorkSchedule
import com.miridex.alrirex.work.WorkScheduleMutationWorker
import androidx.work.WorkManager
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.catch

class WorkScheduleSyncManager(
    private val context: Context,
    val graphqlApi: GraphqlApi,
) : KoinComponent {
    /**
     * Holds the most recently launched collection. The catch handler resets it to null from the IO
     * dispatcher.
     */
    private var updateJob: Job? = null

    suspend fun updateWorkSchedule(workSchedule: WorkSchedule) {
        updateJob?.let { it.cancel() }
        // The new scope on Dispatchers.IO is not tied to any lifecycle, so cancelling through this
        // field is the only way to stop the collection early.
        updateJob = graphqlApi.updateWorkSchedule(workSchedule).onEach(
                        { scheduleUpdateWorkSchedule(this@WorkScheduleSyncManager, workSchedule) }).catch(
                    { updateJob = null }
                ).onEach(
                { }
            ).launchIn(
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
        )
    }

    override fun getKoin(): Koin = org.koin.core.context.GlobalContext.get()

    private companion object {
        private fun scheduleUpdateWorkSchedule(manager: WorkScheduleSyncManager, workSchedule: WorkSchedule) {

            val map = HashMap<String, Any?>()
            // The whole schedule goes in as one JSON string under a single key, because Data
            // stores only primitives, strings and arrays of them. Data caps its serialized size at
            // 10 KB, so an oversized schedule makes build() throw.
            val jsonElement = kotlinx.serialization.json.Json.encodeToString(
                WorkSchedule.serializer(),
                workSchedule
            )
            map["workSchedule"] = jsonElement

            // Requires a connected network and a battery that is not low, with no other
            // conditions.
            val constraints = androidx.work.Constraints(androidx.work.NetworkType.CONNECTED, false, false, true, false, -1L, -1L, LinkedHashSet<androidx.work.Constraints.ContentUriTrigger>().toSet())
            val context = manager.context
            // Replace any pending work queued under the same unique name.
            WorkManagerImpl.getInstance(context).cancelUniqueWork("updateWorkSchedule")
            val workManager: WorkManager = WorkManagerImpl.getInstance(context)
            val builder = OneTimeWorkRequest.Builder(WorkScheduleMutationWorker::class.java)
                .addTag("updateWorkSchedule")
                .setInitialDelay(10000L, TimeUnit.MILLISECONDS)
            builder.setConstraints(constraints)
            val inputData = androidx.work.Data.Builder().putAll(map).build()
            androidx.work.Data.toByteArrayInternalV1(inputData)
            builder.setInputData(inputData)
            // Unlike the vacation jobs there is no per-item key, so a new schedule always replaces
            // whatever schedule job is still pending.
            workManager.enqueueUniqueWork("updateWorkSchedule", androidx.work.ExistingWorkPolicy.REPLACE, builder.build())
        }
    }
}
