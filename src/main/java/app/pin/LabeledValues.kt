/*
 * Lays out a single row that places the form label helper before the form value helper. The row
 * spans the full width on the theme background with 16dp of padding above and below.
 */
package app.pin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.form.fieldTitle as FormLabel
import app.ui.form.fieldValueText as FormValue

// Displays a label next to its value.
@Composable
fun LabeledValue(title: String,
                 value: String,
                 subtitle: String?) {
    Column {
        Row(modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .padding(top = 16.dp, bottom = 16.dp)
        ) {
            FormLabel(title)
            Spacer(modifier = Modifier.size(1.dp))
            // This full-width box takes whatever row width remains after the label and the 1dp
            // spacer, so the value occupies the rest of the row.
            Box(modifier = Modifier.fillMaxWidth()) {
                Row {
                    // The subtitle is passed along unchanged, null included, so the value helper
                    // decides how a missing subtitle looks.
                    FormValue(value, subtitle)
                }
            }
        }
    }
}
