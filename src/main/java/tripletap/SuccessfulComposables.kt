/*
 * Supplies a button's row content: one Text showing the training_done string resource, resolved
 * each time the lambda composes.
 */
package tripletap

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miridex.companion.R

/** The triple-tap training success screen's button label. */
object SuccessfulComposables {
    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.training_done)) }
}
