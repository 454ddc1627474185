/*
 * Wraps pickerField with a fixed camera icon: only the text of the TextFieldValue is passed down,
 * edits come back as plain strings through onFieldChange, and icon taps go to onCameraRequest.
 */
package app.ui.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue

@Composable
fun cameraField(
    enabled: Boolean,
    title: String,
    field: TextFieldValue,
    onFieldChange: (String) -> Unit,
    hint: String?,
    onCameraRequest: () -> Unit,
) {
    pickerField(
        enabled = enabled,
        title = title,
        field = field.text,
        onTextValueChanged = { onFieldChange(it) },
        hint = hint,
        icon = R.drawable.amplitude_camera_fill24,
        pickerClicked = { onCameraRequest() },
    )
}
