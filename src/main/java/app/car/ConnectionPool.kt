/*
 * Holds one of five unrelated records in four untyped fields, and kind records which constructor
 * filled them: 0 is a MotEvent copy, 1 is named event parameters, 2 is empty, 3 is a
 * text-recognition logging request and 4 is a pool of RealConnection objects. Each method casts
 * the fields for one kind only. acquireConnection needs kind 4, zza needs kind 3 and toEvent needs
 * kind 1, and calling one on another kind throws. fromEvent and toEvent convert between kind 1 and
 * zzbh.
 */
package app.car

import com.google.android.gms.internal.mlkit_vision_text_common.zzoa
import com.google.android.gms.internal.mlkit_vision_text_common.zzob
import com.google.android.gms.internal.mlkit_vision_text_common.zzoh
import com.google.android.gms.internal.mlkit_vision_text_common.zzot
import com.google.android.gms.internal.mlkit_vision_text_common.zzou
import com.google.android.gms.internal.mlkit_vision_text_common.zzow
import com.google.android.gms.internal.mlkit_vision_text_common.zzrx
import com.google.android.gms.internal.mlkit_vision_text_common.zzsa
import com.google.android.gms.internal.mlkit_vision_text_common.zzsb
import com.google.android.gms.internal.mlkit_vision_text_common.zztr
import com.google.android.gms.measurement.internal.zzbc
import com.google.android.gms.measurement.internal.zzbh
import android.graphics.ImageFormat
import android.os.Bundle
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.internal.TextRecognizerTaskWithResource
import java.lang.ref.Reference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RealConnection
import trip.model.MotMode
import trip.model.MotOrigin
import tripdata.MotEvent

class ConnectionPool : com.google.android.gms.internal.mlkit_vision_text_common.zzub {

    /**
     * Holds the MotOrigin for kind 0, the Bundle for kind 1, the InputImage for kind 3 and the
     * RealConnection queue for kind 4.
     */
    var connections: Any? = null

    /**
     * Kind 4 keeps its keep-alive duration in nanoseconds here, kinds 0, 1 and 3 keep their
     * timestamp, and kind 2 leaves it at 0.
     */
    var keepAliveNanos: Long = 0L

    /**
     * Holds the MotMode for kind 0, the origin string for kind 1, the zzou for kind 3 and a value
     * built in the kind 4 constructor.
     */
    var origin: Any? = null

    /**
     * Holds the event key for kind 0, the name for kind 1, the TextRecognizerTaskWithResource for
     * kind 3 and the TaskRunner queue for kind 4.
     */
    var payload: Any? = null

    val kind: Int

    constructor() {
        kind = 2
    }

    constructor(task: TextRecognizerTaskWithResource, timestamp: Long, axis: zzou, roleType: InputImage) {
        kind = 3
        this.payload = task
        this.keepAliveNanos = timestamp
        this.origin = axis
        this.connections = roleType
    }

    constructor(event: MotEvent) {
        kind = 0
        this.payload = event.key
        val timestamp = event.timestamp
        if (timestamp != null) {
            this.keepAliveNanos = timestamp
        } else {
            this.keepAliveNanos = 0L
        }
        // Copy the mode, falling back to the first constant for an out-of-range ordinal
        val mode = event.mode
        if (mode != null) {
            val ordinal = mode.ordinal
            // Maps by position, not by name: ordinal 2 picks the third MotMode constant, whatever
            // the source constant is called.
            origin = if (ordinal >= 0 && ordinal < MotMode.values().size) MotMode.values()[ordinal] else MotMode.values()[0]
        } else {
            // A missing mode becomes MotMode.Unknown, not the first constant used for out-of-range
            // ordinals.
            origin = MotMode.Unknown
        }
        // Copy the origin, rejecting an out-of-range ordinal
        val motOrigin = event.origin
        if (motOrigin != null) {
            val ordinal = motOrigin.ordinal
            if (ordinal < 0 || ordinal >= MotOrigin.values().size) {
                // AssertionError is an Error, not an Exception, so catch (e: Exception) blocks
                // around this constructor do not intercept it.
                throw AssertionError("Invalid MOT Origin type")
            }
            connections = MotOrigin.values()[ordinal]
        } else {
            connections = MotOrigin.None
        }
    }

