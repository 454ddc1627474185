/*
 * Runs as WorkManager work that submits a form answer. startWork needs a "formUuid" string, a
 * "fleets" string array and a "form" JSON string in its input, decodes the form, and passes all
 * three to submitFormAnswer on an IO coroutine. Absent or undecodable input resolves the future
 * with failure straight away, as does a run attempt count above the limit. A submission that
 * completes yields success or failure, never retry.
 */
package com.miridex.predrivechecklist.work

import android.content.Context
import timber.log.Timber
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.miridex.common.model.FormSpec
import kotlinx.serialization.json.Json
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.checklist.data.PreDriveCheckListRepository as Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Decodes the form passed in the input data together with its UUID and fleets and processes it;
 * gives up once the run attempt count exceeds [maxRunAttempts].
 */
class FormsMutationWorker(
    ctx: Context,
    params: WorkerParameters,
) : ListenableWorker(ctx, params), KoinComponent {

    val maxRunAttempts = 3

    override fun onStopped() {
        Timber.d(null as String?)
    }

    override fun startWork(): ListenableFuture<Result> {
        val repository: Repository by inject()
        val formUuid = inputData.getString("formUuid")
        val fleets = inputData.getStringArray("fleets")
        val formJson = inputData.getString("form")
        var form: FormSpec? = null
        if (!formJson.isNullOrEmpty()) {
            try {
                // Decodes with the default Json configuration, which is strict and rejects keys
                // that FormSpec does not declare, so such input fails here.
                form = Json.decodeFromString(FormSpec.serializer(), formJson)
            } catch (e: Exception) {
                return CallbackToFutureAdapter.getFuture { it.set(Result.failure()) }
            }
        }

        // An empty form string leaves form null, so that input also fails here.
        if (formUuid == null || fleets == null || form == null) {
            return CallbackToFutureAdapter.getFuture { it.set(Result.failure()) }
        }
        return if (runAttemptCount > maxRunAttempts) {
            CallbackToFutureAdapter.getFuture { it.set(Result.failure()) }
        } else {
            CallbackToFutureAdapter.getFuture { completer -> CoroutineScope(Dispatchers.IO).launch { runCatching {
                when {
                    // Because no branch returns retry, the attempt limit above only matters for
                    // reruns that WorkManager starts on its own.
                    repository.submitFormAnswer(formUuid, fleets, form).isSuccessful -> Result.success()
                    else -> Result.failure()
                }
            // A call that throws fails the future, as a throwing resolver does.
            }.fold(completer::set, completer::setException) } }
        }
    }

    override fun getKoin(): Koin = org.koin.core.context.GlobalContext.get()
}
