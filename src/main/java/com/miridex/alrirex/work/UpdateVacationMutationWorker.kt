/*
 * Mirrors the remove worker but sends an update mutation. startWork rebuilds a Vacation from four
 * input keys and returns UpdateVacationWork with 0 when any of them is missing or zero. It returns
 * UpdateVacationWork with 1 after more than maxAttempts runs. Otherwise it returns
 * VacationMutationBlock over repository.updateVacation. The GraphqlApi repository comes lazily
 * from GlobalContext.
 */
package com.miridex.alrirex.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.work.mutation.UpdateVacationWork
import app.work.mutation.VacationMutationBlock
import com.google.common.util.concurrent.ListenableFuture
import com.miridex.graphql.model.Vacation
import logging.AppLogger
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import androidx.concurrent.futures.CallbackToFutureAdapter
import datetime.DateValue

class UpdateVacationMutationWorker(ctx: Context, params: WorkerParameters) :
    ListenableWorker(ctx, params), KoinComponent {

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
            // Both times must be non-zero, since 0 is also the value returned for absent keys.
            startTime != 0L && endTime != 0L && uuid != null && timeZoneName != null ->
                Vacation(uuid, DateValue.fromEpochSeconds(startTime), DateValue.fromEpochSeconds(endTime), timeZoneName)
            else -> null
        }

        return if (vacation == null) {
            CallbackToFutureAdapter.getFuture(UpdateVacationWork(this, 0))
        } else if (runAttemptCount > maxAttempts) {
            CallbackToFutureAdapter.getFuture(UpdateVacationWork(this, 1))
        } else {
            // updateVacation is evaluated eagerly, and the lazy repository is first resolved on
            // this line.
            CallbackToFutureAdapter.getFuture(VacationMutationBlock(repository.updateVacation(vacation)))
        }
    }

    override fun onStopped() {
        AppLogger.logger.h()
    }

    override fun getKoin(): Koin = org.koin.core.context.GlobalContext.get()
}