    constructor(timestamp: Long, params: Bundle?, name: String?, origin: String?) {
        kind = 1
        this.payload = name
        this.origin = origin
        this.connections = params
        this.keepAliveNanos = timestamp
    }

    constructor(
        timeSource: okhttp3.internal.concurrent.TaskRunner,
        timeUnit: TimeUnit
    ) {
        kind = 4
        // Five units of timeUnit, so TimeUnit.MINUTES gives 300,000,000,000 ns.
        this.keepAliveNanos = timeUnit.toNanos(5L)
        this.payload = timeSource.newQueue()
        this.origin = Ab.o_2(this, "${okhttp3.internal.okHttpName} ConnectionPool", 3)
        // ConcurrentLinkedQueue iterators are weakly consistent, so connections can be added or
        // removed while acquireConnection loops, without ConcurrentModificationException.
        this.connections = ConcurrentLinkedQueue<RealConnection>()
    }

    /**
     * Gives call the first pooled connection that passes both checks, and returns false if none
     * does. Each check runs under that connection's own monitor. return@synchronized only leaves
     * the block and moves to the next connection, while return true leaves the whole method and
     * releases the lock.
     */
    @Suppress("UNCHECKED_CAST")
    fun acquireConnection(address: okhttp3.Address, call: RealCall, routes: ArrayList<*>?, requireMultiplexed: Boolean): Boolean {
        for (connection in connections as ConcurrentLinkedQueue<RealConnection>) {
            synchronized(connection) {
                if (requireMultiplexed && !connection.isMultiplexed) return@synchronized // Not eligible.
                if (!connection.isEligible(address, routes)) return@synchronized // Routes and requirements don't match.
                call.acquireConnectionNoEvents(connection)
                return true // Connection acquired.
            }
        }
        return false // No connection found.
    }

    /**
     * Drops leaked call references from the connection and returns how many references remain.
     */
    fun pruneLeakedConnections(connection: RealConnection, now: Long): Int {
        // A reference whose get() is null counts as leaked. Live references are skipped by
        // advancing i.
        val references = connection.calls
        var i = 0
        while (i < references.size) {
            val reference = references[i] as Reference<*>
            // If the call is still being used, keep it.
            if (reference.get() != null) {
                i++
                continue
            }

            // Cleared references are cast to RealCall.CallReference, and its stored stack trace is
            // logged through the platform logger.
            val callReference = reference as RealCall.CallReference
            val message = "A connection to ${connection.route().address.url} was leaked. Did you forget to close a response body?"
            okhttp3.internal.platform.Platform.get().logCloseableLeak(message, callReference.callStackTrace)
            // i is not advanced after removeAt, because the next reference shifts down into slot
            // i.
            references.removeAt(i)
            // A single leak stops new exchanges on the connection, even while other calls still
            // use it.
            connection.noNewExchanges = true

            // If this was the last allocation, the connection is eligible to be closed.
            if (references.isEmpty()) {
                // Backdates idleAtNs by exactly the keep-alive: now 10,000 and keepAliveNanos 300
                // give 9,700, so the connection already counts as idle for the whole window.
                connection.idleAtNs = now - keepAliveNanos
                return 0
            }
        }
        // Reached when references remain or the list was empty on entry. An empty list returns 0
        // without backdating idleAtNs.
        return references.size
    }

