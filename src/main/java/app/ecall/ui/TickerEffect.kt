/*
 * Serves as a DisposableEffect body that starts a one-second ticker when the effect enters and
 * stops it when the effect leaves.
 */
package app.ecall.ui

import android.content.Context
import com.miridex.common.utils.TickerHelper
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.CoroutineScope

class TickerEffect(
    private val tripStartTime: Long,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val forceUpdate: (String) -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The ticker's callback is an ElapsedTimeAction built from the trip start time, context,
        // scope and forceUpdate.
        val ticker = TickerHelper(
            intervalInMillis = 1000,
            callback = ElapsedTimeAction(
                hasReportStartsAtMillis = tripStartTime,
                context = context,
                scope = coroutineScope,
                callback = forceUpdate
            )
        )
        ticker.start()

        // Stopping in onDispose keeps the ticker alive no longer than the effect.
        return scope.onDispose {
            ticker.stop()
        }
    }

}
