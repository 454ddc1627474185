/*
 * Draws a form row with a title and the field's text. In icon mode it adds a tinted icon at the
 * row's end and caller-supplied content, all inside one clickable row. The value arrives as a
 * TextFieldValue, but only its text is shown. The row never edits that value, and picker
 * visibility is reported through setShowPicker rather than kept here.
 */
package app.ui.form

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.drawIndicatorLine
import com.miridex.common.ui.theming.TextStyles

/**
 * The icon parameter is a drawable resource id, and it is drawn only when showIcon is true.
 */
@Composable
fun iconPickerField(
    enabled: Boolean,
    setShowPicker: (Boolean) -> Unit,
    showIcon: Boolean,
    title: String,
    field: TextFieldValue,
    hint: String?,
    icon: Int = R.drawable.baseline_pin_drop_24,
    content: @Composable () -> Unit,
) {
    Column {
        // The surface background is applied before the padding, so it also covers the 16dp top and
        // bottom padding around the 28dp-minimum content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .drawIndicatorLine(0.2.dp, MaterialTheme.colorScheme.primary)
                .defaultMinSize(minHeight = 28.dp)
                .padding(top = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            fieldTitle(title)
            Spacer(Modifier.width(1.dp))
            val selected = field.text
            if (showIcon) {
                // Tapping the row toggles the picker
                Row(modifier = Modifier.clickable { setShowPicker(!enabled) }) {
                    Text(text = selected, style = TextStyles.textListItemNormal())
                    Spacer(Modifier.width(24.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(end = 16.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon is decorative, with an empty contentDescription, and is tinted
                        // with onSurfaceVariant. The full-width, end-arranged row pushes it to the
                        // right edge, after a 24dp gap from the text.
                        Image(
                            painter = painterResource(icon),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
                        )
                    }

                    // content is composed only while enabled, inside the clickable row and after
                    // the icon row.
                    if (enabled) content.invoke()
                }
            } else {
                // Without the icon, the text and the hint go to fieldValueText in a full-width
                // box, and nothing in this branch reacts to taps.
                Box(modifier = Modifier.fillMaxWidth()) {
                    fieldValueText(selected, hint)
                }
            }
        }
    }
}
