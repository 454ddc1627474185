package app.onboarding.phone

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.miridex.common.ui.theming.CompanionTheme
import com.miridex.onboarding.ChoosePinFragment

/** The content of the PIN creation screen, by kind as [onboardingContent] draws it. */
class ChoosePinComposables(@JvmField val fragment: ChoosePinFragment, @JvmField val kind: Int) {
    val content: @Composable () -> Unit = { onboardingContent(kind) { fragment.Content() } }
}

/**
 * Kind 0 is the screen's own content, kind 1 puts it on a surface in the background colour, any
 * other kind puts that in the companion theme.
 */
@Composable
internal fun onboardingContent(kind: Int, screenContent: @Composable () -> Unit) {
    when (kind) {
        0 -> screenContent()
        1 -> Surface(Modifier.fillMaxHeight(), color = MaterialTheme.colors.background) { onboardingContent(0, screenContent) }
        else -> CompanionTheme { onboardingContent(1, screenContent) }
    }
}
