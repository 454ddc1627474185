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
import D.J_2
import D.K0_2
import D.O_2
import D.V_2
import D.o0_2
import D.q
import G6.K_2
import I7.u_2
import K.P_2
import K.T_2
import K.X_2
import K4.G6_2
import K4.R5_2
import M.S_2
import M.U_2
import M.y_2
import kotlinx.coroutines.Dispatchers
import U.n_2
import U.o_2
import s4.A_2
import kotlinx.coroutines.launch

/**
 * One object implements several callback interfaces, and `kind` selects the behaviour inside each
 * method. `target` must be the type that `kind` expects, or the casts below throw
 * ClassCastException.
 */
class ProxyCallback(val kind: Int, val target: Any?) :
    J1.j_2, Z4.e, P.a_2, M.L_2, Z4.a_2, Z4.c_2, K.z_2, X3.e, K.k0_2 {

    /**
     * `owner` is not stored; only `request` is kept, under kind 7.
     */
    constructor(owner: D.P_2, request: y_2) : this(7, request)

    constructor(observer: kotlin.Function2<Any?, Any?, Any?>) : this(17, observer as kotlin.jvm.internal.m_2)

    /**
     * Returns either the job built by launch.x or a string naming the pending operation. In most
     * branches `completer` is handed off to be completed later, not here.
     */
    public override fun C(completer: J1.i_2): Any? {
        when (kind) {
            0 -> {
                this.target as UserTripFleetsMutationWorker
                val trip_uuid: String? = this.target.tripUuid
                val tmpObjectArray: Array<Any?> = arrayOf<Any?>()
                Timber.d(null as String?, *tmpObjectArray)
                return kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch(block = UserTripFleetsMutationCoroutine(this.target, completer, null))
            }
            1 -> {
                this.target as UserTripMutationWorker
                val trip_uuid: String? = this.target.tripUuid
                val tmpObjectArray: Array<Any?> = arrayOf<Any?>()
                Timber.d(null as String?, *tmpObjectArray)
                return kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch(block = UserTripMutationCoroutine(this.target, completer, null))
            }
            3 -> {
                this.target as q
                val updateTask: D.h_2 = D.h_2(this.target, 1, completer)
                this.target.Y.execute(updateTask)
                return "updateSessionConfigAsync"
            }
            5 -> {
                this.target as J_2
                val camera: o0_2 = this.target.a.g0
                // When the camera is inactive, `completer` fails at once and no precapture request
                // is sent.
                if (!camera.b) {
                    completer.b(F9.a_2("Camera is not active."))
                } else {
                    val builder: y_2 = y_2()
                    builder.c = camera.c
                    builder.f = true
                    val options: S_2 = S_2.b()
                    // Value 1 is CONTROL_AE_PRECAPTURE_TRIGGER_START in camera2.
                    options.m(C.b_2.m0(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), Integer.valueOf(1))
                    builder.c(C.b_2(16, U_2.a(options)))
                    builder.b(O_2(completer, 1))
                    camera.a.g(Collections.singletonList(builder.d()))
                }
                // Runs on both paths, including when the camera was inactive.
                this.target.b.b = true
                return "AePreCapture"
            }
            7 -> {
                (this.target as y_2).b(O_2(completer, 0))
                return "submitStillCapture"
            }
            8 -> {
                this.target as D.S_2
                this.target.a = completer
                return "waitFor3AResult"
            }
            11 -> {
                this.target as PreDriveChecklistReminderWorker
                // The first reminder whose preferenceValue matches the stored "reminderType" posts
                // the notification and completes with success. If none matches, the method throws.
                for (reminderValue: PreDriveCheckListReminder in PreDriveCheckListReminder.values()) {
                    // The preference is read again on every iteration.
                    if (reminderValue.preferenceValue
                        != this.target.Y.b.c("reminderType")
                    ) {
                        continue
                    }

                    val context: Context = this.target.appContext
                    val reminderText: String = reminderValue.getLocalizedText(context)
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
                    return completer.a(success)
                }
                throw NoSuchElementException("Array contains no element matching the predicate.")
            }
            16 -> {
                this.target as H.f_2
                this.target.e = completer
                return "WaitForRepeatingRequestStart[" + this.target + ']'
            }
            24 -> {
                val executor: O.a_2 = G6_2.a()
                val future: F5.b_2 = this.target as F5.b_2
                P.f_2.e(false, future, completer, executor)
                return "nonCancellationPropagating[" + future + ']'
            }
            26 -> {
                this.target as U.m_2
                this.target.p = completer
                return "SettableFuture hashCode: " + this.target.hashCode()
            }
            else -> {
                this.target as o_2
                this.target.k0 = completer
                return "SurfaceOutputImpl close future complete"
            }
        }
    }

    public override fun a(cameraInfo: K.i_2) {
        // Each surface gets a rotation relative to the camera, negated when surface.g is set.
        for (entry: Map.Entry<*, *> in (this.target as Map<*, *>).entries) {
            val surface: U.d_2 = entry.key as U.d_2
            // For example, with cameraInfo.b = 0 and surface.f = 90 this gives -90. The
            // normalization below turns it into 270.
            val rotationToDegrees: Int =
                cameraInfo.b - surface.f
            val rotationDegrees: Int =
                if (surface.g) -rotationToDegrees else rotationToDegrees
            val rect: RectF = N.o_2.a
            // Normalize into the range [0, 360)
            val within360: Int = (rotationDegrees % 360 + 360) % 360
            (entry.value as n_2).f(within360, -1)
        }
    }

    public override fun analyze(request: T_2) {
        (this.target as VINNumberAnalyzer).analyze(request)
    }

    public override fun apply_2(t: Any?): Any? {
        val event: K6.I_2 = t as K6.I_2
        val event_proto: String = K6.J_2.b.o(event)
        Log.d("EventGDTLogger", "Session Event: $event_proto")
        return event_proto.toByteArray(Oa.a_2.a)
    }

    public override fun b(imageReader: M.M_2) {
        when (kind) {
            10 -> {
                this.target as K0_2
                // A null image is skipped silently. An IllegalStateException is logged and not
                // rethrown.
                try {
                    val image: T_2? = imageReader.e()
                    if (image != null) {
                        this.target.b.k(image)
                    }
                } catch (e: IllegalStateException) {
                    R5_2.b(
                        "ZslControlImpl",
                        "Failed to acquire latest image IllegalStateException = " + e.message
                    )
                }
            }
            21 -> {
                this.target as X_2
                // The counter is raised under target.X before m() runs, so m() already sees the
                // increased count.
                synchronized(this.target.X) {
                    this.target.Z++
                }
                this.target.m(imageReader)
            }
            else -> {
                this.target as jc.a_2
                try {
                    val image: T_2? = imageReader.e()
                    if (image != null) {
                        this.target.j(image)
                    } else {
                        val error: P_2 = P_2("Failed to acquire latest image", null)
                        this.target.n(error)
                    }
                } catch (e: IllegalStateException) {
                    val error: P_2 = P_2("Failed to acquire latest image", e)
                    this.target.n(error)
                }
            }
        }
    }

    public override fun c(value: Any?) {
        (this.target as C8.k_2).invoke(value)
    }

    /**
     * Checks run in a fixed order: the task must be complete, then not canceled, then free of
     * failure. An IOException is rethrown as is, other failures are wrapped in Z4.f_2, and a null
     * result becomes SERVICE_NOT_AVAILABLE.
     */
    public override fun d(task: Z4.h_2): Any? {
        val taskImpl: Z4.p_2 = task as Z4.p_2
        val bundle: BaseBundle = synchronized(taskImpl.a) {
            A_2.l("Task is not yet complete", taskImpl.c)
            if (taskImpl.d) {
                throw CancellationException("Task is already canceled.")
            }
            if (IOException::class.java.isInstance(taskImpl.f)) {
                throw IOException::class.java.cast(taskImpl.f)
            }
            val failure: Exception? = taskImpl.f
            if (failure != null) {
                throw Z4.f_2(failure)
            }
            taskImpl.e
        } as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // "registration_id" takes precedence over "unregistered". Only when both are absent is
        // "error" inspected.
        var str: String? = bundle.getString("registration_id")
        if (str == null) {
            str = bundle.getString("unregistered")
            if (str == null) {
                val error: String? = bundle.getString("error")
                // "RST" is mapped to INSTANCE_ID_RESET. Any other error string becomes the
                // exception message.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // None of the three keys is present, so the whole bundle is logged with a stack
                // trace before failing.
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return str
    }

    fun removeObserver() {
        val observer = this.target as kotlin.jvm.internal.m_2
        // The read and the reassignment happen under one lock, so another holder of I0.o_2.b
        // cannot interleave between them.
        synchronized(I0.o_2.b) {
            I0.o_2.g = plus.T(I0.o_2.g, observer)
        }
    }

    public override fun j(task: Z4.h_2) {
        when (kind) {
            13 -> G6.I_2.b(this.target as Intent)
            14 -> (this.target as K_2).b.d(null)
            // `false` lets a run already in progress finish; only future runs are prevented.
            15 -> (this.target as ScheduledFuture<*>).cancel(false)
            // The push token is set only when task.g() is true.
            18 -> if (!task.g()) {
                Timber.d(null as String?, *arrayOf<Any?>(task.d()))
            } else {
                (this.target as u_2).e().setPushToken(task.e() as String?)
            }
            else -> {
                if (task.g()) {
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

    public override fun apply(t: Any?): F5.b_2 {
        val future: F5.b_2
        val aBoolean: Boolean? = t as Boolean?
        this.target as D.P_2
        // Only an explicit TRUE registers a waiter. False and null both return P.h_2.Z.
        if (java.lang.Boolean.TRUE == aBoolean) {
            val stateSet: Set<*> = V_2.h
            val waiter: D.S_2 =
                D.S_2(this.target.f, A6.g_2(5))
            this.target.c.a(waiter)
            future = waiter.b
        } else {
            future = P.h_2.Z
        }
        return future
    }
}
