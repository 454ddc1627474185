/*
 * Runs as WorkManager work that uploads one form attachment. startWork reads a JSON string under
 * the "attachment" input key, decodes it with the lenient json configuration, and passes the
 * result to the repository's uploadAttachment on an IO coroutine. Missing, empty or undecodable
 * input ends at once in failure, as does a run attempt count above the limit. A finished upload
 * resolves the future with success or retry. The repository comes from Koin through getKoin, so
 * the global Koin context has to be started before this work runs.
 */
package com.miridex.predrivechecklist.work

import android.content.Context
import timber.log.Timber
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.miridex.common.model.FormSpecAttachment
import kotlinx.serialization.json.Json
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.checklist.data.PreDriveCheckListRepository as ContentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Decodes the form attachment passed in the input data and processes it;
 * gives up once the run attempt count exceeds [maxRunAttempts].
 */
class FormAttachmentWorker(
    ctx: Context,
    params: WorkerParameters,
) : ListenableWorker(ctx, params), KoinComponent {

    /**
     * runAttemptCount starts at 0, so with a limit of 3 the runs with counts 0 through 3 upload,
     * and the fifth run (count 4) fails without uploading.
     */
    val maxRunAttempts = 3

    override fun onStopped() {
        Timber.d(null as String?)
    }

    /**
     * Only decoding uses this instance, so prettyPrint has no effect here, while unknown keys in
     * the input are ignored instead of failing the decode.
     */
    private val json: Json = Json {
        isLenient = true
        ignoreUnknownKeys = true
        prettyPrint = true
    }

    override fun startWork(): ListenableFuture<Result> {
        // The delegate resolves on first access, which happens inside the coroutine, so a missing
        // definition surfaces there and fails the future.
        val contentRepository: ContentRepository by inject()
        val attachmentJson = inputData.getString("attachment")
        var attachment: FormSpecAttachment? = null
        if (!attachmentJson.isNullOrEmpty()) {
            try {
                attachment = json.decodeFromString(FormSpecAttachment.serializer(), attachmentJson)
            } catch (e: Exception) {
                return CallbackToFutureAdapter.getFuture { it.set(Result.failure()) }
            }
        }

        return when {
            attachment == null -> CallbackToFutureAdapter.getFuture { it.set(Result.failure()) }
            runAttemptCount > maxRunAttempts -> CallbackToFutureAdapter.getFuture { it.set(Result.failure()) }
            else -> CallbackToFutureAdapter.getFuture { completer -> CoroutineScope(Dispatchers.IO).launch { runCatching {
                when {
                    // An unsuccessful upload returns retry, so WorkManager reruns this request
                    // until the run attempt limit applies.
                    contentRepository.uploadAttachment(attachment).isSuccessful -> Result.success()
                    else -> Result.retry()
                }
            // A call that throws fails the future, as a throwing resolver does.
            }.fold(completer::set, completer::setException) } }
        }
    }

    override fun getKoin(): Koin = org.koin.core.context.GlobalContext.get()
}
