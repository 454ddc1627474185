/*
 * Routes one callback object through many library callback interfaces, choosing its behaviour by
 * kind and reading its inputs by casting source and extra to the types each branch expects.
 * attachCompleter serves CallbackToFutureAdapter: each branch hands the completer to work that
 * finishes the future later (CameraX setup, a surface request, a job's completion, GL renderer
 * setup, camera provider setup, a texture view's surface, or a coroutine for vacation or
 * attachment work) and returns a tag for the future. applyTo loads datatransport events with their
 * metadata, execute deletes events or records dropped ones, and create builds Firebase components.
 * If source or extra does not match what the kind expects, the first cast fails at once.
 */
package app.capture

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Surface
import timber.log.Timber
import attachments.FormAttachmentBlock
import callbacks.CameraInitFunction
import androidx.camera.core.CameraX
import androidx.camera.core.ImageProxy
import camera.InitSpec
import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.camera.core.SurfaceRequest
import cancellation.CancelListener
import com.google.firebase.FirebaseCommonRegistrar
import com.miridex.common.analysis.BaseImageAnalyzer
import com.miridex.common.model.FormSpecAttachment
import com.miridex.alrirex.work.RemoveVacationMutationWorker
import com.miridex.alrirex.work.UpdateVacationMutationWorker
import com.google.firebase.components.ComponentContainer
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import consumers.ResultConsumer
import kotlinx.coroutines.Job
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import com.google.android.datatransport.Priority
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentFactory
import androidx.camera.core.impl.utils.futures.AsyncFunction
import futures.CallbackListener
import androidx.camera.core.impl.utils.futures.FutureChain
import androidx.camera.core.impl.utils.futures.Futures
import handlers.ResultCallback
import androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException
import androidx.camera.core.impl.DeferrableSurface
import com.google.firebase.inject.Deferred.DeferredHandler
import com.google.firebase.inject.Provider
import jobs.JobCompletionHandler
import kotlin.jvm.internal.Ref.ObjectRef
import androidx.collection.ArrayMap
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.messaging.RequestDeduplicator
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import operations.CancellableOperation
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.firebase.platforminfo.LibraryVersionComponent
import androidx.camera.view.TextureViewImplementation
import provider.CameraProviderCore
import androidx.camera.core.processing.DefaultSurfaceProcessor
import startup.CameraInitRunnable
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.Logger
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import androidx.camera.camera2.internal.SynchronizedCaptureSessionBaseImpl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import vacationwork.RemoveVacationMutationBlock
import vacationwork.UpdateVacationMutationBlock
import com.google.firebase.platforminfo.LibraryVersion
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch

/**
 * Callback shared by several call sites; [kind] selects the behaviour and
 * [source] and [extra] carry the captured values.
 */
