/*
 * Supplies the localized text shown inside the continue button of the verification screen, as a
 * reusable row-scoped composable.
 */
package app.onboarding.phone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miridex.common.ui.theming.TextStyles

/**
 * Button text content.
 */
object ButtonContent {

    /**
     * The receiver is RowScope, so verificationScreen can call it as ButtonContent.content(this)
     * from inside a Button.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.phone_continue),
            style = TextStyles.textButtonStyle()
        )
    }
}
