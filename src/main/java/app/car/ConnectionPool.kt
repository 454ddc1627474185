package app.car

import M4.M7_2
import M4.X6_2
import M4.Y6_2
import M4.Z6
import M4.i5_2
import M4.j5_2
import M4.n5_2
import M4.x0_2
import M4.x5_2
import M4.y5_2
import android.graphics.ImageFormat
import android.os.Bundle
import java.lang.ref.Reference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RealConnection
import trip.model.MotMode
import trip.model.MotOrigin
import tripdata.MotEvent

/**
 * One class holds several unrelated shapes. The kind field records which constructor ran, and the
 * four Any? fields are cast back according to kind, so each method only works for its matching
 * kind.
 */
class ConnectionPool : M7_2 {

    var connections: Any? = null

    var keepAliveNanos: Long = 0L

    var origin: Any? = null

    var payload: Any? = null

    /**
     * 0 is a MotEvent copy, 1 is event parameters, 2 is empty, 3 is the image request used by c(),
     * and 4 is the connection pool.
     */
    val kind: Int

    constructor() {
        kind = 2
    }

    constructor(task: m7.a_2, timestamp: Long, axis: y5_2, roleType: j7.a_2) {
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
            origin = if (ordinal >= 0 && ordinal < MotMode.values().size) MotMode.values()[ordinal] else MotMode.values()[0]
        } else {
            origin = MotMode.Unknown
        }
        // Copy the origin, rejecting an out-of-range ordinal
        val motOrigin = event.origin
        if (motOrigin != null) {
            val ordinal = motOrigin.ordinal
            if (ordinal < 0 || ordinal >= MotOrigin.values().size) {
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
        // The keep-alive is five units of timeUnit in nanoseconds, so TimeUnit.MINUTES gives
        // 300_000_000_000.
        this.keepAliveNanos = timeUnit.toNanos(5L)
        this.payload = timeSource.newQueue()
        this.origin = Ab.o_2(this, "${okhttp3.internal.okHttpName} ConnectionPool", 3)
        // A concurrent queue lets acquireConnection iterate while other threads add or remove
        // connections without a ConcurrentModificationException.
        this.connections = ConcurrentLinkedQueue<RealConnection>()
    }

    @Suppress("UNCHECKED_CAST")
    fun acquireConnection(address: okhttp3.Address, call: RealCall, routes: ArrayList<*>?, requireMultiplexed: Boolean): Boolean {
        // Each connection is checked and handed to the call under its own lock, so no other thread
        // can change its state between the check and the acquisition.
        for (connection in connections as ConcurrentLinkedQueue<RealConnection>) {
            synchronized(connection) {
                // return@synchronized only leaves this connection's block; the loop then moves on
                // to the next one.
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
        val references = connection.calls
        var i = 0
        // i only advances past live references. removeAt(i) shifts the next reference into slot i,
        // so the same index is checked again.
        while (i < references.size) {
            val reference = references[i] as Reference<*>
            // If the call is still being used, keep it.
            if (reference.get() != null) {
                i++
                continue
            }

            val callReference = reference as RealCall.CallReference
            val message = "A connection to ${connection.route().address.url} was leaked. Did you forget to close a response body?"
            okhttp3.internal.platform.Platform.get().logCloseableLeak(message, callReference.callStackTrace)
            references.removeAt(i)
            connection.noNewExchanges = true

            // If this was the last allocation, the connection is eligible to be closed.
            if (references.isEmpty()) {
                // Setting the idle time to now minus the keep-alive makes the connection look as
                // if it has already been idle for the full keep-alive period.
                connection.idleAtNs = now - keepAliveNanos
                return 0
            }
        }
        return references.size
    }

    override fun c(): C6.b_2 {
        val task = payload as m7.a_2
        val timestamp = keepAliveNanos
        val axis = origin as y5_2
        val roleType = connections as j7.a_2
        val builder = x0_2()
        val commonInfo = P3.c_2()
        // Masking the sign bit keeps the value non-negative; for example, -1 becomes
        // Long.MAX_VALUE.
        commonInfo.X = timestamp and Long.MAX_VALUE
        commonInfo.Y = axis
        commonInfo.Z = m7.a_2.j
        commonInfo.d0 = true
        commonInfo.e0 = true
        builder.a = n5_2(commonInfo)

        // Estimated size of the image data in bytes
        val format = roleType.f
        val allocationByteCount: Int
        // A format of -1 means the image is backed by a bitmap, matching the BITMAP mapping below.
        if (format == -1) {
            val bitmap = roleType.a
            s4.A_2.j(bitmap)
            allocationByteCount = bitmap.allocationByteCount
        } else {
            // NV21 and YV12 always end in a NullPointerException here, so the size mapping below
            // is never reached for them.
            if (format == ImageFormat.NV21 || format == ImageFormat.YV12) {
                s4.A_2.j(null)
                throw NullPointerException()
            }
            if (format != ImageFormat.YUV_420_888) {
                allocationByteCount = 0
            } else {
                val planes = roleType.a()
                s4.A_2.j(planes)
                // The size is estimated as 1.5 times the first plane. For a 640x480 luma plane, a
                // limit of 307200 gives 460800.
                allocationByteCount = planes[0].buffer.limit() * 3 / 2
            }
        }

        builder.b = j5_2(
            n3.d_2(
                8,
                false
            ).apply {
                Y = when (format) {
                    -1 -> i5_2.BITMAP
                    ImageFormat.YUV_420_888 -> i5_2.YUV_420_888
                    ImageFormat.YV12 -> i5_2.YV12
                    ImageFormat.NV16 -> i5_2.NV16
                    ImageFormat.NV21 -> i5_2.NV21
                    else -> i5_2.UNKNOWN_FORMAT
                }
                // Clearing the sign bit keeps the reported size non-negative.
                Z = Int.MAX_VALUE and allocationByteCount
            }
        )
        builder.c = Z6(
            A.c_2(
                22,
                false
            ).apply {
                Y = Y6_2.LATIN
            }
        )

        val request = X6_2(builder)
        val logEvent = N5.q()
        logEvent.Z = if (task.h.a()) x5_2.TYPE_THICK else x5_2.TYPE_THIN
        logEvent.d0 = request
        return C6.b_2(logEvent, 0, 0.toByte())
    }

    fun toEvent(): V4.u_2 {
        // Bundle's copy constructor keeps the event's parameters separate from this object's
        // bundle.
        val bundle = Bundle(connections as Bundle?)
        val params = V4.s_2(bundle)
        return V4.u_2(payload as String?, params, origin as String?, keepAliveNanos)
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
        fun fromEvent(event: V4.u_2): ConnectionPool {
            val name = event.X
            val bundle = event.Y.d()
            return ConnectionPool(event.d0, bundle, name, event.Z)
        }
    }
}
