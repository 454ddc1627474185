/*
 * SdkWorker is one class that does many unrelated jobs, and which job applies depends on the
 * payload its constructor stores. The jobs cover camera image encoding into JPEG packets, zoom
 * limits, flash-mode flushing, capture-session failure cleanup, Auth0 error parsing, a ViewModel
 * factory, a lock handle, a memory-cache wrapper and Firebase session-event logging. Every
 * instance method casts the shared `payload` to the type it needs, so calling a method on a worker
 * built for a different job throws ClassCastException. `type` picks between branches in onFailure
 * and is what most secondary constructors set. processImage sends each image to toJpegFormat or to
 * the companion's convertYuvToJpeg, and it closes the input image itself.
 */
package sdk.internal.support

import locking.LockHandle

import coil.memory.MemoryCache
import coil.memory.RealMemoryCache
import coil.memory.StrongMemoryCache
import coil.memory.WeakMemoryCache

import androidx.camera.camera2.internal.SynchronizedCaptureSession
import androidx.camera.camera2.internal.SynchronizedCaptureSessionBaseImpl
import androidx.camera.camera2.internal.ZoomControl

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.camera2.internal.compat.CameraDeviceCompatApi28Impl
import androidx.camera.camera2.internal.compat.CameraDeviceCompatBaseImpl

import trip.model.Acknowledgement
import trip.model.ActivityDetection
import eventmodel.CrashConfidence
import trip.model.DeviceOrientation
import trip.model.EventSource
import trip.model.EventType
import eventmodel.MotOrigin
import eventmodel.MotType

import androidx.camera.camera2.internal.compat.params.DynamicRangesCompatBaseImpl
import androidx.camera.camera2.internal.compat.params.DynamicRangesCompatApi33Impl

import com.google.android.gms.internal.location.zzdv
import com.google.android.gms.internal.location.zzbi
import com.google.android.gms.internal.location.zzc
import com.google.android.gms.internal.location.zzg
import com.google.android.gms.internal.location.zzu

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy

import util.BitmapSizes
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import util.JpegEncoder

import com.google.firebase.sessions.SessionEvent

import androidx.core.util.Preconditions

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.camera.core.impl.Quirks
import cameracore.SyncHolder

import androidx.camera.core.impl.utils.Exif

import com.google.gson.JsonObject
import com.google.gson.TypeAdapter

import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.compat.workaround.JpegMetadataCorrector
import androidx.camera.core.impl.utils.futures.FutureCallback

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

import roomtasks.DaoCallable
import roomtasks.DaoUpdateCallable

import android.app.PendingIntent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.util.SparseArray

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.auth0.android.request.internal.GsonAdapter

import com.miridex.sfarasdk.CalreTorInfo
import com.miridex.sfarasdk.MiridexSDKDatabase
import com.miridex.sfarasdk.MiridexSDKDatabase_Impl

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Arrays
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.locks.Lock

import app.events2.EventQueryCallable
import dao.EventUuid
import dao.EventUuidParam

import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.internal.location.zzbh
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.StatusCallback


import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State

import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException

import com.auth0.android.Auth0Exception

import androidx.camera.core.processing.Packet

import androidx.camera.core.imagecapture.Image2JpegBytes

import androidx.camera.core.internal.utils.ImageUtil

import cleanup.PurgeCallable

import logging.Log2 as SdkLog

import event.Event as TripEvent

import app.data.Converters


import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

import reflect.ClassMapping

import androidx.emoji2.text.EmojiCompat

import androidx.compose.ui.text.platform.ImmutableBool
import flags.LoadCallback

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.TransportFactory

import com.google.firebase.inject.Provider

import com.google.android.datatransport.runtime.TransportFactoryImpl

import transformers.TaggedTransformer

import callbacks.TaggedCallback

import com.google.android.gms.dynamic.DeferredLifecycleHelper

import com.google.android.gms.dynamic.zah

import com.google.android.gms.dynamic.LifecycleDelegate

import com.google.android.gms.internal.location.zzai

import androidx.camera.camera2.impl.Camera2ImplConfig

import results.CallResult


import com.google.android.gms.tasks.TaskCompletionSource

import functions.Transform

import com.google.common.util.concurrent.ListenableFuture

import registry.RegistryToken

