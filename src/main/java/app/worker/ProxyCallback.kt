/*
 * Routes many unrelated library and app callbacks through one class. The constructor stores an
 * integer kind and an untyped target. Each interface method casts target to the type it needs and
 * forwards the call. attachCompleter, onImageAvailable and onComplete branch on kind. analyze,
 * apply_2, onSuccess, onTransformationInfoUpdate, then, apply and removeObserver ignore kind and
 * assume one target type. Apart from those two constructor values no state is kept, so a creator
 * must pair each kind with a matching target or the cast throws ClassCastException.
 */
package app.worker

import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.hardware.camera2.CaptureRequest
import android.os.BaseBundle
import android.os.Bundle
import android.util.Log
import timber.log.Timber
import com.miridex.common.PreDriveCheckListReminder
import com.miridex.common.analysis.VINNumberAnalyzer
import com.miridex.companion.PreDriveChecklistReminderWorker
import com.miridex.miridex.work.UserTripFleetsMutationWorker
import com.miridex.miridex.work.UserTripMutationWorker
import androidx.work.ListenableWorker
import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledFuture
import app.companion.CompanionNotifier
import app.companion.NotificationType
import androidx.camera.camera2.internal.Camera2CapturePipeline
import androidx.camera.camera2.internal.ZslControlImpl
import D.O_2
import D.V_2
import androidx.camera.camera2.internal.FocusMeteringControl
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import com.google.firebase.messaging.WithinAppServiceConnection
import I7.u_2
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.MetadataImageReader
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.Logger
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.CaptureConfig
import kotlinx.coroutines.Dispatchers
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceOutputImpl
import com.google.android.gms.common.internal.Preconditions
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.core.CameraControl
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.imagecapture.CaptureNode
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.utils.TransformUtils
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.processing.util.OutConfig
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.WakeLockHolder
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import kotlinx.coroutines.launch

/**
 * In the methods that switch on kind, each else branch catches every unlisted kind, so an
 * unexpected kind reaches that branch's cast instead of being rejected.
 */
