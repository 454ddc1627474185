/*
 * One FlowCollector whose kind picks the owner type and the action for each emitted value. The
 * owner is cast per kind, so a mismatched pair fails with ClassCastException at the first
 * emission. Kind 0 stores the session state. Kind 4 launches an effect on the main thread when
 * true. Kind 5 sets a slider value. Kind 7 pauses the recorder unless it is already paused. Any
 * other kind applies pending flags to a view on API 34+.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sessions

import android.os.Build
import com.miridex.companion.ui.NoCoverageScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class TaggedCollector(
    val kind: Int,
    val owner: Any,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (owner as SessionRepository).currentSession.set(value as SessionState)
            4 -> if (value as Boolean) {
                val s = owner as NoCoverageScreen
                // A new main-thread scope is created for each true emission, using the helper's
                // handler for uncaught errors.
                val scope = CoroutineScope(Dispatchers.Main)
                scope.launch(s.coroutineHelperLazy.value.handler, block = NoCoverageEffect(s, null))
            }
            // Casting to Number accepts any numeric type before the conversion to Float.
            5 -> (owner as SliderState).value.set((value as Number).toFloat())
            7 -> {
                val r = owner as SessionRecorder
                // Only reload when the cached state is not final yet
                if (r.job.current() is SessionRecorder.Paused) Unit else r.pause(true)
            }
            else -> {
                val f = owner as SessionFlags
                // Below API 34 these emissions are ignored.
                if (Build.VERSION.SDK_INT >= 34) {
                    val pending = f.current()
                    EffectCoordinatorSupport.apply(pending, f.view as android.view.View)
                }
            }
        }
    }
}
