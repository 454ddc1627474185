/*
 * Runs one of many small operations as a Runnable, picking it by the integer kind and casting
 * target and arg to the types that branch expects, so a kind paired with the wrong objects fails
 * with a ClassCastException at run time. Several branches hand work on by posting new ActionTask
 * instances. Kind 15 processes an image on the calling thread and posts kind 16, 17 or 18 to the
 * main thread. Those branches in turn post the user callback to the picture request's executor, as
 * a DispatchTask or as kind 20 or 21. Kind 28 loads, decrypts and, when needed, renews stored
 * credentials synchronously, reporting only through the given callback. Any kind outside 0 to 28
 * runs target as a Runnable and then lets the SerialRunner schedule its next item.
 */
package app.capture

import app.auth.api.AuthApiClient
import app.auth.errors.AuthApiException
import app.cache.SparseArrays
import app.cache.SparseTarget
import app.camera.CameraCaptureResult
import app.camera.CameraInfo
import app.camera.CameraState
import app.camera.CaptureCallback
import app.camera.CaptureFailure
import app.camera.DeferredSurface
import app.camera.ObserverAdapter
import app.camera.StateObserver
import app.camera.StateResult
import app.camera.UseCaseAttachInfo
import app.collections.EmptyMap
import app.collections.MapUtils
import app.common.RequestFactory
import app.concurrent.Completer
import app.credentials.CredentialsCallback
import app.credentials.CredentialsError
import app.credentials.CredentialsStore
import app.credentials.IncompatibleDeviceException
import app.credentials.InvalidKeysException
import app.credentials.KeyCipher
import app.dispatch.DispatchTask
import app.functional.Adapter
import app.futures.ChainFuture
import app.futures.CombinedFuture
import app.futures.FutureListener
import app.futures.Futures
import app.http.WebUrl
import app.http.WebUrlBuilder
import app.imaging.CaptureException
import app.imaging.CapturedImage
import app.imaging.Frame
import app.imaging.FrameDispatcher
import app.imaging.ImageHandle
import app.imaging.ObservedState
import app.imaging.SaveResult
import app.json.JsonMapper
import app.json.util.TypeUtil
import app.maps.support.ExecutorProvider
import app.maps.support.FutureAdapter
import app.maps.support.LogUtil
import app.maps.support.ThreadChecks
import app.messaging.IntentProcessor
import app.messaging.KeyValueStore
import app.messaging.TokenSource
import app.pin.Checks
import app.preview.ObserverStep
import app.preview.StreamState
import app.processing.PictureManager
import app.processing.PictureRequest
import app.processing.ProcessingInput
import app.processing.ProcessingNode
import app.processing.ProcessingRequest
import app.processing.RequestWithCallback
import app.profile.Handlers
import app.profile.ProfileTask
import app.request.RequestMethod
import app.tasks.TaskSource
import app.text.Encodings
import app.text.Strings
import app.work.SerialRunner
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Base64
import android.util.Log
import android.util.LongSparseArray
import android.view.Surface
import androidx.lifecycle.LiveData
import androidx.profileinstaller.ProfileInstallerInitializer
import com.auth0.android.result.Credentials
import com.auth0.android.result.OptionalCredentials
import androidx.camera.core.impl.LiveDataObservable
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import java.util.Random
import java.util.concurrent.TimeoutException

/**
 * Central dispatcher that executes lambda-shim tasks on target objects.
 * Each `kind` value selects a specific operation to run on the `target` object
 * with the optional `arg` parameter.
 */