    /**
     * Builds the kind 3 logging payload in three parts: common info from the timestamp, zzou and
     * TextRecognizerTaskWithResource.zza; image format and size from the InputImage; and a zzsa
     * section. It then wraps the request in a zzow whose zze value depends on whether task.zzf is
     * a thick client.
     */
    override fun zza(): zztr {
        val task = payload as TextRecognizerTaskWithResource
        val timestamp = keepAliveNanos
        val axis = origin as zzou
        val roleType = connections as InputImage
        val builder = zzrx()
        val commonInfo = zzoh()
        // Masking with Long.MAX_VALUE clears the sign bit, so a non-negative timestamp passes
        // unchanged and -1 becomes Long.MAX_VALUE.
        commonInfo.zzc(timestamp and Long.MAX_VALUE)
        commonInfo.zzd(axis)
        commonInfo.zze(TextRecognizerTaskWithResource.zza)
        commonInfo.zza(true)
        commonInfo.zzb(true)
        builder.zzd(commonInfo.zzf())

        // Estimated size of the image data in bytes
        val format = roleType.format
        val allocationByteCount: Int
        // Format -1 is read from the bitmap, and checkNotNull throws if the image has none.
        if (format == -1) {
            val bitmap = roleType.bitmapInternal
            com.google.android.gms.common.internal.Preconditions.checkNotNull(bitmap)
            allocationByteCount = bitmap.allocationByteCount
        } else {
            // NV21 and YV12 images report the size of their byte buffer.
            if (format == ImageFormat.NV21 || format == ImageFormat.YV12) {
                val byteBuffer = roleType.byteBuffer
                allocationByteCount = com.google.android.gms.common.internal.Preconditions.checkNotNull(byteBuffer).limit()
            } else if (format != ImageFormat.YUV_420_888) {
                allocationByteCount = 0
            } else {
                val planes = roleType.planes
                com.google.android.gms.common.internal.Preconditions.checkNotNull(planes)
                // Counts the first plane's limit times 1.5, so 307,200 gives 460,800. The multiply
                // runs in Int first and overflows for limits above about 1.43 billion.
                allocationByteCount = planes[0].buffer.limit() * 3 / 2
            }
        }

        builder.zzc(
            zzoa(
            ).apply {
                // NV16 gets its own tag here even though its size above is 0, and any unlisted
                // format maps to zzob.zza.
                zza(when (format) {
                    -1 -> zzob.zzg
                    ImageFormat.YUV_420_888 -> zzob.zze
                    ImageFormat.YV12 -> zzob.zzd
                    ImageFormat.NV16 -> zzob.zzb
                    ImageFormat.NV21 -> zzob.zzc
                    else -> zzob.zza
                })
                // Clearing the sign bit keeps the sent count non-negative, even after an
                // overflowed YUV estimate.
                zzb(Int.MAX_VALUE and allocationByteCount)
            }.zzd()
        )
        builder.zze(
            zzsa(
            ).apply {
                zza(zzsb.zzb)
            }.zzc()
        )

        val request = builder.zzf()
        val logEvent = zzow()
        logEvent.zze(if (task.zzf.isThickClient) zzot.zzc else zzot.zzb)
        logEvent.zzh(request)
        return com.google.android.gms.internal.mlkit_vision_text_common.zzuf.zzf(logEvent)
    }

    fun toEvent(): zzbh {
        // Bundle's copy constructor makes a shallow copy, so later changes to the event's mappings
        // do not touch this object's Bundle.
        val bundle = Bundle(connections as Bundle?)
        val params = zzbc(bundle)
        return zzbh(payload as String?, params, origin as String?, keepAliveNanos)
    }

    override fun toString(): String {
        // Only event parameters have a readable form
        if (kind != 1) {
            return super.toString()
        }
        return "origin=$origin,name=$payload,params=${connections}"
    }

    companion object {
        @JvmStatic
        fun fromEvent(event: zzbh): ConnectionPool {
            val name = event.zza
            val bundle = event.zzb.zzb()
            return ConnectionPool(event.zzd, bundle, name, event.zzc)
        }
    }
}
