package app.onboarding.phone

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.miridex.common.ui.theming.CompanionTheme
import com.miridex.onboarding.ChoosePinFragment

/**
 * The content of the PIN creation screen: kind 0 is the fragment's content, kind 1 puts it on a surface in the
 * background colour, any other kind puts that in the companion theme.
 */
class ChoosePinComposables(@JvmField val fragment: ChoosePinFragment, @JvmField val kind: Int) {
    val content: @Composable () -> Unit = {
        when (kind) {
            0 -> fragment.Content()
            1 -> Surface(Modifier.fillMaxHeight(), color = MaterialTheme.colors.background, content = ChoosePinComposables(fragment, 0).content)
            else -> CompanionTheme(ChoosePinComposables(fragment, 1).content)
        }
    }
}
