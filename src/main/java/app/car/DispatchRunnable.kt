/*
 * Runs one action per execution, chosen by the integer kind given at construction, against a
 * single target object. The target's type depends on the kind: `run` casts it to the type that
 * kind expects, so a kind paired with a target of another type fails with a ClassCastException.
 * Most kinds forward to one method on the target. A few do more work inline: draining a
 * preferences queue, a timeout fallback, a controller hand-off, a content-capture diff of
 * semantics nodes, and activity recreation with a reflective path on older API levels. Both fields
 * are fixed at construction, so running the same instance again repeats the same action.
 */
package app.car

import android.app.Activity
import android.os.Build
import android.util.Log
import callbacks.Callback
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import controller.Controller
import controller.Feed
import controller.Stream
import controller.Worker
import entries.Entry
import entries.EntryHandler
import androidx.collection.internal.throwNoSuchElementException
import androidx.core.util.Preconditions
import futures.Pending
import futures.SwitchTask
import imaging.AdapterMap
import imaging.Poller
import imaging.Resource
import imaging.Trigger
import jobs.Flusher
import jobs.Job
import jobs.Task
import com.google.firebase.messaging.WithinAppServiceConnection
import com.google.firebase.messaging.SharedPreferencesQueue
import androidx.core.app.ActivityRecreator
import androidx.concurrent.futures.CallbackToFutureAdapter
import runnables.SwitchRunnable
import androidx.compose.ui.semantics.SemanticsProperties
import session.Listener
import app.capture.OnceEventDispatcher
import session.Reporter
import session.Sampler
import session.Session
import session.Sink
import session.Tracker
import session.Waiter
import stubs.StubTask
import tags.Tag
import androidx.compose.ui.text.AnnotatedString
import androidx.camera.core.impl.utils.Threads
import androidx.compose.ui.semantics.SemanticsNodeWithAdjustedBounds
import androidx.compose.ui.platform.SemanticsNodeCopy

