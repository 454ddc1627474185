/*
 * Trip mutation worker that also reads two flags and two numbers from its input, then hands off to
 * the TripMutationBlock kind 3 future once the base checks pass.
 */
package com.miridex.miridex.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.worker.TripMutationBlock
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture

class UserTripMutationWorker(
    ctx: Context,
    params: WorkerParameters,
)  : TripMutationWorker(ctx, params) {
    var incognito = false
    var nonScorable = false
    var aiNst = 0
    var version = 1

    /**
     * A key that is absent, or stored with another type, falls back to the default. For example, a
     * version stored as a Long is not an Int, so version stays 1.
     */
    override fun loadExtras() {
        incognito = inputData.keyValueMap["incognito"] as? Boolean ?: false
        nonScorable = inputData.keyValueMap["nonScorable"] as? Boolean ?: false
        aiNst = inputData.keyValueMap["aiNst"] as? Int ?: 0
        version = inputData.keyValueMap["version"] as? Int ?: 1
    }

    override fun createWork(): ListenableFuture<ListenableWorker.Result> {
        return CallbackToFutureAdapter.getFuture(TripMutationBlock(this, 3))
    }
}
