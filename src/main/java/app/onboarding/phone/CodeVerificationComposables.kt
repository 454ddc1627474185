package app.onboarding.phone

import androidx.compose.runtime.Composable
import com.miridex.onboarding.CodeVerificationFragment

/** The content of the code entry screen, by kind as [onboardingContent] draws it. */
class CodeVerificationComposables(@JvmField val fragment: CodeVerificationFragment, @JvmField val kind: Int) {
    val content: @Composable () -> Unit = { onboardingContent(kind) { fragment.Content() } }
}
