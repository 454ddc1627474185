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
import e3.D_2
import e3.t_2
import f3.o_2
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.catch

class WorkScheduleSyncManager(
    private val context: Context,
    private val api: GraphqlApi,
) : KoinComponent {
    /**
     * A single slot for the whole schedule, so a newer update always displaces an older one,
     * whatever it contains.
     */
    private var updateJob: Job? = null

    suspend fun updateWorkSchedule(workSchedule: WorkSchedule) {
        updateJob?.let { it.cancel() }
        updateJob = api.updateWorkSchedule(workSchedule).onEach(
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
        // The whole schedule is sent as JSON from WorkSchedule.serializer(), so the worker must
        // decode it with the same serializer.
        private fun scheduleUpdateWorkSchedule(manager: WorkScheduleSyncManager, workSchedule: WorkSchedule) {

            val map = HashMap<String, Any?>()
            val jsonElement = kotlinx.serialization.json.Json.encodeToString(
                WorkSchedule.serializer(),
                workSchedule
            )
            map["workSchedule"] = jsonElement

            val constraints = e3.d_2(2, false, false, true, false, -1L, -1L, LinkedHashSet<Any>().toSet())
            val context = manager.context
            // Replace any pending work queued under the same unique name.
            o_2.e(context).c("updateWorkSchedule")
            val workManager: D_2 = o_2.e(context)
            val builder = t_2(WorkScheduleMutationWorker::class.java)
                .a("updateWorkSchedule")
                .k(10000L, TimeUnit.MILLISECONDS)
            (builder.c as n3.n_2).j = constraints
            val inputData = e3.h_2(map)
            e3.h_2.d(inputData)
            (builder.c as n3.n_2).e = inputData
            workManager.a("updateWorkSchedule", builder.b()).a()
        }
    }
}
