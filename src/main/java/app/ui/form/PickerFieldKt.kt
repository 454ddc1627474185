/*
 * Renders a titled form row. When enabled, the row holds a single-line editable text field and an
 * end-aligned icon button; otherwise it shows the value read-only. The caller controls the text:
 * field is displayed, and each edit goes out through onTextValueChanged, so the shown text changes
 * only when the caller passes the new string back. Every keyboard action hides the soft keyboard,
 * and so does the field losing focus. The button only calls pickerClicked.
 */
package app.ui.form

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.drawIndicatorLine
import com.miridex.common.ui.theming.TextStyles

@Composable
fun pickerField(
    enabled: Boolean,
    title: String,
    field: String,
    hint: String?,
    icon: Int?,
    onTextValueChanged: (String) -> Unit,
    pickerClicked: () -> Unit,
) {
    // The FocusRequester is remembered, so the same instance stays attached to the text field
    // across recompositions.
    val focusRequester by remember { mutableStateOf(FocusRequester()) }
    // The controller can be null, which is why each use goes through ?. and then does nothing.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Every IME action just dismisses the keyboard
    val hideKeyboard: KeyboardActionScope.() -> Unit = remember(keyboardController) {
        { keyboardController?.hide() }
    }
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .drawIndicatorLine(0.2.dp, MaterialTheme.colorScheme.primary)
                .defaultMinSize(minHeight = 48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            fieldTitle(title)
            Spacer(Modifier.width(1.dp))
            // Only the enabled branch composes the text field and the button, so a disabled row
            // takes no input at all.
            if (enabled) {
                Row {
                    // The remembered scroll state lets a single-line value longer than the row
                    // scroll sideways and keep its position across recompositions.
                    val scrollState = rememberScrollState()
                    // The keyboard shows a Next action, but onNext, like every other action, only
                    // hides the keyboard. The 120dp minimum width gives an empty field a tap
                    // target.
                    BasicTextField(
                        value = field,
                        onValueChange = { onTextValueChanged(it) },
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .focusRequester(focusRequester)
                            .onFocusChanged { if (!it.isFocused) keyboardController?.hide() }
                            .horizontalScroll(scrollState)
                            .defaultMinSize(minWidth = 120.dp),
                        textStyle = TextStyles.textListItemNormal(),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next,
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = hideKeyboard,
                            onGo = hideKeyboard,
                            onNext = hideKeyboard,
                            onPrevious = hideKeyboard,
                            onSearch = hideKeyboard,
                            onSend = hideKeyboard,
                        ),
                        singleLine = true,
                        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                    )
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        // The button is always composed and clickable. With a null icon it has no
                        // visible content but still calls pickerClicked.
                        IconButton(onClick = { pickerClicked() }) {
                            if (icon != null) {
                                Icon(painter = painterResource(icon), contentDescription = null)
                            }
                        }
                    }
                }
            } else {
                // Read-only mode hands the value and the hint to fieldValueText at full width.
                Box(Modifier.fillMaxWidth()) {
                    fieldValueText(field, hint)
                }
            }
        }
    }
}
