/*
 * A coroutine body that hands a finished checklist form to WorkManager for background sending,
 * then clears the form and marks it complete. It stamps the form with the current time and builds
 * one delayed, network-constrained request per attachment plus one for the form itself, each
 * carrying its payload as JSON in input Data. The form request heads a chain, and the attachment
 * requests depend on it. formSpec and the selected fleet must be set before it runs.
 */
package app.checklist.ui

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import com.miridex.common.ApplicationState
import com.miridex.common.model.FormSpec
import com.miridex.common.model.FormSpecAttachment
import com.miridex.predrivechecklist.work.FormAttachmentWorker
import com.miridex.predrivechecklist.work.FormsMutationWorker
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.ExistingWorkPolicy
import kotlinx.serialization.json.Json
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit

class ScheduleFormSyncCoroutine(private val state: ChecklistFormViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The timestamp is set on the same object that is serialized below, so the sent form
        // carries the time it was queued.
        state.formSpec?.timestamp = Date()

        val store = state.stateStore
        val formId = state.formId
        val fleet = state.appStateHolder
        // Only the currently selected fleet's id is sent; a null selection throws here.
        val fleets = listOf(fleet.selectedFleet.value!!.fleetId)

        val formSpec = state.formSpec!!
        val attachmentsValue = state.attachmentsState.value as List<FormSpecAttachment>?

        "FormsRepository - scheduling a WorkManager task for form mutation ".plus(formId)
        Timber.d(null as String?)

        val requests = mutableListOf<OneTimeWorkRequest>()

        // All requests wait for a connected network before they run.
        val constraints = androidx.work.Constraints(androidx.work.NetworkType.CONNECTED, false, false, true, false, -1L, -1L, emptySet())

        // Applies the 10 second delay and the shared constraints to a request builder
        fun applyConstraints(builder: OneTimeWorkRequest.Builder): OneTimeWorkRequest.Builder {
            val delayed = builder.setInitialDelay(10000L, TimeUnit.MILLISECONDS)
            delayed.setConstraints(constraints)
            return delayed
        }

        if (!attachmentsValue.isNullOrEmpty()) {
            // Each attachment gets its own request, tagged with its uuid, so each upload can be
            // queried or cancelled on its own.
            for (attachment in attachmentsValue) {
                val inputData = Data.Builder().putAll(mapOf("attachment" to Json.encodeToString(FormSpecAttachment.serializer(), attachment))).build()
                // Serializing the Data enforces WorkManager's payload size limit, so an oversized
                // payload throws here.
                Data.toByteArrayInternalV1(inputData)
                val request = applyConstraints(
                    OneTimeWorkRequest.Builder(FormAttachmentWorker::class.java)
                        .addTag("sendFormAttachment_${attachment.uuid}")
                )
                request.setInputData(inputData)
                requests.add(request.build())
            }
        }

        // The form input holds the form's id, a one-element array of fleet ids and the whole form
        // as JSON. With formId "f1" and fleet "A", for example, this is formUuid=f1, fleets=[A].
        val formInput = Data.Builder().putAll(
            mapOf(
                "formUuid" to formId,
                "fleets" to fleets.toTypedArray(),
                "form" to Json.encodeToString(FormSpec.serializer(), formSpec)
            )
        ).build()
        Data.toByteArrayInternalV1(formInput)
        val formRequest = applyConstraints(
            OneTimeWorkRequest.Builder(FormsMutationWorker::class.java)
                .addTag("sendForm")
        )
        formRequest.setInputData(formInput)
        val formWork = formRequest.build()

        // The form is sent first; the attachment uploads follow it
        val workManager = store.workManager
        val firstWork = Collections.singletonList(formWork)
        if (firstWork.isEmpty()) {
            throw IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest.")
        }
        val formContinuation = WorkContinuationImpl(workManager, firstWork)
        val continuation = if (requests.isNotEmpty()) {
            // The attachment requests share the form continuation as their parent. If the form
            // request fails or is cancelled, WorkManager fails or cancels the uploads too.
            WorkContinuationImpl(workManager, null, ExistingWorkPolicy.KEEP, requests, Collections.singletonList(formContinuation))
        } else {
            // With no attachments, only the form request is queued.
            formContinuation
        }
        // Enqueuing the child continuation also enqueues its parent, so both are queued by this
        // one call.
        continuation.enqueue()

        // Once formSpec is cleared, running this again before a new form is set throws at the !!
        // above.
        state.formSpec = null
        state.setCompleteForm()
    }
}
