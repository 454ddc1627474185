/*
 * Builds a DisposableEffect body that starts a TickerHelper with a LogTags listener made from
 * startTime and owner, firing every 60,000 ms. It returns a TickerDisposable that holds the
 * helper.
 */
package home.countdown

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.miridex.common.utils.TickerHelper
import config.SdkConfigStore

class TickerEffect(
    val owner: SdkConfigStore,
    val startTime: Long
) : kotlin.jvm.functions.Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(
        scope: DisposableEffectScope
    ): DisposableEffectResult {
        val listener = LogTags(startTime, 0, owner)
        val helper = TickerHelper(
            1 * 60 * 1000L,
            false,
            listener
        )
        helper.start()
        return TickerDisposable(helper, 0)
    }
}
