/*
 * Serves three callback roles, chosen by kind and by which interface method is called. attach
 * either opens a capture session (kind 0) or launches a SyncJob on a Default-dispatcher coroutine
 * (any other kind). apply opens a session through a SessionOpener, and onCancel finishes a
 * cancelled fragment animation. The four fields are untyped and each method casts them to the
 * types it needs, so one field holds different objects in different uses; the secondary
 * constructor builds kind 1 with the surface list in the second field.
 */
package app.capture

import app.camera.DeferredSurface
import app.camera.SurfaceClosedException
import app.camera.compat.DeviceCompat
import app.camera.params.SessionSettings
import app.concurrent.Completer
import app.concurrent.Resolver
import kotlinx.coroutines.Dispatchers
import app.flow.Notifier
import app.functional.Adapter
import app.futures.AsyncFunction
import app.futures.api.ResultFuture
import app.holders.Holder
import app.os.CancelListener
import app.pin.Checks
import app.sync.SyncJob
import android.hardware.camera2.CameraDevice
import android.util.Log
import android.view.View
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController
import androidx.fragment.app.DefaultSpecialEffectsController.AnimationInfo
import timber.log.Timber
import java.util.Objects
import kotlinx.coroutines.launch

/**
 * Multi-purpose callback: opens capture sessions, launches a background job
 * and handles cancelled view animations. `kind` selects the variant.
 */
class SessionCallback(
    val config: Any?,
    val surfaces: Any?,
    val device: Any?,
    val owner: Any?,
    val kind: Int
) : Resolver, AsyncFunction, CancelListener {

    constructor(
        config: Holder, device: CameraDevice, owner: SessionSettings, surfaces: List<*>
    ) : this(config, surfaces, device, owner, 1)

    @Throws(SurfaceClosedException::class)
    override fun attach(completer: Completer): Any? {
        when (kind) {
            0 -> {
                val captureSession = config as CaptureSession
                val list = surfaces as List<DeferredSurface>
                val cb = device as Adapter
                val sessionSettings = owner as SessionSettings
                synchronized(captureSession.lock) {
                    synchronized(captureSession.lock) {
                        captureSession.prepareOpen()
                        // Raises each surface's use count in order; if one is already closed, the
                        // counts raised so far are lowered again in reverse and the
                        // SurfaceClosedException is rethrown, leaving configuredSurfaces
                        // unchanged.
                        if (!list.isEmpty()) {
                            var i = 0
                            try {
                                while (i < list.size) {
                                    list[i].incrementUseCount()
                                    i++
                                }
                            } catch (err: SurfaceClosedException) {
                                var ii = i - 1
                                while (ii >= 0) {
                                    list[ii].decrementUseCount()
                                    ii--
                                }
                                throw err
                            }
                        }
                        captureSession.configuredSurfaces = list
                    }
                    // The open completer may be set only once per session, so a second attach
                    // throws here, before the device is asked to create a session.
                    Checks.checkState(
                        "The openCaptureSessionCompleter can only set once!",
                        captureSession.openCompleter == null
                    )
                    captureSession.openCompleter = completer
                    (cb.target as DeviceCompat).createCaptureSession(sessionSettings)
                    return "openCaptureSession[session=$captureSession]"
                }
            }
            else -> {
                val ref = device as kotlin.jvm.internal.Ref.ObjectRef<*>
                val existing = ref.element
                val name = config as String
                val args = surfaces as Array<String>
                args.toString()
                Objects.toString(existing)
                val logArgs = arrayOfNulls<Any>(0)
                Timber.d(null as String?, *logArgs)
                // A new scope is created on each call and not kept, and the launched Job is
                // returned as the attach result.
                val dispatcherHandle = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default)
                return dispatcherHandle.launch(block = SyncJob(name, args, ref, owner as Notifier, completer, null))
            }
        }
    }

    override fun onCancel() {
        val fragmentManager = surfaces as DefaultSpecialEffectsController
        val animationInfo = device as AnimationInfo
        val operation = owner as SpecialEffectsController.Operation
        val view = config as View
        // The view's animation is cleared and its transition ended on the container before the
        // special effect is marked complete.
        view.clearAnimation()
        fragmentManager.container.endViewTransition(view)
        animationInfo.completeSpecialEffect()
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animation from operation $operation has been cancelled.")
        }
    }

    /**
     * Ignores input and delegates to openSession with the holder's SessionOpener, the device, the
     * settings and the surface list.
     */
    override fun apply(input: Any?): ResultFuture {
        return SessionOpener.openSession(
            (config as Holder).value as SessionOpener,
            device as CameraDevice,
            owner as SessionSettings,
            surfaces as List<DeferredSurface>
        )
    }
}
