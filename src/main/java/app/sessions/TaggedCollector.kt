/*
 * Dispatches each emitted value by kind. Kind 1 appends the value to a collection. Kind 2 captures
 * the first value and aborts the flow. Kind 3 subscribes to or unsubscribes from trip updates
 * based on three flags. Kind 6 forwards values into a channel producer. Any other kind does
 * nothing here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sessions

import app.sessionstate.SessionManager
import app.trip3.SubscriptionErrorHandler
import app.trip3.TripSyncCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.AppLogger

class TaggedCollector(
    val kind: Int,
    val owner: Any,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> (owner as MutableCollection<Any?>).add(value)
            // The ObjectRef keeps the value, and the abort carries this collector so the code that
            // catches it can tell its own stop from other failures. This is the same pattern
            // kotlinx's first() uses.
            2 -> { (owner as Ref.ObjectRef<Any?>).element = value; throw AbortFlowException(this) }
            3 -> {
                val list = value as List<Boolean>
                // Positions 0, 1 and 2 map to metric system, active session and connectivity. A
                // list shorter than three throws.
                val (useMetricSystem, hasActiveSession, hasInternetConnection) = list
                AppLogger.logger.d()
                val m = owner as SessionManager
                // All three flags must be true to subscribe; any false value unsubscribes.
                if (hasInternetConnection && useMetricSystem && hasActiveSession) {
                    val auth = m.userRepository.value.getTokenSafely()
                    // With no token, nothing is subscribed and nothing is unsubscribed.
                    if (auth != null) {
                        val vm = m.tripsViewModel.value
                        val authToken = auth.accessToken
                        val repository = vm.repository
                        AppLogger.logger.d()
                        // Each qualifying emission launches a new subscription in the view model's
                        // scope. Updates go to TripSyncCollector and errors go to
                        // SubscriptionErrorHandler.
                        repository.api.subscribeToUserTrip(authToken)
                            .onEach(TripSyncCollector(vm) as suspend (Any?) -> Unit)
                            .catch(SubscriptionErrorHandler(vm, null, 0) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                            .launchIn(vm.scope)
                    }
                } else {
                    m.tripsViewModel.value.repository.api.unsubscribeToUserTrip()
                }
            }
            // send suspends while the channel buffer is full, which slows the upstream flow.
            6 -> (owner as ProducerScope<Any?>).send(value)
        }
    }
}
