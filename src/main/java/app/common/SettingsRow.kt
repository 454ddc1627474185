package app.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One option of a settings page: its title and a radio mark, checked for the picked option, and
 * the subtitle when there is one; a tap picks it. The first row ([topInset]) keeps a gap above it.
 */
@Composable
fun SettingsRow(title: String, checked: Boolean, subtitle: String?, onClick: () -> Any?, topInset: Boolean) {
    Column(
        Modifier.fillMaxWidth().clickable { onClick() }
            .padding(start = 20.dp, end = 20.dp, top = if (topInset) 10.dp else 0.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = checked, onClick = null)
            Text(title, Modifier.padding(vertical = 10.dp))
        }
        subtitle?.let { Text(it) }
    }
}