class ProxyCallback(val kind: Int, val target: Any?) :
    CallbackToFutureAdapter.Resolver<Any?>, OnSuccessListener<Any?>, AsyncFunction<Any?, Any?>, ImageReaderProxy.OnImageAvailableListener, Continuation<Any?, Any?>, OnCompleteListener<Any?>, ImageAnalysis.Analyzer, Transformer<Any?, ByteArray>, SurfaceRequest.TransformationInfoListener {

    /**
     * Fixes kind 7, the attachCompleter branch that adds a capture callback to this request
     * builder; owner is not kept.
     */
    constructor(owner: Camera2CapturePipeline.Pipeline, request: CaptureConfig.Builder) : this(7, request)

    /**
     * Fixes kind 17 and keeps the two-argument function as target; the function must be a Lambda
     * subclass for the cast to succeed, and removeObserver reads it back as that Lambda.
     */
    constructor(observer: kotlin.Function2<Any?, Any?, Any?>) : this(17, observer as kotlin.jvm.internal.Lambda<*>)

    /**
     * Returns either the job built by launch.x or a string naming the pending operation. In most
     * branches `completer` is handed off to be completed later, not here.
     */
    public override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            0 -> {
                this.target as UserTripFleetsMutationWorker
                val trip_uuid: String? = this.target.tripUuid
                val tmpObjectArray: Array<Any?> = arrayOf<Any?>()
                Timber.d(null as String?, *tmpObjectArray)
                // A new CoroutineScope on Dispatchers.IO is made per call, so the returned Job has
                // no parent; the coroutine gets the worker and the completer and passes the
                // completer on to its flow handlers.
                return kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch(block = UserTripFleetsMutationCoroutine(this.target, completer, null))
            }
            1 -> {
                this.target as UserTripMutationWorker
                val trip_uuid: String? = this.target.tripUuid
                val tmpObjectArray: Array<Any?> = arrayOf<Any?>()
                Timber.d(null as String?, *tmpObjectArray)
                // Same path as kind 0, but for UserTripMutationWorker, with the completer handed
                // to UserTripMutationCoroutine.
                return kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch(block = UserTripMutationCoroutine(this.target, completer, null))
            }
            3 -> {
                this.target as Camera2CameraControlImpl
                val updateTask: D.h_2 = D.h_2(this.target, 1, completer)
                // The task object holds the target and completer and runs on the camera control's
                // executor, so this branch returns its label before that task runs.
                this.target.mExecutor.execute(updateTask)
                return "updateSessionConfigAsync"
            }
            5 -> {
                this.target as Camera2CapturePipeline.AePreCaptureTask
                val camera: FocusMeteringControl = this.target.mCameraControl.focusMeteringControl
                // When focus metering control is inactive the future fails with
                // OperationCanceledException and no request is submitted, yet the precapture
                // notification below still runs.
                if (!camera.mIsActive) {
                    completer.setException(CameraControl.OperationCanceledException("Camera is not active."))
                } else {
                    val builder: CaptureConfig.Builder = CaptureConfig.Builder()
                    builder.setTemplateType(camera.mTemplate)
                    builder.setUseRepeatingSurface(true)
                    val options: MutableOptionsBundle = MutableOptionsBundle.create()
                    // Sets CONTROL_AE_PRECAPTURE_TRIGGER to 1, which in Camera2 is
                    // CONTROL_AE_PRECAPTURE_TRIGGER_START.
                    options.insertOption(Camera2ImplConfig.createCaptureRequestOption(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), Integer.valueOf(1))
                    builder.addImplementationOptions(Camera2ImplConfig(OptionsBundle.from(options)))
                    builder.addCameraCaptureCallback(O_2(completer, 1))
                    // One request goes through the camera control reached via focus metering,
                    // carrying the callback built above with completer.
                    camera.mCameraControl.submitCaptureRequestsInternal(Collections.singletonList(builder.build()))
                }
                // Runs in both branches, whether the request was queued or the future already
                // failed.
                this.target.mOverrideAeModeForStillCapture.onAePrecaptureStarted()
                return "AePreCapture"
            }
            7 -> {
                (this.target as CaptureConfig.Builder).addCameraCaptureCallback(O_2(completer, 0))
                // Only attaches a callback holding completer to the builder; nothing is submitted
                // in this branch.
                return "submitStillCapture"
            }
            8 -> {
                this.target as Camera2CapturePipeline.ResultListener
                // The listener keeps completer; apply creates and registers listeners of this type
                // for capture results.
                this.target.mCompleter = completer
                return "waitFor3AResult"
            }
            11 -> {
                this.target as PreDriveChecklistReminderWorker
                // Takes the first enum value whose preferenceValue equals the result of
                // c("reminderType"). On a match it shows the notification and completes with
                // success; if none match the loop ends and the throw below runs.
                for (reminderValue: PreDriveCheckListReminder in PreDriveCheckListReminder.values()) {
                    if (reminderValue.preferenceValue
                        != this.target.Y.b.c("reminderType")
                    ) {
                        continue
                    }

                    val context: Context = this.target.appContext
                    val reminderText: String = reminderValue.getLocalizedText(context)
                    // The string resource's format argument gets the reminder text lowercased in
                    // the default locale, e.g. a localized text "Tire Check" becomes "tire check".
                    val message: String = context.getString(
                        2131889930,
                        reminderText.lowercase(Locale.getDefault())
                    )
                    val tmpObjectArray: Array<Any?> = arrayOf<Any?>()
                    Timber.d(null as String?, *tmpObjectArray)
                    (this.target.reminderLazy.value as CompanionNotifier).showNotification(
                        message,
                        NotificationType.REMINDER
                    )
                    val success = ListenableWorker.Result.success()
                    // Leaves at the first match, so a later enum value with the same
                    // preferenceValue is never used; the Boolean from set is returned.
                    return completer.set(success)
                }
                // Reached only when no value matched; completer is not set here, and
                // CallbackToFutureAdapter reports an exception thrown from attachCompleter as the
                // future's failure.
                throw NoSuchElementException("Array contains no element matching the predicate.")
            }
            16 -> {
                this.target as androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
                // The target keeps completer; the label embeds the target's toString.
                this.target.mStartStreamingCompleter = completer
                return "WaitForRepeatingRequestStart[" + this.target + ']'
            }
            24 -> {
                val executor: java.util.concurrent.Executor = CameraXExecutors.directExecutor()
                val future: ListenableFuture<Any?> = this.target as ListenableFuture<Any?>
                // Passing false keeps cancellation of the returned future from reaching the source
                // future, while the identity function copies the source's result or failure into
                // completer on the direct executor.
                Futures.propagateTransform(false, future, Futures.IDENTITY_FUNCTION, completer, executor)
                return "nonCancellationPropagating[" + future + ']'
            }
            26 -> {
                this.target as SurfaceEdge.SettableSurface
                this.target.mCompleter = completer
                return "SettableFuture hashCode: " + this.target.hashCode()
            }
            else -> {
                // Every kind not listed above lands here and must carry a SurfaceOutputImpl
                // target.
                this.target as SurfaceOutputImpl
                this.target.mCloseFutureCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }
        }
    }

    public override fun onTransformationInfoUpdate(cameraInfo: SurfaceRequest.TransformationInfo) {
        // Target must be a map from OutConfig to SurfaceEdge. Each edge gets the camera rotation
        // minus its output's rotation, negated when the output mirrors, then wrapped. Example:
        // camera 0, output 90 gives -90, wrapped to 270; mirrored gives 90.
        for (entry: Map.Entry<*, *> in (this.target as Map<*, *>).entries) {
            val surface: OutConfig = entry.key as OutConfig
            val rotationToDegrees: Int =
                cameraInfo.rotationDegrees - surface.rotationDegrees
            val rotationDegrees: Int =
                if (surface.isMirroring) -rotationToDegrees else rotationToDegrees
            val rect: RectF = TransformUtils.NORMALIZED_RECT
            // Normalize into the range [0, 360)
            val within360: Int = (rotationDegrees % 360 + 360) % 360
            (entry.value as SurfaceEdge).updateTransformation(within360, -1)
        }
    }

    /**
     * Forwards each frame unchanged to the VINNumberAnalyzer target.
     */
    public override fun analyze(request: ImageProxy) {
        (this.target as VINNumberAnalyzer).analyze(request)
    }

    /**
     * Encodes a SessionEvent with the sessions encoder, logs the text at debug level and returns
     * its UTF-8 bytes as the transport's byte payload.
     */
    public override fun apply_2(t: Any?): Any? {
        val event: SessionEvent = t as SessionEvent
        val event_proto: String = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        Log.d("EventGDTLogger", "Session Event: $event_proto")
        return event_proto.toByteArray(Charsets.UTF_8)
    }

    public override fun onImageAvailable(imageReader: ImageReaderProxy) {
        when (kind) {
            10 -> {
                this.target as ZslControlImpl
                try {
                    // acquireLatestImage returns the newest image and drops older queued ones;
                    // null means none was ready, and kind 10 then does nothing.
                    val image: ImageProxy? = imageReader.acquireLatestImage()
                    if (image != null) {
                        this.target.mImageRingBuffer.enqueue(image)
                    }
                } catch (e: IllegalStateException) {
                    // An IllegalStateException while acquiring is only logged, and the callback
                    // returns normally.
                    Logger.e(
                        "ZslControlImpl",
                        "Failed to acquire latest image IllegalStateException = " + e.message
                    )
                }
            }
            21 -> {
                this.target as MetadataImageReader
                // The count is raised under mLock before imageIncoming runs, so it already
                // includes this image when imageIncoming starts.
                synchronized(this.target.mLock) {
                    this.target.mUnAcquiredAvailableImageCount++
                }
                this.target.imageIncoming(imageReader)
            }
            else -> {
                // Every kind other than 10 and 21 comes here; unlike kind 10, a missing image is
                // reported as ERROR_CAPTURE_FAILED instead of being ignored.
                this.target as CaptureNode
                try {
                    val image: ImageProxy? = imageReader.acquireLatestImage()
                    if (image != null) {
                        this.target.onImageProxyAvailable(image)
                    } else {
                        val error: ImageCaptureException = ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED, "Failed to acquire latest image", null)
                        this.target.sendCaptureError(error)
                    }
                } catch (e: IllegalStateException) {
                    // Here the IllegalStateException is kept as the cause of the capture error.
                    val error: ImageCaptureException = ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED, "Failed to acquire latest image", e)
                    this.target.sendCaptureError(error)
                }
            }
        }
    }

    /**
     * Target must be a one-argument function; it receives the success value unchanged.
     */
    public override fun onSuccess(value: Any?) {
        (this.target as (Any?) -> Any?).invoke(value)
    }

    /**
     * Checks run in a fixed order: the task must be complete, then not canceled, then free of
     * failure. An IOException is rethrown as is, other failures are wrapped in RuntimeExecutionException, and a null
     * result becomes SERVICE_NOT_AVAILABLE.
     */
    public override fun then(task: Task<Any?>): Any? {
        // Reads the task's internal fields directly, so the task must be the zzw implementation or
        // the cast throws.
        val taskImpl: com.google.android.gms.tasks.zzw<*> = task as com.google.android.gms.tasks.zzw<*>
        // All state checks and the result read share the task's lock object, so they see one
        // consistent snapshot.
        val bundle: BaseBundle = synchronized(taskImpl.zza) {
            Preconditions.checkState(taskImpl.zzc, "Task is not yet complete")
            if (taskImpl.zzd) {
                throw CancellationException("Task is already canceled.")
            }
            if (IOException::class.java.isInstance(taskImpl.zzf)) {
                throw IOException::class.java.cast(taskImpl.zzf)
            }
            val failure: Exception? = taskImpl.zzf
            if (failure != null) {
                throw RuntimeExecutionException(failure)
            }
            // zze becomes the bundle; a non-null value that is not a Bundle throws
            // ClassCastException.
            taskImpl.zze
        } as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // Lookup order is registration_id, then unregistered, then error; e.g. a bundle holding
        // only unregistered returns that value.
        var str: String? = bundle.getString("registration_id")
        if (str == null) {
            str = bundle.getString("unregistered")
            if (str == null) {
                val error: String? = bundle.getString("error")
                // An error of exactly RST maps to INSTANCE_ID_RESET; any other error string
                // becomes the IOException message.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // A bundle with none of the three keys is logged with a stack trace before
                // failing.
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return str
    }

    fun removeObserver() {
        // Only instances made through the function constructor hold a Lambda here; any other
        // target throws on this cast.
        val observer = this.target as kotlin.jvm.internal.Lambda<*>
        // The read and the reassignment happen under one lock, so another holder of SnapshotKt.lock
        // cannot interleave between them.
        synchronized(SnapshotKt.lock) {
            SnapshotKt.applyObservers = plus.T(SnapshotKt.applyObservers, observer)
        }
    }

    public override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // The wakeful intent is completed whatever the task's outcome.
            13 -> WakeLockHolder.completeWakefulIntent(this.target as Intent)
            // trySetResult does nothing when the bind request's task is already settled, so a
            // repeated completion does not throw.
            14 -> (this.target as WithinAppServiceConnection.BindRequest).taskCompletionSource.trySetResult(null)
            // Passing false lets a running scheduled task finish; only one that has not started
            // yet is stopped.
            15 -> (this.target as ScheduledFuture<*>).cancel(false)
            // On failure the exception goes to the debug log; on success the string result goes to
            // setPushToken on what e() returns.
            18 -> if (!task.isSuccessful) {
                Timber.d(null as String?, *arrayOf<Any?>(task.exception))
            } else {
                (this.target as u_2).e().setPushToken(task.result as String?)
            }
            else -> {
                // Passes a success or failure message to ec.a_2, then invokes the target function
                // whether or not the task succeeded.
                if (task.isSuccessful) {
                    ec.a_2.b(
                        "ActivityRecognitionManager",
                        "Unregistered activity transitions."
                    )
                } else {
                    ec.a_2.c(
                        "ActivityRecognitionManager",
                        "Failed to unregister activity transitions: $task"
                    )
                }
                (this.target as kotlin.Function0<Any?>).invoke()
            }
        }
    }

    public override fun apply(t: Any?): ListenableFuture<Any?> {
        val future: ListenableFuture<Any?>
        val aBoolean: Boolean? = t as Boolean?
        this.target as Camera2CapturePipeline.Pipeline
        // Only an explicit TRUE registers a waiter. False and null both return an immediate null future.
        if (java.lang.Boolean.TRUE == aBoolean) {
            val stateSet: Set<*> = V_2.h
            val waiter: Camera2CapturePipeline.ResultListener =
                Camera2CapturePipeline.ResultListener(this.target.mTimeout3A, A6.g_2(5))
            // The waiter uses the pipeline's 3A timeout and is added as a capture-result listener
            // before its future is returned.
            this.target.mCameraControl.addCaptureResultListener(waiter)
            future = waiter.future
        } else {
            future = Futures.immediateFuture(null)
        }
        return future
    }
}
