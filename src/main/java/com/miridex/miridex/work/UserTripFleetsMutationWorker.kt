package com.miridex.miridex.work

import app.maps.support.InvocationHelper
import app.worker.ProxyCallback
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture

class UserTripFleetsMutationWorker(
    ctx: Context,
    params: WorkerParameters
)  : TripMutationWorker(ctx, params) {
    /**
     * Reads no extras of its own. Only tripUuid and fleets from the base class are checked before
     * this runs.
     */
    override fun createWork(): ListenableFuture<ListenableWorker.Result> {
        return InvocationHelper.toFuture(ProxyCallback(0, this))
    }
}
