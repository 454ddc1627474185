/*
 * Sends a trip's settings and fleet list to the server by two routes. The enqueue methods give
 * WorkManager a one-time request that waits 10 seconds and for a connected network, under a unique
 * name per trip, so a newer request replaces a pending one. updateTrip and updateTripFleets call
 * GraphqlApi at once and collect its flow on an IO scope. They keep the job in updateJobs or
 * fleetJobs so that the next call for that trip cancels and awaits the old job first.
 */
package app.sync

import kotlinx.coroutines.Dispatchers


import android.content.Context

import timber.log.Timber

import com.miridex.common.model.AiNst
import com.miridex.graphql.GraphqlApi
import com.miridex.miridex.work.UserTripFleetsMutationWorker
import com.miridex.miridex.work.UserTripMutationWorker

import androidx.work.OneTimeWorkRequest

import androidx.work.impl.WorkManagerImpl

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.launchIn

import org.koin.core.component.KoinComponent
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion

class TripSyncManager(
    val context: Context,
    val api: GraphqlApi,
) : KoinComponent {
    /**
     * Holds the running updateTrip collection for each trip UUID; a key left with a null value
     * means no job is in flight.
     */
    val updateJobs = mutableMapOf<String, Job?>()
    /**
     * Holds the running updateTripFleets collection for each trip UUID, read and replaced by
     * updateTripFleets.
     */
    val fleetJobs = mutableMapOf<String, Job?>()

    fun enqueueTripFleetsUpdate(tripUuid: String, fleets: List<String>) {
        Timber.d(null as String?, *arrayOf<Any>())
        // fleets goes in as an array because WorkManager Data accepts arrays of primitives and
        // strings but rejects a List when putAll copies the map.
        val data  =  mutableMapOf<String, Any?>(
            "tripUuid" to tripUuid,
            "fleets" to fleets.toTypedArray(),
        )

        val constraints = androidx.work.Constraints(androidx.work.NetworkType.CONNECTED, false, false, true, false, -1L, -1L, LinkedHashSet<Nothing>().toSet())
        WorkManagerImpl.getInstance(context).cancelUniqueWork("${tripUuid}_fleets")
        val workManager = WorkManagerImpl.getInstance(context)
        // Each call cancels the trip's pending fleet request and queues a new one delayed 10
        // seconds under the same name, so bursts collapse: calls at 0, 2 and 4 seconds leave only
        // the last request, due at 14 seconds.
        val builder = OneTimeWorkRequest.Builder(UserTripFleetsMutationWorker::class.java)
            .addTag("updateTripFleets")
            .setInitialDelay(10_000L, TimeUnit.MILLISECONDS)
        builder.setConstraints(constraints)
        val inputData = androidx.work.Data.Builder().putAll(data).build()
        androidx.work.Data.toByteArrayInternalV1(inputData)
        builder.setInputData(inputData)
        // Fleet updates use their own key derived from tripUuid, so they do not replace a pending
        // trip update for the same trip.
        workManager.beginUniqueWork("${tripUuid}_fleets", androidx.work.ExistingWorkPolicy.REPLACE, builder.build()).enqueue()
    }

    /**
     * Uses the same scheduling as enqueueTripFleetsUpdate but is keyed by the bare tripUuid and
     * also carries version, the flags and aiNst's value; it leaves a pending fleets request alone.
     */
    fun enqueueTripUpdate(
        tripUuid: String,
        version: Int,
        fleets: List<String>,
        incognito: Boolean,
        nonScorable: Boolean,
        aiNst: AiNst
    ) {
        Timber.d(null as String?, *arrayOf<Any>())
        val data = mutableMapOf<String, Any?>(
            "tripUuid" to tripUuid,
            "fleets" to fleets.toTypedArray(),
            "incognito" to incognito,
            "nonScorable" to nonScorable,
            "aiNst" to aiNst.value,
            "version" to version,
        )
        val constraints = androidx.work.Constraints(androidx.work.NetworkType.CONNECTED, false, false, true, false, -1L, -1L, LinkedHashSet<Nothing>().toSet())
        WorkManagerImpl.getInstance(context).cancelUniqueWork(tripUuid)
        val workManager = WorkManagerImpl.getInstance(context)
        val builder = OneTimeWorkRequest.Builder(UserTripMutationWorker::class.java)
            .addTag("updateTrip")
            .setInitialDelay(10_000L, TimeUnit.MILLISECONDS)
        builder.setConstraints(constraints)
        val inputData = androidx.work.Data.Builder().putAll(data).build()
        androidx.work.Data.toByteArrayInternalV1(inputData)
        builder.setInputData(inputData)
        workManager.beginUniqueWork(tripUuid, androidx.work.ExistingWorkPolicy.REPLACE, builder.build()).enqueue()
    }

    suspend fun updateTripFleets(tripUuid: String, fleetList: ArrayList<String>) {
        val previousJob = fleetJobs[tripUuid]
        if (previousJob != null) {
            previousJob.toString()
            Timber.d(null as String?, *arrayOf<Any>())
            // cancelAndJoin suspends until the old collection has finished, including its
            // completion and catch steps, before a new flow is started for the trip.
            previousJob.cancelAndJoin()
        }
        val fleetKeyForUserTrip = api.setFleetKeyForUserTrip(tripUuid, fleetList)
        val resultStep = ResultLoggingLambda(this, tripUuid, fleetList, null) as suspend (Any?) -> Unit
        val withResult = fleetKeyForUserTrip.onEach(resultStep)
        val completionStep = RemoveFailedEntryLambda(this, tripUuid, null) as suspend FlowCollector<Any?>.(Throwable?) -> Unit
        val withCompletion = withResult.onCompletion(completionStep)
        // catch is chained last, so it receives failures from the API flow and from the onEach and
        // onCompletion steps alike.
        val finalStep = ErrorRetryLambda(this, tripUuid, fleetList, null) as suspend FlowCollector<Any?>.(Throwable) -> Unit
        // launchIn returns at once, and each call builds a new CoroutineScope with no parent, so
        // the job outlives the caller and is cancelled here through this map.
        fleetJobs[tripUuid] = withCompletion.catch(finalStep).launchIn(CoroutineScope(kotlinx.coroutines.Dispatchers.IO))
    }

    suspend fun updateTrip(
        tripUuid: String,
        version: Int,
        fleets: List<String>,
        incognito: Boolean,
        nonScorable: Boolean,
        aiNst: AiNst
    ) {
        val previousJob = updateJobs[tripUuid]
        if (previousJob != null) {
            previousJob.toString()
            Timber.d(null as String?, *arrayOf<Any>())
            // Without the join, the old job's TripSyncLambda completion, which sets
            // updateJobs[tripUuid] to null, could run after the assignment below and erase the new
            // job's entry.
            previousJob.cancelAndJoin()
        }
        val value = aiNst.value
        val fleetKeyForUserTrip = api.updateUserTrip(tripUuid, version, fleets, incognito, nonScorable, value)
        val resumeJob = ResultHandlerWithNst(this, tripUuid, version, fleets, incognito, nonScorable, aiNst, null) as suspend (Any?) -> Unit
        val withResult = fleetKeyForUserTrip.onEach(resumeJob)
        // When the flow ends, updateJobs[tripUuid] is reset to null.
        val tripSyncLambda = TripSyncLambda(0, this, tripUuid)
        val withCompletion = withResult.onCompletion(tripSyncLambda)
        val finalStep = ErrorHandlerWithNst(this, tripUuid, version, fleets, incognito, nonScorable, aiNst, null) as suspend FlowCollector<Any?>.(Throwable) -> Unit
        updateJobs[tripUuid] = withCompletion.catch(finalStep).launchIn(CoroutineScope(kotlinx.coroutines.Dispatchers.IO))
    }
}
