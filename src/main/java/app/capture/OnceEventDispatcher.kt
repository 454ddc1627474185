/*
 * A Runnable whose job depends on which constructor built it. Handle 0 wraps itself in a
 * DispatchRunnable and submits that to the stored SerialExecutor. Handle 1 passes the stored
 * lifecycle event to the stored LifecycleRegistry. Both roles share the untyped event and clazz
 * fields, so run casts them back.
 */
package app.capture

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleRegistry
import app.car.DispatchRunnable
import executors.SerialExecutor

class OnceEventDispatcher : Runnable {
    val classHandle: Int
    val event: Any
    var dispatched: Boolean = false
    val clazz: Any

    constructor(registry: LifecycleRegistry, event: Event) {
        classHandle = 1
        clazz = registry
        this.event = event
    }

    constructor(dispatcher: CaptureDispatcher, executor: SerialExecutor) {
        classHandle = 0
        this.event = dispatcher
        dispatched = false
        clazz = executor
    }

    override fun run() {
        when (classHandle) {
            0 -> {
                // Handle 0 never reads or sets dispatched, so each run submits a new task.
                val task = DispatchRunnable(3, this)
                (clazz as SerialExecutor).execute(task)
            }

            else -> {
                // The event is handed to the registry only once.
                if (!dispatched) {
                    (clazz as LifecycleRegistry).handleLifecycleEvent(event as Event)
                    // This is set only after handleLifecycleEvent returns, so if that call throws,
                    // a later run tries again.
                    dispatched = true
                }
            }
        }
    }
}
