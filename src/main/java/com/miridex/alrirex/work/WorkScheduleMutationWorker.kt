/*
 * Decodes a JSON WorkSchedule from input data into a public field, then returns a WorkScheduleWork
 * future whose index depends on the outcome. The index is 0 when decoding throws, 1 when no
 * schedule is set, 2 after more than maxAttempts runs, and 3 otherwise.
 */
package com.miridex.alrirex.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.work.mutation.WorkScheduleWork
import com.google.common.util.concurrent.ListenableFuture
import com.miridex.graphql.model.WorkSchedule
import kotlinx.serialization.json.Json
import logging.AppLogger
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import androidx.concurrent.futures.CallbackToFutureAdapter

class WorkScheduleMutationWorker(ctx: Context, params: WorkerParameters) :
    ListenableWorker(ctx, params), KoinComponent {

    val repository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<com.miridex.graphql.GraphqlApi>()
    }
    private val maxAttempts = 3
    /**
     * Filled by startWork, and still null when the input string is absent or empty.
     */
    @JvmField var workSchedule: WorkSchedule? = null

    override fun startWork(): ListenableFuture<Result> {
        val serializedWorkSchedule = inputData.getString("workSchedule")

        // A null or empty string skips decoding, so workSchedule keeps its current value.
        if (!serializedWorkSchedule.isNullOrEmpty()) {
            try {
                workSchedule = Json.decodeFromString(WorkSchedule.serializer(), serializedWorkSchedule)
            } catch (e: Exception) {
                // Any decode failure returns before the attempt-count check is ever reached.
                return CallbackToFutureAdapter.getFuture(WorkScheduleWork(this, 0))
            }
        }

        // The null check comes first, so a missing schedule yields 1 even after many retries.
        return when {
            workSchedule == null -> CallbackToFutureAdapter.getFuture(WorkScheduleWork(this, 1))
            runAttemptCount > maxAttempts -> CallbackToFutureAdapter.getFuture(WorkScheduleWork(this, 2))
            else -> CallbackToFutureAdapter.getFuture(WorkScheduleWork(this, 3))
        }
    }

    override fun onStopped() {
        AppLogger.logger.h()
    }

    override fun getKoin(): Koin = org.koin.core.context.GlobalContext.get()
}