class SwitchedCallback(
    val source: Any?,
    val kind: Int,
    val extra: Any?,
) : AsyncFunction<Any?, Any?>,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    ComponentFactory<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    OnImageAvailableListener,
    DeferredHandler<Any?>,
    CancelListener,
    SynchronizationGuard.CriticalSection<Any?>,
    SQLiteEventStore.Function<SQLiteDatabase, Any?> {
    /**
     * The future stays pending until the work each branch starts sets or fails the completer; the
     * value returned here is only the tag CallbackToFutureAdapter attaches to the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            6 -> {
                val cameraRuntime = source as CameraX
                val executor = cameraRuntime.mCameraExecutor
                // elapsedRealtime is monotonic, so the start time is not affected by wall-clock
                // changes while the executor runs the setup.
                val startRealtimeMs = SystemClock.elapsedRealtime()
                // Setup runs on CameraX's own camera executor. The runnable receives that
                // executor, the context from extra and the completer, so this call returns the tag
                // at once.
                executor.execute(
                    CameraInitRunnable(
                        cameraRuntime,
                        extra as Context,
                        executor,
                        completer,
                        startRealtimeMs,
                        1,
                    ),
                )
                "CameraX initInternal"
            }

            8 -> {
                // The completer is not completed here but parked in the caller's AtomicReference;
                // whoever holds that reference completes it when the surface is recreated.
                val surfaceRequest = source as SurfaceRequest
                (extra as AtomicReference<Any?>).set(completer)
                "SurfaceRequest-surface-recreation(${surfaceRequest.hashCode()})"
            }

            10 -> {
                // The Deferred is used as a plain Job. invokeOnCompletion fires once the job
                // finishes, whether it completed, failed or was cancelled, and
                // JobCompletionHandler is built with the completer and the job.
                val job: Job = source as Deferred<Any?>
                job.invokeOnCompletion(
                    JobCompletionHandler(
                        completer,
                        5,
                        job,
                    ),
                )
                // The tag here is whatever the caller put in extra, not a fixed string.
                extra
            }

            12 -> {
                val processor = source as DefaultSurfaceProcessor
                // The renderer setup is submitted to the processor with ProcessorTask, which
                // carries the InitSpec from extra and the completer, and RejectionTask as the
                // second argument.
                processor.submit(
                    ProcessorTask(processor, extra as InitSpec, completer, 6),
                    RejectionTask(0),
                )
                "Init GlRenderer"
            }

            13 -> {
                val provider = source as CameraProviderCore
                val cameraRuntime = extra as CameraX
                // The whole chain is built under the provider's lock, so two callers cannot start
                // it at the same time on this provider.
                synchronized(provider.lock) {
                    // Starting from an already completed null future makes transformAsync with the
                    // direct executor run the init function right away on this thread, while the
                    // lock is still held.
                    val chain = FutureChain.from(Futures.immediateFuture<Any?>(null))
                    val initFunction = CameraInitFunction(2, cameraRuntime)
                    val transformExecutor = CameraXExecutors.directExecutor()
                    val transformed = Futures.transformAsync(chain, initFunction, transformExecutor)
                    val callback = ResultCallback(completer, 11, cameraRuntime)
                    val listenerExecutor = CameraXExecutors.directExecutor()
                    // The listener hands the transformed future to ResultCallback, which is built
                    // with the completer; both stages use the direct executor, so no thread hop
                    // occurs.
                    transformed.addListener(CallbackListener(transformed, 0, callback), listenerExecutor)
                    "ProcessCameraProvider-initializeCameraX"
                }
            }

            14 -> {
                val textureView = source as TextureViewImplementation
                Logger.d("TextureViewImpl", "Surface set on Preview.")
                val request = textureView.mSurfaceRequest
                val executor = CameraXExecutors.directExecutor()
                val resultConsumer = ResultConsumer(2, completer)
                val surface = extra as Surface
                // The Surface from extra is handed to the texture view's pending request.
                // ResultConsumer, built with the completer, receives the request's result on the
                // direct executor. The tag reads mSurfaceRequest again after this call.
                request.provideSurface(surface, executor, resultConsumer)
                "provideSurface[request=${textureView.mSurfaceRequest} surface=$surface]"
            }

            21 -> {
                val valueRef = source as ObjectRef<*>
                Objects.toString(valueRef.element)
                Timber.d(null as String?)
                // Both vacation branches launch their block on a new CoroutineScope over
                // Dispatchers.Default, which ties the work to no lifecycle scope. The block gets
                // the worker, the shared reference and the completer, and the launched Job becomes
                // the tag.
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch(block = RemoveVacationMutationBlock(
                        extra as RemoveVacationMutationWorker,
                        valueRef,
                        completer,
                        null,
                    ))
            }

            22 -> {
                val valueRef = source as ObjectRef<*>
                Objects.toString(valueRef.element)
                Timber.d(null as String?)
                // Same as kind 21 but with the update worker and UpdateVacationMutationBlock.
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch(block = UpdateVacationMutationBlock(
                        extra as UpdateVacationMutationWorker,
                        valueRef,
                        completer,
                        null,
                    ))
            }

            else -> {
                // The attachment fields are read out of the reference before launching, so the
                // block works on these values even if the reference's element changes later.
                val attachmentRef = source as ObjectRef<*>
                val formUuid = (attachmentRef.element as FormSpecAttachment).formUuid
                val pageKey = (attachmentRef.element as FormSpecAttachment).pageKey
                val uuid = (attachmentRef.element as FormSpecAttachment).uuid
                val file = (attachmentRef.element as FormSpecAttachment).file
                Timber.d(null as String?)
                // FormAttachmentBlock gets the file and ids, the Lazy from extra and the
                // completer; as in the vacation branches, the launched Job is the tag.
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default).launch(block = FormAttachmentBlock(
                        file,
                        formUuid,
                        pageKey,
                        uuid,
                        extra as Lazy<*>,
                        completer,
                        null,
                    ))
            }
        }
    }

    /**
     * Forwards the same provider to both handlers, source first and then extra, so one deferred
     * dependency feeds both.
     */
    override fun handle(provider: Provider<Any?>) {
        (source as DeferredHandler<Any?>).handle(provider)
        (extra as DeferredHandler<Any?>).handle(provider)
    }

    /**
     * Loads up to loadBatchSize events for the transport context, taking its own priority first
     * and filling the rest from the other priorities. It then attaches each event's stored
     * metadata.
     */
    override fun applyTo(database: SQLiteDatabase): Any? {
        val eventDatabase = source as SQLiteEventStore
        val config = eventDatabase.config
        val batchSize = config.loadBatchSize
        val context = extra as TransportContext
        val events = eventDatabase.loadEvents(database, context, batchSize)
        // Priorities are visited in declaration order, skipping the context's own, and the limit
        // shrinks as events pile up. With batch size 200 and 150 events from the first load, the
        // next priority may add 50, and once the list holds 200 the loop stops.
        for (priority in Priority.values()) {
            if (priority != context.priority) {
                val size = events.size
                val limit = config.loadBatchSize - size
                if (limit <= 0) {
                    break
                }
                events.addAll(eventDatabase.loadEvents(database, context.withPriority(priority), limit))
            }
        }

        val metadataById = HashMap<Long, MutableSet<SQLiteEventStore.Metadata>>()
        // Builds one IN selection listing every loaded id; ids 3, 7 and 9 give event_id IN
        // (3,7,9).
        val queryBuilder = StringBuilder("event_id IN (")
        for (i in 0 until events.size) {
            queryBuilder.append((events[i] as PersistedEvent).id)
            if (i < events.size - 1) {
                queryBuilder.append(',')
            }
        }
        val selection = queryBuilder.append(')')
        val cursor = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            selection.toString(),
            null,
            null,
            null,
            null,
        )
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Groups metadata rows by event id. A set per id means identical name/value pairs
                // collapse into one entry.
                var metadata = metadataById[eventId]
                if (metadata == null) {
                    metadata = HashSet()
                    metadataById[eventId] = metadata
                }
                metadata.add(SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // Closed in finally, so a failure while reading rows still releases the cursor.
            cursor.close()
        }

        // Replaces events in place through the list iterator. Events without metadata rows stay
        // untouched; the others are rebuilt with the same id and transport context plus their
        // metadata.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as PersistedEvent
            if (!metadataById.containsKey(event.id)) {
                continue
            }
            val builder = event.event.toBuilder()
            val eventId = event.id
            for (meta in metadataById[eventId]!!) {
                builder.addMetadata(meta.key, meta.value)
            }
            val record = builder.build()
            iterator.set(PersistedEvent.create(eventId, event.transportContext, record))
        }
        return events
    }

    override fun onImageAvailable(reader: ImageReaderProxy) {
        // Both kinds forward to the listener in extra, but they pass source rather than the reader
        // that fired.
        when (kind) {
            7 -> {
                val imageReader = source as SafeCloseImageReaderProxy
                (extra as OnImageAvailableListener).onImageAvailable(imageReader)
            }

            else -> {
                val callback = source as ResultCallback
                (extra as OnImageAvailableListener).onImageAvailable(callback)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val pending = source as RequestDeduplicator
        val key = extra as String
        // The pending request for the key is removed under the deduplicator's own lock. The
        // finished task is returned unchanged as the continuation's result.
        synchronized(pending) {
            (pending.getTokenRequests as ArrayMap<String, Any?>).remove(key)
            return task
        }
    }

    override fun execute(): Any? {
        when (kind) {
            18 -> {
                val eventDatabase = (source as Uploader).eventStore as SQLiteEventStore
                val eventIds = extra as Iterable<*>
                // The delete runs only when there is at least one id; an empty iterable returns
                // null without touching the database.
                if (eventIds.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + SQLiteEventStore.toIdList(eventIds)
                    eventDatabase.getDb().compileStatement(statement).execute()
                }
                return null
            }

            else -> {
                val uploader = source as Uploader
                // Each entry maps a log source name to a count of dropped events. Each is recorded
                // under the same invalid-payload reason, with the Int count widened to Long.
                for (entry in (extra as HashMap<*, *>).entries) {
                    val count = (entry.value as Int).toLong()
                    val reason = LogEventDropped.Reason.INVALID_PAYLOD
                    val key = entry.key as String
                    (uploader.clientHealthMetricsStore as SQLiteEventStore).recordLogEventDropped(count, reason, key)
                }
                return null
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Kind 2 finishes the intent's task on the messaging service once the task completes,
            // whatever its outcome. Other kinds pass the analyzer, the image and the task to
            // onAnalysisComplete.
            2 -> (source as EnhancedIntentService).finishTask(extra as Intent)

            else -> BaseImageAnalyzer.onAnalysisComplete(source as BaseImageAnalyzer, extra as ImageProxy, task)
        }
    }

    /**
     * Cancels the operation before running the runnable from extra.
     */
    override fun onCancel() {
        (source as CancellableOperation).cancel()
        (extra as Runnable).run()
    }

    override fun create(container: ComponentContainer): Any? =
        when (kind) {
            // Kind 4 builds a LibraryVersion named by source. Its value is picked from the context
            // by the extractor's kind, and a value that cannot be had becomes an empty string.
            4 -> {
                val context = container.get(Context::class.java) as Context
                val value: String =
                    when ((extra as LibraryVersionComponent.VersionExtractor).kind) {
                        7 -> {
                            val applicationInfo = context.applicationInfo
                            if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                        }

                        8 -> {
                            val applicationInfo = context.applicationInfo
                            // ApplicationInfo.minSdkVersion exists only from API 24, so older
                            // devices report an empty string.
                            if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) applicationInfo.minSdkVersion.toString() else ""
                        }

                        9 -> {
                            val sdkInt = Build.VERSION.SDK_INT
                            // Checks run in order and the first match wins, so a device that
                            // reports both television and watch features is "tv". Embedded is only
                            // checked from API 26.
                            when {
                                context.packageManager.hasSystemFeature("android.hardware.type.television") ->
                                    "tv"

                                context.packageManager.hasSystemFeature("android.hardware.type.watch") ->
                                    "watch"

                                context.packageManager.hasSystemFeature("android.hardware.type.automotive") ->
                                    "auto"

                                sdkInt >= 26 &&
                                    context.packageManager.hasSystemFeature("android.hardware.type.embedded") ->
                                    "embedded"

                                else ->
                                    ""
                            }
                        }

                        else -> {
                            // getInstallerPackageName returns null when the installer is unknown;
                            // then the value is empty.
                            val installerPackageName =
                                context.packageManager.getInstallerPackageName(context.packageName)
                            if (installerPackageName != null) FirebaseCommonRegistrar.safeValue(installerPackageName) else ""
                        }
                    }
                LibraryVersion.create(source as String, value)
            }

            else -> {
                // Other kinds wrap the component's own factory in a trace section named by source.
                // endSection sits in finally, so the section closes even if the factory throws.
                val sectionName = source as String
                val component = extra as Component
                try {
                    Trace.beginSection(sectionName)
                    component.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }

    /**
     * A null entry in input fails the future with SurfaceClosedException naming the
     * DeferrableSurface at the first null's index in extra, so extra must list surfaces in the
     * same order as input. For [s1, null, s3] the failure names extra[1].
     */
    override fun apply(input: Any?): ListenableFuture<Any?> {
        val surfaces = input as List<*>
        val session = source as SynchronizedCaptureSessionBaseImpl
        Logger.d("SyncCaptureSessionBase", "[$session] getSurface...done")
        val result: ListenableFuture<Any?>
        if (surfaces.contains(null)) {
            val index = surfaces.indexOf(null)
            val surface = (extra as ArrayList<*>)[index] as DeferrableSurface
            val error = SurfaceClosedException("Surface closed", surface)
            result = Futures.immediateFailedFuture(error)
        } else if (surfaces.isEmpty()) {
            val error = IllegalArgumentException("Unable to open capture session without surfaces")
            result = Futures.immediateFailedFuture(error)
        } else {
            result = Futures.immediateFuture(surfaces)
        }
        return result
    }
}
