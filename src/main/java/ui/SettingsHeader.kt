package ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The gap at the top of a settings page, above its list, [height] dp tall; the page's title is in
 * the action bar.
 */
@Composable
fun SettingsHeader(height: Int = 6) {
    Spacer(modifier = Modifier.fillMaxWidth().height(height.dp))
}