class ActionTask(
    val target: Any?,
    val kind: Int,
    val arg: Any?
) : Runnable {

    /**
     * Takes the callback first but only reorders the arguments, so arg holds the CaptureCallback
     * and target and kind keep their meaning.
     */
    constructor(
        arg: CaptureCallback, target: Any?, kind: Int
    ) : this(target, kind, arg)

    override fun run() {
        when (kind) {
            // Unregisters a capture callback by dropping it from the callback set and dropping its
            // entry from the executor map, which is keyed by the same callback object.
            0 -> {
                val control = target as CameraControl
                (control.callbackSet.callbacks as HashSet<Any>).remove(arg as CaptureCallback)
                (control.callbackSet.callbackExecutors as ArrayMap<Any, Any?>).remove(arg)
            }
            1 -> {
                val control = target as CameraControl
                // The id of the submitted session update is handed to a SessionUpdateWaiter, and
                // the waiter's future is forwarded into the Completer in arg on a direct executor,
                // so the completer is set on whichever thread finishes the waiter.
                val updateId = control.submitSessionUpdate()
                Futures.propagate(
                    true,
                    FutureAdapter.getFuture(SessionUpdateWaiter(control, updateId)),
                    arg as Completer,
                    ExecutorProvider.direct()
                )
            }
            // Kinds 2 and 3 deliver a capture result or a failure to the callback on whatever
            // thread runs this task.
            2 -> (arg as CaptureCallback).onCaptureCompleted(target as CameraCaptureResult)
            3 -> (arg as CaptureCallback).onCaptureFailed(target as CaptureFailure)
            4 -> {
                // Offers the result to each listener and removes the listeners that return true
                // only after the loop, because removing from the HashSet while iterating it would
                // throw ConcurrentModificationException.
                val listenerSet = target as ResultListenerSet
                val toRemove = HashSet<CaptureResultListener>()
                for (listener in listenerSet.listeners as HashSet<CaptureResultListener>) {
                    val didPresent = listener.onCaptureResult(arg as TotalCaptureResult)
                    if (didPresent) toRemove.add(listener)
                }
                if (!toRemove.isEmpty()) {
                    (listenerSet.listeners as HashSet<CaptureResultListener>).removeAll(toRemove)
                }
            }
            5 -> {
                val camera = target as CameraImpl
                val operation = camera.trackedUseCase
                val completer = arg as Completer
                // With no tracked use case the completer gets false; otherwise it gets whether the
                // attach state reports that use case's id as attached.
                if (operation == null) {
                    completer.set(false)
                } else {
                    val useCaseId = CameraImpl.useCaseIdOf(operation)
                    completer.set(camera.attachState.isUseCaseAttached(useCaseId))
                }
            }
            // Releases the Surface first and then the SurfaceTexture passed in arg.
            6 -> {
                (target as Surface).release()
                (arg as SurfaceTexture).release()
            }
            7 -> {
                val camera = target as CameraImpl
                val useCaseName = arg as String
                camera.debugLog("Use case $useCaseName INACTIVE", null)
                // Marks the use case inactive but keeps its entry while it is still attached,
                // removing it only when it is neither active nor attached; the session config is
                // rebuilt in every case, even when the name was not in the map.
                val activeMap = camera.attachState.attachInfo as LinkedHashMap<String, UseCaseAttachInfo>
                if (activeMap.containsKey(useCaseName)) {
                    val entry = activeMap[useCaseName]!!
                    entry.active = false
                    if (!entry.attached) {
                        activeMap.remove(useCaseName)
                    }
                }
                camera.updateSessionConfig()
            }
            8 -> (target as IntentProcessor).process(arg as Intent)
            // Calls fm.a() synchronously and completes the TaskSource with its value; any
            // Exception it throws goes to setException instead of escaping run(), and kind 10 does
            // the same with fetch().
            9 -> {
                val completer = arg as TaskSource
                val fm = target as FirebaseMessaging
                try {
                    completer.setResult(fm.a())
                } catch (t: Exception) {
                    completer.setException(t)
                }
            }
            10 -> {
                val completer = arg as TaskSource
                val tokenSource = target as TokenSource
                try {
                    completer.setResult(tokenSource.fetch())
                } catch (t: Exception) {
                    completer.setException(t)
                }
            }
            // Kinds 11 and 13 notify the observer with the state object held in target.
            11 -> (arg as StateObserver).onUpdate(target as StateSource)
            12 -> {
                // Closes the primary handle and also the second one when arg is non-null.
                val handle = target as ImageHandle
                handle.close()
                (arg as ImageHandle?)?.close()
            }
            13 -> (arg as StateObserver).onUpdate(target as ObservedState)
            14 -> (target as FrameDispatcher).dispatch(arg as Frame)
            15 -> {
                // Processing runs on the calling thread and only the outcome moves to the main
                // thread: kind 16 with the in-memory image when the request has no output options,
                // kind 17 with the save result otherwise, and kind 18 for any failure.
                val capture = target as ProcessingNode
                val task = arg as ProcessingInput
                val request = task.request
                try {
                    if (request.outputOptions == null) {
                        val image = capture.processInMemory(task)
                        ExecutorProvider.mainThread().execute(ActionTask(request, 16, image))
                    } else {
                        val saveResult = capture.processOnDisk(task)
                        ExecutorProvider.mainThread().execute(ActionTask(request, 17, saveResult))
                    }
                } catch (e: CaptureException) {
                    ExecutorProvider.mainThread().execute(ActionTask(request, 18, e))
                } catch (e: OutOfMemoryError) {
                    val imageException = CaptureException(
                        "Processing failed due to low memory.", e
                    )
                    ExecutorProvider.mainThread().execute(ActionTask(request, 18, imageException))
                } catch (t: RuntimeException) {
                    val imageException = CaptureException(
                        "Processing failed.", t
                    )
                    ExecutorProvider.mainThread().execute(ActionTask(request, 18, imageException))
                }
            }
            // Main-thread completion for in-memory results: it forwards the image through a
            // DispatchTask on the picture request's executor, and kinds 17 and 18 follow the same
            // steps for a save result and a failure.
            16 -> {
                val action = (target as ProcessingRequest).callback

                ThreadChecks.checkMainThread()
                // An aborted request returns here, so no callback of any kind fires for it.
                if (action.aborted) return

                // checkState fails while the captured-image future is not yet done, so a final
                // result can never be delivered before the image-captured step.
                Checks.checkState(
                    "onImageCaptured() must be called before onFinalResult()",
                    action.captureHolder.future.isDone
                )

                action.markComplete()
                val pictureRequest = action.pictureRequest
                pictureRequest.executor.execute(DispatchTask(pictureRequest, 16, arg as CapturedImage))
            }
            17 -> {
                val action = (target as ProcessingRequest).callback

                ThreadChecks.checkMainThread()
                if (action.aborted) return

                Checks.checkState(
                    "onImageCaptured() must be called before onFinalResult()",
                    action.captureHolder.future.isDone
                )

                action.markComplete()
                val pictureRequest = action.pictureRequest
                // The save result is delivered on the request's own executor as kind 21.
                pictureRequest.executor.execute(ActionTask(pictureRequest, 21, arg as SaveResult))
            }
            18 -> {
                val action = (target as ProcessingRequest).callback

                ThreadChecks.checkMainThread()
                if (action.aborted) return

                Checks.checkState(
                    "onImageCaptured() must be called before onFinalResult()",
                    action.captureHolder.future.isDone
                )

                action.markComplete()

                val exception = arg as CaptureException
                ThreadChecks.checkMainThread()
                val pictureRequest = action.pictureRequest
                // The exception is delivered on the request's own executor as kind 20.
                pictureRequest.executor.execute(ActionTask(pictureRequest, 20, exception))
            }
            // Removes the finished request from the manager's pending requests.
            19 -> (target as PictureManager).pendingRequests.remove(arg as RequestWithCallback)
            20 -> {
                val pictureRequest = target as PictureRequest
                // A request without a save callback makes kind 20 throw IllegalStateException
                // instead of reporting the error.
                val cb = pictureRequest.saveCallback ?: throw IllegalStateException("One and only one callback is allowed.")
                cb.onError(arg as CaptureException)
            }
            21 -> {
                val pictureRequest = target as PictureRequest
                val cb = pictureRequest.saveCallback
                // requireNonNull throws NullPointerException if either the save callback or the
                // result is missing, before onImageSaved is called.
                Objects.requireNonNull(cb)
                val res = arg as SaveResult
                Objects.requireNonNull(res)
                cb.onImageSaved(res)
            }
            22 -> {
                val surface = target as DeferredSurface
                val stackTrace = arg as String
                // On a normal termination the shared used count is decremented and logged together
                // with the total count.
                try {
                    surface.terminationFuture.get() // throws if termination completed exceptionally
                    surface.printCounts(DeferredSurface.usedCount.decrementAndGet(), DeferredSurface.totalCount.get(), "Surface terminated")
                } catch (e2: Exception) {
                    // On an exceptional termination the stack trace passed in arg is logged, then
                    // an IllegalArgumentException carrying the surface's closed flag and use count
                    // is thrown, with those fields read under the surface lock.
                    LogUtil.error("DeferrableSurface", "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace")
                    synchronized(surface.lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.closed, surface.useCount
                            ), e2
                        )
                    }
                }
            }
            23 -> {
                // Acts as a timeout guard: if the combined surface future is still pending when
                // this runs, the Completer fails with a TimeoutException and the future is
                // cancelled with interruption; if it has already finished, nothing happens.
                val future = target as CombinedFuture
                if (!future.isDone) {
                    val te = TimeoutException("Cannot complete surfaceList within 5000")
                    (arg as Completer).setException(te)
                    future.cancel(true)
                }
            }
            24 -> {
                // Detaches the adapter from the wrapped LiveData.
                val chunk = target as LiveDataObservable<*>
                (chunk.mLiveData as LiveData<*>).removeObserver(arg as ObserverAdapter)
            }
            25 -> {
                val adapter = target as ObserverAdapter
                // An adapter whose active flag has been cleared ignores late state updates.
                if (!adapter.active.get()) return
                val result = arg as StateResult
                val parentHolder = adapter.observer
                val state = result.state
                // Any closing or released camera state resets the stream to IDLE and, if a start
                // was in progress, clears started and cancels the pending chain without
                // interruption, so a later open can start it again.
                if (state == CameraState.CLOSING || state == CameraState.CLOSED || state == CameraState.RELEASING || state == CameraState.RELEASED) {
                    parentHolder.updateState(StreamState.IDLE)
                    if (parentHolder.started) {
                        parentHolder.started = false
                        val f = parentHolder.pendingFuture as ChainFuture?
                        if (f != null) {
                            f.cancel(false)
                            parentHolder.pendingFuture = null
                        }
                    }
                    return
                }
                // An opening, open or pending-open camera starts the chain only while started is
                // false, so repeated open states start it once; any state not listed in either
                // check leaves the holder unchanged.
                if ((state == CameraState.OPENING || state == CameraState.OPEN || state == CameraState.PENDING_OPEN) && !parentHolder.started) {
                    parentHolder.updateState(StreamState.IDLE)
                    val activeStreams = ArrayList<Any>()
                    val cameraInfo = parentHolder.cameraInfo as CameraInfo
                    // The resolver future is followed by two ObserverStep transforms on a direct
                    // executor, and the last stage is stored as pendingFuture so a close can
                    // cancel it, with the RequestFactory-built handler attached as its listener.
                    val firstStage = ChainFuture.from(FutureAdapter.getFuture(StreamResolver(parentHolder, cameraInfo, activeStreams, 3)))
                    val afterFirstStage = Futures.transform(firstStage, ObserverStep(parentHolder), ExecutorProvider.direct())
                    val finalStage = Futures.transform(afterFirstStage, Adapter(29, ObserverStep(parentHolder)), ExecutorProvider.direct())
                    parentHolder.pendingFuture = finalStage
                    val completionHandler = RequestFactory(16, parentHolder, activeStreams, cameraInfo, false)
                    finalStage.addListener(FutureListener(finalStage, 0, completionHandler), ExecutorProvider.direct())
                    parentHolder.started = true
                }
            }
            26 -> {
                val writer = target as SparseTarget
                val reader = arg as LongSparseArray<*>
                // Copies the LongSparseArray in arg into the target.
                SparseArrays.copyInto(writer, reader)
            }
            27 -> {
                val initializer = target as ProfileInstallerInitializer
                // On API 28 and above an async handler on the main looper is used; below that, a
                // plain main-looper Handler is used.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    Handlers.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Math.max(1000, 1) is 1000, so the jitter is 0 to 999 ms and the ProfileTask runs
                // between 5000 and 5999 ms after posting.
                val jitter = Random().nextInt(Math.max(1000, 1)).toLong()
                val context = arg as Context
                val requestEnsureAction = ProfileTask(context, 0)
                handler.postDelayed(requestEnsureAction, 5000L + jitter)
            }
            28 -> {
                // Loads the stored credentials and renews them with the refresh token once they expire.
                val manager = target as CredentialsStore
                val callback = arg as CredentialsCallback
                val scope = EmptyMap.INSTANCE
                val accessControl = manager.storage as KeyValueStore
                val base64Token = accessControl.getString("com.auth0.credentials")
                // A missing or blank stored value fails at once, without touching the cipher.
                if (base64Token == null || Strings.isBlank(base64Token)) {
                    callback.onFailure(CredentialsError("No Credentials were previously set.", null))
                    return
                }
                // The stored value is decoded from Base64 with default flags, decrypted, and read
                // as a string in the default charset.
                val encryptedBytes = Base64.decode(base64Token, 0)
                var decryptedJson: String
                try {
                    val plainBytes = (manager.crypto as KeyCipher).decrypt(encryptedBytes)
                    val charset = Encodings.defaultCharset
                    decryptedJson = String(plainBytes, charset)
                } catch (error: IncompatibleDeviceException) {
                    val message = String.format(
                        "This device is not compatible with the %s class.",
                        CredentialsStore::class.java.simpleName
                    )
                    callback.onFailure(CredentialsError(message, error))
                    return
                } catch (error: InvalidKeysException) {
                    // clearCredentials() runs before the invalid-keys failure is reported.
                    manager.clearCredentials()
                    callback.onFailure(CredentialsError("A change on the Lock Screen security settings have deemed the encryption keys invalid and have been recreated. Any previously stored content is now lost. Please try saving the credentials again.", error))
                    return
                }
                val jsonSerializer = manager.jsonMapper as JsonMapper
                val rawObject = jsonSerializer.fromJson(decryptedJson, TypeToken.get(OptionalCredentials::class.java))
                val parsedStored = TypeUtil.wrap(OptionalCredentials::class.java).cast(rawObject)
                // Null string fields from the parsed object become empty strings and a missing b()
                // becomes the current time, so the expiry check below always has a Date, while d()
                // and e() are kept as parsed.
                val storedCredentials = Credentials(
                    parsedStored.c() ?: "",
                    parsedStored.a() ?: "",
                    parsedStored.f() ?: "",
                    parsedStored.d(),
                    parsedStored.b() ?: Date(),
                    parsedStored.e()
                )
                // With a minimum TTL of 0, validity depends only on the b() time as judged by
                // willExpire.
                val requestedMinTTLMillis: Long = 0
                val credentialsExpiresAt = storedCredentials.b().time
                val isAccessTokenEmpty = TextUtils.isEmpty(storedCredentials.a())
                val isIdTokenEmpty = TextUtils.isEmpty(storedCredentials.c())
                // The stored data counts as absent only when both a() and c() are empty.
                if (isAccessTokenEmpty && isIdTokenEmpty) {
                    callback.onFailure(CredentialsError("No Credentials were previously set.", null))
                    return
                }
                val isAccessTokenValid = !manager.willExpire(credentialsExpiresAt, requestedMinTTLMillis)
                // Credentials that are still valid are returned without any network call.
                if (isAccessTokenValid) {
                    callback.onSuccess(storedCredentials)
                    return
                }
                // Expired credentials without a d() value cannot be renewed and are reported as
                // missing.
                if (storedCredentials.d() == null) {
                    callback.onFailure(CredentialsError("No Credentials were previously set.", null))
                    return
                }
                Log.d("f", "Credentials have expired. Renewing them now...")
                val refreshToken = storedCredentials.d()!!
                val authClient = manager.apiClient as AuthApiClient
                // Builds the form parameters of the token request: the client id, the stored d()
                // value as refresh_token, and the refresh_token grant type.
                val parameters = MapUtils.toMutable(LinkedHashMap<String, String>())
                val account = authClient.config as AuthApiClient
                parameters.put("client_id", "YOUR_AUTH0_CLIENT_ID")
                parameters.put("refresh_token", refreshToken)
                parameters.put("grant_type", "refresh_token")
                val requestParameters = MapUtils.toReadOnly(parameters)
                // The token endpoint is the configured base URL with the path segments oauth and
                // token appended.
                val domain = (account.config as WebUrl?).toString()
                val urlBuilder = WebUrlBuilder()
                urlBuilder.parse(null, domain)
                val tokenUrlBuilder = urlBuilder.build().newBuilder()
                tokenUrlBuilder.addPathSegment("oauth")
                tokenUrlBuilder.addPathSegment("token")
                val tokenUrl = tokenUrlBuilder.build()
                val responseMapper = authClient.jsonMapper as JsonMapper
                val responseAdapter = com.auth0.android.request.internal.GsonAdapter(Credentials::class.java, responseMapper)
                val url = tokenUrl.url
                val method = RequestMethod.POST
                val requestFactory = authClient.requestFactory as RequestFactory
                // The request uses a Gson adapter for Credentials and the factory's error adapter;
                // execute() blocks the current thread until the response arrives.
                val request = requestFactory.createRequest(method, url, responseAdapter, requestFactory.errorAdapter as Adapter)
                request.addParameters(requestParameters)
                request.addParameters(scope)
                val updatedCredentials: Credentials
                try {
                    val refreshedCredentials = request.execute() as Credentials
                    val refreshedExpiresAt = refreshedCredentials.b().time
                    // Renewed credentials that already fail the same zero-TTL check are reported
                    // as a failure and are never saved.
                    if (manager.willExpire(refreshedExpiresAt, requestedMinTTLMillis)) {
                        val lifetimeSeconds = (refreshedExpiresAt - System.currentTimeMillis() - 0) / -1000L
                        val errorMessage = String.format(
                            Locale.getDefault(),
                            "The lifetime of the renewed Access Token (%d) is less than the minTTL requested (%d). Increase the 'Token Expiration' setting of your Auth0 API in the dashboard, or request a lower minTTL.",
                            lifetimeSeconds,
                            0
                        )
                        callback.onFailure(CredentialsError(errorMessage, null))
                        return
                    }
                    // If the response carries no d() value, the stored one is carried over so a
                    // later renewal still has one.
                    val newRefreshToken: String? = if (!TextUtils.isEmpty(refreshedCredentials.d())) {
                        refreshedCredentials.d()
                    } else {
                        storedCredentials.d()
                    }
                    updatedCredentials = Credentials(
                        refreshedCredentials.c(),
                        refreshedCredentials.a(),
                        refreshedCredentials.f(),
                        newRefreshToken,
                        refreshedCredentials.b(),
                        refreshedCredentials.e()
                    )
                } catch (error: AuthApiException) {
                    // Only AuthApiException is caught here; any other exception from execute()
                    // leaves run().
                    callback.onFailure(CredentialsError("An error occurred while trying to use the Refresh Token to renew the Credentials.", error))
                    return
                }
                try {
                    // The renewed credentials are saved before success is reported, so a
                    // CredentialsError from saving is wrapped and reported as a failure and
                    // onSuccess is never called.
                    manager.saveCredentials(updatedCredentials)
                    callback.onSuccess(updatedCredentials)
                } catch (error: CredentialsError) {
                    val message = "An error occurred while saving the refreshed Credentials."
                    if (error.cause !is IncompatibleDeviceException) {
                        val keysInvalid = error.cause is InvalidKeysException
                    }
                    callback.onFailure(CredentialsError(message, error))
                }
            }
            else -> {
                val runnable = target as Runnable
                val runner = arg as SerialRunner
                try {
                    runnable.run()
                } finally {
                    // scheduleNext runs in finally, so the serial queue advances even when the
                    // task throws; the exception still propagates afterwards.
                    runner.scheduleNext()
                }
            }
        }
    }
}
