/*
 * Turns the worker's input data into a Vacation and returns a WorkManager future built with
 * CallbackToFutureAdapter. startWork reads four keys and builds the Vacation only when all of them
 * are present and non-zero. With no Vacation it returns RemoveVacationWork with 0. Once
 * runAttemptCount exceeds maxAttempts it returns RemoveVacationWork with 1. Otherwise it wraps the
 * result of repository.removeVacation in VacationMutationBlock. The repository is resolved lazily
 * from GlobalContext's Koin container.
 */
package com.miridex.alrirex.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.work.mutation.RemoveVacationWork
import app.work.mutation.VacationMutationBlock
import com.google.common.util.concurrent.ListenableFuture
import com.miridex.graphql.model.Vacation
import logging.AppLogger
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import androidx.concurrent.futures.CallbackToFutureAdapter
import datetime.DateValue

class RemoveVacationMutationWorker(ctx: Context, params: WorkerParameters) :
    ListenableWorker(ctx, params), KoinComponent {

    /**
     * Resolved at most once per worker instance, and only on first read, which happens only in the
     * mutation branch.
     */
    val repository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<com.miridex.graphql.GraphqlApi>()
    }
    private val maxAttempts = 3

    override fun startWork(): ListenableFuture<Result> {
        var startTime: Long = inputData.getLong("startTime", 0)
        var endTime: Long = inputData.getLong("endTime", 0)
        var uuid: String? = inputData.getString("uuid")
        var timeZoneName: String? = inputData.getString("tzName")

        val vacation: Vacation? = when {
            // Zero is getLong's default, so a missing key and a stored epoch 0 both give a null
            // vacation.
            startTime != 0L && endTime != 0L && uuid != null && timeZoneName != null ->
                Vacation(uuid, DateValue.fromEpochSeconds(startTime), DateValue.fromEpochSeconds(endTime), timeZoneName)
            else -> null
        }

        return if (vacation == null) {
            CallbackToFutureAdapter.getFuture(RemoveVacationWork(this, 0))
        } else if (runAttemptCount > maxAttempts) {
            CallbackToFutureAdapter.getFuture(RemoveVacationWork(this, 1))
        } else {
            // removeVacation is called right here, before getFuture, and its result is handed to
            // the block.
            CallbackToFutureAdapter.getFuture(VacationMutationBlock(repository.removeVacation(vacation)))
        }
    }

    override fun onStopped() {
        AppLogger.logger.h()
    }

    /**
     * Resolves from GlobalContext, so the lazily built work object takes its dependencies from that
     * container.
     */
    override fun getKoin(): Koin = org.koin.core.context.GlobalContext.get()
}
