@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sessions

import android.os.Build
import com.miridex.companion.ui.NoCoverageScreen
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * One collector class serves several call sites. `kind` selects the branch, and `owner` is cast to
 * the type that branch expects, so a mismatched pair throws ClassCastException on the first
 * emission.
 */
class TaggedCollector(
    val kind: Int,
    val owner: Any,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (owner as SessionRepository).currentSession.set(value as SessionState)
            1 -> (owner as MutableCollection<Any?>).add(value)
            // Stores the value, then throws AbortFlowException tagged with this collector, so
            // collection ends after the first value.
            2 -> { (owner as Ref.ObjectRef<Any?>).element = value; throw AbortFlowException(this) }
            3 -> {
                val list = value as List<Boolean>
                // Destructuring needs at least three entries; a shorter list throws.
                val (useMetricSystem, hasActiveSession, hasInternetConnection) = list
                AppLogger.h()
                val m = owner as SessionManager
                // Subscribes only when all three flags are true; any false flag unsubscribes
                // instead.
                if (hasInternetConnection && useMetricSystem && hasActiveSession) {
                    val auth = m.userRepository.value.getTokenSafely()
                    // Without a token, nothing is subscribed and nothing is unsubscribed.
                    if (auth != null) {
                        val vm = m.tripsViewModel.value
                        val authToken = auth.authToken
                        val repository = vm.repository
                        AppLogger.h()
                        repository.client.subscribeToUserTrip(authToken)
                            .onEach(TripUpdateAction(vm, null))
                            .catch(TripErrorAction(vm, null, 0))
                            .launchIn(vm.scope)
                    }
                } else {
                    m.tripsViewModel.value.repository.client.unsubscribeToUserTrip()
                }
            }
            // A false value does nothing.
            4 -> if (value as Boolean) {
                val s = owner as NoCoverageScreen
                val scope = CoroutineScope(Dispatchers.Main)
                scope.launch(s.coroutineHelperLazy.value.handler, block = NoCoverageEffect(s, null))
            }
            5 -> (owner as SliderState).value.set((value as Number).toFloat())
            // send suspends while the channel buffer is full.
            6 -> (owner as ProducerScope<Any?>).send(value)
            7 -> {
                val r = owner as SessionRecorder
                // Only reload when the cached state is not final yet
                if (r.job.current() is SessionRecorder.Paused) Unit else r.pause(true)
            }
            else -> {
                val f = owner as SessionFlags
                // Runs only on API 34 and above; older devices skip this step.
                if (Build.VERSION.SDK_INT >= 34) {
                    val pending = f.current()
                    EffectCoordinatorSupport.apply(pending, f.view as android.view.View)
                }
            }
        }
    }
}
