/*
 * Renders a labelled text field row whose edits are stripped of disallowed characters before they
 * reach the caller. In edit mode, focusableTextField reports each new value, which passes through
 * invalidValues.replace and then onFieldChange. It also reports an alpha that fades the row
 * background. Otherwise the current text is shown read-only.
 */
package app.ui.form

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.drawIndicatorLine
import androidx.compose.material.MaterialTheme

// Characters that are not allowed in a name field.
val invalidNameChars      = Regex("[^\\p{L}\\p{M}\\-_ ]")
// Characters that are not allowed in an alphanumeric field.
val invalidAlphanumericChars = Regex("[^\\p{L}\\p{M}\\p{N}\\-_ ]")

/**
 * callback, onAction and enabled are only passed on to focusableTextField; when no callback is
 * given, a new FocusRequester is created on every call.
 */
@Composable
fun editTextField(
    invalidValues: Regex,
    isEditing: Boolean,
    title: String,
    field: TextFieldValue,
    onFieldChange: (TextFieldValue) -> Unit,
    hint: String?,
    callback: androidx.compose.ui.focus.FocusRequester = androidx.compose.ui.focus.FocusRequester(),
    onAction: () -> Unit = {},
    enabled: Boolean = false
) {

    // Alpha of the row background, updated by the text field.
    val (alpha, setAlpha) = remember {
        // Starts fully opaque; remember keeps the value across recompositions, and each setAlpha
        // call redraws the background with it.
        mutableStateOf(1.0f)
    }

    return Column {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.secondaryVariant.copy(alpha = alpha), RectangleShape)
                .drawIndicatorLine(0.2.dp, MaterialTheme.colors.onSecondary)
                .defaultMinSize(minHeight = 28.dp)
                .padding(top = 16.dp, bottom = 16.dp)
        ) {
            fieldTitle(title)

            Spacer(modifier = Modifier.height(1.dp))

            Box(modifier = Modifier.fillMaxWidth()) {
                Row {
                    if (isEditing) {
                        // Every matching character is removed, not rejected. With invalidNameChars
                        // the input Jo3n! becomes Jon, and with invalidAlphanumericChars it
                        // becomes Jo3n, since only letters, marks, digits, hyphen, underscore and
                        // space survive the latter.
                        focusableTextField(
                            field,
                            { value -> onFieldChange(value.copy(text = invalidValues.replace(value.text, ""))) },
                            { setAlpha(it) },
                            enabled,
                            callback,
                            onAction
                        )

                    } else {
                        // Shows field.text as given, without applying invalidValues.
                        fieldValueText(field.text, hint)
                    }
                }
            }
        }
    }

}