/**
 * Runs one of several actions, chosen by [kind], on [target].
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Runnable {

    // The third argument is ignored.
    constructor(target: Any?, kind: Int, extra: Any?) : this(kind, target)

    /**
     * Picks the action from `kind` and does all work on the calling thread. Kinds that touch
     * views, activities or adapters must therefore be run on a thread their targets accept.
     */
    override fun run() {
        // Branch order does not matter: kinds 12, 13 and 25 sit out of numeric order but match the
        // same way. Any kind not listed falls to the final branch.
        when (kind) {
            0 -> { // stop the scheduler and clear the settings flag
                val boss = target as CarSdk
                boss.scheduler!!.shutdown()
                // The flag is written only after the scheduler's shutdown call returns, so it is
                // not written if that call throws.
                SdkSettings.getInstance().setFlag(SdkSettings.KEY_ALIVE_WORKAROUND, false)
            }
            1 -> (target as Task).execute()
            2 -> (target as Job).start()
            3 -> { // only acts while the event has not been dispatched yet
                val feed = target as OnceEventDispatcher
                if (!feed.dispatched) {
                    val job = feed.target as Tracker
                    // Preconditions.checkState throws IllegalStateException when the recorder is
                    // not in state 7, so neither reopen nor release is reached in that case.
                    Preconditions.checkState(job.recorder.state == 7, null)
                    // An open tracker has its recorder reopened and a closed one has it released;
                    // both calls pass true.
                    if (job.isOpen()) {
                        job.recorder.reopen(true)
                    } else {
                        job.recorder.release(true)
                    }
                }
            }
            4 -> (target as Sampler).sample()
            5 -> {
                @Suppress("UNCHECKED_CAST")
                for (listener in target as LinkedHashSet<Listener>) {
                    // Each listener receives itself as the argument, visited in the set's
                    // insertion order.
                    listener.onFinished(listener)
                }
            }
            6 -> {
                val listener = target as Listener
                listener.onConfigured(listener)
            }
            7 -> Reporter.report(target as Reporter)
            8 -> (target as Feed).refresh()
            9 -> EntryHandler.handle((target as Entry).payload)
            10 -> { // Settings store: join the queued items with the separator and write them
                val collector = target as SharedPreferencesQueue
                // Holding the queue's lock while iterating keeps other users of the same lock from
                // changing the queue mid-join.
                synchronized(collector.internalQueue) {
                    val builder = StringBuilder()
                    // Every item is followed by the separator, including the last: items "a" and
                    // "b" with separator "," produce "a,b,".
                    for (item in collector.internalQueue) {
                        builder.append(item)
                        builder.append(collector.itemSeparator)
                    }
                    // `commit` writes synchronously, so the string is stored before the lock is
                    // released.
                    collector.sharedPreferences.edit()
                        .putString(collector.queueName, builder.toString())
                        .commit()
                }
            }
            11 -> { // timeout guard for intent dispatch: warn, then complete the pending result
                val hook = target as WithinAppServiceConnection.BindRequest
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " +
                        hook.intent.action + " finishing."
                )
                // trySetResult does not throw if the task was already completed, so this timeout
                // path is harmless when the service finished first.
                hook.taskCompletionSource.trySetResult(null)
            }
            // Kinds 12 and 13 perform the same call.
            13 -> (target as Callback).invoke()
            12 -> (target as Callback).invoke()
            14 -> { // clear the scheduled task and submit any pending one
                val queue = target as Controller
                // The scheduled slot is cleared and the pending task is moved out under one lock.
                synchronized(queue.lock) {
                    queue.scheduledTask = null
                    val next = queue.pendingTask
                    if (next != null) {
                        // Pending is nulled before submit, so a submit that re-enters this
                        // controller sees no pending task to submit a second time.
                        queue.pendingTask = null
                        queue.submit(next)
                    }
                }
            }
            15 -> (target as Worker).process()
            16 -> {
                target as StubTask
                throw NullPointerException()
            }
            17 -> { // release the session if it is still in state 2
                val loader = target as Waiter
                if (loader.tracker.state == 2) {
                    loader.tracker.release(false)
                }
            }
            18 -> { // advance the session if it is in state 4
                val hook = target as common.Holder
                if ((hook.target as Session).state == 4) {
                    (hook.target as Session).advance()
                }
            }
            19 -> (target as Pending).cancel(true)
            20 -> { // report text changes since the last check, then snapshot the current nodes
                val report = target as AndroidContentCaptureManager
                if (report.isEnabled) {
                    val native = report.view
                    native.measureAndLayout(true)
                    report.updateStructure(native.semanticsOwner.unmergedRootSemanticsNode, report.previousSemanticsRoot)
                    report.updateSemantics(native.semanticsOwner.unmergedRootSemanticsNode, report.previousSemanticsRoot)
                    val frame = report.currentSemanticsNodes
                    val keys = frame.keys
                    val metadata = frame.metadata
                    // Metadata is read as one 64-bit word per group of eight slots, and
                    // `lastGroup` is the index of the last group scanned. A map with no groups
                    // gives a negative value and skips the loop.
                    val lastGroup = metadata.size - 2
                    val previous = report.previousSemanticsNodes
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            // Byte n of `slots` describes slot n of this group, with the lowest
                            // byte first.
                            var slots = metadata[group]
                            // each group packs eight slot bytes; skip groups without a full slot
                            // (-0x7f7f7f7f7f7f7f80L is 0x8080808080808080)
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // For a group before the last, `group - lastGroup` is negative,
                                // its inverse is non-negative and the shift gives 0, so 8 slots
                                // are read. For the last group the difference is 0, its inverse is
                                // -1, `ushr 31` gives 1, and only 7 slots are read.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // A slot byte below 128 has its high bit clear and marks an
                                    // occupied slot. Only those slots hold a live key.
                                    if ((slots and 0xffL) < 128L) {
                                        // Slot index is group times eight plus slot; group 2, slot
                                        // 3 gives index 19.
                                        val key = keys[(group shl 3) + slot]
                                        // `old` comes from the previous snapshot map and `value`
                                        // from the current nodes. A missing old entry means the
                                        // node is new since the last check.
                                        val old = previous.get(key)
                                        val value = frame.get(key)
                                        val snap = value?.semanticsNode
                                        // A current key with no node stops the pass by throwing,
                                        // so no later events are sent.
                                        if (snap == null) {
                                            throwNoSuchElementException("no value for specified key")
                                            throw NullPointerException()
                                        }
                                        val config = snap.unmergedConfig
                                        val platform = snap.id
                                        val properties = config.props
                                        // A new node sends an event for every Text entry in its
                                        // config. An existing node sends one only when the first
                                        // AnnotatedString differs from the stored one.
                                        if (old == null) {
                                            for (field in config) {
                                                if (field.key == SemanticsProperties.Text) {
                                                    @Suppress("UNCHECKED_CAST")
                                                    val list = properties[SemanticsProperties.Text] as List<AnnotatedString>?
                                                    val folder = list?.firstOrNull()
                                                    report.sendContentCaptureTextUpdateEvent(platform, folder.toString())
                                                }
                                            }
                                        } else {
                                            for (field in config) {
                                                if (field.key == SemanticsProperties.Text) {
                                                    @Suppress("UNCHECKED_CAST")
                                                    val oldList = old.unmergedConfig.props[SemanticsProperties.Text] as List<AnnotatedString>?
                                                    val oldFolder = oldList?.firstOrNull()
                                                    @Suppress("UNCHECKED_CAST")
                                                    val newList = properties[SemanticsProperties.Text] as List<AnnotatedString>?
                                                    val newFolder = newList?.firstOrNull()
                                                    // Only the first element of each Text list is
                                                    // compared, so changes in later elements do not send
                                                    // an event.
                                                    if (oldFolder != newFolder) {
                                                        report.sendContentCaptureTextUpdateEvent(platform, newFolder.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Shifting right by 8 brings the next slot's byte into the low
                                    // position for the check above.
                                    slots = slots shr 8
                                }
                                // A group read with fewer than 8 slots is the last group, so the
                                // scan ends here.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // The previous map is cleared only after the comparison pass, because that
                    // pass reads from it. It is then refilled from the current nodes.
                    previous.clear()
                    val frame2 = report.currentSemanticsNodes
                    val keys2 = frame2.keys
                    val values2 = frame2.values
                    val metadata2 = frame2.metadata
                    val lastGroup2 = metadata2.size - 2
                    if (lastGroup2 >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata2[group]
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((group - lastGroup2).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val key = keys2[index]
                                        val entry = values2[index] as SemanticsNodeWithAdjustedBounds
                                        // Each stored entry is a SemanticsNodeCopy built from the
                                        // current map, so the next check compares against this
                                        // frame.
                                        previous.set(key, SemanticsNodeCopy(entry.semanticsNode, report.currentSemanticsNodes))
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup2) {
                                break
                            }
                            group++
                        }
                    }
                    // The root copy is saved alongside the node copies, and the next check passes
                    // it to updateStructure and updateSemantics.
                    report.previousSemanticsRoot = SemanticsNodeCopy(native.semanticsOwner.unmergedRootSemanticsNode, report.currentSemanticsNodes)
                    // Clearing this flag happens only when capture is enabled; when disabled, the
                    // whole branch, including this reset, is skipped.
                    report.checkingForSemanticsChanges = false
                }
            }
            25 -> (target as Stream).open()
            21 -> { // recreate the activity; below API 28 the reflective path is tried first
                val activity = target as Activity
                // A finishing activity is left alone.
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // From API 28 on, the platform `recreate` is used directly.
                    if (sdkInt >= 28) {
                        ActivityRecreator.activityThreadClass
                        activity.recreate()
                    } else {
                        ActivityRecreator.activityThreadClass
                        // API 26 and 27 use the reflective relaunch method. Other older levels
                        // call `recreate` inside the guarded block instead.
                        val hack = sdkInt == 26 || sdkInt == 27
                        val relaunch = ActivityRecreator.requestRelaunchActivityMethod
                        val recreated = run attempt@{
                            // A false result here skips the reflective path and falls through to a
                            // plain `recreate` below.
                            if ((hack && relaunch == null) ||
                                (ActivityRecreator.performStopActivity3ParamsMethod == null && ActivityRecreator.performStopActivity2ParamsMethod == null)
                            ) {
                                return@attempt false
                            }
                            try {
                                // Either field reading null also means false, which leads to the
                                // plain `recreate` fallback.
                                val key = ActivityRecreator.tokenField.get(activity) ?: return@attempt false
                                val token = ActivityRecreator.mainThreadField.get(activity) ?: return@attempt false
                                val resumeApplication = activity.application
                                val callbacks = ActivityRecreator.LifecycleCheckCallbacks(activity)
                                // The lifecycle callbacks are registered before the relaunch, so
                                // they observe the activity through it.
                                resumeApplication.registerActivityLifecycleCallbacks(callbacks)
                                val handler = ActivityRecreator.mainHandler
                                // Posted to the main handler before the relaunch, so it runs after
                                // this block returns, not inline.
                                handler.post(SwitchRunnable(callbacks, 5, key))
                                try {
                                    if (hack) {
                                        // The relaunch method is invoked reflectively with `token`
                                        // as the receiver and `key` as the first argument.
                                        relaunch!!.invoke(token, key, null, null, 0, false, null, null, false, false)
                                    } else {
                                        activity.recreate()
                                    }
                                } finally {
                                    // Posted in `finally`, so it is queued whether the relaunch
                                    // returns or throws.
                                    handler.post(SwitchTask(resumeApplication, 3, callbacks))
                                }
                                true
                            } catch (e: Throwable) {
                                false
                            }
                        }
                        // Any Throwable in the guarded block also yields false, so this plain
                        // `recreate` is the fallback for every failed attempt.
                        if (!recreated) {
                            activity.recreate()
                        }
                    }
                }
            }
            22 -> { // report that the snapshot could not be taken
                // The completer finishes with this exception instead of a value.
                val feed = Exception("Failed to snapshot: OpenGLRenderer not ready.")
                (target as CallbackToFutureAdapter.Completer<*>).setException(feed)
            }
            23 -> (target as Resource).close()
            24 -> { // mark the poller stopped, then update it
                val probe = target as Poller
                // The flag is set before update runs, so update sees the poller as stopped.
                probe.stopped = true
                probe.update()
            }
            26 -> (target as Trigger).fire()
            27 -> (target as Flusher).flush()
            28 -> { // release every adapter held by the tag
                val controller = target as Tag
                val store = controller.adapters as AdapterMap?
                if (store != null) {
                    for (adapter in store.values) {
                        // Threads.checkMainThread throws when not on the main thread. It is
                        // checked for each adapter, so the first adapter is not released off the
                        // main thread.
                        Threads.checkMainThread()
                        adapter.release()
                        // The released flag is set only after release returns; an adapter whose
                        // release throws keeps its old flag, and later adapters are not reached.
                        adapter.released = true
                    }
                }
            }
            else -> (target as Sink).drain()
        }
    }
}
