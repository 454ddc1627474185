/*
 * Defines fixed spacer heights and a lazy-list item that fills its slot with blank vertical space
 * of a given height, such as SmallSpacer's 48 dp.
 */
package app.contacts

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val SmallSpacer: Dp = 48.dp

val LargeSpacer: Dp = 280.dp

val WideSpacer: Dp = 280.dp

@Composable
fun LazyItemScope.SpacerItem(spacerHeight: Dp) {
    Spacer(modifier = Modifier.height(spacerHeight))
}
