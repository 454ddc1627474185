/*
 * Watches the constraint controllers that apply to one constraint set and passes combined changes
 * to a listener through SessionCollector.
 */
package app.tracking

import app.descriptor.PhoneItemAction
import app.session.tag.SessionTag
import app.sessions.SessionCollector
import app.work.Logger
import Ta.j_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

val TAG = Logger.tagWithPrefix("WorkConstraintsTracker")

fun PhoneItemAction.startTracking(constraints: SessionTag, dispatcher: CoroutineDispatcher, listener: ConstraintListener): Job {
    val  job = SupervisorJob()
    // Runs under its own SupervisorJob on the given dispatcher, so cancelling the returned job
    // stops collection.
    CoroutineScope(dispatcher.plus( job)).launch {
        // Only the controllers that apply to this spec are tracked
        val  flows = controllers
            .filter { v -> v.hasConstraint(constraints)  }
            .map { i -> i.track() }
        // distinctUntilChanged drops repeated consecutive values before they reach
        // SessionCollector.
        j_2(3, flows.toList().toTypedArray()).distinctUntilChanged()
            .collect(SessionCollector(listener, 5, constraints))
    }
    return  job
}
