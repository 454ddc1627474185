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
import e3.D_2
import e3.t_2
import f3.o_2
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.catch

/**
 * Tracks at most one entry per vacation uuid in each map, so repeated calls for the same vacation
 * replace each other rather than pile up.
 */
class VacationSyncManager(
    private val context: Context,
    private val api: GraphqlApi,
) : KoinComponent {
    private val removeJobs = HashMap<String, Job>()
    private val updateJobs = HashMap<String, Job>()

    suspend fun removeVacation(vacation: Vacation) {
        val uuid = vacation.uuid
        // The earlier entry for this uuid goes to cancel before it is overwritten on the next
        // line.
        removeJobs[uuid]?.let { it.cancel() }
        // uuid!! runs before the api call is built, so a vacation without a uuid throws and
        // nothing is stored or sent.
        removeJobs[uuid!!] = api.removeVacation(vacation).onEach(
                        { scheduleRemoveVacation(this@VacationSyncManager, vacation) }).catch(
                    { removeJobs.remove(uuid) }
                ).onEach(
                { }
            ).launchIn(
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
        )
    }

    suspend fun updateVacation(vacation: Vacation) {
        val uuid = vacation.uuid
        updateJobs[uuid]?.let { it.cancel() }
        updateJobs[uuid!!] = api.updateVacation(vacation).onEach(
                        { scheduleUpdateVacation(this@VacationSyncManager, vacation) }).catch(
                    { updateJobs.remove(uuid) }
                ).onEach(
                { }
            ).launchIn(
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
        )
    }

    override fun getKoin(): Koin = org.koin.core.context.GlobalContext.get()

    private companion object {
        // Runs from the api-call wrapper above. The fields are stored as epoch seconds, not
        // millis, so the worker must read them as seconds.
        private fun scheduleRemoveVacation(manager: VacationSyncManager, vacation: Vacation) {

            val map = HashMap<String, Any?>()

            map["uuid"] = vacation.uuid

            map["startTime"] = vacation.startTime.X.epochSecond
            map["endTime"] = vacation.endTime.X.epochSecond

            map["tzName"] = vacation.tzName

            // Remove and update both queue under the bare uuid, so they share one unique name per
            // vacation.
            val uuid = vacation.uuid!!
            val constraints = e3.d_2(2, false, false, true, false, -1L, -1L, LinkedHashSet<Any>().toSet())
            val context = manager.context
            // Replace any pending work queued under the same unique name.
            o_2.e(context).c(uuid)
            val workManager: D_2 = o_2.e(context)
            // 10000 ms gives a 10 s value for k.
            val builder = t_2(RemoveVacationMutationWorker::class.java)
                .a("removeVacation")
                .k(10000L, TimeUnit.MILLISECONDS)
            (builder.c as n3.n_2).j = constraints
            val inputData = e3.h_2(map)
            e3.h_2.d(inputData)
            (builder.c as n3.n_2).e = inputData
            workManager.a(uuid, builder.b()).a()
        }

        private fun scheduleUpdateVacation(manager: VacationSyncManager, vacation: Vacation) {

            val map = HashMap<String, Any?>()

            map["uuid"] = vacation.uuid

            map["startTime"] = vacation.startTime.X.epochSecond
            map["endTime"] = vacation.endTime.X.epochSecond

            map["tzName"] = vacation.tzName

            val uuid = vacation.uuid!!
            val constraints = e3.d_2(2, false, false, true, false, -1L, -1L, LinkedHashSet<Any>().toSet())
            val context = manager.context
            // Replace any pending work queued under the same unique name.
            o_2.e(context).c(uuid)
            val workManager: D_2 = o_2.e(context)
            val builder = t_2(UpdateVacationMutationWorker::class.java)
                .a("updateVacation")
                .k(10000L, TimeUnit.MILLISECONDS)
            (builder.c as n3.n_2).j = constraints
            val inputData = e3.h_2(map)
            e3.h_2.d(inputData)
            (builder.c as n3.n_2).e = inputData
            workManager.a(uuid, builder.b()).a()
        }
    }
}
