/*
 * Trip mutation worker with no extra input: once the base class has checked tripUuid, fleets and
 * the attempt count, it returns the TripMutationBlock kind 2 future.
 */
package com.miridex.miridex.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.worker.TripMutationBlock
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture

class UserTripFleetsMutationWorker(
    ctx: Context,
    params: WorkerParameters
)  : TripMutationWorker(ctx, params) {
    override fun createWork(): ListenableFuture<ListenableWorker.Result> {
        return CallbackToFutureAdapter.getFuture(TripMutationBlock(this, 2))
    }
}