import devicequirks.DeviceQuirks
import devicequirks.PrimaryQuirk
import devicequirks.SecondaryQuirk
import devicequirks.TertiaryQuirk

import com.google.gson.stream.JsonReader


class SdkWorker(val type: Int, @JvmField var payload: Any?) :
    LockHandle, StrongMemoryCache, ZoomControl.ZoomImpl, FutureCallback<Any?>, ViewModelProvider.Factory, RemoteCall<Any?, Any?>, ListenerHolder.Notifier<Any?>,
    HasDefaultViewModelProviderFactory, AsyncFunction<Any?, Any?> {
    companion object {
        @JvmStatic
        fun fromCameraProfiles(characteristics: CameraCharacteristicsCompat): SdkWorker {
            // The profiles are read only on API 33 and up; below that, or when the camera reports
            // no profiles, the shared base instance is returned.
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 33) {
                val profiles = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    Preconditions.checkState(
                        sdk >= 33,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher."
                    )
                    return SdkWorker(12, DynamicRangesCompatApi33Impl(profiles))
                }
            }
            return DynamicRangesCompatBaseImpl.COMPAT_INSTANCE
        }
        @JvmStatic
        fun createError(e: Exception): AuthenticationException {
            return AuthenticationException("Something went wrong", Auth0Exception("Something went wrong", e))
        }
        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun convertYuvToJpeg(c: Image2JpegBytes.In?): Packet<ByteArray> {
            // A null input fails here with NullPointerException, before any encoding starts.
            val packet = c!!.packet
            val image = packet.data as ImageProxy
            val cropRect = packet.cropRect
            val jpegBytes: ByteArray
            try {
                // JpegEncoder gets the crop rect, quality and rotation, so the bytes it returns
                // are already cropped, and they are in the packet's rotation.
                jpegBytes = JpegEncoder.encode(image, cropRect, c.jpegQuality, packet.rotationDegrees)
            } catch (failure: ImageUtil.CodecFailedException) {
                // An encoder failure becomes an ImageCaptureException with ERROR_FILE_IO, so
                // callers see one exception type.
                throw ImageCaptureException(ImageCapture.ERROR_FILE_IO, "Failed to encode the image to JPEG.", failure)
            }
            try {
                val exif = Exif.createFromInputStream(ByteArrayInputStream(jpegBytes))
                // The output describes the cropped image. For a crop rect of (100, 50, 740, 530),
                // the size is 640x480 and the new crop rect is (0, 0, 640, 480).
                val sourceSize = Size(cropRect.width(), cropRect.height())
                val originalCropRect = Rect(0, 0, cropRect.width(), cropRect.height())
                val sensorMatrix = packet.sensorToBufferTransform
                val rotationMatrix = Matrix(sensorMatrix)
                // The sensor-to-buffer matrix is shifted by (-left, -top), (-100, -50) in the
                // example, so sensor points map into the cropped JPEG and not the full buffer. The
                // copy leaves the input packet's matrix unchanged.
                rotationMatrix.postTranslate(
                    -cropRect.left.toFloat(),
                    -cropRect.top.toFloat()
                )
                return Packet.of(
                    jpegBytes, exif, 256, sourceSize, originalCropRect,
                    packet.rotationDegrees, rotationMatrix, packet.cameraCaptureResult
                )
            } catch (e2: IOException) {
                // Exif parse failures use ERROR_UNKNOWN, which keeps them apart from encode
                // failures.
                throw ImageCaptureException(ImageCapture.ERROR_UNKNOWN, "Failed to extract Exif from YUV-generated JPEG", e2)
            }
        }
    }

    /**
     * The flag is ignored, and the worker starts with a null payload.
     */
    constructor(type: Int, flag: Boolean) : this(type, null)

    /**
     * Bindings are stored by key in a HashMap. With duplicate keys, the binding that comes later
     * in iteration order replaces the earlier one.
     */
    constructor(set: Set<ComponentBinding>) : this(0, HashMap<Any?, Any?>()) {
        for (binding in set) {
            val map = payload as HashMap<Any?, Any?>
            map[binding.key] = binding.instance
        }
    }

    constructor(type: Int) : this(type, null) {
        when (type) {
            // Types 13 to 15 each take one quirk class from the device registry, and the payload
            // is null when the device has no such quirk. Type 24 gets a fresh SyncHolder, and any
            // other type gets an empty SparseArray with capacity 10.
            13 -> payload = DeviceQuirks.registry.get(PrimaryQuirk::class.java) as PrimaryQuirk?
            14 -> payload = DeviceQuirks.registry.get(SecondaryQuirk::class.java) as SecondaryQuirk?
            15 -> payload = DeviceQuirks.registry.get(TertiaryQuirk::class.java) as TertiaryQuirk?
            24 -> payload = SyncHolder(Any())
            else -> payload = SparseArray<Any?>(10)
        }
    }

    /**
     * The token is not stored; only the set becomes the payload.
     */
    constructor(set: HashSet<*>, token: RegistryToken?) : this(19, set)

    constructor(initializers: Array<ViewModelInitializer<*>>) : this(8, initializers)

    constructor(lock: Lock) : this(4, lock)

    constructor(quirks: Quirks) : this(23, JpegMetadataCorrector(quirks))

    constructor(device: CameraDevice, handler: Handler?) : this(9, null) {
        // On API 28 and up the device is wrapped without the handler, and a null device throws
        // there through requireNonNull. Older APIs keep the handler in the compat params.
        payload = if (Build.VERSION.SDK_INT >= 28) {
            CameraDeviceCompatApi28Impl(Objects.requireNonNull(device))
        } else {
            CameraDeviceCompatBaseImpl(device, CameraDeviceCompatBaseImpl.CameraDeviceCompatParamsApi21(handler))
        }
    }

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }
    /**
     * The delegate is stored first. Each queued listener is then handed it in list order, and the
     * list is cleared so no listener runs twice. Last, the holder's `zab` field is set to null.
     */
    fun resetListeners(a: LifecycleDelegate?) {
        val holder = payload as DeferredLifecycleHelper<*>
        holder.zaa = a
        for (listener in holder.zac as LinkedList<zah>) {
            listener.zab(a)
        }
        (holder.zac as LinkedList<zah>).clear()
        holder.zab = null
    }
    override fun onFailure(e: Throwable) {
        // Type 7 means the payload is a capture session whose open failed. Any other type means
        // the payload is an image to release.
        when (type) {
            7 -> {
                val session = payload as SynchronizedCaptureSessionBaseImpl
                session.finishClose()
                val repository = session.mCaptureSessionRepository
                // Sessions before the failed one in the repository's order are closed too. The
                // loop stops at the failed session, so later sessions stay open.
                for (other in repository.getSessionsInOrder() as ArrayList<SynchronizedCaptureSession>) {
                    if (other === session) break
                    other.finishClose()
                }
                // The failed session leaves the creating set only under the repository's own lock,
                // because other threads use that set.
                synchronized(repository.mLock) {
                    (repository.mCreatingCaptureSessions as LinkedHashSet<Any?>).remove(session)
                }
            }
            else -> {
                (payload as ImageProxy).close()
            }
        }
    }
    fun flushPending() {
        val modeHolder = payload as ImageCapture
        // getAndSet takes the pending mode and clears it in one step, under the same lock. A later
        // call then finds null and does nothing.
        synchronized(modeHolder.mLockedFlashMode) {
            // The camera control is updated only when a mode was pending and it differs from the
            // current flash mode. A pending mode equal to the current one is simply dropped.
            val pending = modeHolder.mLockedFlashMode.getAndSet(null) as Int?
            if (pending != null && pending.toInt() != modeHolder.getFlashMode()) {
                modeHolder.trySetFlashModeToCameraControl()
            }
        }
    }
    override fun apply(input: Any?): ListenableFuture<Any?> {
        // The transform runs at once on the calling thread, so an exception it throws comes out of
        // apply itself, not through the returned future.
        return Futures.immediateFuture((payload as Transform).apply(input))
    }
    override fun onStatus(i: Int) {
    }
    override fun getMaxZoom(): Float {
        // A missing value gives 1.0, and a value below 1 is raised to 1. So 0.5 becomes 1.0, and
        // 8.0 stays 8.0.
        val maxZoom = (payload as CameraCharacteristicsCompat).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
        if (maxZoom == null) {
            return 1.0f
        }
        return if (maxZoom < 1f) 1f else maxZoom
    }
    override fun getMinZoom(): Float {
        return 1.0f
    }
    override fun onCaptureResult(result: TotalCaptureResult) {
    }
    override fun addRequestOption(builder: Camera2ImplConfig.Builder) {
    }
    override fun resetZoom() {
    }
    override fun accept(pending: Any?, intent: Any?) {
        val completion = intent as TaskCompletionSource<Any?>?
        val client = pending as zzg?
        val delegate = zzai(completion)
        val binder = StatusCallback(delegate)
        // A null client fails at the !! before anything is written to the parcel.
        val service = client!!.getService() as zzu
        val parcel = service.zza()
        // The parcel carries the payload PendingIntent first and the status callback binder
        // second, and it is sent with code 73.
        zzc.zzb(parcel, payload as PendingIntent)
        parcel.writeStrongBinder(binder)
        service.zzc(73, parcel)
    }

    fun parseAuthError(reader: InputStreamReader): AuthenticationException {
        // The payload must be a GsonAdapter. Its TypeAdapter reads the whole JSON body into a map
        // before any field is examined.
        val adapter = (payload as GsonAdapter<*>).adapter as TypeAdapter<*>
        val entries = adapter.read(JsonReader(reader)) as Map<String, Any?>
        val error = AuthenticationException()
        // The `error` key takes priority over `code`. If the chosen value is missing or null, the
        // code falls back to the unknown-error string. This local `type` hides the class's `type`
        // property.
        var type: String? = if (entries.containsKey("error")) entries["error"] as String? else entries["code"] as String?
        if (type == null) {
            type = "a0.sdk.internal_error.unknown"
        }
        error.code = type

        // Without a `description` key, the text comes from `error_description`. The OIDC warning
        // is logged only for an invalid_request code whose text matches one of the two
        // token-endpoint messages.
        if (!entries.containsKey("description")) {
            error.description = entries["error_description"] as String?

            if ("invalid_request" == error.getCode() &&
                ("OIDC conformant clients cannot use /oauth/access_token" == error.getDescription() || "OIDC conformant clients cannot use /oauth/ro" == error.getDescription())
            ) {
                Log.w(
                    AuthenticationAPIClient::class.java.simpleName,
                    "Your Auth0 Application is configured as 'OIDC Conformant' but this instance it's not. " +
                            "To authenticate you will need to enable the flag by calling " +
                            "Auth0#setOIDCConformant(true) on the Auth0 instance you used in the setup."
                )
            }
        } else {
            // A string description is used as is. A map description gets text only for a
            // password-strength error, and any other map leaves the description unset.
            when (val description = entries["description"]) {
                is String -> {
                    error.description = description
                }
                is Map<*, *> -> {
                    if ("invalid_password" == type &&
                        "PasswordStrengthError" == entries["name"]
                    ) {
                        // Only rules whose `verified` value is false add a message. Gson reads
                        // numbers as Double, so format values are turned into Int before
                        // formatting.
                        val parsed = description as Map<String?, *>
                        val rules = parsed["rules"] as List<Map<String?, Any?>>
                        val rulesMessages = ArrayList<String>()
                        for (rule in rules) {
                            val verified = (rule["verified"] as Boolean)
                            if (!verified) {
                                // For example, a lengthAtLeast rule with message "At least %d
                                // characters in length" and format [8.0] adds "At least 8
                                // characters in length". Rule codes not named here add nothing.
                                when (rule["code"] as String) {
                                    "lengthAtLeast" -> rulesMessages.add(
                                        String.format(
                                            rule["message"] as String,
                                            (rule["format"] as List<Double?>)[0]!!.toInt()
                                        )
                                    )
                                    "containsAtLeast", "shouldContain" -> {
                                        // The item messages are joined with commas and appended
                                        // after the rule's message. That message is formatted with
                                        // two numbers first, but only when the rule has a `format`
                                        // key.
                                        val items = rule["items"] as List<Map<String?, Any?>>
                                        val itemsMessages = ArrayList<String?>()
                                        for (item in items) {
                                            itemsMessages.add(item["message"] as String?)
                                        }
                                        val joinedItems =
                                            TextUtils.join(", ", itemsMessages)
                                        var rulesMessage: String = rule["message"] as String
                                        if (rule.containsKey("format")) {
                                            val formats =
                                                rule["format"] as List<Double>
                                            rulesMessage = String.format(
                                                rulesMessage,
                                                formats[0].toInt(),
                                                formats[1].toInt()
                                            )
                                        }
                                        rulesMessage += " $joinedItems"
                                        rulesMessages.add(rulesMessage)
                                    }
                                    "identicalChars" -> {
                                        // identicalChars formats its first value as an Int and
                                        // passes its second value through unchanged.
                                        val formats =
                                            rule["format"] as List<Any?>
                                        rulesMessages.add(
                                            String.format(
                                                rule["message"] as String,
                                                (formats[0] as Double).toInt(),
                                                formats[1]
                                            )
                                        )
                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                        // Unverified rule messages are joined with semicolons. If every rule is
                        // verified, the description is an empty string.
                        error.description = TextUtils.join("; ", rulesMessages)
                    }
                }
            }
        }
        return error
    }
    fun emojiLoadedState(): State<Boolean> {
        val loader = EmojiCompat.get()
        val state: State<Boolean>
        // When getLoadState returns 1, the state is a fixed true and no callback is registered.
        if (loader.getLoadState() == 1) {
            state = ImmutableBool(true)
        } else {
            // Otherwise the returned state starts false, and it is the same object that
            // LoadCallback is given.
            val mutableState = mutableStateOf(false, structuralEqualityPolicy())
            loader.registerInitCallback(LoadCallback(mutableState, this))
            state = mutableState
        }
        return state
    }
    fun logSessionEvent(event: SessionEvent) {
        // The factory is taken from the provider on each call, not kept in a field.
        val source = (payload as Provider<*>).get() as TransportFactory
        val encoding = Encoding.of("json")
        // The transformer receives this worker, and it converts each SessionEvent for the
        // JSON-encoded transport named here.
        val transformer = TaggedTransformer(22, this)
        (source as TransportFactoryImpl).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(Event.ofData(event), TaggedCallback(11))
    }
    override fun create(modelClass: Class<*>, extras: CreationExtras): ViewModel {
        // The class is mapped to the key type the initializers are stored under before it is
        // compared with them.
        val key = ClassMapping.toClassRef(modelClass)
        val source = payload as Array<ViewModelInitializer<*>>
        val initializers = Arrays.copyOf(source, source.size)
        var viewModel: ViewModel? = null
        var factory: ViewModelInitializer<*>? = null
        // The first initializer for a class wins, so later duplicates are never used.
        for (initializer in initializers) {
            if (initializer.clazz == key) {
                factory = initializer
                break
            }
        }
        if (factory != null) {
            viewModel = factory.initializer.invoke(extras) as ViewModel?
        }
        // A class with no initializer, or an initializer that returns null, fails with the same
        // IllegalArgumentException.
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class ${key.displayName()}")
        }
        return viewModel
    }
    /**
     * The payload is the Lock given to the constructor. releaseLock has to follow a matching
     * acquireLock on the same handle.
     */
    override fun acquireLock() {
        (payload as Lock).lock()
    }
    override fun releaseLock() {
        (payload as Lock).unlock()
    }
    @Throws(ImageCaptureException::class)
    fun processImage(input: Any?): Packet<ByteArray> {

        val c = input as Image2JpegBytes.In?
        val packet = c!!.packet
        // Reading the format can throw. The image is closed before rethrowing so its buffer is not
        // left held.
        var format: Int
        try {
            format = packet.format
        } catch (th: Throwable) {
            (packet.data as ImageProxy).close()
            throw th
        }
        val data = packet.data
        var result: Packet<ByteArray>
        // Format 256 goes through toJpegFormat and format 35 through convertYuvToJpeg. Any other
        // format throws, and the image is closed before the exception leaves.
        result = try {
            when (format) {
                256 -> this.toJpegFormat(c)
                35 -> convertYuvToJpeg(c)
                else -> throw IllegalArgumentException("Unexpected format: $format")
            }

        } catch (th: Throwable) {
            (packet.data as ImageProxy).close()
            throw th
        }
        (data as ImageProxy).close()
        // Each path closes the input image exactly once: on a format failure, on a conversion
        // failure, or after a successful conversion. The returned packet holds only its own byte
        // array.
        return result
    }
    fun toJpegFormat(c: Image2JpegBytes.In?): Packet<ByteArray> {
        var jpegImage: ByteArray
        val packet = c!!.packet
        val imageData = packet.data as ImageProxy
        // The walk runs only when the payload's corrector holds IncorrectJpegMetadataQuirk.
        // Without that quirk, the whole buffer is copied unchanged.
        val quirk = (payload as JpegMetadataCorrector).mQuirk as IncorrectJpegMetadataQuirk?
        var start = 0
        if (quirk != null) {
            val byteBuffer = imageData.getPlanes()[0].getBuffer()
            val rawSize = byteBuffer.capacity()
            jpegImage = ByteArray(rawSize)
            byteBuffer.rewind()
            byteBuffer.get(jpegImage)
            // Both the walk and the search start at index 2, just past the first two bytes, which
            // the walk treats as the image's start marker.
            var searchIndex = 2
            var segmentIndex = 2
            // Walk the segments up to the start-of-scan marker; if the walk breaks off,
            // cut the data at the first start-of-image marker instead.
            while (true) {
                // A segment header needs four bytes: the 0xFF prefix, the marker, and a two-byte
                // big-endian length.
                if (segmentIndex + 4 <= rawSize && jpegImage[segmentIndex] == (-1).toByte()) {
                    if (jpegImage[segmentIndex + 1] != (-38).toByte()) {
                        val segmentLength =
                            ((jpegImage[segmentIndex + 2].toInt() and 0xFF) shl 8) or (jpegImage[segmentIndex + 3].toInt() and 0xFF)
                        // For example, the bytes FF E1 00 10 at index 2 give a length of 16, so
                        // the next header is read at 2 + 16 + 2 = 20.
                        segmentIndex += segmentLength + 2
                        continue
                    }
                } else {
                    while (true) {
                        val next = searchIndex + 1
                        if (next >= rawSize) {
                            start = -1
                            break
                        }
                        // The fallback looks for the first 0xFF followed by the start-of-image
                        // marker. The data is cut to begin there, which drops any bytes before it.
                        if (jpegImage[searchIndex] == (-1).toByte() && jpegImage[next] == (-40).toByte()) {
                            start = searchIndex
                            break
                        }
                        searchIndex = next
                    }
                    // With no start marker found, the loop ends and the whole copied buffer is
                    // kept as it is.
                    if (start == -1) {
                        break
                    }
                }
                // When the walk reaches start-of-scan, start is still 0, so the bytes are kept
                // from the beginning up to the buffer's limit.
                jpegImage = Arrays.copyOfRange(jpegImage, start, byteBuffer.limit())
                break
            }
        } else {
            val byteBuffer = imageData.getPlanes()[0].getBuffer()
            jpegImage = ByteArray(byteBuffer.capacity())
            byteBuffer.rewind()
            byteBuffer.get(jpegImage)
        }
        val exif = packet.exif
        // The packet must already carry Exif, and a null value throws NullPointerException here.
        Objects.requireNonNull(exif)
        val size = packet.size
        val transform = packet.sensorToBufferTransform
        val captureResult = packet.cameraCaptureResult
        val inCropRect = packet.cropRect
        val rotationDegrees = packet.rotationDegrees
        // Only the bytes are replaced. Size, crop rect, rotation, transform and capture result
        // pass through from the input packet.
        return Packet.of(
            jpegImage,
            exif,
            256,
            size,
            inCropRect,
            rotationDegrees,
            transform,
            captureResult
        )
    }
    override fun onSuccess(result: Any?) {
        when (type) {
            7 -> result as Void?
            else -> result as Void?
        }
    }

    override fun notifyListener(result: Any?) {
        result as CallResult?
        val callState = (payload as zzdv).zzh() as zzbh
        // The flag is cleared and the listener key is read under the state's lock. The unregister
        // call then runs after the lock is released.
        val task = synchronized(callState) {
            callState.zzd = false
            (callState.zzc as ListenerHolder<*>).listenerKey as ListenerHolder.ListenerKey<*>?
        }
        // A null key means no listener is registered, so no unregister call is made.
        if (task != null) {
            (callState.zza as zzbi).doUnregisterEventListener(task, 2441)
        }
    }

    /**
     * Each bitmap is stored in the weak cache together with its allocation size from BitmapSizes.
     */
    override fun set(key: MemoryCache.Key, bitmap: Bitmap, z: Boolean) {
        (payload as WeakMemoryCache).set(key, bitmap, z, BitmapSizes.allocationSize(bitmap))
    }
    /**
     * This wrapper returns null for every key, so a lookup through it never returns a stored
     * bitmap.
     */
    override fun get(key: MemoryCache.Key): RealMemoryCache.Value? {
        return null
    }

}
