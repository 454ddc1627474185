package effects

import androidx.compose.runtime.DisposableEffectResult

/**
 * The disposal handle that AppStateSetter's effect kind returns (kind 11, over ApplicationState).
 * No caller shows what it releases, so disposing it changes nothing.
 */
class DisposeCallback(private val kind: Int, private val target: Any?) : DisposableEffectResult {
    override fun dispose() {}
}
