package app.onboarding.phone

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.miridex.common.ui.theming.CompanionTheme
import com.miridex.onboarding.CodeVerificationFragment

/**
 * The content of the code entry screen: kind 0 is the fragment's content, kind 1 puts it on a surface in the
 * background colour, any other kind puts that in the companion theme.
 */
class CodeVerificationComposables(@JvmField val fragment: CodeVerificationFragment, @JvmField val kind: Int) {
    val content: @Composable () -> Unit = {
        when (kind) {
            0 -> fragment.Content()
            1 -> Surface(Modifier.fillMaxHeight(), color = MaterialTheme.colors.background, content = CodeVerificationComposables(fragment, 0).content)
            else -> CompanionTheme(CodeVerificationComposables(fragment, 1).content)
        }
    }
}
